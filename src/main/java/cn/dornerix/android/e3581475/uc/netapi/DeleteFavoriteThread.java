/*
 * Removes one favorite record on the server by its key and returns the code parsed from the XML
 * reply, or -99 on any exception.
 */
package cn.dornerix.android.e3581475.uc.netapi;

import cn.dornerix.android.e3581475.util.NetworkTool;
import cn.dornerix.android.e3581475.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

//删除收藏信息
public class DeleteFavoriteThread extends NetApiThread {
	private String favoritePKId;//收藏记录主键

	@Override
	protected int getWebService() {
		int returnCode;
		try {
			this.setThreadKey("DELETE_FAVORITE_THREAD");
			String strUrl = "http://api.android.portal.example/Sns/Favorite/DeleteFavorite.ashx";
			// The signed text is favoritePKId alone, the same value sent in the FavoritePKId
			// field, so a null key is signed as the word null.
			String sign = NetworkTool.getSign("YOUR_MEMBER_ID", favoritePKId);
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_ID");
			params.put("FavoritePKId", favoritePKId);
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


	public String getFavoritePKId() {
		return favoritePKId;
	}
	public void setFavoritePKId(String favoritePKId) {
		this.favoritePKId = favoritePKId;
	}


}
