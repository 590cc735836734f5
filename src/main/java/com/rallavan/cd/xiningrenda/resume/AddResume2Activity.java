/*
 * Collects one activity record and submits it through CreateActivityMode: title, start and end
 * time, address, content, and a 届 and 次 chosen from spinners. onCreate fills both spinners from
 * the lists held by CreateResumeActivity.instance, so that instance must exist with jieList and
 * ciList loaded before this screen starts. Spinner listeners keep sess and time in step with the
 * selection, and the pickers write formatted times into the two time views. On commit, getValue
 * checks the whole form before a CreateActivityMode is built and loadData is called. The reply
 * arrives in CreatearchiveSuccess, which closes the screen only when the returned code is "1".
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

public class AddResume2Activity extends BaseActivity implements CreateActivityMode.CreateArchiveBack {

    /**
     * sess and time hold the ids of the chosen 届 and 次. An empty string means nothing usable is
     * chosen, and getValue rejects the form in that case.
     */
    private String sess = "";
    private String time = "";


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
    @InjectView(R.id.tvStartTime)
    TextView tvStartTime;
    @InjectView(R.id.tvEndTime)
    TextView tvEndTime;
    @InjectView(R.id.tvAddress)
    EditText tvAddress;
    @InjectView(R.id.tvContent)
    EditText tvContent;
    @InjectView(R.id.spinner_jie)
    Spinner spinnerJie;
    @InjectView(R.id.spinner_ci)
    Spinner spinnerCi;


    private SpinnerJieAdapter spinnerJieAdapter;
    private SpinnerJieAdapter spinnerCiAdapter;

    /**
     * A new instance is created on every commit that passes getValue.
     */
    private CreateActivityMode createActivityMode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_add_resume2);
        ButterKnife.inject(this);



        // The adapter and the listener below both read CreateResumeActivity.instance.jieList, so a
        // spinner position maps directly to the list entry at the same index.
        spinnerJieAdapter = new SpinnerJieAdapter(CreateResumeActivity.instance.jieList, this);

        spinnerJie.setAdapter(spinnerJieAdapter);
        // The initial selection is position 1, the first entry after position 0, which the
        // listener treats as no choice.
        spinnerJie.setSelection(1);
        spinnerJie.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Choosing position 0 empties sess, so the 届 check in getValue then fails with a
                // toast.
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
        spinnerCi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same rule as the 届 spinner: position 0 empties time, and any other position
                // stores that ciList entry's id.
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
                showPickerView(tvStartTime, 1);
                break;
            case R.id.rl_endTime:
                // The end picker opens only after a start time is set, because its callback
                // compares the chosen end against tvStartTime's text.
                if (!StringUtils.isEmpty(tvStartTime.getText().toString())) {
                    showPickerView(tvEndTime, 2);
                } else {
                    ToastUtils.show("请先确认开始时间");
                }
                break;
            case R.id.btn_commit:

                if (getValue()) {

                    // All values are read from the views at the moment of commit, after getValue
                    // has checked them. sess and time are passed last.
                    createActivityMode = new CreateActivityMode(this, "1", tvContent.getText().toString(), tvAddress.getText().toString(), edtMeetTitle.getText().toString(), tvStartTime.getText().toString(), "", tvEndTime.getText().toString(),sess,time);
                    // The callback is registered before loadData runs, so any result the mode
                    // reports can reach CreatearchiveSuccess.
                    createActivityMode.setCreateArchiveBack(this);
                    createActivityMode.loadData();

                }
                break;
            default:
                break;
        }
    }


    /**
     * 弹出底部时间选择View
     *
     * @param tvTime
     * @param type   1 开始时间 2 结束时间
     */
    private void showPickerView(final TextView tvTime, final int type) {
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A start time is kept only if it comes before the current date string from
                // DateUtils. Otherwise the field is emptied and a toast explains why.
                if (type == 1) {

                    if (DateUtils.isABeforeB2(getTime(date), DateUtils.getStringDate())) {
                        tvTime.setText(getTime(date));
                    } else {
                        tvTime.setText("");
                        ToastUtils.show("开始时间不能大于系统时间，请重选！");
                    }

                } else if (type == 2) {
                    // The end-time test is the reverse: any end not before the start is kept. For
                    // example, a start at 10:00 and an end picked at 09:00 the same day clears the
                    // end field.
                    if (!DateUtils.isABeforeB2(getTime(date), tvStartTime.getText().toString())) {
                        tvTime.setText(getTime(date));
                    } else {
                        tvTime.setText("");
                        ToastUtils.show("结束时间必须大于开始时间，请重选！");
                    }

                }

            }
        }).setType(new boolean[]{true, true, true, true, true, false})//显示年月日时分，不显示秒
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(18)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.rgb(19, 19, 57))//确定按钮文字颜色
                .setCancelColor(Color.rgb(19, 19, 57))//取消按钮文字颜色
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)  //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

        // The picker always opens at the current time, not at the value already shown in the
        // field.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * The pattern includes seconds even though the picker has no seconds wheel. This string is
     * what the time fields hold, compare and submit.
     */
    public String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }


    /**
     * Checks run in a fixed order and stop at the first failure: 届, 次, title, start, end, end after
     * start, address, content. Text fields get an inline error and focus. Spinners and times only
     * get a toast.
     */
    public boolean getValue() {


        if (StringUtils.isEmpty(sess)) {
            ToastUtils.show("请选择届");
            return false;

        }else if(StringUtils.isEmpty(time)){
            ToastUtils.show("请选择次");
            return false;
        }else {

            // The old error and focus are cleared before each check, so a field fixed since the
            // last attempt no longer shows its message.
            edtMeetTitle.setError(null);
            edtMeetTitle.clearFocus();
            if (StringUtils.isEmpty(edtMeetTitle.getText().toString())) {
                edtMeetTitle.setError("请输入活动名称");
                edtMeetTitle.requestFocus();
                return false;
            } else if (StringUtils.isEmpty(tvStartTime.getText().toString())) {
                ToastUtils.show("请选择会议时间");
                return false;
            } else if (StringUtils.isEmpty(tvEndTime.getText().toString())) {
                ToastUtils.show("请选择会议时间");
                return false;
            } else if (DateUtils.isABeforeB2(tvEndTime.getText().toString(), tvStartTime.getText().toString())) {
                ToastUtils.show("结束时间必须大于开始时间，请重选！");
                return false;
            } else {

                tvAddress.setError(null);
                tvAddress.clearFocus();
                if (StringUtils.isEmpty(tvAddress.getText().toString())) {
                    tvAddress.setError("请输入活动地址");
                    tvAddress.requestFocus();
                    return false;
                } else {

                    tvContent.setError(null);
                    tvContent.clearFocus();
                    if (StringUtils.isEmpty(tvContent.getText().toString())) {
                        tvContent.setError("请输入履职内容");
                        tvContent.requestFocus();
                        return false;
                    } else {

                        return true;
                    }
                }
            }

        }
    }


    @Override
    public void CreatearchiveSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Only a code of "1" closes the screen, and the message is toasted in either case. A
            // reply that is not JSON, or lacks code or message, lands in the catch and shows
            // nothing.
            if (jsonObject.getString("code").equals("1")) {

                finish();
            }
            ToastUtils.show(jsonObject.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
