/*
 * Holds a merchant's detail record as plain strings, with one getter and one setter per field and
 * no checks or conversion. Coordinates, phone numbers and the Result value are all kept as text,
 * so any numeric parsing or status test happens in the caller. The fields use capitalized names,
 * so the setters assign to them without this.
 */
package cn.dornerix.android.e3581475.model;

/**
 * 商家详情信息类
 */
public class CompanyInfo {

	private String CompanyAdv;
	private String CompanyAdd;
	/**
	 * Longitude and latitude are stored as text; convert them, and check them for null or empty,
	 * before using them as numbers.
	 */
	private String CompanyLocationLongitude;
	private String CompanyLocationLatitude;
	private String MemberPKId;
	private String Tel400;
	private String LinkTelphone;
	private String LinkMobilePhone;
	private String TencentWeibo;
	private String SinaWeibo;
	/**
	 * Kept as text; nothing in this class interprets its value.
	 */
	private String Result;

	public String getResult() {
		return Result;
	}

	public void setResult(String result) {
		Result = result;
	}

	public String getMemberPKId() {
		return MemberPKId;
	}

	public void setMemberPKId(String memberPKId) {
		MemberPKId = memberPKId;
	}

	public String getTel400() {
		return Tel400;
	}

	public void setTel400(String tel400) {
		Tel400 = tel400;
	}

	public String getLinkTelphone() {
		return LinkTelphone;
	}

	public void setLinkTelphone(String linkTelphone) {
		LinkTelphone = linkTelphone;
	}

	public String getLinkMobilePhone() {
		return LinkMobilePhone;
	}

	public void setLinkMobilePhone(String linkMobilePhone) {
		LinkMobilePhone = linkMobilePhone;
	}

	public String getTencentWeibo() {
		return TencentWeibo;
	}

	public void setTencentWeibo(String tencentWeibo) {
		TencentWeibo = tencentWeibo;
	}

	public String getSinaWeibo() {
		return SinaWeibo;
	}

	public void setSinaWeibo(String sinaWeibo) {
		SinaWeibo = sinaWeibo;
	}

	public String getCompanyAdv() {
		return CompanyAdv;
	}

	public void setCompanyAdv(String companyAdv) {
		CompanyAdv = companyAdv;
	}

	public String getCompanyAdd() {
		return CompanyAdd;
	}

	public void setCompanyAdd(String companyAdd) {
		CompanyAdd = companyAdd;
	}

	public String getCompanyLocationLongitude() {
		return CompanyLocationLongitude;
	}

	public void setCompanyLocationLongitude(
			String companyLocationLongitude) {
		CompanyLocationLongitude = companyLocationLongitude;
	}

	public String getCompanyLocationLatitude() {
		return CompanyLocationLatitude;
	}

	public void setCompanyLocationLatitude(String companyLocationLatitude) {
		CompanyLocationLatitude = companyLocationLatitude;
	}

	
	
	
	
	
}
