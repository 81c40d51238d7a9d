/*
 * Settings menu that turns each of five buttons into a jump to another screen. ButterKnife sends
 * clicks on the listed button ids to onMyOnclick, which picks the target activity class by view id
 * and hands it to SkipUtil. The view, data and listener hooks have nothing to set up.
 */
package com.tallalix.dhqp.view.fragment.order;

import android.view.View;

import butterknife.OnClick;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.util.SkipUtil;
import com.tallalix.dhqp.view.activity.order.GoodsListActivity;
import com.tallalix.dhqp.view.activity.order.PayTypeActivity;
import com.tallalix.dhqp.view.activity.order.RemarkActivity;
import com.tallalix.dhqp.view.activity.order.RoleActivity;
import com.tallalix.dhqp.view.activity.order.TableActivity;
import com.tallalix.dhqp.view.fragment.BaseFragment;

public class OSettingFragment extends BaseFragment {




    /**
     * Every id listed here also needs a case below, or clicks on it fall to the default branch and
     * do nothing.
     */
    @OnClick({R.id.btn_table,R.id.btn_goods,R.id.btn_remark,R.id.btn_pay,R.id.btn_staff})
    @Override
    protected void onMyOnclick(View view) {
        switch (view.getId()){
            case R.id.btn_table:
                SkipUtil.getInstance(getActivity()).startNewActivity(TableActivity.class);
                break;
            case R.id.btn_goods:
                SkipUtil.getInstance(getActivity()).startNewActivity(GoodsListActivity.class);
                break;
            case R.id.btn_remark:
                SkipUtil.getInstance(getActivity()).startNewActivity(RemarkActivity.class);
                break;
            case R.id.btn_pay:
                SkipUtil.getInstance(getActivity()).startNewActivity(PayTypeActivity.class);
                break;
            case R.id.btn_staff:

                // The staff button opens the role screen.
                SkipUtil.getInstance(getActivity()).startNewActivity(RoleActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_osetting;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }




}
