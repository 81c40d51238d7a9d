/*
 * Shows a title and a long text from string resources. The "type" intent extra picks which pair to
 * show, and the other BaseActivity hooks are left empty.
 */
package com.tallalix.dhqp.view.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.tallalix.dhqp.R;

/**
 * 用户协议（type 0）与隐私政策（type 1）
 */
public class DelegateActivity extends BaseActivity {

    @BindView(R.id.content_tv)
    TextView contentTV;

    @Override
    protected int getLayout() {
        return R.layout.activity_delegate;
    }

    @Override
    protected void initView() {
        // A missing extra counts as 0, and any value other than 0 picks the privacy texts.
        if (getIntent().getIntExtra("type", 0) == 0) {
            setTitle(getString(R.string.delegate_title));
            contentTV.setText(R.string.delegate_content);
        } else {
            setTitle(getString(R.string.privacy_title));
            contentTV.setText(R.string.privacy_content);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
