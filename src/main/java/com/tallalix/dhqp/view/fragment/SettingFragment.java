/*
 * A settings screen that shows the user's name or a login hint, a login/logout button label, and
 * the cache size, and refreshes them on resume and whenever it is unhidden. Taps on its rows open
 * other activities. Changing the password, viewing user info and creating a shop need the
 * "isLogin" preference to be true; otherwise a login prompt appears. Clearing the cache and
 * logging out each ask for confirmation through CustomDialog first.
 */
package com.tallalix.dhqp.view.fragment;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVUser;
import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.util.CustomDialog;
import com.tallalix.dhqp.model.util.DataCleanManager;
import com.tallalix.dhqp.model.util.PreferencesHelper;
import com.tallalix.dhqp.model.util.SkipUtil;
import com.tallalix.dhqp.view.activity.DelegateActivity;
import com.tallalix.dhqp.view.activity.FeedbackActivity;
import com.tallalix.dhqp.view.activity.LoginActivity;
import com.tallalix.dhqp.view.activity.UserInfoActivity;
import com.tallalix.dhqp.view.activity.order.ChangePasswordActivity;
import com.tallalix.dhqp.view.activity.order.CreateShopActivity;

import java.util.HashMap;

/**
 * 设置Fragment
 */

public class SettingFragment extends BaseFragment {

    /**
     * These fields are filled by the binding class when BaseFragment.onCreateView binds the view.
     */
    @BindView(R.id.name_tv)
    TextView nameTV;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.cache_tv)
    TextView cacheTV;

    @Override
    protected int getLayout() {
        return R.layout.fragment_setting;
    }

    /**
     * The setup hooks are empty because the screen's content is filled by setUser from onResume
     * and onHiddenChanged.
     */
    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * The binding class attaches a click listener for each of these eight ids that calls this
     * method.
     */
    @OnClick({R.id.login_btn, R.id.user_layout, R.id.shop_layout, R.id.feed_layout,
            R.id.cache_layout, R.id.change_layout, R.id.delegate_layuout, R.id.privacy_layout})
    @Override
    protected void onMyOnclick(View view) {
        // Read on every tap so the checks reflect any login or logout done since the screen
        // opened.
        Boolean isLogin = PreferencesHelper.getIntance().getBoolean("isLogin");

        switch (view.getId()) {
            case R.id.change_layout:
                if (isLogin) {
                    SkipUtil.getInstance(getActivity()).startNewActivity(ChangePasswordActivity.class);
                } else {
                    alertLogin();
                }
                break;
            // The same button logs out when the user is logged in and opens the login screen
            // otherwise.
            case R.id.login_btn:
                if (isLogin) {
                    logout();
                } else {
                    SkipUtil.getInstance(getActivity()).startNewActivity(LoginActivity.class);
                }
                break;
            case R.id.user_layout:
                if (isLogin) {
                    SkipUtil.getInstance(getActivity()).startNewActivity(UserInfoActivity.class);
                } else {
                    alertLogin();
                }
                break;
            case R.id.shop_layout:
                if (isLogin) {
                    SkipUtil.getInstance(getActivity()).startNewActivity(CreateShopActivity.class);
                } else {
                    alertLogin();
                }
                break;
            // Feedback and cache clearing are available without logging in.
            case R.id.feed_layout:
                SkipUtil.getInstance(getActivity()).startNewActivity(FeedbackActivity.class);
                break;
            case R.id.cache_layout:
                clearCache();
                break;
            // The braces give this case its own scope, so the next case can declare another
            // variable named map. The two rows open the same activity and differ only in the
            // "type" value, 0 here and 1 below.
            case R.id.delegate_layuout: {
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", 0);
                SkipUtil.getInstance(getActivity()).startNewActivityWithParams(DelegateActivity.class, map);
                break;
            }
            case R.id.privacy_layout:
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", 1);
                SkipUtil.getInstance(getActivity()).startNewActivityWithParams(DelegateActivity.class, map);
                break;
        }
    }

    private void alertLogin() {
        new CustomDialog.Builder(getActivity())
                .setTitle("登录提醒")
                .setMessage("登录后可进行此操作，是否前往登录")
                .setPositionButton("前往登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SkipUtil.getInstance(getActivity()).startNewActivity(LoginActivity.class);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * The message shows cacheStr as last computed by setUser.
     */
    private void clearCache() {
        new CustomDialog.Builder(getActivity())
                .setTitle("清除缓存")
                .setMessage("确认清除" + cacheStr + "缓存？")
                .setPositionButton("确认清除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingText("清理中");

                        // The clear is delayed by 1500 ms so the loading dialog stays visible; the
                        // callback touches the fragment and cacheTV, so it does nothing once the
                        // screen has been closed in the meantime.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded()) {
                                    return;
                                }
                                // dismissLoading and showSuccess use the same shared dialog. The
                                // dialog is closed and then shown again with the success type and
                                // the new title.
                                dismissLoading();

                                showSuccess("清理成功");

                                DataCleanManager.clearAllCache(getContext());
                                // Sets the label directly instead of measuring the cache size
                                // again.
                                cacheTV.setText("0K");
                            }
                        }, 1500);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    private void logout() {
        new CustomDialog.Builder(getActivity())
                .setTitle("退出登录")
                .setMessage("退出登录后数据无法同步，确定退出登录?")
                .setPositionButton("退出登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the flag before navigating, so the login screen and any later
                        // check see the user as logged out.
                        PreferencesHelper.getIntance().putBoolean("isLogin", false);
                        SkipUtil.getInstance(getActivity()).startNewActivity(LoginActivity.class);
                        // Finishes the host activity, so pressing back from the login screen does
                        // not return to this screen.
                        getActivity().finish();
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }


    /**
     * A fragment that is hidden and shown again does not get onResume, so the display is refreshed
     * here when it becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setUser();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setUser();
    }

    /**
     * Written by setUser and read by clearCache for its confirmation message.
     */
    private String cacheStr;

    private void setUser() {
        Boolean isLogin = PreferencesHelper.getIntance().getBoolean("isLogin");

        // When logged in, the name comes from the "name" field of AVUser's current user.
        if (isLogin) {
            //获取用户信息
            nameTV.setText((String) AVUser.getCurrentUser().get("name"));
            loginBtn.setText("退出登录");
        } else {
            nameTV.setText("登录后可同步数据");
            loginBtn.setText("登录/注册");
        }

        // If the size lookup throws, the exception is printed, and the label and cacheStr keep
        // their previous values.
        try {
            cacheStr = DataCleanManager.getTotalCacheSize(getContext());
            //设置缓存大小
            cacheTV.setText(cacheStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
