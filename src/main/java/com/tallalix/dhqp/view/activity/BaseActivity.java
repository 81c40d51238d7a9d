/*
 * Shared base for screens. It inflates the subclass layout into the content area of a common
 * activity_base frame that carries a navigation bar, binds the views, and runs the subclass hooks
 * in a fixed order. Subclasses supply getLayout, initView, initData and initListener. Helper
 * methods toggle the back arrow, the title and the side items. A single SweetAlertDialog field
 * backs the loading, success and error popups, so each new popup replaces the one before it.
 */
package com.tallalix.dhqp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.util.MyActivityGroup;
import com.tallalix.dhqp.model.util.MyApplication;
import com.tallalix.dhqp.model.util.StatusUtil;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * These navigation-bar views come from activity_base, not from the subclass layout, and
     * ButterKnife binds them in init.
     */
    @BindView(R.id.back_view)
    ImageView backIV;
    @BindView(R.id.title_view)
    TextView titleTV;
    @BindView(R.id.right_btn)
    ImageView rightIV;
    @BindView(R.id.left_tv)
    TextView leftTV;
    @BindView(R.id.right_tv)
    TextView rightTV;

    @BindView(R.id.navi_view)
    LinearLayout naviView;

    /**
     * Both hold this activity. They are set in init and serve listeners and helpers that need a
     * Context or an Activity.
     */
    private Context context;
    private Activity activity;

    private LinearLayout contentLayout;
    private LayoutInflater layoutInflater;
    private LinearLayout.LayoutParams layoutParams;

    /**
     * Single popup slot shared by showLoading and showText; each replacement dismisses the old
     * popup first.
     */
    private SweetAlertDialog alertDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status-bar styling is applied before setContentView.
        setStatusBar();
        setContentView(R.layout.activity_base);
        init();//初始化执行方法
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Records the status-bar height in MyApplication each time the window's focus changes.
        super.onWindowFocusChanged(hasFocus);
        ((MyApplication) this.getApplication()).setStatus_height(statusHeight());
    }

    private void init() {
        context = this;
        activity = this;
        MyActivityGroup.addActivity(this);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        layoutInflater = LayoutInflater.from(this);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Inflated with a null parent, so the root's own layout params are dropped and replaced by
        // MATCH_PARENT in both directions.
        contentLayout.addView(layoutInflater.inflate(getLayout(), null), layoutParams);
        ButterKnife.bind(this);

        initView();//初始化基本视图
        initData();//初始化相关参数
        initListener();//添加点击事件
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    //状态栏修改
    public void setStatusBar() {
        StatusUtil.setStatusBarColor(this, R.color.main_color);//设置状态栏背景颜色
        StatusUtil.setStatue(this, false);//设置状态栏字体颜色
    }


    /**
     * Shows the bar with the back arrow visible. setNoBackTitle hides the arrow with INVISIBLE,
     * not GONE, so the title keeps the same position.
     */
    public void setTitle(String title) {
        naviView.setVisibility(View.VISIBLE);
        backIV.setVisibility(View.VISIBLE);//是否显示返回按钮
        titleTV.setText(title);
    }

    public void setNoBackTitle(String title) {
        naviView.setVisibility(View.VISIBLE);
        backIV.setVisibility(View.INVISIBLE);//是否隐藏返回按钮
        titleTV.setText(title);
    }

    public void showRightBtn() {
        rightIV.setVisibility(View.VISIBLE);
        rightTV.setVisibility(View.GONE);
    }

    public void showRightTitle(String title) {
        rightIV.setVisibility(View.GONE);
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText(title);
    }

    /**
     * The icon is removed from the layout, while the text only becomes invisible and still takes
     * up its space.
     */
    public void hideRightItem() {
        rightIV.setVisibility(View.GONE);
        rightTV.setVisibility(View.INVISIBLE);
    }

    public void hideLeftItem(){
        leftTV.setVisibility(View.GONE);
        backIV.setVisibility(View.GONE);
    }


    /**
     * Replaces the back arrow with a text label on the left side.
     */
    public void showLeftTitle(String title){
        leftTV.setVisibility(View.VISIBLE);
        backIV.setVisibility(View.GONE);
        leftTV.setText(title);
    }

    public ImageView getRightIV() {
        return rightIV;
    }

    public TextView getRightTV() {
        return rightTV;
    }

    public TextView getLeftTV(){
        return leftTV;
    }

    public void hideNaviView() {
        naviView.setVisibility(View.GONE);
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Looks up the platform dimen status_bar_height by name. If the resource is absent, the id is
     * 0 and the method returns 0.
     */
    private int statusHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Empty default for View.OnClickListener; subclasses override it as needed.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Indeterminate progress popup with no cancel button. It is closed by dismissLoading or by any
     * later showText.
     */
    public void showLoading() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        alertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("加载中...")
                .showCancelButton(false);
        alertDialog.show();
    }

    /**
     * Does nothing if no popup has been shown yet. The field keeps a reference to the dismissed
     * dialog.
     */
    public void dismissLoading() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * 显示成功
     *
     * @param message 成功信息
     */
    public void showSuccess(String message) {
        showText(SweetAlertDialog.SUCCESS_TYPE, message);
    }

    /**
     * 显示错误
     *
     * @param message 错误信息
     */
    public void showError(String message) {
        showText(SweetAlertDialog.ERROR_TYPE, message);
    }



    /**
     * Dismisses whatever popup is showing, including a loading popup, before showing the new
     * message, so callers do not need to call dismissLoading first.
     */
    protected void showText(int type, String text) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        alertDialog = new SweetAlertDialog(getContext(), type)
                .setTitleText(text)
                .showCancelButton(false);
        alertDialog.show();
    }

    /**
     * After a recreation, such as a rotation, the fragment manager has already restored this
     * screen's fragments; the restored one of fresh's class is returned in its place, else fresh.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T restored(T fresh) {
        // Matches the exact class only, not subclasses. The first match wins and fresh is
        // discarded. When there are no fragments, the loop ends at once and fresh is returned.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == fresh.getClass()) {
                return (T) fragment;
            }
        }
        return fresh;
    }

    /**
     * @return 返回布局文件
     */
    protected abstract int getLayout();

    /**
     * 初始化 View
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听
     */
    protected abstract void initListener();
}
