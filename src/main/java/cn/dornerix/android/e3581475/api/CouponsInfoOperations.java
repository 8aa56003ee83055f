package cn.dornerix.android.e3581475.api;

/**
 * 优惠券信息的获取和本地保存
 */
public interface CouponsInfoOperations {

	/**
	 * 获取用户的优惠券（第一页），保存到本地数据库
	 */
	void getCoupons(String memberPkId, String userPkId);

}
