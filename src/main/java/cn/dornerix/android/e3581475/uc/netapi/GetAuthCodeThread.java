/*
 * Sends a numeric auth code to a mobile number in up to two requests. The first is an optional
 * check of the number, chosen by flag, and the second is the send itself. The code is generated
 * locally, posted to the server and also stored with setReturnObj.
 */
package cn.dornerix.android.e3581475.uc.netapi;

import cn.dornerix.android.e3581475.util.CommonUtil;
import cn.dornerix.android.e3581475.util.NetworkTool;
import cn.dornerix.android.e3581475.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

//获取授权码
public class GetAuthCodeThread extends NetApiThread {
	private int flag;//校验类型，9 表示不校验手机号
	private String strMobile;//手机号
	@Override
	protected int getWebService() {
		int returnCode;
		try {
			this.setThreadKey("GET_AUTH_CODE_THREAD");
			// 先校验手机号，再发送授权码
			if(this.flag != 9){
				String strUrl = "";
				// flag 0 or 2 uses the uniqueness check and flag 1 the validity check; any other
				// value except 9 leaves strUrl empty and posts to that.
				if (flag == 0 || flag == 2) {
					strUrl = "http://api.android.portal.example/Crm/User/CheckMobileUnique.ashx";
				}
				if (flag == 1) {
					strUrl = "http://api.android.portal.example/Crm/User/CheckMobileValid.ashx";
				}
				String sign = NetworkTool.getSign("YOUR_MEMBER_ID", strMobile);
				Map<String, String> params = new HashMap<String, String>();
				params.put("MemberPKId", "YOUR_MEMBER_ID");
				params.put("Sign", sign);
				params.put("Mobile", strMobile);
				HttpURLConnection conn = NetworkTool.submitPostData(strUrl, params,
						"utf-8");
				returnCode = XmlUtil.XmlParserCheckMobileUnique(conn
						.getInputStream());
				conn.disconnect();
			}else{
				returnCode = 0;
			}
			// Only a 0 from the check leads to sending. For example, flag 1 with a nonzero check
			// reply returns that reply, and no code is created.
			if (returnCode == 0) {
				int intAuthCode = CommonUtil.createAuthCode();
				String strUrlM = "http://api.android.portal.example/Crm/User/SendAuthCode.ashx";
				String signM = NetworkTool.getSign("YOUR_MEMBER_ID", strMobile);
				Map<String, String> paramsM = new HashMap<String, String>();
				paramsM.put("MemberPKId", "YOUR_MEMBER_ID");
				paramsM.put("Sign", signM);
				paramsM.put("Mobile", strMobile);
				paramsM.put("AuthCode", String.valueOf(intAuthCode));
				HttpURLConnection connM = NetworkTool.submitPostData(strUrlM,
						paramsM, "utf-8");
				returnCode = XmlUtil.XmlParserCheckMobileUnique(connM
						.getInputStream());
				connM.disconnect();
				// The generated code is stored even when the send reply is nonzero, so callers
				// should check the return code before using it.
				this.setReturnObj(intAuthCode);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			returnCode = -99;
		}
		return returnCode;
	}

	public String getStrMobile() {
		return strMobile;
	}

	public void setStrMobile(String strMobile) {
		this.strMobile = strMobile;
	}


	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

}
