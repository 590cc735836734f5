/*
 * Screen for entering one record: a title, begin and end times, an address, content text and two
 * spinner choices, which it checks and then sends through CreateActivityMode. onCreate fills both
 * spinners from the lists held by CreateResumeActivity.instance, and the spinner listeners keep
 * the chosen ids in sess and time. Clicks arrive in onViewClicked, which opens the time picker or
 * runs getValue before building and loading the request. The reply comes back in
 * CreatearchiveSuccess, which closes the screen on success.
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

public class AddResume3Activity extends BaseActivity implements CreateActivityMode.CreateArchiveBack {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.rl_beginTime)
    RelativeLayout rlBeginTime;
    @InjectView(R.id.rl_endTime)
    RelativeLayout rlEndTime;
    @InjectView(R.id.btn_commit)
    Button btnCommit;
    @InjectView(R.id.edtTitle)
    EditText edtTitle;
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
     * Selected spinner ids; an empty string means nothing is chosen, and getValue rejects that.
     */
    private SpinnerJieAdapter spinnerJieAdapter;
    private String sess = "";

    private SpinnerJieAdapter spinnerCiAdapter;
    private String time = "";

    private CreateActivityMode createActivityMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_add_resume3);
        ButterKnife.inject(this);
        // Reads the static CreateResumeActivity.instance, so that activity must have been created
        // first or this line throws a NullPointerException.
        spinnerJieAdapter = new SpinnerJieAdapter(CreateResumeActivity.instance.jieList, this);
        spinnerJie.setAdapter(spinnerJieAdapter);
        // Starts on the second entry, so sess holds a real id at once unless the user goes back to
        // entry 0.
        spinnerJie.setSelection(1);
        spinnerJie.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //选则状态改变时触发此方法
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
        // Same setup as the first spinner, applied to ciList and the time field.
        spinnerCi.setSelection(1);
        spinnerCi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //选则状态改变时触发此方法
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
                finish();
                break;
            case R.id.rl_beginTime:
                showPickerView(tvBeginTime, 1);
                break;
            case R.id.rl_endTime:
                // The end time is only pickable after a begin time exists, because its picker
                // compares against tvBeginTime.
                if (!StringUtils.isEmpty(tvBeginTime.getText().toString())) {
                    showPickerView(tvEndTime, 2);
                } else {
                    ToastUtils.show("请先确认开始时间");
                }
                break;
            case R.id.btn_commit:
                if (getValue()) {
                    // Sends the field texts as shown, with the fixed arguments "2" and an empty
                    // string, plus the two spinner ids.
                    createActivityMode = new CreateActivityMode(this, "2",
                            edtContent.getText().toString(), edtAddress.getText().toString(),
                            edtTitle.getText().toString(), tvBeginTime.getText().toString(), "",
                            tvEndTime.getText().toString(), sess, time);
                    // The callback is registered before loadData so the reply reaches
                    // CreatearchiveSuccess.
                    createActivityMode.setCreateArchiveBack(this);
                    createActivityMode.loadData();
                }
                break;
        }
    }

    /**
     * Checks stop at the first failure and report it with a toast or an EditText error, in this
     * order: both spinners, title, begin time, end time, time order, address, content.
     */
    public boolean getValue() {
        if (StringUtils.isEmpty(sess)) {
            ToastUtils.show("请选择届");
            return false;
        }
        if (StringUtils.isEmpty(time)) {
            ToastUtils.show("请选择次");
            return false;
        }
        // Clears an error left by an earlier attempt before checking again.
        edtTitle.setError(null);
        edtTitle.clearFocus();
        if (StringUtils.isEmpty(edtTitle.getText().toString())) {
            edtTitle.setError("请输入调研名称");
            edtTitle.requestFocus();
            return false;
        }
        if (StringUtils.isEmpty(tvBeginTime.getText().toString())) {
            ToastUtils.show("请选择调研开始时间");
            return false;
        }
        if (StringUtils.isEmpty(tvEndTime.getText().toString())) {
            ToastUtils.show("请选择调研结束时间");
            return false;
        }
        // Rejects an end time earlier than the begin time; the pickers already check this, but
        // here it is enforced again on commit.
        if (DateUtils.isABeforeB2(tvEndTime.getText().toString(), tvBeginTime.getText().toString())) {
            ToastUtils.show("结束时间必须大于开始时间，请重选！");
            return false;
        }
        edtAddress.setError(null);
        edtAddress.clearFocus();
        if (StringUtils.isEmpty(edtAddress.getText().toString())) {
            edtAddress.setError("请输入调研地点");
            edtAddress.requestFocus();
            return false;
        }
        edtContent.setError(null);
        edtContent.clearFocus();
        if (StringUtils.isEmpty(edtContent.getText().toString())) {
            edtContent.setError("请输入履职内容");
            edtContent.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * type 1 fills the begin field and type 2 the end field; any other value shows the picker but
     * ignores the chosen time.
     */
    private void showPickerView(TextView tvTime, int type) {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (type == 1) {
                    // A begin time is kept only when DateUtils says it lies before the current
                    // time; otherwise the field is cleared.
                    if (DateUtils.isABeforeB2(getTime(date), DateUtils.getStringDate())) {
                        tvTime.setText(getTime(date));
                    } else {
                        tvTime.setText("");
                        ToastUtils.show("开始时间不能大于系统时间，请重选！");
                    }
                } else if (type == 2) {
                    // An end time is kept unless it lies before the begin time text, which
                    // onViewClicked guarantees is not empty.
                    if (!DateUtils.isABeforeB2(getTime(date), tvBeginTime.getText().toString())) {
                        tvTime.setText(getTime(date));
                    } else {
                        tvTime.setText("");
                        ToastUtils.show("结束时间必须大于开始时间，请重选！");
                    }
                }

            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(18)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTextColorCenter(Color.BLACK)//设置选中项的字体颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.rgb(19, 19, 57))//确定按钮文字颜色
                .setCancelColor(Color.rgb(19, 19, 57))//取消按钮文字颜色
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        // Each picker opens on the current time, not on the value already in the field.
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    /**
     * 获取时间
     */
    public String getTime(Date date) {//可根据需要自行截取数据显示
        // Twenty-four-hour pattern with seconds; this is the text form that the DateUtils
        // comparisons receive.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    @Override
    public void CreatearchiveSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.getString("code").equals("1")) {
                finish();
            }
            ToastUtils.show(object.getString("message"));
        } catch (JSONException e) {
            // A reply that is not JSON or lacks these keys is only printed, with no toast, and the
            // screen stays open.
            e.printStackTrace();
        }
    }
}
