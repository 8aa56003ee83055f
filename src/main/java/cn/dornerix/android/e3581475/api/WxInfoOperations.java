package cn.dornerix.android.e3581475.api;

/**
 * 微信信息的获取和本地保存
 */
public interface WxInfoOperations {

	/**
	 * 获取会员消息，保存到本地数据库
	 */
	void getMemberNews(String memberPkId);

}
