/*
 * Parsed form of a user's prize-record response: ReturnCode is set from the top level, and each
 * Item element becomes an AwardRecord in records.
 */
package cn.dornerix.android.e3581475.discount;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户的中奖记录
 */
public class AwardRecordList {

	private int ReturnCode;
	/**
	 * Starts empty and is filled in place by XmlUtil through getRecords, so an empty list means
	 * the response had no Item elements.
	 */
	private List<AwardRecord> records = new ArrayList<AwardRecord>();

	public int getReturnCode() {
		return ReturnCode;
	}

	public List<AwardRecord> getRecords() {
		return records;
	}

	/**
	 * 一条中奖记录
	 */
	public static class AwardRecord {

		private String ActivityPKId;
		private String ActivityTitle;
		private String AwardName;
		private String WinDateTime;

		public String getActivityPKId() {
			return ActivityPKId;
		}

		public String getActivityTitle() {
			return ActivityTitle;
		}

		public String getAwardName() {
			return AwardName;
		}

		public String getWinDateTime() {
			return WinDateTime;
		}
	}

}
