/*
 * Publishes a comment on an object, for either a logged-in user or a guest. When a login user is
 * set, getWebService takes the publisher id and nickname from it. Otherwise it uses the nickname
 * the caller supplied, with an empty id. It then signs the fields joined together and posts them.
 * The parsed reply code is returned to run, and the connection is closed in finally on every path.
 */
package cn.dornerix.android.e3581475.uc.netapi;

import cn.dornerix.android.e3581475.util.NetworkTool;
import cn.dornerix.android.e3581475.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class PublishCommentThread extends NetApiThread {
	private String	objectType;
	private String	objectId;
	private String	nickName;
	private String	mpIMEI;
	private String	commentContent;
	private String	publisherIpAddress;

	@Override
	protected int getWebService() {
		int code = -99;
		HttpURLConnection conn = null;
		try {
			this.setThreadKey("PUBLISH_COMMENT_THREAD");
			String strUrl = "https://api.android.shop.example/Sns/Comment/PublishComment.ashx";
			// Both values start empty, so a guest posts an empty PublisherUserPKId and adds
			// nothing for it to the sign input.
			String publisherNickName = "";
			String publisherUserPKId = "";
			// A non-null login user overrides the nickName set by the caller, so the setter value
			// is used only for guests.
			if (this.getmLoginUser() != null) {
				publisherUserPKId = this.getmLoginUser().getUserPKId();
				publisherNickName = this.getmLoginUser().getNickName();
			} else {
				publisherNickName = this.nickName;
			}
			// The sign input joins the fields in this fixed order with no separator. For example,
			// type "1", id "23", content "hi", an empty guest id and nick "Tom" begin the input as
			// "123hiTom", followed by the IMEI and the IP. Changing the order changes the sign. An
			// unset field such as mpIMEI adds the text "null" here, while the params map holds a
			// null value for it.
			String sign = NetworkTool.getSign("YOUR_MEMBER_PK_ID", objectType + objectId + commentContent
					+ publisherUserPKId + publisherNickName + mpIMEI + publisherIpAddress);
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_PK_ID");
			params.put("ObjectType", objectType);
			params.put("ObjectId", objectId);
			params.put("CommentContent", commentContent);
			params.put("PublisherUserPKId", publisherUserPKId);
			params.put("PublisherNickName", publisherNickName);
			params.put("PublisherMpIMEI", mpIMEI);
			params.put("PublisherIpAddress", publisherIpAddress);
			params.put("Sign", sign);
			conn = NetworkTool.submitPostData(strUrl, params, "utf-8");
			code = XmlUtil.XmlParserCheckMobileUnique(conn.getInputStream());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// conn stays null when submitPostData throws, and this check keeps finally from
			// throwing a second exception.
			if (conn != null) {
				conn.disconnect();
			}
		}
		return code;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getMpIMEI() {
		return mpIMEI;
	}

	public void setMpIMEI(String mpIMEI) {
		this.mpIMEI = mpIMEI;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public String getPublisherIpAddress() {
		return publisherIpAddress;
	}

	public void setPublisherIpAddress(String publisherIpAddress) {
		this.publisherIpAddress = publisherIpAddress;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

}
