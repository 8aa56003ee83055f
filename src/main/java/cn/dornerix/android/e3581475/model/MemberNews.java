/*
 * Represents one item of a merchant news list as plain string fields with getters and setters,
 * without validation, copying or parsing.
 */
package cn.dornerix.android.e3581475.model;

/**
 * 商家新闻列表中的一个对象
 */
public class MemberNews {

	private String InfoPKId;
	private String InfoTitle;
	private String InfoDesc;
	private String InfoFileName;
	private String ImageLinkUrl;
	/**
	 * The timestamp stays a string, so any date parsing is done by callers.
	 */
	private String UpdateDateTime;
	/**
	 * Free text; no set of allowed values is enforced here.
	 */
	private String InfoType;
	private String MemberPKId;
	
	public String getInfoPKId() {
		return InfoPKId;
	}
	public void setInfoPKId(String infoPKId) {
		InfoPKId = infoPKId;
	}
	public String getInfoTitle() {
		return InfoTitle;
	}
	public void setInfoTitle(String infoTitle) {
		InfoTitle = infoTitle;
	}
	public String getInfoDesc() {
		return InfoDesc;
	}
	public void setInfoDesc(String infoDesc) {
		InfoDesc = infoDesc;
	}
	public String getInfoFileName() {
		return InfoFileName;
	}
	public void setInfoFileName(String infoFileName) {
		InfoFileName = infoFileName;
	}
	public String getImageLinkUrl() {
		return ImageLinkUrl;
	}
	public void setImageLinkUrl(String imageLinkUrl) {
		ImageLinkUrl = imageLinkUrl;
	}
	public String getUpdateDateTime() {
		return UpdateDateTime;
	}
	public void setUpdateDateTime(String updateDateTime) {
		UpdateDateTime = updateDateTime;
	}
	public String getInfoType() {
		return InfoType;
	}
	public void setInfoType(String infoType) {
		InfoType = infoType;
	}
	public String getMemberPKId() {
		return MemberPKId;
	}
	public void setMemberPKId(String memberPKId) {
		MemberPKId = memberPKId;
	}
	
	
	
}
