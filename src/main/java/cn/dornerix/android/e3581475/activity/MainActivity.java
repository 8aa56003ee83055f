/*
 * Shows the merchant's home page in a WebView and lets the user search, call or message the
 * merchant, share, send feedback and upgrade. onCreate wires the toolbar buttons to onClick, loads
 * the home page and starts LoadCompanyInfoThread, which stores the merchant's details in the local
 * database. The contact and share buttons refuse to open until getCompanyInfo finds that row. Each
 * popup dialog is built on first use and reused afterwards, and the buttons inside those dialogs
 * are dispatched through the same onClick. Feedback goes out on a PublishCommentThread whose
 * success or failure callbacks come back to this activity as toasts.
 */
package cn.dornerix.android.e3581475.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import cn.dornerix.android.e3581475.Constants;
import cn.dornerix.android.e3581475.R;
import cn.dornerix.android.e3581475.dao.CompanyInfoDao;
import cn.dornerix.android.e3581475.model.CompanyInfo;
import cn.dornerix.android.e3581475.uc.dao.impl.ProductFavorityInfoDaoImpl;
import cn.dornerix.android.e3581475.uc.netapi.NetApiThread;
import cn.dornerix.android.e3581475.uc.netapi.PublishCommentThread;
import cn.dornerix.android.e3581475.util.MachineInfo;
import cn.dornerix.android.e3581475.util.NetUtil;
import cn.dornerix.android.e3581475.util.NetworkTool;
import cn.dornerix.android.e3581475.util.XmlUtil;

import com.way.app.Application;

import java.net.HttpURLConnection;
import java.net.URLEncoder;

/**
 * 主界面：显示商家首页，提供搜索、联系、分享、意见反馈和升级
 */
public class MainActivity extends Activity implements View.OnClickListener,
        NetApiThread.NetApiThreadListener {

    /**
     * All searches, contact links and share links load into this one WebView, replacing the page
     * shown.
     */
    private WebView webView;
    private EditText edt_search;

    /**
     * 搜索类型：1 网页，2 站内（默认），3 应用，4 新闻，5 地图
     */
    private int searchType = 2;

    /**
     * Used by both the loader thread and getCompanyInfo, so it must be assigned before the thread
     * starts.
     */
    private CompanyInfoDao companyInfoDao;

    /**
     * Each dialog stays null until its button is first pressed, and later presses reuse the same
     * instance. Settings made at creation, such as the arrow position or the upgrade text, are
     * applied only once.
     */
    private PopupDialog popupDialog;
    private PopupDialogTel popupDialogTel;
    private PopupDialogSns popupDialogSns;
    private PopupDialogComment popupDialogComment;
    private PopupDialogUpgrade popupDialogUpgrade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Created before LoadCompanyInfoThread is started below, because that thread reads this
        // field.
        companyInfoDao = new ProductFavorityInfoDaoImpl(this);

        webView = findViewById(R.id.webview);
        edt_search = findViewById(R.id.edt_search);
        findViewById(R.id.btn_search).setOnClickListener(this);
        findViewById(R.id.btn_search_type).setOnClickListener(this);
        findViewById(R.id.btn_contact).setOnClickListener(this);
        findViewById(R.id.btn_sns).setOnClickListener(this);
        findViewById(R.id.btn_comment).setOnClickListener(this);
        findViewById(R.id.btn_upgrade).setOnClickListener(this);

        webView.loadUrl(Constants.HOME_PAGE_URL);

        // 获取商家信息
        new LoadCompanyInfoThread().start();
    }

    /**
     * 在线获取商家信息，保存到本地数据库
     */
    public class LoadCompanyInfoThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Runs off the UI thread because it does network and database work. Any exception, or
            // a Result other than "0", leaves the stored data unchanged; if nothing was stored
            // yet, the contact and share buttons keep showing the empty-info toast.
            try {
                HttpURLConnection conn = NetworkTool
                        .getContentStream(Constants.BASIC_URL);
                CompanyInfo companyInfo = XmlUtil.XmlParserCompanyInfo(conn
                        .getInputStream());
                conn.disconnect();
                if ("0".equals(companyInfo.getResult())) {
                    // The key is set before saving so the row can later be found by
                    // queryByMemberPkId with the same Constants.MEMBER_PK_ID.
                    companyInfo.setMemberPKId(Constants.MEMBER_PK_ID);
                    // Updates when a row for this member already exists and otherwise adds one, so
                    // the existing row is refreshed instead of being added again.
                    if (companyInfoDao.queryByMemberPkId(Constants.MEMBER_PK_ID) != null) {
                        companyInfoDao.update(companyInfo);
                    } else {
                        companyInfoDao.addCompanyInfo(companyInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 本地保存的商家信息，尚未获取时为 null
     */
    public CompanyInfo getCompanyInfo() {
        // Queries the database on every call, including from onClick on the UI thread, so it
        // reflects whatever the loader thread has saved by then.
        return companyInfoDao.queryByMemberPkId(Constants.MEMBER_PK_ID);
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    /**
     * 按当前搜索类型搜索关键字
     */
    private void search() {
        String keyword = edt_search.getText().toString();
        // Only the exactly empty string is rejected; a keyword made of spaces passes and is
        // searched as encoded spaces.
        if ("".equals(keyword)) {
            Toast.makeText(this, R.string.keyword_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The keyword is URL-encoded as UTF-8 before it is appended or substituted, e.g. "a b"
        // becomes "a+b".
        String key = encode(keyword);
        // Values 1, 3, 4 and 5 each pick their own URL; 2 and any other value fall through to the
        // in-site search under default.
        switch (searchType) {
        case 1:
            webView.loadUrl(Constants.PAGE_SEARCH_URL + key);
            break;
        case 3:
            webView.loadUrl(Constants.APP_SEARCH_URL + Constants.APP_SEARCH_METHOD + key);
            break;
        case 4:
            webView.loadUrl(Constants.NEWS_SEARCH_URL + key);
            break;
        case 5:
            // Map and in-site searches substitute the keyword for every KEY_WORDS occurrence
            // instead of appending it.
            webView.loadUrl(Constants.MAP_SEARCH_URL.replace("KEY_WORDS", key));
            break;
        default:
            webView.loadUrl(Constants.SEARCH_SITE_URL.replace("KEY_WORDS", key));
            break;
        }
    }

    /**
     * Null is encoded as the empty string. UTF-8 is always supported on Java, so the wrapped
     * exception does not occur in practice.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "utf-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 按钮的中心点，对话框的箭头指向此处
     */
    private static int centerX(View v) {
        // getLeft is relative to the parent, so this is the horizontal centre in parent
        // coordinates. For example, left 120 and width 80 give 160; integer division makes width
        // 81 give 160 as well.
        return v.getLeft() + v.getWidth() / 2;
    }

    private void dial(String number) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    @Override
    public void onClick(View v) {
        CompanyInfo companyInfo;
        switch (v.getId()) {
        case R.id.btn_search:
            search();
            break;
        case R.id.btn_search_type:
            if (popupDialog == null) {
                popupDialog = new PopupDialog(this, R.style.popup_dialog);
                popupDialog.setArrowPosX(centerX(v));
            }
            popupDialog.show();
            break;
        case R.id.btn_contact:
            // The contact and share dialogs need the stored company info, so they open only after
            // the loader thread has saved it.
            if (getCompanyInfo() == null) {
                Toast.makeText(this, R.string.company_info_empty, Toast.LENGTH_SHORT).show();
                break;
            }
            if (popupDialogTel == null) {
                popupDialogTel = new PopupDialogTel(this, R.style.popup_dialog);
                popupDialogTel.setArrowPosX(centerX(v));
            }
            popupDialogTel.show();
            break;
        case R.id.btn_sns:
            if (getCompanyInfo() == null) {
                Toast.makeText(this, R.string.company_info_empty, Toast.LENGTH_SHORT).show();
                break;
            }
            if (popupDialogSns == null) {
                popupDialogSns = new PopupDialogSns(this, R.style.popup_dialog);
                popupDialogSns.setArrowPosX(centerX(v));
            }
            popupDialogSns.show();
            break;
        case R.id.btn_comment:
            if (popupDialogComment == null) {
                popupDialogComment = new PopupDialogComment(this, R.style.popup_dialog);
            }
            popupDialogComment.show();
            break;
        case R.id.btn_upgrade:
            if (popupDialogUpgrade == null) {
                popupDialogUpgrade = new PopupDialogUpgrade(this, R.style.popup_dialog);
                popupDialogUpgrade.setContent(getString(R.string.upgrade_content));
            }
            popupDialogUpgrade.show();
            break;

        // 电话对话框
        case R.id.btn_mobile:
            // These handlers read company info from the database again. They are reached from the
            // phone dialog, which opened only after getCompanyInfo returned a row.
            dial(getCompanyInfo().getLinkMobilePhone());
            popupDialogTel.dismiss();
            break;
        case R.id.btn_tel:
            dial(getCompanyInfo().getLinkTelphone());
            popupDialogTel.dismiss();
            break;
        case R.id.btn_tel400_pop:
            dial(getCompanyInfo().getTel400());
            popupDialogTel.dismiss();
            break;
        case R.id.btn_recall:
            webView.loadUrl(Constants.RECALL_URL);
            popupDialogTel.dismiss();
            break;
        case R.id.btn_sendMsg_pop:
            webView.loadUrl(Constants.SEND_MESSAGE_URL);
            popupDialogTel.dismiss();
            break;
        case R.id.btn_arrival_pop:
            // Each placeholder in ARRIVAL_URL is replaced with a URL-encoded value; a null field
            // becomes an empty value through encode.
            companyInfo = getCompanyInfo();
            webView.loadUrl(Constants.ARRIVAL_URL
                    .replace("COMPANY_ADDRESS", encode(companyInfo.getCompanyAdd()))
                    .replace("LOCATION_LONGITUDE", encode(companyInfo.getCompanyLocationLongitude()))
                    .replace("LOCATION_LATITUDE", encode(companyInfo.getCompanyLocationLatitude()))
                    .replace("COMPANY_NAME", encode(getString(R.string.app_name))));
            popupDialogTel.dismiss();
            break;

        // 分享对话框
        case R.id.btn_weixin:
            // The Tencent and Sina links come from the stored company info, and the other share
            // targets come from fixed constants.
            webView.loadUrl(Constants.WEI_XIN_URL);
            popupDialogSns.dismiss();
            break;
        case R.id.btn_tencent:
            webView.loadUrl(getCompanyInfo().getTencentWeibo());
            popupDialogSns.dismiss();
            break;
        case R.id.btn_sina:
            webView.loadUrl(getCompanyInfo().getSinaWeibo());
            popupDialogSns.dismiss();
            break;
        case R.id.btn_code:
            webView.loadUrl(Constants.CODE_URL);
            popupDialogSns.dismiss();
            break;
        case R.id.btn_qrcode:
            webView.loadUrl(Constants.APK_DOWNLOAD_URL_WX);
            popupDialogSns.dismiss();
            break;
        case R.id.btn_android_code:
            webView.loadUrl(Constants.APK_DOWNLOAD_URL);
            popupDialogSns.dismiss();
            break;

        // 意见反馈对话框
        case R.id.btn_comment_ok:
            // The dialog stays open when the content is empty; publishComment dismisses it only
            // after the request has started.
            publishComment();
            break;
        case R.id.btn_comment_cancel:
            popupDialogComment.dismiss();
            break;

        // 升级对话框
        case R.id.btn_upgrade_ok:
            // The download URL is handed to whatever app handles ACTION_VIEW for it, outside this
            // WebView.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.APK_DOWNLOAD_URL)));
            popupDialogUpgrade.dismiss();
            break;
        case R.id.btn_upgrade_cancel:
            popupDialogUpgrade.dismiss();
            break;
        default:
            break;
        }
    }

    /**
     * 提交意见反馈，内容为空时不提交
     */
    private void publishComment() {
        String content = popupDialogComment.getCommentContent();
        if (content == null || "".equals(content)) {
            Toast.makeText(this, R.string.comment_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The request runs on its own thread and reports back through onNetApiSuccess or
        // onNetApiFail on this activity.
        PublishCommentThread publishT = new PublishCommentThread();
        publishT.settListener(this);
        publishT.setObjectType("0");// 对象类型：商家
        publishT.setObjectId(Constants.MEMBER_PK_ID);
        publishT.setCommentContent(content);
        publishT.setmLoginUser(Application.getInstance().getmLoginUser());
        // Feedback is always sent under the guest nickname string, together with the device id
        // from MachineInfo and the local IPv4 address from NetUtil.
        publishT.setNickName(getString(R.string.guest));
        publishT.setMpIMEI(MachineInfo.getImei(this));
        publishT.setPublisherIpAddress(NetUtil.getIpAddress());
        publishT.start();
        // Dismissed right after the thread starts, without waiting; the outcome arrives later as a
        // toast.
        popupDialogComment.dismiss();
    }

    @Override
    public void onNetApiStart() {
    }

    @Override
    public void onNetApiSuccess(String threadKey, Object returnObj) {
        // The toast is the same whatever the threadKey, because publishComment is the only place
        // that registers this activity as a listener.
        showResult(R.string.comment_success);
    }

    @Override
    public void onNetApiFail(String threadKey, int returnCode) {
        showResult(R.string.comment_fail);
    }

    /**
     * runOnUiThread runs the toast at once when already on the UI thread and otherwise posts it
     * there, so the network callbacks can call this from their own thread.
     */
    private void showResult(final int resId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainActivity.this, resId, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
