/*
 * Startup screen that shows the start picture cached in the app's private files, then starts a
 * download of a newer picture and a background load of member news. If a user name was saved
 * earlier it logs in again with the stored password; otherwise it opens MainActivity after two
 * seconds. Login results reach onNetApiSuccess or onNetApiFail, which store the result in
 * resultLogin and mLoginUser and then post a message to handler. dealLoginResult then loads
 * coupons only on success and opens MainActivity after 1.5 seconds in either case. It calls finish
 * when it leaves, so Back does not return to this screen.
 */
package cn.dornerix.android.e3581475.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import cn.dornerix.android.e3581475.Constants;
import cn.dornerix.android.e3581475.R;
import cn.dornerix.android.e3581475.api.CouponsInfoOperations;
import cn.dornerix.android.e3581475.api.WxInfoOperations;
import cn.dornerix.android.e3581475.api.impl.CouponsInfoTemplate;
import cn.dornerix.android.e3581475.api.impl.WxInfoTemplate;
import cn.dornerix.android.e3581475.netapi.GetStartPageThread;
import cn.dornerix.android.e3581475.uc.netapi.LoginThread;
import cn.dornerix.android.e3581475.uc.netapi.NetApiThread;
import cn.dornerix.android.e3581475.util.MachineInfo;
import cn.dornerix.android.e3581475.util.NetUtil;
import cn.dornerix.ebdoor.w.uc.bean.User;

import com.way.app.Application;
import com.way.util.SharePreferenceUtil;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 启动界面 该界面显示 应用程序 logo 访问网站信息 获取优惠券信息等操作
 * 
 * 
 */
public class LoadingActivity extends Activity implements
        NetApiThread.NetApiThreadListener {

    /**
     * Kept for the inner worker threads, which run after onCreate and need a Context for the
     * templates and the network check.
     */
    private Context context;

    private SharePreferenceUtil mSpUtil;
    private User mLoginUser;
    private Application mApplication;

    // 登录处理结果：0为成功，其他为失败
    private int resultLogin;

    /**
     * Message codes for handler; LOGIN_START is accepted but does nothing.
     */
    private static final int LOGIN_START = 0;
    private static final int LOGIN_SUCCESS = 1;
    private static final int LOGIN_FAIL = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        context = this;

        // 获取共享的 登录用户和网络请求token值
        mApplication = Application.getInstance();
        // May still be empty at this point; it is replaced with the user returned by a successful
        // login before the coupon thread reads it.
        mLoginUser = mApplication.getmLoginUser();
        mSpUtil = mApplication.getSharePreferenceUtil();
        // 如果上次 已经 登录过
        if (mSpUtil.getLoginUser() != null
                && !"".equals(mSpUtil.getLoginUser())) {
            // 自动登录
            LoginThread loginT = new LoginThread();
            // Both callbacks below act only on the key "LOGIN_THREAD", so this activity can also
            // serve as listener for the start-picture thread without that thread triggering
            // navigation.
            loginT.settListener(this);
            loginT.setUserName(mSpUtil.getLoginUser());
            loginT.setUserPWD(mSpUtil.getLoginPwd());
            loginT.setToken(mApplication.getmToken());
            loginT.setMachineId(MachineInfo.getImei(context));// 获取当前设备的信息
            loginT.start();
        } else {
            // No saved login, so no callback will ever arrive; this timer alone moves the app on
            // to MainActivity.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 进入主页面
                    Intent intent = new Intent(LoadingActivity.this,
                            MainActivity.class);
                    LoadingActivity.this.startActivity(intent);
                    LoadingActivity.this.finish();
                }
            }, 2000);
        }

        ImageView spalsh = findViewById(R.id.spalsh);

        // 设置启动页图片
        FileInputStream fis;
        Bitmap background;
        try {
            // Reads the picture that an earlier run stored in private storage. On a first run the
            // file is missing, the IOException is caught, and the layout's default image stays in
            // place.
            fis = openFileInput(Constants.START_PAGE_PIC_PATH);
            background = BitmapFactory.decodeStream(fis);
            fis.close();
            // decodeStream returns null for data it cannot decode, and the view is then left
            // unchanged.
            if (background != null) {
                spalsh.setImageBitmap(background);// 设置图片
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // 在获取在线图片之前，先显示原有的缓存图片

        // 获取 启动图片 线程
        GetStartPageThread getStartPageT = new GetStartPageThread();
        getStartPageT.setContext(this);
        getStartPageT.settListener(LoadingActivity.this);
        getStartPageT.setmSpUtil(Application.getInstance()
                .getSharePreferenceUtil());
        getStartPageT.start();

        // Runs without waiting for login, and only fetches when a network connection exists.
        new LoadWxInfoThread().start();
    }

    /**
     * 回调函数，接收登陆的处理结果，并做相应的处理 如果登陆成功，获取优惠券信息，之后进入主页面
     * 
     * @param result
     */
    private void dealLoginResult(int result) {

        // Only code 0 starts the coupon load; any other code skips it but still falls through to
        // the delayed navigation below.
        switch (result) {

        // 成功登陆
        case 0:
            // 获取优惠券信息
            new LoadCouponsInfoThread().start();
            break;
        }

        // 延时进入主页面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 进入主页面
                Intent intent = new Intent(LoadingActivity.this,
                        MainActivity.class);
                LoadingActivity.this.startActivity(intent);
                LoadingActivity.this.finish();
            }
        }, 1500);
    }

    /**
     * Created during construction, so it runs on the UI thread. The message carries only a code,
     * and the value itself is read from resultLogin.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
            case LOGIN_START:
                break;
            case LOGIN_SUCCESS:
                // Success and failure call the same method; only the value stored in resultLogin
                // differs.
                dealLoginResult(resultLogin);
                break;
            case LOGIN_FAIL:
                dealLoginResult(resultLogin);
                break;
            default:
                break;
            }

        }
    };

    public class LoadCouponsInfoThread extends Thread {
        @Override
        public void run() {
            super.run();
            CouponsInfoOperations couponsInfoTp = new CouponsInfoTemplate(
                    context);
            // mLoginUser is set here, because this thread starts only after onNetApiSuccess has
            // stored the returned user.
            couponsInfoTp.getCoupons(Constants.MEMBER_PK_ID,
                    mLoginUser.getUserPKId());
        }
    }

    public class LoadWxInfoThread extends Thread {
        @Override
        public void run() {
            super.run();
            WxInfoOperations wxInfoTp = new WxInfoTemplate(context);

            // 先获取微动态信息
            if (NetUtil.isNetworkConnected(context)) {
                // Only member news is requested here; the other message types in Constants are not
                // loaded at startup.
                wxInfoTp.getMemberNews(Constants.MEMBER_PK_ID);
            }

        }
    }

    @Override
    public void onNetApiStart() {
    }

    @Override
    public void onNetApiSuccess(String tKey, Object result) {
        if ("LOGIN_THREAD".equals(tKey)) {
            // The fields are written before the message is sent, so handleMessage finds the result
            // already in place.
            resultLogin = 0;
            mLoginUser = (User) result;
            mApplication.setmLoginUser(mLoginUser);
            handler.sendEmptyMessage(LoadingActivity.LOGIN_SUCCESS);
        }
    }

    @Override
    public void onNetApiFail(String tKey, int errorCode) {
        if ("LOGIN_THREAD".equals(tKey)) {
            // The failure code is kept so that dealLoginResult sees a value other than the success
            // code 0.
            resultLogin = errorCode;
            handler.sendEmptyMessage(LoadingActivity.LOGIN_FAIL);
        }

    }

}
