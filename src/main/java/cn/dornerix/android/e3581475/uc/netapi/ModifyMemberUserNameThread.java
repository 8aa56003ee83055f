/*
 * Renames the logged-in member. The new name set by the caller is posted with the user's UserPKId
 * and a sign over that id. The integer parsed from the XML reply becomes the status code. No
 * return object is set, so success carries only the thread key.
 */
package cn.dornerix.android.e3581475.uc.netapi;

import cn.dornerix.android.e3581475.util.NetworkTool;
import cn.dornerix.android.e3581475.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class ModifyMemberUserNameThread extends NetApiThread {
	private String	strName;

	@Override
	protected int getWebService() {
		// -99 is returned whenever an exception is caught before the server's code has been read.
		int code = -99;
		try {
			this.setThreadKey("MODIFY_MEMBER_USER_NAME_THREAD");
			String strUrl = "http://api.android.shop.example/Crm/Member/ModifyMemberUserName.ashx";
			String sign = NetworkTool.getSign("YOUR_MEMBER_PK_ID", this.getmLoginUser().getUserPKId());
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_PK_ID");
			params.put("Sign", sign);
			params.put("UserPKId", this.getmLoginUser().getUserPKId());
			params.put("NewUserName", strName);
			HttpURLConnection conn = NetworkTool.submitPostData(strUrl, params, "utf-8");
			code = XmlUtil.XmlParserCheckMobileUnique(conn.getInputStream());
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}

	public String getStrName() {
		return strName;
	}

	public void setStrName(String strName) {
		this.strName = strName;
	}

}
