/*
 * Posts a praise for one object, given by type and id, and returns the code parsed from the XML
 * reply, or -99 when anything throws. No user or device id is sent, so the signature covers only
 * objectType followed by objectId.
 */
package cn.dornerix.android.e3581475.uc.netapi;

import cn.dornerix.android.e3581475.util.NetworkTool;
import cn.dornerix.android.e3581475.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

//添加赞信息
public class AddPraiseThread extends NetApiThread {
	private String objectType;//对象类型
	private String objectId;//对象主键
	
	@Override
	protected int getWebService() {
		int returnCode;
		try {
			this.setThreadKey("ADD_PRAISE_THREAD");
			String strUrl = "http://api.android.portal.example/Sns/Praise/AddPraise.ashx";
			// The two fields are joined with no separator; by Java string rules a null field
			// enters the signed text as the word null.
			String sign = NetworkTool.getSign("YOUR_MEMBER_ID", objectType
					+ objectId);
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_ID");
			params.put("ObjectType", objectType);
			params.put("ObjectId", objectId);
			params.put("Sign", sign);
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


}
