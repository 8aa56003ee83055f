/*
 * Fetches one lottery activity's details with a GET signed over the activity id. It parses the XML
 * into an AwardDetail, stores it as the thread result and returns its code, or -99 on any
 * exception. The connection is closed in finally, so it is released on both success and failure.
 */
package cn.dornerix.android.e3581475.discount.netapi;

import cn.dornerix.android.e3581475.Constants;
import cn.dornerix.android.e3581475.discount.AwardDetail;
import cn.dornerix.android.e3581475.uc.netapi.NetApiThread;
import cn.dornerix.android.e3581475.util.NetworkTool;
import cn.dornerix.android.e3581475.util.XmlUtil;

import java.net.HttpURLConnection;
import java.net.URLEncoder;

/**
 * 抽奖活动详情
 *
 */
public class GetLotteryActivityDetailThread extends NetApiThread {
	
	/**
	 * Set through setActivityPkid before the run; a null value makes URLEncoder.encode throw,
	 * which gives -99.
	 */
	private String activityPkid;

	@Override
	protected int getWebService() {
		
		// Declared outside the try so that finally can disconnect it.
		HttpURLConnection conn = null;
		try {
			setThreadKey("GetLotteryActivityDetail");
			String urlString = "http://service.example/"
					+ "Sns/Lottery/GetLotteryActivityDetail.ashx"
					+ "?MemberPKId=MEMBER_PK_ID&ActivityPKId=ACTIVITY_PK_ID&Sign=SIGN";
			// The raw id is signed, while the URL carries its URL-encoded form.
			String sign = NetworkTool.getSign(Constants.MEMBER_PK_ID, activityPkid);
			
			urlString = urlString.replace("MEMBER_PK_ID", Constants.MEMBER_PK_ID)
					.replace("ACTIVITY_PK_ID", URLEncoder.encode(activityPkid, "utf-8"))
					.replace("SIGN", URLEncoder.encode(sign, "utf-8"));
			conn = NetworkTool.getContentStream(urlString);
			AwardDetail returnObj = XmlUtil.XmlParserAwardDetail(conn.getInputStream());
			setReturnObj(returnObj);
			return returnObj.getReturnCode();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// conn is still null if the failure happened before getContentStream returned.
			if (conn != null) {
				conn.disconnect();
			}
		}

		return -99;
	}

	public String getActivityPkid() {
		return activityPkid;
	}

	public void setActivityPkid(String activityPkid) {
		this.activityPkid = activityPkid;
	}


}
