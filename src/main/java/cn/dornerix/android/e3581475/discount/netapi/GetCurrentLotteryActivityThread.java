/*
 * Requests the currently running lottery activity with a GET signed over the member id and an
 * empty second value. It parses the XML into an AwardAct and stores it as the thread result. The
 * service return code is passed back, or -99 if the request or the parse throws.
 */
package cn.dornerix.android.e3581475.discount.netapi;

import cn.dornerix.android.e3581475.Constants;
import cn.dornerix.android.e3581475.discount.AwardAct;
import cn.dornerix.android.e3581475.uc.netapi.NetApiThread;
import cn.dornerix.android.e3581475.util.NetworkTool;
import cn.dornerix.android.e3581475.util.XmlUtil;

import java.net.HttpURLConnection;
import java.net.URLEncoder;

/**
 * 获取当前发起的抽奖活动信息
 */
public class GetCurrentLotteryActivityThread extends NetApiThread {

	@Override
	protected int getWebService() {
		try {
			setThreadKey("GetCurrentLotteryActivity");
			String urlString = "http://service.example/"
					+ "Sns/Lottery/GetCurrentLotteryActivity.ashx"
					+ "?MemberPKId=MEMBER_PK_ID&Sign=SIGN";
			// No user or activity data enters the signature, so the same URL is built on every
			// call.
			String sign = NetworkTool.getSign(Constants.MEMBER_PK_ID, "");
			
			urlString = urlString.replace("MEMBER_PK_ID", Constants.MEMBER_PK_ID)
					.replace("SIGN", URLEncoder.encode(sign, "utf-8"));
			HttpURLConnection conn = NetworkTool.getContentStream(urlString);
			AwardAct returnObj = XmlUtil.XmlParserAwardAct(conn.getInputStream());
			conn.disconnect();
			setReturnObj(returnObj);
			return returnObj.getReturnCode();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached only when the try block throws.
		return -99;
		
	}

}
