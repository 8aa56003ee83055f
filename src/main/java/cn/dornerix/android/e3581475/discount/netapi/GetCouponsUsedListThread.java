/*
 * Builds a signed GET request for the coupon exchange service from the logged-in user and the
 * coupon id string set beforehand. It parses the XML reply into a CouponsUsedLogList and hands it
 * to the base thread through setReturnObj. The result is the parsed return code, or -99 when any
 * step throws.
 */
package cn.dornerix.android.e3581475.discount.netapi;

import cn.dornerix.android.e3581475.Constants;
import cn.dornerix.android.e3581475.discount.CouponsUsedLogList;
import cn.dornerix.android.e3581475.uc.netapi.NetApiThread;
import cn.dornerix.android.e3581475.util.NetworkTool;
import cn.dornerix.android.e3581475.util.XmlUtil;

import java.net.HttpURLConnection;
import java.net.URLEncoder;

/**
 * 内部兑换提货码
 */
public class GetCouponsUsedListThread extends NetApiThread {
	
	/**
	 * Must be set through setCouponPkid before the thread runs; left null, URLEncoder.encode
	 * throws and getWebService returns -99.
	 */
	private String couponPkid;

	@Override
	protected int getWebService() {

		try {
			setThreadKey("GetCouponExchange");
			// 会员PKID，会员用户PKID，优惠券PKID集合，签名
			String urlString = "http://service.example/"
					+ "Sns/Coupon/GetCouponExchange.ashx?MemberPKId=MEMBER_PK_ID"
					+ "&UserPKId=USER_PK_ID&CouponPKIds=COUPON_PKIDS"
					+ "&Sign=SIGN";
			// With no logged-in user, an empty id goes into both the signature and the query.
			String strUserPkid = getmLoginUser() == null ?
					"" : getmLoginUser().getUserPKId();
			// The signature is computed from the member id and the user id only; the coupon ids
			// are not part of it.
			String sign = NetworkTool.getSign(Constants.MEMBER_PK_ID, strUserPkid);
			urlString = urlString.replace("MEMBER_PK_ID", Constants.MEMBER_PK_ID)
					.replace("USER_PK_ID", URLEncoder.encode(strUserPkid, "utf-8"))
					.replace("COUPON_PKIDS", URLEncoder.encode(couponPkid, "utf-8"))
					.replace("SIGN", URLEncoder.encode(sign, "utf-8"));
			
			HttpURLConnection conn = NetworkTool.getContentStream(urlString);
			CouponsUsedLogList returnObj = XmlUtil
					.XmlParserCouponsUsedLog(conn.getInputStream());
			// Disconnecting comes after the parser has read the whole stream.
			conn.disconnect();
			setReturnObj(returnObj);
			return returnObj.getReturnCode();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached when any exception is caught above, including a failed parse.
		return -99;
	}

	public String getCouponPkid() {
		return couponPkid;
	}

	public void setCouponPkid(String couponPkid) {
		this.couponPkid = couponPkid;
	}
	
	

}
