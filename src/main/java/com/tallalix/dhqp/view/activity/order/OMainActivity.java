/*
 * Hosts a four-tab main screen whose tabs are fragments stacked in one frame_layout and switched
 * by showing one and hiding the current one. initData adds all four and shows the order tab, and
 * onClick maps a tab button to an index into fragments and updates the title bar. pushCreate gates
 * every tab change on the current user having a shopId. A back press must be repeated within two
 * seconds to finish the activity and end the process.
 */
package com.tallalix.dhqp.view.activity.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.avos.avoscloud.AVUser;
import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.util.SkipUtil;
import com.tallalix.dhqp.view.activity.BaseActivity;
import com.tallalix.dhqp.view.fragment.SettingFragment;
import com.tallalix.dhqp.view.fragment.order.OSettingFragment;
import com.tallalix.dhqp.view.fragment.order.OrderFragment;
import com.tallalix.dhqp.view.fragment.order.TongjiFragment;

@SuppressLint("HandlerLeak")
public class OMainActivity extends BaseActivity {

    private OrderFragment orderFragment;

    private TongjiFragment tongjiFragment;

    private OSettingFragment oSettingFragment;

    private SettingFragment settingFragment;

    /**
     * The array order matches the indexes used in onClick: 0 order, 1 stats, 2 shop settings, 3
     * general settings.
     */
    private Fragment[] fragments;
    private int currentIndex;

    @Override
    protected void initView() {
        setNoBackTitle("点单");
    }

    @Override
    protected void initData() {
        currentIndex = 0;
        orderFragment = restored(new OrderFragment());
        tongjiFragment = restored(new TongjiFragment());
        oSettingFragment = restored(new OSettingFragment());
        settingFragment = restored(new SettingFragment());
        fragments = new Fragment[]{orderFragment, tongjiFragment,
                oSettingFragment,settingFragment};

        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        // Each add is skipped when the fragment is already added, so none is added to frame_layout
        // twice.
        if (!orderFragment.isAdded()) {
            fragmentTransaction.add(R.id.frame_layout, orderFragment);
        }
        if (!tongjiFragment.isAdded()) {
            fragmentTransaction.add(R.id.frame_layout, tongjiFragment);
        }
        if (!oSettingFragment.isAdded()) {
            fragmentTransaction.add(R.id.frame_layout, oSettingFragment);
        }
        if (!settingFragment.isAdded()) {
            fragmentTransaction.add(R.id.frame_layout, settingFragment);
        }
        // All four stay added; afterwards only their visibility changes, so a tab switch neither
        // recreates nor removes fragments.
        fragmentTransaction.show(orderFragment).hide(tongjiFragment)
                .hide(oSettingFragment)
                .hide(settingFragment)
            .commit();
    }

    @Override
    protected void initListener() {
        // The right-title tap always opens StatisticsHistoryActivity; the item is shown only on
        // the stats tab, where onClick sets it to 历史 (history).
        getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SkipUtil.getInstance(getActivity()).startNewActivity(StatisticsHistoryActivity.class);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_omain;
    }

    @OnClick({R.id.rb_recommend, R.id.rb_tong, R.id.rb_sign, R.id.rb_mine})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Without a shopId the prompt from pushCreate appears and the click is ignored, leaving
        // the current fragment and title unchanged.
        if (pushCreate()) {
            return;
        }
        int index = 0;
        switch (v.getId()) {
            case R.id.rb_recommend:
                setNoBackTitle("点单");
                hideRightItem();
                index = 0;
                break;
            case R.id.rb_tong:
                setNoBackTitle("统计");
                showRightTitle("历史");
                index = 1;
                break;
            case R.id.rb_sign:
                setNoBackTitle("设置");
                hideRightItem();
                index = 2;
                break;
            case R.id.rb_mine:
                setNoBackTitle("我的");
                hideRightItem();
                index = 3;
            default:
                break;
        }
        // Tapping the already selected tab changes no fragments. For example, from index 0,
        // tapping rb_tong shows fragments[1], hides fragments[0] and stores 1.
        if (index != currentIndex) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();
            fragmentTransaction.show(fragments[index])
                    .hide(fragments[currentIndex]).commit();
            currentIndex = index;
        }
    }

    public boolean pushCreate() {
        // Reads shopId from the logged-in user. When it is missing, this shows a non-cancelable
        // prompt whose button opens CreateShopActivity and returns true.
        Object shopId = AVUser.getCurrentUser().get("shopId");
        if (shopId == null) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setMessage("您还未绑定店铺，请前往创建店铺")
                    .setPositiveButton("前往创建", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SkipUtil.getInstance(getActivity()).startNewActivity(CreateShopActivity.class);
                        }
                    })
                    .setCancelable(false)
                    .create().show();
            return true;
        } else {
            return false;
        }
    }

    /* 点击两次退出 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static, so this flag is shared by every instance of the activity; it is true only between a
     * first back press and the delayed reset.
     */
    private static boolean isExit = false;

    /**
     * Any message clears isExit; exit() posts one 2000 ms after the first press.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }

    };

    private void exit() {
        // A press at 0 s sets the flag and schedules the reset, and a second press at 1.5 s
        // finishes and calls System.exit(0). Presses at 0 s and 2.5 s only show the toast twice.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一退出程序",
                    Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

}
