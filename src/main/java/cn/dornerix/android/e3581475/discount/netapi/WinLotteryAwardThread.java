/*
 * Claims a lottery award for the logged-in user by POSTing form fields instead of a query string.
 * It parses the XML reply into an AwardAct, stores it as the thread result and returns its code,
 * or -99 on any exception. The connection is closed in finally on every path.
 */
package cn.dornerix.android.e3581475.discount.netapi;

import cn.dornerix.android.e3581475.Constants;
import cn.dornerix.android.e3581475.discount.AwardAct;
import cn.dornerix.android.e3581475.uc.netapi.NetApiThread;
import cn.dornerix.android.e3581475.util.NetworkTool;
import cn.dornerix.android.e3581475.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户领奖
 */
public class WinLotteryAwardThread extends NetApiThread {

	/**
	 * Both fields are set through their setters before the run, and they enter the signature and
	 * the form unchanged.
	 */
	private String activityPKId;
	private String mpIMEI;

	@Override
	protected int getWebService() {
		
		HttpURLConnection conn = null;
		try {
			setThreadKey("WinLotteryAward");
			
			String urlString = "http://service.example/"
				+ "Sns/Lottery/WinLotteryAward.ashx";
			
			String userPKId = "";
			if (getmLoginUser() != null) {
				userPKId = getmLoginUser().getUserPKId();
			}
			// String concatenation turns a null id or IMEI into the text "null" inside the signed
			// string. Example: activity "A1", user "U2" and IMEI "X" sign "A1U2X".
			String sign = NetworkTool.getSign(Constants.MEMBER_PK_ID, 
					activityPKId + userPKId + mpIMEI);
			
			// Values are put in unencoded; utf-8 is the charset passed to submitPostData along
			// with them.
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", Constants.MEMBER_PK_ID);
			params.put("ActivityPKId", activityPKId);
			params.put("UserPKId", userPKId);
			params.put("MpIMEI", mpIMEI);
			params.put("Sign", sign);

			conn = NetworkTool.submitPostData(urlString, params, "utf-8");
			AwardAct returnObj = XmlUtil.XmlParserAwardAct(conn.getInputStream());
			setReturnObj(returnObj);
			return returnObj.getReturnCode();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return -99;
		
		
	}

	public String getMpIMEI() {
		return mpIMEI;
	}

	public void setMpIMEI(String mpIMEI) {
		this.mpIMEI = mpIMEI;
	}

	public String getActivityPKId() {
		return activityPKId;
	}

	public void setActivityPKId(String activityPKId) {
		this.activityPKId = activityPKId;
	}

}
