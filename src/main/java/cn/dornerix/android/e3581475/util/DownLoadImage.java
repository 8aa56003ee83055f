/*
 * Downloads one image on a background thread and then, on the UI thread, sets it as the given
 * user's photo.
 */
package cn.dornerix.android.e3581475.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.dornerix.ebdoor.w.uc.bean.User;

import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * 在线下载用户头像，下载完成后保存到该用户
 */
public class DownLoadImage extends AsyncTask<String, Void, Bitmap> {

	private User user;

	public DownLoadImage(User user) {
		this.user = user;
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		try {
			// Only the first URL is used.
			HttpURLConnection conn = NetworkTool.getContentStream(urls[0]);
			InputStream is = conn.getInputStream();
			// decodeStream returns null for data it cannot decode; that case and any exception
			// both yield null.
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			conn.disconnect();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		// A null result leaves the user's existing photo unchanged.
		if (result != null) {
			user.setPhoto(result);
		}
	}

}
