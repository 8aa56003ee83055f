/*
 * Carries per-feature switches as boxed Integers plus an expiry flag, with plain getters and
 * setters. The Integer fields stay null until set, so unboxing one into an int throws
 * NullPointerException; compare with null first.
 */
package cn.dornerix.android.e3581475.model;

/**
 * 终端功能清单，用于控制用户的所能够使用的功能
 */
public class PfCtlInfo {
	/**
	 * No range or meaning of these values is enforced in this class.
	 */
	private Integer basicFunc;
	/** 支付功能 */
	private Integer payFunc;
	private Integer ucFunc;
	private Integer freeFunc;
	/** 网络电话 */
	private Integer voipFunc;
	/** 考勤功能 */
	private Integer attenceFunc;
	/** 应用是否到期 */
	private boolean expired;
	
	public Integer getBasicFunc() {
		return basicFunc;
	}
	public void setBasicFunc(Integer basicFunc) {
		this.basicFunc = basicFunc;
	}
	public Integer getPayFunc() {
		return payFunc;
	}
	public void setPayFunc(Integer payFunc) {
		this.payFunc = payFunc;
	}
	public Integer getUcFunc() {
		return ucFunc;
	}
	public void setUcFunc(Integer ucFunc) {
		this.ucFunc = ucFunc;
	}
	public Integer getFreeFunc() {
		return freeFunc;
	}
	public void setFreeFunc(Integer freeFunc) {
		this.freeFunc = freeFunc;
	}
	public Integer getVoipFunc() {
		return voipFunc;
	}
	public void setVoipFunc(Integer voipFunc) {
		this.voipFunc = voipFunc;
	}
	public Integer getAttenceFunc() {
		return attenceFunc;
	}
	public void setAttenceFunc(Integer attenceFunc) {
		this.attenceFunc = attenceFunc;
	}
	/**
	 * expired is a primitive, so it reads false until setExpired(true) is called.
	 */
	public boolean isExpired() {
		return expired;
	}
	public void setExpired(boolean expired) {
		this.expired = expired;
	}
	
}
