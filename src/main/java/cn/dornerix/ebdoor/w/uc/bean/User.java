/*
 * Holds one logged-in user's fields as plain data. Most fields have only getters; only the
 * password, the user type and the photo can be changed through setters. The photo is kept as a
 * decoded Bitmap beside its PhotoUri.
 */
package cn.dornerix.ebdoor.w.uc.bean;

import android.graphics.Bitmap;

/**
 * 登录用户（员工或会员）
 */
public class User {

	private String UserPKId;
	private String UserName;
	private String NickName;
	private String UserPwd;
	/** 用户类型：1 员工，2 会员 */
	private int UserType;
	private String PhotoUri;
	private int ReturnCode;
	/** 在线获取的头像 */
	private Bitmap Photo;

	public String getUserPKId() {
		return UserPKId;
	}

	public String getUserName() {
		return UserName;
	}

	public String getNickName() {
		return NickName;
	}

	public String getUserPwd() {
		return UserPwd;
	}

	public void setUserPwd(String userPwd) {
		UserPwd = userPwd;
	}

	public int getUserType() {
		return UserType;
	}

	public void setUserType(int userType) {
		UserType = userType;
	}

	public String getPhotoUri() {
		return PhotoUri;
	}

	public int getReturnCode() {
		return ReturnCode;
	}

	public Bitmap getPhoto() {
		return Photo;
	}

	public void setPhoto(Bitmap photo) {
		Photo = photo;
	}

}
