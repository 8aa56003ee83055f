/*
 * Upgrade prompt that shows the given text with OK and Cancel buttons handled by the context.
 * setContent must be called before the first show, because the text is copied into the view only
 * in onCreate.
 */
package cn.dornerix.android.e3581475.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.dornerix.android.e3581475.R;

/**
 * 显示 是否升级饭狂
 * 
 * 
 */
public class PopupDialogUpgrade extends Dialog {

    private String content;

    private Context context;

    private Button btn_upgrade_ok;
    private Button btn_upgrade_cancel;
    private TextView content_upgrade;

    protected PopupDialogUpgrade(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_dialog_upgrade);
        init();
    }

    private void init() {
        btn_upgrade_ok = findViewById(R.id.btn_upgrade_ok);
        btn_upgrade_cancel = findViewById(R.id.btn_upgrade_cancel);
        content_upgrade = findViewById(R.id.content_upgrade);
        // Later calls to setContent do not change the text already shown.
        content_upgrade.setText(content);
        // The context must implement View.OnClickListener, or this cast throws when the dialog is
        // created.
        btn_upgrade_ok.setOnClickListener((View.OnClickListener) context);
        btn_upgrade_cancel.setOnClickListener((View.OnClickListener) context);
    }

    public void setContent(String content) {
        this.content = content;
    }

}
