/*
 * Robolectric tests of the account threads against the stub server: auth codes, registration,
 * member and staff login, password reset, profile edits and logout. Each helper builds and runs
 * one thread and returns its Stub.Result. Every test registers its own mobile number, because the
 * stub keeps accounts for the whole run.
 */
package cn.dornerix.android.e3581475.uc.netapi;

import static cn.dornerix.android.e3581475.Stub.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.dornerix.android.e3581475.Stub;
import cn.dornerix.ebdoor.w.uc.bean.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class AccountThreadsTest {

    @BeforeClass
    public static void startStub() throws Exception {
        Stub.start();
    }

    static Stub.Result register(String mobile, String pwd) throws Exception {
        RegisterMemberThread t = new RegisterMemberThread();
        t.setStrMobile(mobile);
        t.setUserPwd(pwd);
        t.setNickName("小王");
        return run(t);
    }

    static Stub.Result login(String name, String pwd) throws Exception {
        LoginThread t = new LoginThread();
        t.setUserName(name);
        t.setUserPWD(pwd);
        t.setToken("");
        t.setMachineId("device-1");
        return run(t);
    }

    /**
     * Flag 0 and flag 1 behave oppositely, as the results below show. Flag 0 fails with -1 once
     * the number is registered, and flag 1 fails with -2 until it is.
     */
    static Stub.Result authCode(int flag, String mobile) throws Exception {
        GetAuthCodeThread t = new GetAuthCodeThread();
        t.setFlag(flag);
        t.setStrMobile(mobile);
        return run(t);
    }

    @Test
    public void registerLoginForgotPasswordAndLogout() throws Exception {
        Stub.Result code = authCode(0, "13800000011");
        assertEquals(0, (int) code.code);
        // The code comes back as the reported object and is a six-digit number.
        int authCode = code.obj();
        assertTrue(authCode >= 100000 && authCode <= 999999);
        assertEquals(-2, (int) authCode(1, "13800000011").code);

        Stub.Result reg = register("13800000011", "pw1");
        assertEquals(0, (int) reg.code);
        // Registration reports the mobile number as its object, and registering the same number
        // twice returns -1.
        assertEquals("13800000011", reg.obj);
        assertEquals(-1, (int) register("13800000011", "pw1").code);
        assertEquals(-1, (int) authCode(0, "13800000011").code);
        assertEquals(0, (int) authCode(1, "13800000011").code);

        Stub.Result member = login("13800000011", "pw1");
        assertEquals(0, (int) member.code);
        User user = member.obj();
        assertEquals(2, user.getUserType());
        assertEquals("小王", user.getNickName());
        assertEquals("pw1", user.getUserPwd());
        // The avatar bitmap is loaded after login completes, so the test polls for it; the stub
        // photo is 16 pixels wide.
        Stub.waitFor(() -> user.getPhoto() != null);
        assertEquals(16, user.getPhoto().getWidth());
        assertEquals(-3, (int) login("13800000011", "wrong").code);

        SingleLoginThread single = new SingleLoginThread();
        single.setUserName("13800000011");
        single.setUserPWD("pw1");
        Stub.Result singleLogin = run(single);
        assertEquals(0, (int) singleLogin.code);
        // SingleLoginThread resolves the same account as LoginThread.
        assertEquals(user.getUserPKId(), singleLogin.<User>obj().getUserPKId());

        ModifyMemberForgotPasswordThread forgot = new ModifyMemberForgotPasswordThread();
        forgot.setStrMobile("13800000011");
        forgot.setUserPwd("pw2");
        // Resetting the forgotten password makes the old password fail with -3 and the new one
        // succeed.
        assertEquals(0, (int) run(forgot).code);
        assertEquals(-3, (int) login("13800000011", "pw1").code);
        assertEquals(0, (int) login("13800000011", "pw2").code);

        LogoutThread logout = new LogoutThread();
        logout.setmLoginUser(user);
        assertEquals(0, (int) run(logout).code);
    }

    @Test
    public void staffLogin() throws Exception {
        // The staff account exists in the stub data without being registered, and logs in with
        // user type 1 as User documents.
        Stub.Result staff = login("staff01", "staff123");
        assertEquals(0, (int) staff.code);
        User user = staff.obj();
        assertEquals(1, user.getUserType());
        assertEquals("店长", user.getNickName());
        assertEquals("9001", user.getUserPKId());
    }

    @Test
    public void profileChanges() throws Exception {
        register("13800000012", "pw1");
        User user = login("13800000012", "pw1").obj();

        ModifyMemberInfoThread info = new ModifyMemberInfoThread();
        info.setmLoginUser(user);
        // vKey names the field to change, here the nickname.
        info.setvKey("NickName");
        info.setNewValue("老王");
        assertEquals(0, (int) run(info).code);

        ModifyMemberUserNameThread name = new ModifyMemberUserNameThread();
        name.setmLoginUser(user);
        name.setStrName("laowang");
        assertEquals(0, (int) run(name).code);

        ModifyPasswordThread pwd = new ModifyPasswordThread();
        pwd.setmLoginUser(user);
        pwd.setUserPwd("pw2");
        assertEquals(0, (int) run(pwd).code);
        // Reusing the same User object after the password change fails with -3, the code login
        // gives for a wrong password.
        ModifyPasswordThread stale = new ModifyPasswordThread();
        stale.setmLoginUser(user);
        stale.setUserPwd("pw3");
        assertEquals(-3, (int) run(stale).code);

        // Logging in with the new user name and password shows that the nickname and name changes
        // were stored.
        User renamed = login("laowang", "pw2").obj();
        assertEquals("老王", renamed.getNickName());
        assertEquals("laowang", renamed.getUserName());

        ModifyMemberPhotoThread photo = new ModifyMemberPhotoThread();
        photo.setmLoginUser(renamed);
        photo.setBtPhoto(Files.readAllBytes(Path.of("stubs/start.png")));
        Stub.Result uploaded = run(photo);
        assertEquals(0, (int) uploaded.code);
        // The upload keeps the same photo URI, and a fresh login then loads the new 30-pixel-wide
        // image.
        assertEquals(renamed.getPhotoUri(), uploaded.<User>obj().getPhotoUri());
        User again = login("laowang", "pw2").obj();
        Stub.waitFor(() -> again.getPhoto() != null);
        assertEquals(30, again.getPhoto().getWidth());

        CommitMobileModifyThread mobile = new CommitMobileModifyThread();
        mobile.setmLoginUser(again);
        mobile.setStrMobile("13800000013");
        assertEquals(0, (int) run(mobile).code);
        // After the change, the account logs in with the new mobile number.
        assertNotNull(login("13800000013", "pw2").obj);
        // Changing to a number another account already uses returns -1.
        CommitMobileModifyThread taken = new CommitMobileModifyThread();
        taken.setmLoginUser(again);
        taken.setStrMobile("13900009001");
        assertEquals(-1, (int) run(taken).code);
    }
}
