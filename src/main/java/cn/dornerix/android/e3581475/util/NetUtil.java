/*
 * Reads network state: whether a connection is active, and the device's first non-loopback IPv4
 * address.
 */
package cn.dornerix.android.e3581475.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络状态工具类
 */
public class NetUtil {

	/**
	 * 是否有可用的网络连接
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo is null when there is no default network, and that counts as not
		// connected.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 本机的 IPv4 地址，没有时为空串
	 */
	public static String getIpAddress() {
		try {
			// Interfaces and their addresses are scanned in the order the system lists them, and
			// the first match wins; IPv6 and loopback addresses are skipped.
			for (NetworkInterface ni : Collections.list(NetworkInterface
					.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni
						.getInetAddresses())) {
					if (!address.isLoopbackAddress()
							&& address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			// Any failure is printed and treated like finding no address, so the caller gets an
			// empty string.
			e.printStackTrace();
		}
		return "";
	}

}
