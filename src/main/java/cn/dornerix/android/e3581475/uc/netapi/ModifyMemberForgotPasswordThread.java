/*
 * Sends a forgotten-password reset for a mobile number as a NetApiThread, whose run calls
 * getWebService and reports the result through the listener. The caller sets the mobile and the
 * new password before starting the thread. The request is signed over the mobile alone and posted
 * as form fields. The XML reply is parsed into a User whose return code decides success, which is
 * 0.
 */
package cn.dornerix.android.e3581475.uc.netapi;

import cn.dornerix.android.e3581475.util.NetworkTool;
import cn.dornerix.android.e3581475.util.XmlUtil;
import cn.dornerix.ebdoor.w.uc.bean.User;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class ModifyMemberForgotPasswordThread extends NetApiThread {
	private String	strMobile;
	private String	userPwd;

	@Override
	protected int getWebService() {
		// -99 stays the result whenever any step throws, so run reports onNetApiFail with -99.
		int code = -99;
		try {
			this.setThreadKey("FORGOT_PASSWORD_THREAD");
			String strUrl = "https://api.android.shop.example/Crm/User/ModifyMemberForgotPassword.ashx";
			String sign = NetworkTool.getSign("YOUR_MEMBER_PK_ID", strMobile);
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_PK_ID");
			params.put("Sign", sign);
			params.put("Mobile", strMobile);
			params.put("NewUserPWD", userPwd);
			HttpURLConnection conn = NetworkTool.submitPostData(strUrl, params, "utf-8");
			User regUser = XmlUtil.XmlParserRegisterMember(conn.getInputStream());
			conn.disconnect();
			// No return object is set, so success passes whatever returnObj already held, which is
			// null for a new thread.
			code = regUser.getReturnCode();
		} catch (Exception e) {
			e.printStackTrace();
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

}
