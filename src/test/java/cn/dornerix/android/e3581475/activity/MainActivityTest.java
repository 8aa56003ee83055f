/*
 * Robolectric tests of the main screen's toolbar actions: search with each search type, and the
 * contact, share, feedback and upgrade dialogs, checked through the WebView's last URL and the
 * started intents. Each test reaches MainActivity the way startup does and waits for the stub's
 * company info to be stored. Some tests change that stored info through ProductFavorityInfoDaoImpl
 * to steer what the dialogs offer.
 */
package cn.dornerix.android.e3581475.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.dornerix.android.e3581475.Constants;
import cn.dornerix.android.e3581475.R;
import cn.dornerix.android.e3581475.Stub;
import cn.dornerix.android.e3581475.model.CompanyInfo;
import cn.dornerix.android.e3581475.uc.dao.impl.ProductFavorityInfoDaoImpl;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;
    private WebView webView;

    @BeforeClass
    public static void startStub() throws Exception {
        Stub.start();
    }

    /** MainActivity as LoadingActivity starts it, once the stub's company info is stored. */
    @Before
    public void startMain() throws Exception {
        // No login is saved, so startup switches after 2000 ms of main-clock time. MainActivity is
        // then built from the intent that startup produced.
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent intent = shadowOf(loading).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        webView = main.findViewById(R.id.webview);
        // Company info is fetched from the stub in the background, so the test polls until it is
        // stored.
        Stub.waitFor(() -> main.getCompanyInfo() != null);
    }

    private Dialog click(int buttonId) {
        main.findViewById(buttonId).performClick();
        // Returns the most recently shown dialog, which is null when none has been shown yet in
        // the test.
        return ShadowDialog.getLatestDialog();
    }

    private String lastUrl() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    private String search(int typeButton) {
        // Passing 0 keeps the current search type. Any other value opens the type dialog and picks
        // that button before searching.
        if (typeButton != 0) {
            click(R.id.btn_search_type).findViewById(typeButton).performClick();
        }
        main.findViewById(R.id.btn_search).performClick();
        return lastUrl();
    }

    @Test
    public void homePageCompanyInfoAndSearch() throws Exception {
        assertEquals(Constants.HOME_PAGE_URL, lastUrl());
        CompanyInfo info = main.getCompanyInfo();
        assertEquals("400-820-3581", info.getTel400());
        assertEquals("上海市长宁区天山路100号", info.getCompanyAdd());

        EditText keyword = main.findViewById(R.id.edt_search);
        // An empty keyword loads nothing new and shows the empty-keyword toast.
        assertEquals(Constants.HOME_PAGE_URL, search(0));
        assertEquals(main.getString(R.string.keyword_empty), ShadowToast.getTextOfLatestToast());

        keyword.setText("沙发 a&b");
        // URLEncoder turns the space into + and the & into %26, so the keyword cannot break the
        // query string.
        String key = URLEncoder.encode("沙发 a&b", "utf-8");
        // Before any type is picked, the site search is used. Each type then either replaces the
        // KEY_WORDS placeholder or appends the key, and picking site again brings back the first
        // form.
        assertEquals(Constants.SEARCH_SITE_URL.replace("KEY_WORDS", key), search(0));
        assertEquals(Constants.PAGE_SEARCH_URL + key, search(R.id.btn_page));
        assertEquals(Constants.APP_SEARCH_URL + Constants.APP_SEARCH_METHOD + key, search(R.id.btn_app));
        assertEquals(Constants.NEWS_SEARCH_URL + key, search(R.id.btn_news));
        assertEquals(Constants.MAP_SEARCH_URL.replace("KEY_WORDS", key), search(R.id.btn_map));
        assertEquals(Constants.SEARCH_SITE_URL.replace("KEY_WORDS", key), search(R.id.btn_site));
    }

    @Test
    public void contactDialogDialsAndShowsTheWay() throws Exception {
        CompanyInfo info = main.getCompanyInfo();
        // Blanking the 400 number and saving it makes the contact dialog disable that button.
        info.setTel400("");
        new ProductFavorityInfoDaoImpl(main).update(info);

        Dialog contact = click(R.id.btn_contact);
        assertFalse(contact.findViewById(R.id.btn_tel400_pop).isEnabled());
        contact.findViewById(R.id.btn_mobile).performClick();
        // The mobile button closes the dialog and starts ACTION_DIAL, which only opens the dialer
        // with the number filled in.
        assertFalse(contact.isShowing());
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13916358147", dial.getDataString());
        click(R.id.btn_contact).findViewById(R.id.btn_tel).performClick();
        assertEquals("tel:021-62358147", shadowOf(main).getNextStartedActivity().getDataString());

        // The arrival button loads a map page whose query carries the encoded address, fixed
        // coordinates and the encoded app name.
        click(R.id.btn_contact).findViewById(R.id.btn_arrival_pop).performClick();
        assertTrue(lastUrl().contains("address=" + URLEncoder.encode(info.getCompanyAdd(), "utf-8")
                + "&longitude=121.4102&latitude=31.2124&companyNm="
                + URLEncoder.encode(main.getString(R.string.app_name), "utf-8")));
    }

    @Test
    public void snsDialogNeedsCompanyInfoAndChecksWeibo() throws Exception {
        CompanyInfo info = main.getCompanyInfo();
        ProductFavorityInfoDaoImpl dao = new ProductFavorityInfoDaoImpl(main);
        // With the stored company info deleted, neither dialog opens and a toast explains why.
        dao.deleteByMemberPkId(Constants.MEMBER_PK_ID);
        assertNull(click(R.id.btn_sns));
        assertNull(click(R.id.btn_contact));
        assertEquals(main.getString(R.string.company_info_empty), ShadowToast.getTextOfLatestToast());

        // Restoring the same info brings the share dialog back. For this data only one of the two
        // weibo buttons is enabled, and it loads the stored link.
        dao.addCompanyInfo(info);
        Dialog sns = click(R.id.btn_sns);
        assertTrue(sns.findViewById(R.id.btn_tencent).isEnabled());
        assertFalse(sns.findViewById(R.id.btn_sina).isEnabled());
        sns.findViewById(R.id.btn_tencent).performClick();
        assertEquals("http://t.weibo.example/dornerix", lastUrl());
        click(R.id.btn_sns).findViewById(R.id.btn_android_code).performClick();
        assertEquals(Constants.APK_DOWNLOAD_URL, lastUrl());
    }

    @Test
    public void feedbackReachesTheStubAndUpgradeOpensTheApk() throws Exception {
        Dialog comment = click(R.id.btn_comment);
        // Submitting an empty comment keeps the dialog open and only shows a toast.
        comment.findViewById(R.id.btn_comment_ok).performClick();
        assertTrue(comment.isShowing());
        assertEquals(main.getString(R.string.comment_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.edt_comment)).setText("送货很快");
        comment.findViewById(R.id.btn_comment_ok).performClick();
        // With text, the dialog closes at once, but the success toast appears only after the stub
        // answers, hence the wait.
        assertFalse(comment.isShowing());
        String success = main.getString(R.string.comment_success);
        Stub.waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast()));

        Dialog upgrade = click(R.id.btn_upgrade);
        assertEquals(main.getString(R.string.upgrade_content),
                ((TextView) upgrade.findViewById(R.id.content_upgrade)).getText().toString());
        // Confirming the upgrade hands the APK URL to ACTION_VIEW instead of the WebView.
        upgrade.findViewById(R.id.btn_upgrade_ok).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Constants.APK_DOWNLOAD_URL, view.getDataString());
    }
}
