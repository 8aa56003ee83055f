/*
 * Builds HTTP connections for the app's requests: plain GETs, URL-encoded form POSTs, and raw-byte
 * POSTs that UploadImage also uses. All use 10-second connect and read timeouts, and getSign adds
 * an MD5 request signature. Callers read the response from the returned connection and disconnect
 * it themselves.
 */
package cn.dornerix.android.e3581475.util;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;

/**
 * 网络访问工具类
 */
public class NetworkTool {

	/**
	 * 签名：会员主键 + 数据 的 MD5 十六进制串
	 */
	public static String getSign(String memberPkId, String data) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(
					(memberPkId + data).getBytes("utf-8"));
			// BigInteger(1, …) treats the digest as positive and %032x pads leading zeros, so the
			// result is always 32 lowercase hex characters.
			return String.format("%032x", new BigInteger(1, md5));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * GET 请求，返回已连接的 HttpURLConnection
	 */
	public static HttpURLConnection getContentStream(String url)
			throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url)
				.openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		// Only opens the connection; the caller reads getInputStream and then disconnects.
		conn.connect();
		return conn;
	}

	/**
	 * 以表单方式 POST 提交数据，值为 null 的参数提交为空
	 */
	public static HttpURLConnection submitPostData(String url,
			Map<String, String> params, String encoding) throws Exception {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			String value = entry.getValue() == null ? "" : entry.getValue();
			// Keys and values are encoded with the given charset and joined in map iteration
			// order; for example, {a="x y", b=null} gives a=x+y&b=.
			body.append(URLEncoder.encode(entry.getKey(), encoding))
					.append('=').append(URLEncoder.encode(value, encoding));
		}
		return postBytes(url, "application/x-www-form-urlencoded; charset="
				+ encoding, body.toString().getBytes(encoding));
	}

	/**
	 * POST 提交已编码的请求体，返回已连接的 HttpURLConnection
	 */
	static HttpURLConnection postBytes(String url, String contentType,
			byte[] data) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url)
				.openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", contentType);
		// Fixed-length mode sends Content-Length and streams the body without buffering, so
		// exactly data.length bytes must be written.
		conn.setFixedLengthStreamingMode(data.length);
		OutputStream out = conn.getOutputStream();
		out.write(data);
		out.close();
		return conn;
	}

}
