package cn.dornerix.android.e3581475.uc;

/**
 * 信息收藏列表，与产品收藏列表格式相同
 */
public class InfoFavoriteList extends ProductFavoriteList {

}
