/*
 * Declares the storage operations for a ProductFavorite record: add one, read one back, update it,
 * and delete it by id.
 */
package cn.dornerix.android.e3581475.uc.dao;

import cn.dornerix.android.e3581475.uc.ProductFavorite;

public interface ProductFavorityInfoDao {


	void addFavorityInfo(ProductFavorite html);
	
	ProductFavorite queryAll();

	
	void update(ProductFavorite html);


	void delete(String Id);

}
