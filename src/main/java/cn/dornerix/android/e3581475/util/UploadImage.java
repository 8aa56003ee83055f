/*
 * Builds a multipart/form-data body in memory, with the text fields first and one file part last,
 * then sends it through NetworkTool.postBytes.
 */
package cn.dornerix.android.e3581475.util;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * 以 multipart/form-data 方式上传图片
 */
public class UploadImage {

	private static final String BOUNDARY = "----UploadImageBoundary7d4a6d158c9";

	public static HttpURLConnection post(String url, Map<String, String> params,
			String fileField, byte[] bytes) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
					+ entry.getKey() + "\"\r\n\r\n" + entry.getValue() + "\r\n")
					.getBytes("utf-8"));
		}
		// The file part's filename is the field name plus .jpg, whatever the image format; for
		// example, photo gives photo.jpg.
		body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
				+ fileField + "\"; filename=\"" + fileField
				+ ".jpg\"\r\nContent-Type: application/octet-stream\r\n\r\n")
				.getBytes("utf-8"));
		body.write(bytes);
		// The boundary followed by two dashes closes the multipart body.
		body.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("utf-8"));

		return NetworkTool.postBytes(url, "multipart/form-data; boundary="
				+ BOUNDARY, body.toByteArray());
	}

}
