/*
 * Process-wide singleton that holds the current login user, a SharePreferenceUtil over the
 * saved-login file and a push token that stays empty. getInstance returns null until onCreate has
 * run, and the login user stays null until setmLoginUser is called.
 */
package com.way.app;

import com.way.util.SharePreferenceUtil;

import cn.dornerix.ebdoor.w.uc.bean.User;

/**
 * 应用程序：保存当前登录用户、共享设置和推送 token
 */
public class Application extends android.app.Application {

	private static Application mApplication;

	/** 当前登录用户 */
	private User mLoginUser;

	private SharePreferenceUtil mSpUtil;

	/** 推送 token，本应用没有推送服务，保持为空 */
	private String mToken = "";

	@Override
	public void onCreate() {
		super.onCreate();
		mApplication = this;
		mSpUtil = new SharePreferenceUtil(this, SharePreferenceUtil.PREFS_NAME);
	}

	public static Application getInstance() {
		return mApplication;
	}

	public User getmLoginUser() {
		return mLoginUser;
	}

	public void setmLoginUser(User mLoginUser) {
		this.mLoginUser = mLoginUser;
	}

	public SharePreferenceUtil getSharePreferenceUtil() {
		return mSpUtil;
	}

	public String getmToken() {
		return mToken;
	}

}
