/*
 * Holds the app's fixed settings: the member id, the web and API addresses built around it, the
 * SQLite database name and version, and the create and drop statements for four tables. Each
 * create statement gives its table an autoincrement id and a required member_pkId column. Some
 * addresses are built from MEMBER_PK_ID when the class loads, while others repeat the id as
 * literal text. MEMBER_PK_ID must parse as an int, or class loading fails in Integer.valueOf.
 * relativePath turns 3581475 into 3581475 % 1000000000 / 1000000 = 3 and 3581475 % 1000000 / 1000
 * = 581, giving "003/581", and the APK and start-page picture addresses use that folder.
 */
package cn.dornerix.android.e3581475;

import android.annotation.SuppressLint;

/**
 * 常量类
 * 
 * <p>
 * 添加常量字段，以及获取该数据的类
 * </p>
 * 
 */
@SuppressLint("SdCardPath")
public class Constants {

    /**
     *会员的PKID
     */
    public final static String MEMBER_PK_ID = "3581475";

    /**
     *基本信息URL
     */
    public final static String BASIC_URL = "http://shop.android.storefront.example/Api/GetCompanyInfo.ashx?MemberPKId="
            + MEMBER_PK_ID;
    /**
     * 数据库名称
     */
    public static final String DB_NAME = "ebdoor.db";
    /**
     * 数据库版本
     */
    public static final int DB_VERSION = 5;

    /**
     * 企业信息表名
     */
    public static final String TABLE_COMPANY_INFO = "table_company_info";
    /**
     * 优惠券信息表名
     */
    public static final String TABLE_COUPONS_INFO = "table_coupons_info";
    /**
     * 优惠券使用情况表
     */
    public static final String TABLE_COUPONS_USE_LOG = "table_coupons_use_log";

    /**
     * 微信信息表名
     */
    public static final String TABLE_WX_INFO = "table_wx_info";

    /**
     * 删除企业信息表语句
     */
    public static final String DROP_COMPANY_INFO_TABLE = " drop table "
            + TABLE_COMPANY_INFO;
    /**
     * 删除优惠券信息表 语句
     */
    public static final String DROP_COUPONS_INFO_TABLE = " drop table "
            + TABLE_COUPONS_INFO;
    /**
     * 删除优惠券使用情况表 语句
     */
    public static final String DROP_COUPONS_USE_LOG_TABLE = " drop table "
            + TABLE_COUPONS_USE_LOG;

    /**
     * 删除微信信息表 语句
     */
    public static final String DROP_WX_INFO_TABLE = " drop table "
            + TABLE_WX_INFO;

    /**
     * 创建企业信息表 的 语句
     */
    public static final String CREATE_COMPANY_INFO_TABLE = "create table "
            + TABLE_COMPANY_INFO
            + " (id INTEGER PRIMARY KEY AUTOINCREMENT,member_pkId text not null,tel400 text,link_tel_phone text,"
            + "link_mobile_phone text,tencent_weibo text,sina_weibo text,company_adv text,company_add text,Company_LocationLongitude text,Company_LocationLatitude text)";
    /**
     * 创建优惠券信息表 的 语句
     */
    public static final String CREATE_COUPONS_INFO_TABLE = "create table "
            + TABLE_COUPONS_INFO
            + " (id INTEGER PRIMARY KEY AUTOINCREMENT,member_pkId text not null,user_pKId text,"
            + "activity_pKId integer,activity_title text," +
            // 活动标题,推广的优惠券名称
            "activity_content text," +
            // 活动内容描述
            "start_dateTime text,end_dateTime text," +
            // 活动开始日期，结束日期
            "new_coupon_useCount text,color_type text," +
            // 新的优惠券有效次数，背景图片类型，1为A类型，2为B类型。
            "share_content text," +
            // 分享的内容 示例：我领到了**优惠券，券里包含的优惠承诺：**，**，有效期截止到
            // ****年**月**日，请各位朋友在有效期内到店内消费哈。
            "coupon_pKId text," +
            // 优惠券主键
            "coupon_no text," +
            // 优惠券流水号
            "item_content text," +
            // 券里包含的优惠项目和兑换次数
            "is_canceled text," +
            // 优惠券是否可用
            "is_new text)";
    /**
     * 创建 优惠券使用情况表 的 语句
     */
    public static final String CREATE_COUPONS_USE_LOG_TABLE = "create table "
            + TABLE_COUPONS_USE_LOG
            + " (id INTEGER PRIMARY KEY AUTOINCREMENT,member_pkId text not null,user_pKId text,"
            + "coupon_no text,person_mobile text,exchange_dateTime text,person_name text,exchanger_place text)";
    /**
     * 创建 微信信息表 的 语句
     */
    public static final String CREATE_WX_INFO_TABLE = "create table "
            + TABLE_WX_INFO
            + " (id INTEGER PRIMARY KEY AUTOINCREMENT,member_pkId text not null,info_type text,"
            + "info_pkId integer,info_title text,info_desc text,info_file_name text,image_link_url text,update_date_time text,is_new text)";
    /**
     * 微信信息 类型 - 置项消息
     */
    public static final String WX_INFO_TYPE_TOP = "3";

    /**
     * 微信信息 类型 - 会员消息
     */
    public static final String WX_INFO_TYPE_NEWS = "2";

    /**
     * 微信信息 类型 - 公告
     */
    public static final String WX_INFO_TYPE_ANNOUNCE = "6";

    /**
     * 微信信息 类型 - 最佳明星员工
     */
    public static final String WX_INFO_TYPE_BEST = "5";

    /**
     * 微信信息 类型 - 营销功能
     */
    public static final String WX_INFO_TYPE_MARKET = "4";

    /**
     * 离线APK的相对路径，如800330001，那么相对路径为800/330
     */
    static String relativePath = String
            .format("%03d",
                    Integer.valueOf(MEMBER_PK_ID).intValue() % 1000000000
                            / 1000000)
            + "/"
            + String.format("%03d", Integer.valueOf(MEMBER_PK_ID).intValue()
                    % 1000000 / 1000);
    /**
     * 离线APK下载地址
     */
    public final static String APK_DOWNLOAD_URL = "http://download.storefront.example/AndroidApp/"
            + relativePath + "/com.storefront.android." + MEMBER_PK_ID + ".apk";

    /**
     * 启动页图片下载地址
     */
    public final static String PIC_START_PAGE = "http://docs.storefront.example/Image/AndroidShopApp/"
            + relativePath + "/" + MEMBER_PK_ID + "_start.jpg";
    /**
     * 启动页图片路径
     */
    public final static String START_PAGE_PIC_PATH = MEMBER_PK_ID
            + "_start.jpg";

    /**
     * 微信信息地址 - 置项消息地址
     */
    public final static String WX_INFO_DATA_UR = "http://api.android.storefront.example/WeiXin/News/GetWeiXinNews.ashx";

    /**
     * 微信信息地址 - 会员消息地址
     */
    public final static String WX_INFO_DATA_URL_NEWS = "http://api.android.storefront.example/WeiXin/MemberNews/GetMemberNews.ashx";

    /**
     * 微信信息地址 - 公告
     */
    public final static String WX_INFO_DATA_URL_ANNOUNCE = "http://api.android.storefront.example/WeiXin/PersonBulletins/GetPersonBulletins.ashx";

    /**
     * 微信信息地址 - 最佳明星员工
     */
    public final static String WX_INFO_DATA_URL_BEST = "http://api.android.storefront.example/WeiXin/JPMessage/GetJPMessage.ashx";

    /**
     * 微信信息地址 - 营销功能
     */
    public final static String WX_INFO_DATA_URL_MARKET = "http://api.android.storefront.example/WeiXin/MarketingNews/GetMarketingNews.ashx";

    /**
     * 每页显示10条
     */
    public static final int COUPONS_DATA_PAGE_SIZE = 10;

    /**
     * 优惠券数据访问地址
     */
    public final static String COUPONS_DATA_URL = "http://api.android.storefront.example/Sns/Coupon/GetCouponActivity.ashx";

    /**
     * The member id is written here as literal text and is not built from MEMBER_PK_ID, so
     * changing that constant leaves this address unchanged. COUPONS_PKID is literal text in the
     * path, like KEY_WORDS in the search addresses, and nothing in this class replaces it.
     */
    public final static String COUPONS_SHARE_URL = "http://shop.android.storefront.example/Shops/3581475/Coupons/COUPONS_PKID.aspx";

    /**
     * 离线APK的相对大小，约为9M
     */
    public final static Integer APK_FILE_SIZE = 9000000;

    /**
     * APK下载地址1
     */
    public final static String APK_DOWNLOAD_URL_WX = "http://amarket.m.storefront.example/Apps/3581475.aspx";

    // wap 地址 begin

    /**
     * WebView 缓存数据库路径
     */
    public static final String WEBVIEW_CACHE_DB_PATH = "/data/data/cn.dornerix.android.e3581475/databases/webviewCache.db";
    /**
     * 首页
     */
    public final static String HOME_PAGE_URL = "http://shop.android.storefront.example/shops/3581475/";

    /**
     * 初始化的搜索方案
     */
    public final static String SEARCH_SITE_INIT_URL = "http://shop.android.storefront.example/shops/3581475/ProductList/-1,1.aspx";
    /**
     * 搜索站内
     */
    public final static String SEARCH_SITE_URL = "http://shop.android.storefront.example/shops/3581475/Search/KEY_WORDS,1.aspx";

    /**
     * 地图
     */
    public final static String MAP_SEARCH_URL = "http://agent.mapagent.example/baiduMapSearch.do?searchKey=KEY_WORDS";

    /**
     * 到这去1
     */
    public final static String ARRIVAL_URL = "http://agent.mapagent.example/baiduMapArrival.do?address=COMPANY_ADDRESS&longitude=LOCATION_LONGITUDE&latitude="
            + "LOCATION_LATITUDE&companyNm=COMPANY_NAME";

    /**
     * 二维码
     */
    public final static String CODE_URL = "http://shop.android.storefront.example/shops/3581475/CompanyQRcode.aspx";

    /**
     * 微信
     */
    public final static String WEI_XIN_URL = "http://shop.android.storefront.example/shops/3581475/WeiXin.aspx";

    /**
     * 搜索应用1
     */
    public final static String SEARCH_APP_URL = "market://search?q=KEY_WORDS";

    /**
     * 网址百度搜索 m.baidu.com/s?word="
     */
    public final static String PAGE_SEARCH_URL = "http://m.baidu.com/s?word=";

    /**
     * 搜索移动应用 http://m.baidu.com/app?action=search
     */
    public final static String APP_SEARCH_URL = "http://m.baidu.com/app?action=search";
    /**
     * 搜索移动应用方法 #word=
     */
    public final static String APP_SEARCH_METHOD = "#word=";

    /**
     * 搜索新闻 http://m.baidu.com/news?#search/
     */
    public final static String NEWS_SEARCH_URL = "http://m.baidu.com/news?#search/";

    /**
     * 发送留言
     */
    public final static String SEND_MESSAGE_URL = "http://shop.android.storefront.example/shops/3581475/SendMessage.aspx";

    /**
     * NO.
     */
    public final static String NO = "NO.";

    /**
     * 召回
     */
    public final static String RECALL_URL = "http://shop.android.storefront.example/shops/3581475/Recall.aspx";

    /**
     * 推荐产品
     */
    public final static String RECOMMENDED_PRODUCT_URL = "http://shop.android.storefront.example/shops/3581475/RecommendedProduct.aspx";

    /**
     * 联系我们
     */
    public final static String CONTACT_US_URL = "http://shop.android.storefront.example/shops/3581475/ContactUs.aspx";

    /**
     * 公司信息
     */
    public final static String COMPANY_INFO_URL = "http://shop.android.storefront.example/shops/3581475/CompanyInfo.aspx";

    // wap 地址 end
}
