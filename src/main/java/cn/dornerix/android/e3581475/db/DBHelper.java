/*
 * Opens the app's local SQLite database and creates its four tables. Several classes each make
 * their own DBHelper, so getWritableDatabase is serialized on a single static lock shared by every
 * instance. A version change drops and recreates every table.
 */
package cn.dornerix.android.e3581475.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.dornerix.android.e3581475.Constants;

/**
 * 本地数据库：企业信息、优惠券、优惠券使用情况、微信信息 四张表
 */
public class DBHelper extends SQLiteOpenHelper {

	/** 各线程各有 DBHelper，首次打开时建表须依次进行 */
	private static final Object LOCK = new Object();

	public DBHelper(Context context) {
		super(context, Constants.DB_NAME, null, Constants.DB_VERSION);
	}

	@Override
	public SQLiteDatabase getWritableDatabase() {
		synchronized (LOCK) {
			// The first open runs onCreate or onUpgrade inside this call, so holding LOCK means
			// only one thread can be doing that at a time.
			return super.getWritableDatabase();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(Constants.CREATE_COMPANY_INFO_TABLE);
		db.execSQL(Constants.CREATE_COUPONS_INFO_TABLE);
		db.execSQL(Constants.CREATE_COUPONS_USE_LOG_TABLE);
		db.execSQL(Constants.CREATE_WX_INFO_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// All stored rows, including is_new flags, are lost here; onCreate then rebuilds the
		// tables empty.
		db.execSQL(Constants.DROP_COMPANY_INFO_TABLE);
		db.execSQL(Constants.DROP_COUPONS_INFO_TABLE);
		db.execSQL(Constants.DROP_COUPONS_USE_LOG_TABLE);
		db.execSQL(Constants.DROP_WX_INFO_TABLE);
		onCreate(db);
	}

}
