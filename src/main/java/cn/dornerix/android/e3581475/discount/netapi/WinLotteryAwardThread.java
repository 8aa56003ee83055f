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

	private String activityPKId;
	private String mpIMEI;

	@Override
	protected int getWebService() {
		
		HttpURLConnection is = null;
		try {
			int returnVal;
			setThreadKey("WinLotteryAward");
			
			String urlString = "http://service.example/"
				+ "Sns/Lottery/WinLotteryAward.ashx";
			
			String userPKId = "";
			if (getmLoginUser() != null) {
				userPKId = getmLoginUser().getUserPKId();
			}
			String sign = NetworkTool.getSign(Constants.MEMBER_PK_ID, 
					activityPKId + userPKId + mpIMEI);
			
			Map<String, String> m = new HashMap<String, String>();
			m.put("MemberPKId", Constants.MEMBER_PK_ID);
			m.put("ActivityPKId", activityPKId);
			m.put("UserPKId", userPKId);
			m.put("MpIMEI", mpIMEI);
			m.put("Sign", sign);

			is = NetworkTool.submitPostData(urlString, m, "utf-8");
			AwardAct returnObj = XmlUtil.XmlParserAwardAct(is.getInputStream());
			setReturnObj(returnObj);
			returnVal = returnObj.getReturnCode();
			return returnVal;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				is.disconnect();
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
