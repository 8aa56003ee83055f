/*
 * Logs the current user out by posting the user key and token with a signature over the user key.
 * It returns the code parsed from the XML reply, or -99 on any exception.
 */
package cn.dornerix.android.e3581475.uc.netapi;

import cn.dornerix.android.e3581475.util.NetworkTool;
import cn.dornerix.android.e3581475.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

//注销登录
public class LogoutThread extends NetApiThread {
	private String token;//TOKEN
	@Override
	protected int getWebService() {
		int returnCode;
		try {
			this.setThreadKey("LOGOUT_THREAD");
			String strUrl = "http://api.android.portal.example/Crm/User/Logout.ashx";
			// Requires a logged-in user, because a null getmLoginUser() throws here and ends as
			// -99.
			String sign = NetworkTool.getSign("YOUR_MEMBER_ID", this
					.getmLoginUser().getUserPKId());
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_ID");
			params.put("Sign", sign);
			params.put("UserPKId", this.getmLoginUser().getUserPKId());
			params.put("Token", token);
			HttpURLConnection conn = NetworkTool.submitPostData(strUrl, params,
					"utf-8");
			returnCode = XmlUtil.XmlParserCheckMobileUnique(conn
					.getInputStream());
			conn.disconnect();
		} catch (Exception ex) {
			ex.printStackTrace();
			returnCode = -99;
		}
		return returnCode;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}


}
