/*
 * Downloads the first page of a user's coupons for a merchant and merges them into the local
 * coupons table. getCoupons builds the request URL and parses each Item into an element-name map
 * with XmlUtil. It then copies the elements listed in COLUMNS into table columns, updating the row
 * that matches member, user and coupon key, or inserting a new row flagged as new. Network, parse
 * and database errors are printed and swallowed, so callers get no signal of failure.
 */
package cn.dornerix.android.e3581475.api.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dornerix.android.e3581475.Constants;
import cn.dornerix.android.e3581475.api.CouponsInfoOperations;
import cn.dornerix.android.e3581475.db.DBHelper;
import cn.dornerix.android.e3581475.util.NetworkTool;
import cn.dornerix.android.e3581475.util.XmlUtil;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class CouponsInfoTemplate implements CouponsInfoOperations {

	/**
	 * 优惠券表的列，及返回数据中对应的元素名
	 */
	private static final String[][] COLUMNS = {
			{ "activity_pKId", "ActivityPKId" },
			{ "activity_title", "ActivityTitle" },
			{ "activity_content", "ActivityContent" },
			{ "start_dateTime", "StartDateTime" },
			{ "end_dateTime", "EndDateTime" },
			{ "new_coupon_useCount", "NewCouponUseCount" },
			{ "color_type", "ColorType" },
			{ "share_content", "ShareContent" },
			{ "coupon_pKId", "CouponPKId" },
			{ "coupon_no", "CouponNo" },
			{ "item_content", "ItemContent" },
			{ "is_canceled", "IsCanceled" } };

	private DBHelper dbHelper;

	public CouponsInfoTemplate(Context context) {
		dbHelper = new DBHelper(context);
	}

	/**
	 * 获取用户第一页的优惠券：已保存的更新，其余作为新优惠券保存
	 */
	@Override
	public void getCoupons(String memberPkId, String userPkId) {
		try {
			// Both keys are URL-encoded. Only page 1 is requested, so coupons beyond
			// COUPONS_DATA_PAGE_SIZE are never fetched here.
			HttpURLConnection conn = NetworkTool
					.getContentStream(Constants.COUPONS_DATA_URL
							+ "?MemberPKId=" + URLEncoder.encode(memberPkId, "utf-8")
							+ "&UserPKId=" + URLEncoder.encode(userPkId, "utf-8")
							+ "&PageNo=1&PageSize=" + Constants.COUPONS_DATA_PAGE_SIZE);
			List<Map<String, String>> coupons = XmlUtil.XmlParserCoupons(conn
					.getInputStream());
			conn.disconnect();

			SQLiteDatabase db = dbHelper.getWritableDatabase();
			for (Map<String, String> coupon : coupons) {
				ContentValues values = new ContentValues();
				values.put("member_pkId", memberPkId);
				values.put("user_pKId", userPkId);
				for (String[] column : COLUMNS) {
					// Each COLUMNS pair is the column name followed by the element name; for
					// example, the CouponNo element fills coupon_no. An element missing from the
					// response puts null into its column.
					values.put(column[0], coupon.get(column[1]));
				}
				String[] args = { memberPkId, userPkId, coupon.get("CouponPKId") };
				// The update leaves is_new untouched, so a coupon already stored keeps its flag.
				// Only when no row matched is the coupon inserted with is_new set to 1.
				if (db.update(Constants.TABLE_COUPONS_INFO, values,
						"member_pkId=? and user_pKId=? and coupon_pKId=?", args) == 0) {
					values.put("is_new", "1");
					db.insert(Constants.TABLE_COUPONS_INFO, null, values);
				}
			}
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
