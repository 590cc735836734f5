/*
 * Screen for entering a meeting-style activity record and submitting it. onCreate fills two
 * spinners from the lists held by CreateResumeActivity.instance and keeps the chosen IDs in sess
 * and time. The two time rows open a date-time picker that writes checked text into tvBeginTime
 * and tvEndTime. The commit button runs getValue, and only when it passes does it build a
 * CreateActivityMode from the field texts and load it, with this activity as the callback.
 * CreatearchiveSuccess then reads the JSON reply and closes the screen on success.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.resume.adapter.SpinnerJieAdapter;
import com.rallavan.cd.xiningrenda.resume.mode.CreateActivityMode;
import com.rallavan.cd.xiningrenda.utils.DateUtils;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.StringUtils;
import com.rallavan.cd.xiningrenda.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：添加活动
 */
public class AddResume4Activity extends BaseActivity implements CreateActivityMode.CreateArchiveBack {


    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.rl_beginTime)
    RelativeLayout rlBeginTime;
    @InjectView(R.id.rl_endTime)
    RelativeLayout rlEndTime;
    @InjectView(R.id.btn_commit)
    Button btnCommit;
    @InjectView(R.id.edt_meet_title)
    EditText edtMeetTitle;
    @InjectView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @InjectView(R.id.tvEndTime)
    TextView tvEndTime;
    @InjectView(R.id.edtAddress)
    EditText edtAddress;
    @InjectView(R.id.edtContent)
    EditText edtContent;
    @InjectView(R.id.spinner_jie)
    Spinner spinnerJie;
    @InjectView(R.id.spinner_ci)
    Spinner spinnerCi;
    /**
     * Selected IDs from the two spinners. Empty means position 0 or nothing chosen, which getValue
     * rejects.
     */
    private String sess = "";
    private String time = "";
    private SpinnerJieAdapter spinnerJieAdapter;
    private SpinnerJieAdapter spinnerCiAdapter;
    private CreateActivityMode createActivityMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_add_resume4);
        ButterKnife.inject(this);
        // CreateResumeActivity.instance must already be set, because both adapters and both
        // listeners read its jieList and ciList.
        spinnerJieAdapter = new SpinnerJieAdapter(CreateResumeActivity.instance.jieList, this);
        spinnerJie.setAdapter(spinnerJieAdapter);
        // Starts on index 1, skipping index 0, which the listener below treats as no choice.
        spinnerJie.setSelection(1);
        //添加 spinner监听
        spinnerJie.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 maps to an empty ID. Any other position looks up the ID in the same list
                // the adapter was built from, so adapter order and list order must match.
                if (position == 0) {
                    sess = "";
                } else {
                    sess = CreateResumeActivity.instance.jieList.get(position).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spinnerCiAdapter = new SpinnerJieAdapter(CreateResumeActivity.instance.ciList, this);
        spinnerCi.setAdapter(spinnerCiAdapter);
        spinnerCi.setSelection(1);
        //添加 spinner监听
        spinnerCi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    time = "";
                } else {
                    time = CreateResumeActivity.instance.ciList.get(position).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    @OnClick({R.id.img_back, R.id.rl_beginTime, R.id.rl_endTime, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            case R.id.rl_beginTime:
                showPickerView(tvBeginTime, 1);
                break;
            case R.id.rl_endTime:
                // The end picker opens only once a begin time exists, because its check compares
                // against tvBeginTime.
                if (!StringUtils.isEmpty(tvBeginTime.getText().toString())) {
                    showPickerView(tvEndTime, 2);
                } else {
                    ToastUtils.show("请先确认开始时间");
                }

                break;
            case R.id.btn_commit:
                if (getValue()) {
                    // Field texts are read as they stand at submit time, and sess and time carry
                    // the spinner IDs.
                    createActivityMode = new CreateActivityMode(this, "3", edtContent.getText().toString(), edtAddress.getText().toString(),
                            edtMeetTitle.getText().toString(), tvBeginTime.getText().toString(), "", tvEndTime.getText().toString(), sess, time);
                    // The callback is set before loadData so that the reply reaches
                    // CreatearchiveSuccess.
                    createActivityMode.setCreateArchiveBack(this);
                    createActivityMode.loadData();
                }

                break;
        }
    }


    /**
     * Checks fields in a fixed order and reports only the first failure: 届, 次, title, begin, end,
     * end after begin, address, content. Returns true only when all pass.
     */
    public boolean getValue() {
        boolean isPass = false;
        if (StringUtils.isEmpty(sess)) {
            ToastUtils.show("请选择届");
        } else if (StringUtils.isEmpty(time)) {
            ToastUtils.show("请选择次");
        } else {
            // Clearing any earlier error and focus first means only the current failure shows.
            edtMeetTitle.setError(null);
            edtMeetTitle.clearFocus();
            if (StringUtils.isEmpty(edtMeetTitle.getText().toString())) {
                edtMeetTitle.setError("请输入会议名称");
                edtMeetTitle.requestFocus();
            } else {
                if (StringUtils.isEmpty(tvBeginTime.getText().toString())) {
                    ToastUtils.show("请选择会议时间");
                } else {
                    if (StringUtils.isEmpty(tvEndTime.getText().toString())) {
                        ToastUtils.show("请选择会议时间");
                    } else if (DateUtils.isABeforeB2(tvEndTime.getText().toString(), tvBeginTime.getText().toString())) {
                        ToastUtils.show("结束时间必须大于开始时间，请重选！");
                    } else {
                        edtAddress.setError(null);
                        edtAddress.clearFocus();
                        if (StringUtils.isEmpty(edtAddress.getText().toString())) {
                            edtAddress.setError("请输入会议地点");
                            edtAddress.requestFocus();
                        } else {
                            edtContent.setError(null);
                            edtContent.clearFocus();
                            if (StringUtils.isEmpty(edtContent.getText().toString())) {
                                edtContent.setError("请输入履职内容");
                                edtContent.requestFocus();
                            } else {
                                isPass = true;
                            }
                        }
                    }
                }
            }
        }
        return isPass;
    }

    /**
     * Builds and shows a picker that writes its result into tvTime. Type 1 means begin time and
     * type 2 means end time, and each type validates the pick before keeping it.
     */
    private void showPickerView(final TextView tvTime, final int type) {// 弹出时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (type == 1) {
                    //开始时间与 系统时间作比较
                    if (DateUtils.isABeforeB2(getTime(date), DateUtils.getStringDate())) {
                        tvTime.setText(getTime(date));
                    } else {
                        tvTime.setText("");
                        ToastUtils.show("开始时间不能大于系统时间，请重选！");
                    }
                } else if (type == 2) {
                    // An end time is kept unless it falls before the begin time. A rejected pick
                    // empties the field.
                    if (!DateUtils.isABeforeB2(getTime(date), tvBeginTime.getText().toString())) {
                        tvTime.setText(getTime(date));
                    } else {
                        tvTime.setText("");
                        ToastUtils.show("结束时间必须大于开始时间，请重选！");
                    }

                }

            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分，不显示秒
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(18)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTextColorCenter(0xff000000)
                .setTitleColor(0xff000000)//标题文字颜色
                .setSubmitColor(Color.rgb(19, 19, 57))//确定按钮文字颜色
                .setCancelColor(Color.rgb(19, 19, 57))//取消按钮文字颜色
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build();
        // The wheels open on the current moment each time.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();

    }

    public String getTime(Date date) {
        // Output is year-month-day and 24-hour hour:minute:second, each zero-padded, in the
        // device's default time zone. This is the text stored in the time fields and sent on
        // submit.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    @Override
    public void CreatearchiveSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString throws if code or message is missing, which lands in the catch with no
            // toast. Otherwise the message is shown whether or not the code was "1".
            if (jsonObject.getString("code").equals("1")) {
                // Only a code of "1" closes the screen. Any other code leaves the form open for
                // another try.
                this.finish();
            }
            ToastUtils.show(jsonObject.getString("message"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
