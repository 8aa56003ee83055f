/*
 * Feedback dialog with an edit box, a live character counter, and OK and Cancel buttons. Each
 * change to the text is copied into commentContent, and the counter shows the current length over
 * 120. Both buttons are handled by the context, which must implement View.OnClickListener. The
 * caller reads getCommentContent when it handles OK.
 */
package cn.dornerix.android.e3581475.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.dornerix.android.e3581475.R;

/**
 * 选择 意见反馈框
 * 
 * 
 */
public class PopupDialogComment extends Dialog{

    private Context context;

    private Button btn_comment_ok;

    private Button btn_comment_cancel;

    private EditText edt_comment;

    private TextView txt_cnt;

    /**
     * 用户输入的 意见反馈信息
     */
    private String commentContent;

    public PopupDialogComment(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_dialog_comment);
        init();
    }

    /**
     * 初始化 组价
     */
    private void init() {
        btn_comment_ok = findViewById(R.id.btn_comment_ok);
        btn_comment_cancel = findViewById(R.id.btn_comment_cancel);
        txt_cnt = findViewById(R.id.txt_cnt);
        edt_comment = findViewById(R.id.edt_comment);
        
        // 当 反馈编辑框 内容发生改变的时候
        edt_comment.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {   

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stays null until the user edits the box, so a caller reading it straight after
                // the dialog opens gets null.
                commentContent = s.toString();
                // Only the counter text changes here, for example "3/120" after typing "abc"; this
                // code does not block input beyond 120 characters.
                txt_cnt.setText(s.length()+"/120");
                
            }
        });

        // The context is cast to a click listener, so it must implement View.OnClickListener or
        // init throws a ClassCastException.
        btn_comment_ok.setOnClickListener((View.OnClickListener) context);
        btn_comment_cancel.setOnClickListener((View.OnClickListener) context);
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    
}
