/*
 * Base thread for the network calls. run notifies the listener, calls getWebService, and then
 * reports success with the thread key and return object when the code is 0, or failure with the
 * code otherwise. Subclasses set the key and the return object inside getWebService, so both are
 * ready before the callback. All three callbacks run on this background thread.
 */
package cn.dornerix.android.e3581475.uc.netapi;

import cn.dornerix.ebdoor.w.uc.bean.User;

public class NetApiThread extends Thread {
	public interface NetApiThreadListener {
		public void onNetApiStart();

		public void onNetApiSuccess(String threadKey, Object returnObj);

		public void onNetApiFail(String threadKey, int returnCode);
	}

	private NetApiThreadListener	tListener;
	private User					mLoginUser;										// 当前用户
	private Object					returnObj;										// 回调用的对象
	private String					threadKey;										// 线程的key

	@Override
	public void run() {
		super.run();
		// A listener must be set before start, because it is called here with no check.
		this.tListener.onNetApiStart();
		int code = getWebService();
		// 0 is the only success code. The base getWebService returns 0, so a plain NetApiThread
		// always reports success with whatever key and object were set, which are null by default.
		if (code == 0) {
			tListener.onNetApiSuccess(this.threadKey, this.returnObj);
		} else {
			tListener.onNetApiFail(this.threadKey, code);
		}
	}

	/**
	 * 由子类来实现，代表要调用的网络接口，获取数据
	 */
	protected int getWebService() {
		return 0;
	}

	public NetApiThreadListener gettListener() {
		return tListener;
	}

	public void settListener(NetApiThreadListener tListener) {
		this.tListener = tListener;
	}

	public User getmLoginUser() {
		return mLoginUser;
	}

	public void setmLoginUser(User mLoginUser) {
		this.mLoginUser = mLoginUser;
	}

	public Object getReturnObj() {
		return returnObj;
	}

	public void setReturnObj(Object returnObj) {
		this.returnObj = returnObj;
	}

	public String getThreadKey() {
		return threadKey;
	}

	public void setThreadKey(String threadKey) {
		this.threadKey = threadKey;
	}

}
