/*
 * Requests one page of the logged-in user's lottery win records with a GET signed over the user id
 * joined with the page number. It parses the XML into an AwardRecordList, stores it as the thread
 * result and returns its code, or -99 if anything throws.
 */
package cn.dornerix.android.e3581475.discount.netapi;

import cn.dornerix.android.e3581475.Constants;
import cn.dornerix.android.e3581475.discount.AwardRecordList;
import cn.dornerix.android.e3581475.uc.netapi.NetApiThread;
import cn.dornerix.android.e3581475.util.NetworkTool;
import cn.dornerix.android.e3581475.util.XmlUtil;

import java.net.HttpURLConnection;
import java.net.URLEncoder;

/**
 * 获取抽奖活动用户中奖记录
 */
public class GetLotteryAwardWinListThread extends NetApiThread {

	/**
	 * Defaults to 0 until setPageNo is called; it is sent as plain digits without URL encoding.
	 */
	private int pageNo;

	@Override
	protected int getWebService() {

		try {
			setThreadKey("GetLotteryAwardWinList");
			// 会员PKID，会员用户PKID，页码，签名
			String urlString = "http://service.example/"
					+ "Sns/Lottery/GetLotteryAwardWinList.ashx"
					+ "?MemberPKId=MEMBER_PK_ID&UserPKId=USER_PK_ID&PageNo=PAGE_NO&Sign=SIGN";
			
			String userPkid = getmLoginUser() == null ?
					"" : getmLoginUser().getUserPKId();
			// Example: user id "U7" and page 3 sign the text "U73"; with no logged-in user only
			// "3" is signed.
			String sign = NetworkTool.getSign(Constants.MEMBER_PK_ID, 
					userPkid + pageNo);
			
			urlString = urlString.replace("MEMBER_PK_ID", Constants.MEMBER_PK_ID)
					.replace("USER_PK_ID", URLEncoder.encode(userPkid, "utf-8"))
					.replace("PAGE_NO", String.valueOf(pageNo))
					.replace("SIGN", URLEncoder.encode(sign, "utf-8"));
			
			HttpURLConnection conn = NetworkTool.getContentStream(urlString);
			AwardRecordList returnObj = XmlUtil
					.XmlParserAwardRecord(conn.getInputStream());
			conn.disconnect();
			setReturnObj(returnObj);
			return returnObj.getReturnCode();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached only when an exception was caught above.
		return -99;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	
	

}
