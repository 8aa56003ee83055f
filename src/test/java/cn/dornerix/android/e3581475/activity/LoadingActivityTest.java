/*
 * Robolectric tests of the startup screen against the stub server. They check which splash image
 * is shown, that the start image, member news and coupons reach the local database without
 * duplicates, and that MainActivity starts after the expected delay, or after a failed login.
 * Main-looper time is advanced by hand, so each test takes its reference time right after the step
 * that schedules the switch.
 */
package cn.dornerix.android.e3581475.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;


import cn.dornerix.android.e3581475.Constants;
import cn.dornerix.android.e3581475.R;
import cn.dornerix.android.e3581475.Stub;
import cn.dornerix.android.e3581475.api.impl.CouponsInfoTemplate;
import cn.dornerix.android.e3581475.api.impl.WxInfoTemplate;
import cn.dornerix.android.e3581475.db.DBHelper;
import cn.dornerix.android.e3581475.uc.netapi.RegisterMemberThread;

import com.way.app.Application;
import com.way.util.SharePreferenceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startStub() throws Exception {
        Stub.start();
    }

    /**
     * Counts the rows in the table that match a raw where clause; passing "1" counts every row.
     */
    private int count(String table, String where) {
        SQLiteDatabase db = new DBHelper(context).getWritableDatabase();
        Cursor cursor = db.rawQuery("select count(*) from " + table + " where " + where, null);
        cursor.moveToFirst();
        int n = cursor.getInt(0);
        cursor.close();
        return n;
    }

    private void saveLogin(String user, String pwd) {
        context.getSharedPreferences(SharePreferenceUtil.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(SharePreferenceUtil.KEY_LOGIN_USER, user)
                .putString(SharePreferenceUtil.KEY_LOGIN_PWD, pwd).commit();
    }

    /** Asserts that MainActivity is started when the main clock reaches dueMs, not before. */
    private static void assertMainStartsAfter(LoadingActivity activity, long dueMs) {
        // Advances the main clock to one millisecond before dueMs, then by that last millisecond.
        // With the clock at 1000 and dueMs at 3000, the first idle covers 1999 ms, and a task due
        // at exactly 3000 runs only in the second step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(dueMs - 1 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutLoginShowsSplashStoresStartImageAndNewsThenMain() throws Exception {
        ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class).create();
        // Taken right after create, because the asserted 2000 ms delay is measured from this
        // point.
        long posted = SystemClock.uptimeMillis();
        LoadingActivity activity = controller.start().postCreate(null).resume().visible().get();
        ImageView splash = activity.findViewById(R.id.spalsh);
        // The first launch shows a 48-pixel-wide splash. The second launch below shows a 30-pixel
        // one, which shows the start image is used once it has been stored.
        assertEquals(48, ((BitmapDrawable) splash.getDrawable()).getBitmap().getWidth());

        File startImage = new File(context.getFilesDir(), Constants.START_PAGE_PIC_PATH);
        long stubImage = new File("stubs/start.png").length();
        // Waits until the downloaded file has the same length as the stub's image file.
        Stub.waitFor(() -> startImage.length() == stubImage);
        Stub.waitFor(() -> count(Constants.TABLE_WX_INFO, "info_type='2' and is_new='1'") == 2);
        // Fetching the member news again must leave two rows in total, so a repeat fetch adds no
        // duplicates.
        new WxInfoTemplate(context).getMemberNews(Constants.MEMBER_PK_ID);
        assertEquals(2, count(Constants.TABLE_WX_INFO, "1"));
        assertMainStartsAfter(activity, posted + 2000);

        LoadingActivity second = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        splash = second.findViewById(R.id.spalsh);
        assertEquals(30, ((BitmapDrawable) splash.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void savedLoginLogsInAndStoresCouponsThenMain() throws Exception {
        // Registers this member on the stub first. The stub keeps its accounts for the whole run,
        // so no other test uses this number.
        RegisterMemberThread register = new RegisterMemberThread();
        register.setStrMobile("13800000002");
        register.setUserPwd("pw");
        Stub.run(register);
        saveLogin("13800000002", "pw");

        // Only created, so that the main clock stands still until the login result is handled.
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).create().get();
        // Coupons arrive only after the saved credentials have logged in, so this count also
        // proves the automatic login happened.
        Stub.waitFor(() -> count(Constants.TABLE_COUPONS_INFO, "is_new='1'") == 2);
        // Read once the login result has been handled, which is where the 1.5-second delay starts.
        long posted = SystemClock.uptimeMillis();
        String userPkId = Application.getInstance().getmLoginUser().getUserPKId();
        assertEquals(1, count(Constants.TABLE_COUPONS_INFO, "user_pKId='" + userPkId
                + "' and coupon_no='NO.5001' and activity_title='满百减二十'"));
        assertMainStartsAfter(activity, posted + 1500);

        new CouponsInfoTemplate(context).getCoupons(Constants.MEMBER_PK_ID, userPkId);
        assertEquals(2, count(Constants.TABLE_COUPONS_INFO, "1"));
    }

    @Test
    public void wrongPasswordStillOpensMainWithoutLoginOrCoupons() throws Exception {
        saveLogin("staff01", "wrong");
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Intent next = null;
        // Up to 100 rounds, each with a 50 ms real sleep and a 100 ms main-clock advance. This
        // gives background work real time and the activity's delays virtual time, without fixing
        // when MainActivity must start.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        assertNull(Application.getInstance().getmLoginUser());
        assertEquals(0, count(Constants.TABLE_COUPONS_INFO, "1"));
    }
}
