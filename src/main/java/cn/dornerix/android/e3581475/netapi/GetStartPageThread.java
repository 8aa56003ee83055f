/*
 * Downloads the start-page picture into app-private storage as a NetApiThread task. getWebService
 * writes the picture to START_PAGE_PIC_PATH and returns 0 on success or -99 on any exception.
 */
package cn.dornerix.android.e3581475.netapi;

import android.content.Context;

import cn.dornerix.android.e3581475.Constants;
import cn.dornerix.android.e3581475.uc.netapi.NetApiThread;
import cn.dornerix.android.e3581475.util.NetworkTool;

import com.way.util.SharePreferenceUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * 下载启动页图片，保存后在下次启动时显示；下载失败时保留原有图片
 */
public class GetStartPageThread extends NetApiThread {

	private Context context;
	private SharePreferenceUtil mSpUtil;

	@Override
	protected int getWebService() {
		try {
			setThreadKey("GET_START_PAGE_THREAD");
			HttpURLConnection conn = NetworkTool
					.getContentStream(Constants.PIC_START_PAGE);
			InputStream in = conn.getInputStream();
			// The whole body is buffered before the file is opened, because openFileOutput
			// truncates the file; a failed download therefore leaves the previous picture intact.
			ByteArrayOutputStream picture = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				picture.write(buffer, 0, n);
			}
			in.close();
			conn.disconnect();
			// 完整下载后才覆盖原有图片
			FileOutputStream fos = context.openFileOutput(
					Constants.START_PAGE_PIC_PATH, Context.MODE_PRIVATE);
			picture.writeTo(fos);
			fos.close();
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -99;
	}

	/**
	 * Must be called before the thread runs; without a context, openFileOutput throws and
	 * getWebService returns -99.
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	public void setmSpUtil(SharePreferenceUtil mSpUtil) {
		this.mSpUtil = mSpUtil;
	}

}
