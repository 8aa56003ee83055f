/*
 * Robolectric tests that drive the favorite, praise, comment, lottery and coupon-log threads
 * straight against the stub server through Stub.run, checking each thread's return code and
 * decoded object. The stub keeps its state for the whole run, so the expected counts rely on the
 * device IDs and the mobile number here being used by no other test. Within each test, later calls
 * build on the results of earlier ones.
 */
package cn.dornerix.android.e3581475.discount.netapi;

import static cn.dornerix.android.e3581475.Stub.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.dornerix.android.e3581475.Stub;
import cn.dornerix.android.e3581475.discount.AwardAct;
import cn.dornerix.android.e3581475.discount.AwardDetail;
import cn.dornerix.android.e3581475.discount.AwardRecordList;
import cn.dornerix.android.e3581475.discount.CouponsUsedLogList;
import cn.dornerix.android.e3581475.uc.InfoFavoriteList;
import cn.dornerix.android.e3581475.uc.ProductFavoriteList;
import cn.dornerix.android.e3581475.uc.netapi.AddFavoriteThread;
import cn.dornerix.android.e3581475.uc.netapi.AddPraiseThread;
import cn.dornerix.android.e3581475.uc.netapi.DeleteFavoriteThread;
import cn.dornerix.android.e3581475.uc.netapi.GetInfoFavoriteListThread;
import cn.dornerix.android.e3581475.uc.netapi.GetProductFavoriteListThread;
import cn.dornerix.android.e3581475.uc.netapi.LoginThread;
import cn.dornerix.android.e3581475.uc.netapi.PublishCommentThread;
import cn.dornerix.android.e3581475.uc.netapi.RegisterMemberThread;
import cn.dornerix.ebdoor.w.uc.bean.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteAndLotteryThreadsTest {

    @BeforeClass
    public static void startStub() throws Exception {
        Stub.start();
    }

    /**
     * Adds one favorite for the shared test device and returns the thread's code, which is 0 on
     * success.
     */
    static int addFavorite(String type, String id) throws Exception {
        AddFavoriteThread t = new AddFavoriteThread();
        t.setObjectType(type);
        t.setObjectId(id);
        t.setMpIMEI("device-fav");
        return run(t).code;
    }

    static ProductFavoriteList productFavorites() throws Exception {
        GetProductFavoriteListThread t = new GetProductFavoriteListThread();
        t.setMpIMEI("device-fav");
        // obj() casts the reported object to the caller's type, here the list the thread decoded.
        return run(t).obj();
    }

    @Test
    public void favoritesPraiseAndComment() throws Exception {
        // Type 1 and type 2 favorites end up in separate lists, and adding the same product a
        // second time returns -1.
        assertEquals(0, addFavorite("1", "P100"));
        assertEquals(0, addFavorite("2", "N200"));
        assertEquals(-1, addFavorite("1", "P100"));

        ProductFavoriteList products = productFavorites();
        assertEquals(1, products.getFavorites().size());
        assertEquals("P100", products.getFavorites().get(0).getObjectId());
        GetInfoFavoriteListThread info = new GetInfoFavoriteListThread();
        info.setMpIMEI("device-fav");
        InfoFavoriteList infos = run(info).obj();
        assertEquals(1, infos.getFavorites().size());
        assertEquals("N200", infos.getFavorites().get(0).getObjectId());

        DeleteFavoriteThread delete = new DeleteFavoriteThread();
        delete.setFavoritePKId(products.getFavorites().get(0).getFavoritePKId());
        // Deleting removes the favorite from the product list, and deleting the same ID again
        // returns -2.
        assertEquals(0, (int) run(delete).code);
        assertEquals(0, productFavorites().getFavorites().size());
        DeleteFavoriteThread deleted = new DeleteFavoriteThread();
        deleted.setFavoritePKId(delete.getFavoritePKId());
        assertEquals(-2, (int) run(deleted).code);

        AddPraiseThread praise = new AddPraiseThread();
        praise.setObjectType("1");
        praise.setObjectId("P100");
        assertEquals(0, (int) run(praise).code);

        PublishCommentThread comment = new PublishCommentThread();
        comment.setObjectType("1");
        comment.setObjectId("P100");
        comment.setNickName("游客");
        comment.setCommentContent("质量很好");
        assertEquals(0, (int) run(comment).code);
        PublishCommentThread empty = new PublishCommentThread();
        empty.setCommentContent("");
        // A comment with empty content and no object fails with -4.
        assertEquals(-4, (int) run(empty).code);
    }

    @Test
    public void lotteryOneDrawAndCouponExchange() throws Exception {
        // Registers and logs in a fresh member so the lottery threads have a user to act for.
        RegisterMemberThread reg = new RegisterMemberThread();
        reg.setStrMobile("13800000014");
        reg.setUserPwd("pw");
        run(reg);
        LoginThread login = new LoginThread();
        login.setUserName("13800000014");
        login.setUserPWD("pw");
        User user = run(login).obj();

        // The stub's current lottery activity has ID 21 and two awards, the second with a count of
        // 5.
        AwardAct current = run(new GetCurrentLotteryActivityThread()).obj();
        assertEquals("21", current.getActivityPKId());
        GetLotteryActivityDetailThread detail = new GetLotteryActivityDetailThread();
        detail.setActivityPkid(current.getActivityPKId());
        AwardDetail awards = run(detail).obj();
        assertEquals(2, awards.getAwards().size());
        assertEquals(5, awards.getAwards().get(1).getAwardCount());

        // A draw for the logged-in member on this device returns an award named after either the
        // first or the second prize.
        WinLotteryAwardThread win = new WinLotteryAwardThread();
        win.setmLoginUser(user);
        win.setActivityPKId("21");
        win.setMpIMEI("device-lottery");
        Stub.Result won = run(win);
        assertEquals(0, (int) won.code);
        String awardName = won.<AwardAct>obj().getAwardName();
        assertTrue(awardName.startsWith("一等奖") || awardName.startsWith("二等奖"));
        // A second draw on the same device, with no user set, returns -3, so only one draw
        // succeeds in this test.
        WinLotteryAwardThread again = new WinLotteryAwardThread();
        again.setActivityPKId("21");
        again.setMpIMEI("device-lottery");
        assertEquals(-3, (int) run(again).code);

        // The win record holds exactly the one award drawn above, under the same name.
        GetLotteryAwardWinListThread list = new GetLotteryAwardWinListThread();
        list.setmLoginUser(user);
        list.setPageNo(1);
        AwardRecordList records = run(list).obj();
        assertEquals(1, records.getRecords().size());
        assertEquals(awardName, records.getRecords().get(0).getAwardName());

        GetCouponsUsedListThread used = new GetCouponsUsedListThread();
        used.setmLoginUser(user);
        // The coupon IDs are passed as one comma-separated string. Only one of the two has a usage
        // log in the stub data.
        used.setCouponPkid("5001,5002");
        CouponsUsedLogList logs = run(used).obj();
        assertEquals(1, logs.getLogs().size());
        assertEquals("NO.5001", logs.getLogs().get(0).getCouponNo());
    }
}
