package cn.dornerix.android.e3581475.util;

import java.util.Random;

/**
 * 通用工具类
 */
public class CommonUtil {

	/**
	 * 生成六位随机授权码
	 */
	public static int createAuthCode() {
		// nextInt(900000) gives 0 to 899999, so the result always lies between 100000 and 999999.
		return 100000 + new Random().nextInt(900000);
	}

}
