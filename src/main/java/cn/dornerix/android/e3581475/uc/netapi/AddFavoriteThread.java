/*
 * Posts a request to add a favorite for one object, identified by type and id, for the logged-in
 * user or, with no user, by the phone's IMEI alone. getWebService builds a signed form, posts it,
 * and turns the XML reply into the int it returns, with -99 for any exception.
 */
package cn.dornerix.android.e3581475.uc.netapi;

import cn.dornerix.android.e3581475.util.NetworkTool;
import cn.dornerix.android.e3581475.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

//添加收藏信息
public class AddFavoriteThread extends NetApiThread {
	private String objectType;//对象类型
	private String objectId;//对象主键
	private String mpIMEI;//手机唯一ID

	@Override
	protected int getWebService() {
		int returnCode;
		HttpURLConnection conn = null;
		try {
			this.setThreadKey("ADD_FAVORITE_THREAD");
			String strUrl = "http://api.android.portal.example/Sns/Favorite/AddFavorite.ashx";
			String strUserPkid = "";
			// With no logged-in user the user key is sent as an empty string, and the same empty
			// value goes into the signed text.
			if (this.getmLoginUser() == null) {
				strUserPkid = "";
			} else {
				strUserPkid = this.getmLoginUser().getUserPKId();
			}
			// The signed text is objectType, objectId, user key and IMEI joined with no separator,
			// in that order; the form fields must carry the same values.
			String sign = NetworkTool.getSign("YOUR_MEMBER_ID", objectType
					+ objectId + strUserPkid
					+ mpIMEI);
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_ID");
			params.put("ObjectType", objectType);
			params.put("ObjectId", objectId);
			params.put("UserPKId", strUserPkid);
			params.put("MpIMEI", mpIMEI);
			params.put("Sign", sign);
			
			conn = NetworkTool.submitPostData(strUrl, params,
					"utf-8");
			returnCode = XmlUtil.XmlParserCheckMobileUnique(conn.getInputStream());
		} catch (Exception ex) {
			ex.printStackTrace();
			returnCode = -99;
		} finally {
			// The finally block disconnects whether the call succeeded or threw, as long as a
			// connection was opened.
			if (conn != null) {
				conn.disconnect();
			}
		}
		return returnCode;
	}


	public String getObjectType() {
		return objectType;
	}
	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}
	public String getObjectId() {
		return objectId;
	}
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	public String getMpIMEI() {
		return mpIMEI;
	}
	public void setMpIMEI(String mpIMEI) {
		this.mpIMEI = mpIMEI;
	}


}
