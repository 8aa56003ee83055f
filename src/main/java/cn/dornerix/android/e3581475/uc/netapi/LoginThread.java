/*
 * Logs a user in with a signed POST. When the reply succeeds, a second GET loads the full profile,
 * chosen by user type: member details for type 2 or employee details for type 1. The profile
 * object replaces the login reply, gets the user type and the typed password set on it, and
 * becomes the thread's return object. Its code is the one returned, and any exception gives -99.
 */
package cn.dornerix.android.e3581475.uc.netapi;

import cn.dornerix.android.e3581475.util.DownLoadImage;
import cn.dornerix.android.e3581475.util.NetworkTool;
import cn.dornerix.android.e3581475.util.XmlUtil;
import cn.dornerix.ebdoor.w.uc.bean.User;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

//登录
public class LoginThread extends NetApiThread {
	private String userName;//用户名
	private String userPWD;//密码
	private String token;//TOKEN
	private String machineId;//手机唯一ID

	@Override
	protected int getWebService() {
		User returnObj;
		// Starts at 0, so a successful login with a user type other than 1 or 2 returns 0 with no
		// return object set.
		int returnCode = 0;
		HttpURLConnection connM = null;
		try {
			this.setThreadKey("LOGIN_THREAD");
			String strUrl = "https://api.android.portal.example/Crm/User/Login.ashx";
			// The login signature is made over an empty string, because no request field is added
			// to the signed text.
			String sign = NetworkTool.getSign("YOUR_MEMBER_ID", "");
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_ID");
			params.put("Sign", sign);
			params.put("UserName", userName);
			params.put("UserPWD", userPWD);
			params.put("Token", token);
			params.put("MachineId", machineId);
			HttpURLConnection conn = NetworkTool.submitPostData(strUrl, params,
					"utf-8");
			returnObj = XmlUtil.XmlParserLoginUser(conn.getInputStream());
			conn.disconnect();
			// Only a 0 from the login reply leads to the profile request; any other code is
			// returned as it came.
			if(returnObj.getReturnCode() == 0){
				// 获取会员信息
				if (returnObj.getUserType() == 2) {
					String strUrlM = "http://api.android.portal.example/Crm/Member/GetMemberInformation.ashx?MemberPKId=MEMBER_PK_ID&Sign=SIGN&UserPKId=USER_PKID";
					String signM = NetworkTool.getSign("YOUR_MEMBER_ID",
							returnObj.getUserPKId());
					// connM is declared before the try so the finally block can disconnect it,
					// while the login and employee connections are disconnected inline.
					connM = NetworkTool
							.getContentStream(strUrlM
									.replaceAll("MEMBER_PK_ID",
											"YOUR_MEMBER_ID").replaceAll(
											"SIGN", signM).replaceAll(
											"USER_PKID", returnObj.getUserPKId()));
					// The parsed profile replaces the login reply, so the user type and the
					// password typed at login are set on it explicitly. The avatar download then
					// starts with a random value appended as a query, so every request URL
					// differs.
					returnObj = XmlUtil.XmlParserGetMember(connM.getInputStream());
					// 设置当前登录使用的会员类型
					returnObj.setUserType(2);
					// 设置当前登录使用的会员密码
					returnObj.setUserPwd(userPWD);
					// 在线获取头像信息
					new DownLoadImage(returnObj).execute(returnObj.getPhotoUri() + "?i="
							+ Math.random());
					this.setReturnObj(returnObj);
					returnCode = returnObj.getReturnCode();
				} else if (returnObj.getUserType() == 1) {
					// 获取员工信息
					String strUrlE = "http://api.android.portal.example/Crm/HR/GetEmployeeInformation.ashx?MemberPKId=MEMBER_PK_ID&Sign=SIGN&UserPKId=USER_PKID";
					String signE = NetworkTool.getSign("YOUR_MEMBER_ID",
							returnObj.getUserPKId());
					HttpURLConnection connE = NetworkTool
							.getContentStream(strUrlE
									.replaceAll("MEMBER_PK_ID",
											"YOUR_MEMBER_ID").replaceAll(
											"SIGN", signE).replaceAll(
											"USER_PKID", returnObj.getUserPKId()));
					// Handled like the member branch but sets type 1 and starts no avatar
					// download.
					returnObj = XmlUtil.XmlParserGetStaff(connE.getInputStream());
					connE.disconnect();
					// 设置当前登录使用的会员类型
					returnObj.setUserType(1);
					// 设置当前登录使用的会员密码
					returnObj.setUserPwd(userPWD);
					this.setReturnObj(returnObj);
					returnCode = returnObj.getReturnCode();
				}
			}else{
				returnCode = returnObj.getReturnCode();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			returnCode = -99;
		} finally {
			if (connM != null) {
				connM.disconnect();
			}
		}
		return returnCode;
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
