/*
 * Fetches the product-favorite list with a GET whose query string carries the member id, a
 * signature, the user key (empty when nobody is logged in) and the IMEI. The XML reply becomes a
 * ProductFavoriteList, which is stored as the return object, and its code is returned; any
 * exception gives -99.
 */
package cn.dornerix.android.e3581475.uc.netapi;

import cn.dornerix.android.e3581475.uc.ProductFavoriteList;
import cn.dornerix.android.e3581475.util.NetworkTool;
import cn.dornerix.android.e3581475.util.XmlUtil;

import java.net.HttpURLConnection;

//获取产品收藏列表
public class GetProductFavoriteListThread extends NetApiThread {
	private String mpIMEI;

	@Override
	protected int getWebService() {
		int returnCode;
		try {
			this.setThreadKey("GET_PRODUCT_FAVORITE_LIST_THREAD");
			String strUrl = "http://api.android.portal.example/Sns/Favorite/GetProductFavoriteList.ashx?MemberPKId=MEMBER_PK_ID&Sign=SIGN&UserPKId=USER_PKID&MpIMEI=MP_IMEI";
			String strUserPkid;
			if (this.getmLoginUser() == null) {
				strUserPkid = "";
			} else {
				strUserPkid = this.getmLoginUser().getUserPKId();
			}
			// The signed text is the user key then the IMEI with no separator, so for a guest it
			// is the IMEI alone.
			String sign = NetworkTool.getSign("YOUR_MEMBER_ID", strUserPkid
					+ mpIMEI);
			HttpURLConnection conn = NetworkTool.getContentStream(strUrl
					.replaceAll("MEMBER_PK_ID", "YOUR_MEMBER_ID")
					.replaceAll("SIGN", sign).replaceAll("USER_PKID",
							strUserPkid).replaceAll("MP_IMEI", mpIMEI));
			ProductFavoriteList returnObj = XmlUtil.XmlParserProductFavoriteList(conn
					.getInputStream());
			conn.disconnect();
			// The code is read from the parsed list, and the list is stored as the return object
			// whatever that code is.
			returnCode = returnObj.getReturnCode();
			this.setReturnObj(returnObj);
		} catch (Exception ex) {
			ex.printStackTrace();
			returnCode = -99;
		}
		return returnCode;
	}


	public String getMpIMEI() {
		return mpIMEI;
	}

	public void setMpIMEI(String mpIMEI) {
		this.mpIMEI = mpIMEI;
	}

}
