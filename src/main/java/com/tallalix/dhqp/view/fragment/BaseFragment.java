/*
 * A Fragment base class that inflates its layout once, binds it with ButterKnife, and then runs
 * the subclass hooks initView, initData and initListener in that order. Clicks reach the subclass
 * through onClick, which calls onMyOnclick. The loading, success and error methods all share one
 * SweetAlertDialog. They change that dialog's type instead of creating a new one, and
 * dismissLoading closes it.
 */
package com.tallalix.dhqp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * fragment基类
 */

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * 加载控件
     */
    protected abstract void initView(View view);

    /**
     * 加载数据
     */
    protected abstract void initData();

    /**
     * 加载点击事件
     */
    protected abstract void initListener();

    /**
     * 获取布局
     */
    protected abstract int getLayout();

    /**
     * Holds the view inflated on the first onCreateView call. Later calls return this same view,
     * so the setup hooks run only once.
     */
    private View view;
    /**
     * Set when the view is first bound; onDestroy calls unbind on it.
     */
    private Unbinder unbinder;

    /**
     * Created on the first show call with getContext() and reused by every later show call,
     * whatever its type.
     */
    private SweetAlertDialog alertDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(getLayout(), null);
            unbinder = ButterKnife.bind(this, view);

            // Binding has already happened at this point, so the subclass's @BindView fields are
            // filled before initView runs.
            initView(view);
            initData();
            initListener();
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        onMyOnclick(v);
    }

    /**
     * 点击事件
     */
    protected abstract void onMyOnclick(View view);

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * 加载弹框
     */
    public void showLoadingText(String msg) {
        // The title is set only here, when the dialog is first created.
        if (alertDialog == null) {
            alertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE)
                    .setTitleText(msg)
                    .showCancelButton(false);
        }

        // Switches the dialog back to the progress type if showSuccess or showError last turned it
        // into another type.
        if (alertDialog.getAlerType() != SweetAlertDialog.PROGRESS_TYPE) {
            alertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        }

        alertDialog.show();
    }

    public void showLoading() {
        if (alertDialog == null) {
            alertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE)
                    .setTitleText("加载中...")
                    .showCancelButton(false);
        }

        if (alertDialog.getAlerType() != SweetAlertDialog.PROGRESS_TYPE) {
            alertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        }

        alertDialog.show();
    }

    /**
     * 关闭加载弹框
     */
    public void dismissLoading() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public void showSuccess(String msg) {
        showText(SweetAlertDialog.SUCCESS_TYPE, msg);
    }

    public void showError(String msg) {
        showText(SweetAlertDialog.ERROR_TYPE, msg);
    }

    protected void showText(int type, String msg) {
        if (alertDialog == null) {
            alertDialog = new SweetAlertDialog(getContext(), type)
                    .setTitleText(msg)
                    .showCancelButton(false);
        }

        // The title is set on every call because the dialog is created only once. Without this
        // line, a reused dialog would keep its old text.
        alertDialog.setTitleText(msg);

        // For example, after showLoading the type is PROGRESS_TYPE, so showSuccess switches it to
        // SUCCESS_TYPE before showing it.
        if (alertDialog.getAlerType() != type) {
            alertDialog.changeAlertType(type);
        }

        alertDialog.show();
    }
}
