/*
 * Reads the last saved user name and password from a private SharedPreferences file, and reads an
 * absent key as an empty string. Writers use the public key constants to store under the same
 * keys.
 */
package com.way.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 读取保存在 SharedPreferences 中的登录信息
 */
public class SharePreferenceUtil {

	public static final String PREFS_NAME = "saveUser";
	public static final String KEY_LOGIN_USER = "loginUser";
	public static final String KEY_LOGIN_PWD = "loginPwd";

	private SharedPreferences sp;

	public SharePreferenceUtil(Context context, String file) {
		sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	/** 上次登录的用户名 */
	public String getLoginUser() {
		return sp.getString(KEY_LOGIN_USER, "");
	}

	/** 上次登录的密码 */
	public String getLoginPwd() {
		return sp.getString(KEY_LOGIN_PWD, "");
	}

}
