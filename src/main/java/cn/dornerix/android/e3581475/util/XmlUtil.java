/*
 * Turns the server's XML responses into objects. Every public parser calls parse with a result
 * object and, for list responses, the list to fill and the class of each entry. parse walks the
 * document with a pull parser and hands each leaf element to setField, which writes it into a
 * field of the same name or into a Map. Top-level elements go to the result object, and elements
 * inside each Item go to a fresh entry.
 */
package cn.dornerix.android.e3581475.util;

import android.util.Xml;

import cn.dornerix.android.e3581475.discount.AwardAct;
import cn.dornerix.android.e3581475.discount.AwardDetail;
import cn.dornerix.android.e3581475.discount.AwardRecordList;
import cn.dornerix.android.e3581475.discount.CouponsUsedLogList;
import cn.dornerix.android.e3581475.model.CompanyInfo;
import cn.dornerix.android.e3581475.model.MemberNews;
import cn.dornerix.android.e3581475.uc.InfoFavoriteList;
import cn.dornerix.android.e3581475.uc.ProductFavorite;
import cn.dornerix.android.e3581475.uc.ProductFavoriteList;
import cn.dornerix.ebdoor.w.uc.bean.User;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 解析接口返回的 XML：
 * &lt;Response&gt;&lt;ReturnCode&gt;0&lt;/ReturnCode&gt;字段…&lt;Item&gt;字段…&lt;/Item&gt;…&lt;/Response&gt;
 * 元素名即对象的字段名
 */
public class XmlUtil {

	/**
	 * 读取返回的 XML：Response 下的字段写入 obj，每个 Item 下的字段写入一个新的 itemClass 对象并加入 items
	 */
	private static <T> T parse(InputStream is, T obj, List<?> items,
			Class<?> itemClass) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "utf-8");
		// current is where leaf elements are written: the result object, or the newest entry while
		// inside an Item.
		Object current = obj;
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_TAG) {
				String name = parser.getName();
				if ("Item".equals(name)) {
					// Entry classes need a no-arg constructor. The single-object parsers pass null
					// items and itemClass, so their responses must contain no Item element, or
					// this line throws.
					current = itemClass.getDeclaredConstructor().newInstance();
					((List<Object>) items).add(current);
				} else if (!"Response".equals(name)) {
					// nextText reads the element's text and stops on its end tag, so every element
					// other than Response and Item must hold only text.
					setField(current, name, parser.nextText());
				}
			} else if (event == XmlPullParser.END_TAG
					&& "Item".equals(parser.getName())) {
				// Switches back to the result object, so elements after an Item go to the top
				// level.
				current = obj;
			}
			event = parser.next();
		}
		return obj;
	}

	/**
	 * 给同名字段（含父类的）赋值，Map 则直接放入；没有该字段时忽略
	 */
	private static void setField(Object obj, String name, String value)
			throws Exception {
		if (obj instanceof Map) {
			((Map<String, String>) obj).put(name, value);
			return;
		}
		// Walks up from the concrete class, so inherited fields, such as AwardAct's in
		// AwardDetail, are found; an element with no matching field anywhere is ignored.
		for (Class<?> c = obj.getClass(); c != Object.class; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				if (field.getType() == String.class) {
					field.set(obj, value);
				} else {
					// Any non-String field is given an Integer, e.g. " 0 " becomes 0 for an int
					// ReturnCode. Text that is not a number throws and aborts the whole parse.
					field.set(obj, Integer.valueOf(value.trim()));
				}
				return;
			} catch (NoSuchFieldException e) {
				// 父类中再找
			}
		}
	}

	public static User XmlParserLoginUser(InputStream is) throws Exception {
		return parse(is, new User(), null, null);
	}

	public static User XmlParserGetMember(InputStream is) throws Exception {
		return parse(is, new User(), null, null);
	}

	public static User XmlParserGetStaff(InputStream is) throws Exception {
		return parse(is, new User(), null, null);
	}

	public static User XmlParserRegisterMember(InputStream is)
			throws Exception {
		return parse(is, new User(), null, null);
	}

	/**
	 * 只读取返回码
	 */
	public static int XmlParserCheckMobileUnique(InputStream is)
			throws Exception {
		// Only the return code is kept from the User-shaped response.
		return parse(is, new User(), null, null).getReturnCode();
	}

	public static InfoFavoriteList XmlParserInfoFavoriteList(InputStream is)
			throws Exception {
		InfoFavoriteList list = new InfoFavoriteList();
		// Info favorites use the same ProductFavorite entry type as product favorites.
		return parse(is, list, list.getFavorites(), ProductFavorite.class);
	}

	public static ProductFavoriteList XmlParserProductFavoriteList(
			InputStream is) throws Exception {
		ProductFavoriteList list = new ProductFavoriteList();
		return parse(is, list, list.getFavorites(), ProductFavorite.class);
	}

	public static CouponsUsedLogList XmlParserCouponsUsedLog(InputStream is)
			throws Exception {
		CouponsUsedLogList list = new CouponsUsedLogList();
		return parse(is, list, list.getLogs(), CouponsUsedLogList.CouponsUsedLog.class);
	}

	public static AwardAct XmlParserAwardAct(InputStream is) throws Exception {
		return parse(is, new AwardAct(), null, null);
	}

	public static AwardDetail XmlParserAwardDetail(InputStream is)
			throws Exception {
		AwardDetail detail = new AwardDetail();
		return parse(is, detail, detail.getAwards(), AwardDetail.Award.class);
	}

	public static AwardRecordList XmlParserAwardRecord(InputStream is)
			throws Exception {
		AwardRecordList list = new AwardRecordList();
		return parse(is, list, list.getRecords(), AwardRecordList.AwardRecord.class);
	}

	/**
	 * 商家信息，Result 为 "0" 表示成功
	 */
	public static CompanyInfo XmlParserCompanyInfo(InputStream is)
			throws Exception {
		return parse(is, new CompanyInfo(), null, null);
	}

	/**
	 * 会员消息列表
	 */
	public static List<MemberNews> XmlParserMemberNews(InputStream is)
			throws Exception {
		List<MemberNews> news = new ArrayList<MemberNews>();
		// Top-level elements such as ReturnCode go into a map that is thrown away, so only the
		// entries are returned.
		parse(is, new HashMap<String, String>(), news, MemberNews.class);
		return news;
	}

	/**
	 * 优惠券列表，每张优惠券为 元素名 - 值 的 Map
	 */
	public static List<Map<String, String>> XmlParserCoupons(InputStream is)
			throws Exception {
		List<Map<String, String>> coupons = new ArrayList<Map<String, String>>();
		// Each Item becomes its own HashMap keyed by element name, which is why
		// CouponsInfoTemplate reads values by element name.
		parse(is, new HashMap<String, String>(), coupons, HashMap.class);
		return coupons;
	}

}
