/*
 * Parsed favorite-list response: ReturnCode comes from the top level, and each Item adds one
 * ProductFavorite to favorites in document order.
 */
package cn.dornerix.android.e3581475.uc;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品收藏列表
 */
public class ProductFavoriteList {

	private int ReturnCode;
	private List<ProductFavorite> favorites = new ArrayList<ProductFavorite>();

	public int getReturnCode() {
		return ReturnCode;
	}

	public List<ProductFavorite> getFavorites() {
		return favorites;
	}

}
