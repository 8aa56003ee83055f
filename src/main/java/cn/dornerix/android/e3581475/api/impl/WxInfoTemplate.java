/*
 * Fetches a member's news from the network and stores only the entries not already in the local
 * info table, tagged with the news info type and marked as new. getMemberNews parses the response
 * into MemberNews objects with XmlUtil and checks each one against the table by member, info type
 * and info key. Failures are printed and swallowed.
 */
package cn.dornerix.android.e3581475.api.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dornerix.android.e3581475.Constants;
import cn.dornerix.android.e3581475.api.WxInfoOperations;
import cn.dornerix.android.e3581475.db.DBHelper;
import cn.dornerix.android.e3581475.model.MemberNews;
import cn.dornerix.android.e3581475.util.NetworkTool;
import cn.dornerix.android.e3581475.util.XmlUtil;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.List;

public class WxInfoTemplate implements WxInfoOperations {

	private DBHelper dbHelper;

	public WxInfoTemplate(Context context) {
		dbHelper = new DBHelper(context);
	}

	/**
	 * 获取会员消息，未保存过的消息作为新消息保存
	 */
	@Override
	public void getMemberNews(String memberPkId) {
		try {
			HttpURLConnection conn = NetworkTool
					.getContentStream(Constants.WX_INFO_DATA_URL_NEWS
							+ "?MemberPKId="
							+ URLEncoder.encode(memberPkId, "utf-8"));
			List<MemberNews> newsList = XmlUtil.XmlParserMemberNews(conn
					.getInputStream());
			conn.disconnect();

			SQLiteDatabase db = dbHelper.getWritableDatabase();
			for (MemberNews news : newsList) {
				String[] args = { memberPkId, Constants.WX_INFO_TYPE_NEWS,
						news.getInfoPKId() };
				// A match on member, type and info key means the entry is skipped rather than
				// refreshed, so edits made on the server to news already stored are not copied
				// here, unlike coupons, which are updated.
				Cursor cursor = db.query(Constants.TABLE_WX_INFO,
						new String[] { "id" },
						"member_pkId=? and info_type=? and info_pkId=?", args,
						null, null, null);
				boolean stored = cursor.moveToFirst();
				// The cursor is closed before any insert, and only the boolean result is kept.
				cursor.close();
				if (stored) {
					continue;
				}
				ContentValues values = new ContentValues();
				values.put("member_pkId", memberPkId);
				values.put("info_type", Constants.WX_INFO_TYPE_NEWS);
				values.put("info_pkId", news.getInfoPKId());
				values.put("info_title", news.getInfoTitle());
				values.put("info_desc", news.getInfoDesc());
				values.put("info_file_name", news.getInfoFileName());
				values.put("image_link_url", news.getImageLinkUrl());
				values.put("update_date_time", news.getUpdateDateTime());
				values.put("is_new", "1");
				db.insert(Constants.TABLE_WX_INFO, null, values);
			}
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
