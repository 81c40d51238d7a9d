/*
 * Lets the user pick a start and an end day for a time filter and returns them to the caller. The
 * incoming startTime and endTime extras, in yyyy-MM-dd HH:mm:ss form, seed the two dates and their
 * labels, and the pickers then replace either one. Saving requires both dates with the end not
 * before the start, and returns them as whole-day bounds on the launching intent with RESULT_OK.
 */
package com.tallalix.dhqp.view.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.tallalix.dhqp.R;
import com.tallalix.dhqp.view.activity.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间筛选
 */
public class TimeScreenActivity extends BaseActivity {


    /**
     * Either stays null until parsed from the extras or picked; save refuses while one is null.
     */
    private Date startDate;
    private Date endDate;

    @BindView(R.id.start_tv)
    TextView startTV;
    @BindView(R.id.end_tv)
    TextView endTV;


    @Override
    protected int getLayout() {
        return R.layout.activity_time_screen;
    }

    @Override
    protected void initView() {
        setTitle("筛选");
        showRightTitle("保存");
        // A missing bundle or extra, or an unparsable string, is swallowed below and leaves the
        // labels blank; a failure on the start value also skips the end value.
        Bundle bundle=getIntent().getExtras();
        try {
            startDate=getDateWithDateString(bundle.getString("startTime"));
            endDate=getDateWithDateString(bundle.getString("endTime"));
            startTV.setText(new SimpleDateFormat("yyyy年MM月dd日").format(startDate));
            endTV.setText(new SimpleDateFormat("yyyy年MM月dd日").format(endDate));
        } catch (ParseException | NullPointerException e) {
        }
    }

    /**
     * 根据时间字符串返回时间
     */
    protected Date  getDateWithDateString(String str) throws ParseException {
        // Parsing expects the full seconds-precision pattern, so a date-only string throws
        // ParseException.
        return  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str);
    }

    @Override
    protected void initListener() {
        //保存
        getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (startDate!=null && endDate!=null){
                    // The check compares full timestamps; equal values pass, so start and end may
                    // be the same day.
                    if (endDate.getTime()<startDate.getTime()){
                        showError("结束时间必须大于开始时间");
                        return;
                    }
                    Bundle bundle=new Bundle();
                    // The start is widened to midnight and the end to 23:59:59, so picking one day
                    // for both yields that whole day.
                    bundle.putString("startTime",new SimpleDateFormat("yyyy-MM-dd").format(startDate)+" 00:00:00");
                    bundle.putString("endTime",new SimpleDateFormat("yyyy-MM-dd").format(endDate)+" 23:59:59");
                    // The result rides on the launching intent, so its other extras come back too,
                    // with startTime and endTime replaced.
                    getIntent().putExtras(bundle);
                    setResult(RESULT_OK,getIntent());
                    finish();
                }else{
                    showError("请选择时间");
                }
            }
        });
    }

    @Override
    @OnClick({R.id.start_layout,R.id.end_layout})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.start_layout://开始时间
                // The picker shows year, month and day only; the chosen Date replaces startDate
                // and its label at once.
                new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        startDate= date;
                        startTV.setText(new SimpleDateFormat("yyyy年MM月dd日").format(startDate));
                    }
                }).setType(TimePickerView.Type.YEAR_MONTH_DAY).setTitleText("开始时间").build().show();
                break;
            case R.id.end_layout://结束时间
                new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        endDate= date;
                        endTV.setText(new SimpleDateFormat("yyyy年MM月dd日").format(endDate));
                    }
                }).setType(TimePickerView.Type.YEAR_MONTH_DAY).setTitleText("结束时间").build().show();
                break;
        }
    }

    @Override
    protected void initData() {

    }
}
