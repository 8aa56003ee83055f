/*
 * Extends AwardAct with the activity's content and its prizes; XmlUtil fills the inherited fields
 * too, because it searches superclasses.
 */
package cn.dornerix.android.e3581475.discount;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖活动详情及其奖项
 */
public class AwardDetail extends AwardAct {

	private String ActivityContent;
	/**
	 * Each Item element in the response adds one Award here.
	 */
	private List<Award> awards = new ArrayList<Award>();

	public String getActivityContent() {
		return ActivityContent;
	}

	public List<Award> getAwards() {
		return awards;
	}

	/**
	 * 奖项：名称和剩余数量
	 */
	public static class Award {

		private String AwardName;
		private int AwardCount;

		public String getAwardName() {
			return AwardName;
		}

		public int getAwardCount() {
			return AwardCount;
		}
	}

}
