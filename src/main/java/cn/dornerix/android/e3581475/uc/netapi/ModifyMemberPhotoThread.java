/*
 * Uploads a new member photo. The raw image bytes are posted through UploadImage under the "Photo"
 * field, together with the logged-in user's UserPKId and a sign over that id. The parsed User
 * reply becomes the return object, so onNetApiSuccess receives the updated member, and its return
 * code decides success.
 */
package cn.dornerix.android.e3581475.uc.netapi;

import cn.dornerix.android.e3581475.util.NetworkTool;
import cn.dornerix.android.e3581475.util.UploadImage;
import cn.dornerix.android.e3581475.util.XmlUtil;
import cn.dornerix.ebdoor.w.uc.bean.User;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class ModifyMemberPhotoThread extends NetApiThread {
	private byte[]	btPhoto;

	@Override
	protected int getWebService() {
		int code = -99;
		try {
			this.setThreadKey("MODIFY_MEMBER_PHOTO_THREAD");
			String strUrl = "http://api.android.shop.example/Crm/Member/ModifyMemberPhoto.ashx";
			String sign = NetworkTool.getSign("YOUR_MEMBER_PK_ID", this.getmLoginUser().getUserPKId());
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_PK_ID");
			params.put("Sign", sign);
			params.put("UserPKId", this.getmLoginUser().getUserPKId());
			HttpURLConnection conn = UploadImage.post(strUrl, params, "Photo", btPhoto);
			User userReturn = XmlUtil.XmlParserGetMember(conn.getInputStream());
			// The object is stored before the code is read, so it is kept even when the code is
			// nonzero, although onNetApiFail does not pass it on.
			this.setReturnObj(userReturn);
			conn.disconnect();
			code = userReturn.getReturnCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}

	public byte[] getBtPhoto() {
		return btPhoto;
	}

	public void setBtPhoto(byte[] btPhoto) {
		this.btPhoto = btPhoto;
	}

}
