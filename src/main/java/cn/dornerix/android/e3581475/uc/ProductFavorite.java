/*
 * One favorite entry, filled by XmlUtil from an Item element; both ProductFavoriteList and
 * InfoFavoriteList hold these.
 */
package cn.dornerix.android.e3581475.uc;

/**
 * 收藏记录（产品收藏和信息收藏列表共用）
 */
public class ProductFavorite {

	private String FavoritePKId;
	private String ObjectType;
	private String ObjectId;

	public String getFavoritePKId() {
		return FavoritePKId;
	}

	public String getObjectType() {
		return ObjectType;
	}

	public String getObjectId() {
		return ObjectId;
	}

}
