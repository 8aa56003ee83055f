/*
 * Changes the logged-in user's password. The old password comes from the stored login User and the
 * new one from the caller, and both are posted with the signed UserPKId. The parsed reply code
 * goes back to run, which reports success only for 0.
 */
package cn.dornerix.android.e3581475.uc.netapi;

import cn.dornerix.android.e3581475.util.NetworkTool;
import cn.dornerix.android.e3581475.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordThread extends NetApiThread {
	private String	userPwd;

	@Override
	protected int getWebService() {
		int code = -99;
		try {
			this.setThreadKey("MODIFY_PASSWORD_THREAD");
			String strUrl = "https://api.android.shop.example/Crm/User/ModifyUserPWD.ashx";
			String sign = NetworkTool.getSign("YOUR_MEMBER_PK_ID", this.getmLoginUser().getUserPKId());
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_PK_ID");
			params.put("Sign", sign);
			params.put("UserPKId", this.getmLoginUser().getUserPKId());
			// The stored login User must carry the current password as well as the id. That User
			// is not updated here after a successful change.
			params.put("OldUserPWD", this.getmLoginUser().getUserPwd());
			params.put("NewUserPWD", userPwd);
			HttpURLConnection conn = NetworkTool.submitPostData(strUrl, params, "utf-8");
			code = XmlUtil.XmlParserCheckMobileUnique(conn.getInputStream());
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

}
