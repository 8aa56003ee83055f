/*
 * Registers a new member with a mobile number, password and nickname. The sign covers only the
 * mobile. The reply is parsed into a User, and its return code becomes the result. The user name
 * in the reply is kept as the return object, so onNetApiSuccess receives it as a String. The
 * connection is closed in finally on every path.
 */
package cn.dornerix.android.e3581475.uc.netapi;

import cn.dornerix.android.e3581475.util.NetworkTool;
import cn.dornerix.android.e3581475.util.XmlUtil;
import cn.dornerix.ebdoor.w.uc.bean.User;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户注册网络请求
 * 
 */
public class RegisterMemberThread extends NetApiThread {
	private String	strMobile;
	private String	userPwd;
	private String	nickName;

	@Override
	protected int getWebService() {
		int code = -99;
		HttpURLConnection conn = null;
		try {
			this.setThreadKey("REGISTER_MEMBER_THREAD");
			String strUrl = "https://api.android.shop.example/Crm/User/RegisterMember.ashx";
			String sign = NetworkTool.getSign("YOUR_MEMBER_PK_ID", strMobile);
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_PK_ID");
			params.put("Sign", sign);
			params.put("Mobile", strMobile);
			params.put("UserPWD", userPwd);
			params.put("NickName", nickName);
			conn = NetworkTool.submitPostData(strUrl, params, "utf-8");
			User regUser = XmlUtil.XmlParserRegisterMember(conn.getInputStream());
			// The code is read first, so a null parsed User throws here and leaves the result at
			// -99.
			code = regUser.getReturnCode();
			// The name is stored even when the code is nonzero, but onNetApiFail does not pass it.
			this.setReturnObj(regUser.getUserName());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return code;
	}

	public String getStrMobile() {
		return strMobile;
	}

	public void setStrMobile(String strMobile) {
		this.strMobile = strMobile;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

}
