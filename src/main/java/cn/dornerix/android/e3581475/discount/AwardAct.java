/*
 * Holds a lottery activity parsed by XmlUtil, which fills each field by reflection from the XML
 * element of the same name; there are no setters.
 */
package cn.dornerix.android.e3581475.discount;

/**
 * 抽奖活动；领奖时另带所中的奖项
 */
public class AwardAct {

	/**
	 * Filled by Integer.valueOf on the trimmed element text.
	 */
	private int ReturnCode;
	private String ActivityPKId;
	private String ActivityTitle;
	private String StartDateTime;
	private String EndDateTime;
	private String AwardName;

	public int getReturnCode() {
		return ReturnCode;
	}

	public String getActivityPKId() {
		return ActivityPKId;
	}

	public String getActivityTitle() {
		return ActivityTitle;
	}

	public String getStartDateTime() {
		return StartDateTime;
	}

	public String getEndDateTime() {
		return EndDateTime;
	}

	public String getAwardName() {
		return AwardName;
	}

}
