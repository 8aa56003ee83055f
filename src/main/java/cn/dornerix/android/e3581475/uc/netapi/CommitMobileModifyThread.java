/*
 * Asks the server to change the logged-in user's mobile number to strMobile. The request goes over
 * HTTPS and carries the user key and the user's stored password, with a signature over the user
 * key. The method returns the code from the XML reply, or -99 on any exception.
 */
package cn.dornerix.android.e3581475.uc.netapi;

import cn.dornerix.android.e3581475.util.NetworkTool;
import cn.dornerix.android.e3581475.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

//修改手机号
public class CommitMobileModifyThread extends NetApiThread {
	private String strMobile;//新的手机号
	@Override
	protected int getWebService() {
		int returnCode;
		try {
			this.setThreadKey("COMMIT_MOBILE_MODIFY_THREAD");
			String strUrl = "https://api.android.portal.example/Crm/Member/ModifyMemberMobile.ashx";
			// If getmLoginUser() is null, dereferencing it throws here and the catch turns that
			// into -99.
			String sign = NetworkTool.getSign("YOUR_MEMBER_ID", this
					.getmLoginUser().getUserPKId());
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_ID");
			params.put("Sign", sign);
			params.put("UserPKId", this.getmLoginUser().getUserPKId());
			params.put("UserPWD", this.getmLoginUser().getUserPwd());
			params.put("NewMobile", strMobile);
			HttpURLConnection conn = NetworkTool.submitPostData(strUrl, params,
					"utf-8");
			returnCode = XmlUtil.XmlParserCheckMobileUnique(conn.getInputStream());
			conn.disconnect();
		} catch (Exception ex) {
			ex.printStackTrace();
			returnCode = -99;
		}
		return returnCode;
	}

	public String getStrMobile() {
		return strMobile;
	}

	public void setStrMobile(String strMobile) {
		this.strMobile = strMobile;
	}

}
