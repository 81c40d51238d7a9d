/*
 * Collects one line of free text and returns it to the caller. initView titles the screen from the
 * "title" extra and shows a right-hand 保存 (save) action, initListener wires that action to
 * clickSave, and clickSave sends the text back as the activity result.
 */
package com.tallalix.dhqp.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.util.SystemUtil;
import com.tallalix.dhqp.view.activity.BaseActivity;

public class InputResultActivity extends BaseActivity {

    @BindView(R.id.content_et)
    EditText contentET;

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        setTitle(bundle.getString("title"));
        showRightTitle("保存");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSave();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_input_result;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    public void clickSave() {
        SystemUtil.hide_keyboard_from(getContext(),getCurrentFocus());
        String content = contentET.getText().toString();
        // Empty input shows a toast asking for content and keeps the screen open, so the caller
        // never receives a blank "content".
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_LONG).show();
            return;
        }
        // The launching intent is reused, so the result also carries its original extras such as
        // "title", with "content" added beside them.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
