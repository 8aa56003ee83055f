/*
 * Stores and reads the merchant's company info, looked up by its member key; MainActivity uses the
 * query to choose between update and add.
 */
package cn.dornerix.android.e3581475.dao;

import cn.dornerix.android.e3581475.model.CompanyInfo;

/**
 * 企业信息表的访问接口
 */
public interface CompanyInfoDao {

	void addCompanyInfo(CompanyInfo companyInfo);

	void deleteByMemberPkId(String memberPkId);

	CompanyInfo queryByMemberPkId(String memberPkId);

	void update(CompanyInfo companyInfo);

}
