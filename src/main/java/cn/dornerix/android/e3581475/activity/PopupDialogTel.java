/*
 * Contact dialog with six buttons: mobile, landline, recall, SMS, the 400 number, and directions.
 * All clicks go to the context, which must be a MainActivity that also implements
 * View.OnClickListener. The 400 button is enabled only when the company's 400 number is usable.
 * The arrow position must be set before the first show.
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
 * 电话功能 弹出对话狂 显示：手机号、固定电话、召回、短信服务、400电话、到这去 共6个按钮
 * 
 * 
 */
public class PopupDialogTel extends AlertDialog {

    private Context context;

    private Button btn_mobile;
    private Button btn_tel;
    private Button btn_recall;
    private Button btn_sendMsg_pop;
    private Button btn_tel400_pop;
    private Button btn_arrival_pop;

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
    protected PopupDialogTel(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_dialog_contact);
        init();
    }

    /**
     * 初始化对象
     */
    private void init() {
        btn_mobile = findViewById(R.id.btn_mobile);
        btn_tel = findViewById(R.id.btn_tel);
        btn_recall = findViewById(R.id.btn_recall);
        btn_sendMsg_pop = findViewById(R.id.btn_sendMsg_pop);
        btn_tel400_pop = findViewById(R.id.btn_tel400_pop);
        // This layout uses its own arrow id, which is different from the ones used in the other
        // popup dialogs.
        view_arrow = findViewById(R.id.view_arrow_t);
        btn_arrival_pop = findViewById(R.id.btn_arrival_pop);
        
        MainActivity activity = (MainActivity) context;
        CompanyInfo companyInfo = activity.getCompanyInfo();

        // The button is disabled when the number is null, empty, or contains any space; for
        // example, "400 123" disables it.
        if (companyInfo.getTel400() == null
                || "".equals(companyInfo.getTel400())
                || companyInfo.getTel400().contains(" ")) {
            btn_tel400_pop.setEnabled(false);
        } else {
            btn_tel400_pop.setEnabled(true);
        }

        // Clicks are handled by the activity, so the context must implement View.OnClickListener
        // or init throws.
        btn_mobile.setOnClickListener((View.OnClickListener) context);
        btn_tel.setOnClickListener((View.OnClickListener) context);
        btn_recall.setOnClickListener((View.OnClickListener) context);
        btn_sendMsg_pop.setOnClickListener((View.OnClickListener) context);
        btn_tel400_pop.setOnClickListener((View.OnClickListener) context);
        btn_arrival_pop.setOnClickListener((View.OnClickListener) context);
        
        // Read only when the dialog is first created; later calls to setArrowPosX do not move the
        // arrow.
        view_arrow.setPosX(arrowPosX);
    }

    public int getArrowPosX() {
        return arrowPosX;
    }

    public void setArrowPosX(int arrowPosX) {
        this.arrowPosX = arrowPosX;
    }

    
}
