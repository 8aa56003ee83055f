/*
 * Search picker dialog with five buttons. Each button passes a search type from 1 to 5 to
 * MainActivity and closes the dialog. The context given to the constructor must be a MainActivity,
 * or a click fails on the cast. The arrow position must be set with setArrowPosX before the first
 * show, because init reads it only once in onCreate.
 */
package cn.dornerix.android.e3581475.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.dornerix.android.e3581475.R;
import cn.dornerix.android.e3581475.widget.ArrowView;

/**
 * 定制 对话狂 显示：搜索网页、站内搜索、应用、新闻、地图 共5个按钮
 * 
 * 
 */
public class PopupDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Cast to MainActivity on every click, so this dialog works only when a MainActivity creates
     * it.
     */
    private Context context;

    private Button btn_page;
    private Button btn_site;
    private Button btn_app;
    private Button btn_news;
    private Button btn_map;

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
    protected PopupDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.popup_dialog);
        init();
    }

    /**
     * 初始化对象
     */
    private void init() {
        btn_page = findViewById(R.id.btn_page);
        btn_site = findViewById(R.id.btn_site);
        btn_app = findViewById(R.id.btn_app);
        btn_news = findViewById(R.id.btn_news);
        btn_map = findViewById(R.id.btn_map);

        view_arrow = findViewById(R.id.view_arrow_s);

        btn_page.setOnClickListener(this);
        btn_site.setOnClickListener(this);
        btn_app.setOnClickListener(this);
        btn_news.setOnClickListener(this);
        btn_map.setOnClickListener(this);

        // Copied once, when the dialog is first created; calling setArrowPosX after the first show
        // does not move the arrow.
        view_arrow.setPosX(arrowPosX);
    }

    @Override
    public void onClick(View v) {
        // Type mapping: 1 web page, 2 mobile site, 3 apps, 4 news, 5 map.
        switch (v.getId()) {
        // 搜索网页
        case R.id.btn_page:
            ((MainActivity) context).setSearchType(1);
            // The type is set before dismissing, so MainActivity already holds the choice when the
            // dialog goes away.
            this.dismiss();
            break;
        // 手机网站
        case R.id.btn_site:
            ((MainActivity) context).setSearchType(2);
            this.dismiss();
            break;
        // 搜索应用
        case R.id.btn_app:
            ((MainActivity) context).setSearchType(3);
            this.dismiss();
            break;
        // 搜索新闻

        case R.id.btn_news:
            ((MainActivity) context).setSearchType(4);
            this.dismiss();
            break;
        // 电子地图
        case R.id.btn_map:
            ((MainActivity) context).setSearchType(5);
            this.dismiss();
            break;
        default:
            break;
        }

    }

    public int getArrowPosX() {
        return arrowPosX;
    }

    public void setArrowPosX(int arrowPosX) {
        this.arrowPosX = arrowPosX;
    }

   
}
