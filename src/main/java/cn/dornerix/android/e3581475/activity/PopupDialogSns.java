/*
 * Share dialog with six buttons for WeChat, the two microblogs and three code views. All clicks go
 * to the context, which must be a MainActivity that also implements View.OnClickListener. Each
 * microblog button is enabled only when the matching address in the company info is usable. The
 * arrow position is read once, when the dialog is created.
 */
package cn.dornerix.android.e3581475.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.dornerix.android.e3581475.R;
import cn.dornerix.android.e3581475.model.CompanyInfo;
import cn.dornerix.android.e3581475.widget.ArrowView;

/**
 * 设置sns 对话框
 * 
 * 
 */
public class PopupDialogSns extends AlertDialog {

    private Context context;

    private Button btn_weixin;
    private Button btn_tencent;
    private Button btn_sina;
    private Button btn_code;
    private Button btn_qrcode;
    private Button btn_android_code;

    /**
     * 弹出对话框的 箭头图标
     */
    private ArrowView view_arrow;

    /**
     * 箭头的 中心点落在 管理对话狂中的 位置
     */
    private int arrowPosX;

    /**
     * 初始化构造函数
     * 
     * @param context
     * @param theme
     */
    protected PopupDialogSns(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_dialog_sns);
        init();
    }

    /**
     * 初始化对象
     */
    private void init() {
        btn_weixin = findViewById(R.id.btn_weixin);
        btn_tencent = findViewById(R.id.btn_tencent);
        btn_sina = findViewById(R.id.btn_sina);
        btn_code = findViewById(R.id.btn_code);
        btn_qrcode = findViewById(R.id.btn_qrcode);
        btn_android_code = findViewById(R.id.btn_android_code);

        view_arrow = findViewById(R.id.view_arrow);

        // The company info is read from the activity when the dialog is first created; it must not
        // be null, or the checks below throw.
        MainActivity activity = (MainActivity) context;
        CompanyInfo companyInfo = activity.getCompanyInfo();

        // A value counts as unusable when it is null, empty, or contains a space: "" and "a b"
        // both disable the button, while "abc" enables it.
        if (companyInfo.getTencentWeibo() == null
                || "".equals(companyInfo.getTencentWeibo())
                || companyInfo.getTencentWeibo().contains(" ")) {
            btn_tencent.setEnabled(false);
        } else {
            btn_tencent.setEnabled(true);
        }

        if (companyInfo.getSinaWeibo() == null
                || "".equals(companyInfo.getSinaWeibo())
                || companyInfo.getSinaWeibo().contains(" ")) {
            btn_sina.setEnabled(false);
        } else {
            btn_sina.setEnabled(true);
        }

        // Every button, enabled or not, reports to the activity, which tells them apart by view
        // id.
        btn_weixin.setOnClickListener((View.OnClickListener) context);
        btn_tencent.setOnClickListener((View.OnClickListener) context);
        btn_sina.setOnClickListener((View.OnClickListener) context);
        btn_code.setOnClickListener((View.OnClickListener) context);
        btn_qrcode.setOnClickListener((View.OnClickListener) context);
        btn_android_code.setOnClickListener((View.OnClickListener) context);

        // Set once, when the dialog is first created; setArrowPosX must be called before the first
        // show.
        view_arrow.setPosX(arrowPosX);
    }

    public int getArrowPosX() {
        return arrowPosX;
    }

    public void setArrowPosX(int arrowPosX) {
        this.arrowPosX = arrowPosX;
    }

}
