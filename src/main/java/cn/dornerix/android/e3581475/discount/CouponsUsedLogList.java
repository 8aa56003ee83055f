/*
 * Parsed form of a coupon-redemption log response: ReturnCode comes from the top level, and each
 * Item element becomes a CouponsUsedLog appended to logs. Fields are filled by XmlUtil from
 * elements with exactly the same names, so renaming a field stops it from being filled.
 */
package cn.dornerix.android.e3581475.discount;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券的兑换记录
 */
public class CouponsUsedLogList {

	private int ReturnCode;
	/**
	 * Filled in place through getLogs, in the order of the Item elements.
	 */
	private List<CouponsUsedLog> logs = new ArrayList<CouponsUsedLog>();

	public int getReturnCode() {
		return ReturnCode;
	}

	public List<CouponsUsedLog> getLogs() {
		return logs;
	}

	/**
	 * 一条兑换记录
	 */
	public static class CouponsUsedLog {

		private String CouponPKId;
		private String CouponNo;
		private String PersonMobile;
		private String ExchangeDateTime;
		private String PersonName;
		private String ExchangerPlace;

		public String getCouponPKId() {
			return CouponPKId;
		}

		public String getCouponNo() {
			return CouponNo;
		}

		public String getPersonMobile() {
			return PersonMobile;
		}

		public String getExchangeDateTime() {
			return ExchangeDateTime;
		}

		public String getPersonName() {
			return PersonName;
		}

		public String getExchangerPlace() {
			return ExchangerPlace;
		}
	}

}
