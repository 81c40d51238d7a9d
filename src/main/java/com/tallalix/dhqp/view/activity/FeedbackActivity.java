/*
 * Feedback screen. The submit handler checks that the text box is not empty, shows the loading
 * popup, and after 1.5 seconds replaces it with a success message and clears the input.
 */
package com.tallalix.dhqp.view.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.util.SystemUtil;

public class FeedbackActivity extends BaseActivity {


    @BindView(R.id.content_et)
    EditText contentET;


    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        setTitle("意见反馈");


    }

    public void clickSubmit(View view) {
        SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());
        String content = contentET.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getActivity(), "请输入反馈内容", Toast.LENGTH_LONG).show();
            return;
        }

        showLoading();
        // The Handler is created on the UI thread and runs the Runnable there after 1500 ms. This
        // method sends no request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                showSuccess("成功提交");
                contentET.setText("");
            }
        }, 1500);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
