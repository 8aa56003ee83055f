/*
 * Logs a user in with a name, password, token and machine id. The sign is taken over an empty
 * string, so no request field feeds into it. The parsed User is stored as the return object, so a
 * successful login hands the whole User, including the UserPKId and password fields that the other
 * threads here read from their login user, to onNetApiSuccess.
 */
package cn.dornerix.android.e3581475.uc.netapi;

import cn.dornerix.android.e3581475.util.NetworkTool;
import cn.dornerix.android.e3581475.util.XmlUtil;
import cn.dornerix.ebdoor.w.uc.bean.User;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户登陆
 *
 */
public class SingleLoginThread extends NetApiThread {
	private String userName;// 登陆用户名
	private String userPWD;// 登陆密码
	private String token;// 令牌号
	private String machineId;// 设备号

	@Override
	protected int getWebService() {
		int code = -99;
		HttpURLConnection conn = null;
		try {
			this.setThreadKey("SINGLE_LOGIN_THREAD");
			String strUrl = "https://api.android.shop.example/Crm/User/Login.ashx";
			String sign = NetworkTool.getSign("YOUR_MEMBER_PK_ID", "");
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_PK_ID");
			params.put("Sign", sign);
			params.put("UserName", userName);
			params.put("UserPWD", userPWD);
			params.put("Token", token);
			params.put("MachineId", machineId);
			conn = NetworkTool.submitPostData(strUrl, params, "utf-8");
			User user = XmlUtil.XmlParserLoginUser(conn.getInputStream());
			// The User is stored before the code is read, so after a failed login it is still
			// available from getReturnObj, although the fail callback itself receives only the
			// code.
			this.setReturnObj(user);
			code = user.getReturnCode();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return code;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPWD() {
		return userPWD;
	}

	public void setUserPWD(String userPWD) {
		this.userPWD = userPWD;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getMachineId() {
		return machineId;
	}

	public void setMachineId(String machineId) {
		this.machineId = machineId;
	}

}
