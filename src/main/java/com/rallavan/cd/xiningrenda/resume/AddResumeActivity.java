/*
 * Collects a duty-record entry and submits it: a meeting name, begin and end times, an address,
 * content, and two spinner choices. onCreate fills the two spinners from lists held by
 * CreateResumeActivity.instance and stores the chosen item ids in sess and time. The time rows
 * open a date-time picker that writes formatted text into tvBeginTime and tvEndTime. On commit,
 * getValue checks the fields in a fixed order; only if all pass is a CreateActivityMode built from
 * the current text, this activity registered as its callback, and loadData called, after which
 * CreatearchiveSuccess parses the JSON reply.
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
 * Function:  创建履职档案
 */
public class AddResumeActivity extends BaseActivity implements CreateActivityMode.CreateArchiveBack {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.edt_meet_tiems)
    EditText edtMeetTiems;
    @InjectView(R.id.rl_beginTime)
    RelativeLayout rlBeginTime;
    @InjectView(R.id.rl_endTime)
    RelativeLayout rlEndTime;
    @InjectView(R.id.btn_commit)
    Button btnCommit;
    @InjectView(R.id.tv_beginTime)
    TextView tvBeginTime;
    @InjectView(R.id.tvEndTime)
    TextView tvEndTime;
    @InjectView(R.id.edt_meetAddress)
    EditText edtMeetAddress;
    @InjectView(R.id.edtContent)
    EditText edtContent;
    @InjectView(R.id.spinner_jie)
    Spinner spinnerJie;
    @InjectView(R.id.spinner_ci)
    Spinner spinnerCi;
    /**
     * Both spinners use the same adapter class, each over a different list.
     */
    private SpinnerJieAdapter spinnerJieAdapter;
    private SpinnerJieAdapter spinnerCiAdapter;
    /**
     * Id of the item chosen in the first spinner, or "" while position 0 is selected; getValue
     * treats "" as nothing chosen.
     */
    private String sess="";
    /**
     * Id of the item chosen in the second spinner, with the same "" rule as sess.
     */
    private String  time="";

    /**
     * Rebuilt on every accepted commit, so each submission gets a fresh instance with this
     * activity as its callback.
     */
    private CreateActivityMode createActivityMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_add_resume);
        // Must follow setContentView, because the ids are looked up in the layout just inflated.
        ButterKnife.inject(this);
        // The lists are read through CreateResumeActivity.instance, so that static instance and
        // its jieList and ciList must already be populated when this screen starts.
        spinnerJieAdapter = new SpinnerJieAdapter(CreateResumeActivity.instance.jieList,AddResumeActivity.this);
        spinnerJie.setAdapter(spinnerJieAdapter);
        // Preselects the second entry rather than position 0, which the listener maps to no
        // choice.
        spinnerJie.setSelection(1);
        spinnerJie.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                @Override
                                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                    // Position 0 gives "" so getValue rejects it. Any
                                                    // other position reads the id from the same list the
                                                    // adapter shows, so adapter positions must match
                                                    // list indexes; for example, position 2 sets sess to
                                                    // jieList.get(2).getId().
                                                    if(position ==0){
                                                        sess = "";
                                                    }else{
                                                        sess = CreateResumeActivity.instance.jieList.get(position).getId();
                                                    }
                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> parent) {

                                                }
                                            }
        );
        spinnerCiAdapter = new SpinnerJieAdapter(CreateResumeActivity.instance.ciList,AddResumeActivity.this);
        spinnerCi.setAdapter(spinnerCiAdapter);
        spinnerCi.setSelection(1);
        spinnerCi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                               @Override
                                               public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                   // Same mapping as the first spinner, using ciList
                                                   // and storing into time.
                                                   if(position ==0){
                                                       time = "";
                                                   }else{
                                                       time = CreateResumeActivity.instance.ciList.get(position).getId();
                                                   }
                                               }

                                               @Override
                                               public void onNothingSelected(AdapterView<?> parent) {

                                               }
                                           }
        );
    }

    /**
     * One handler serves all four clickable views, dispatched on the view id.
     */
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
                // The end picker opens only once a begin time exists, because its check compares
                // against tvBeginTime's text.
                if (!StringUtils.isEmpty(tvBeginTime.getText().toString())) {
                    showPickerView(tvEndTime, 2);
                } else {
                    ToastUtils.show("请先确认开始时间");
                }
                break;
            case R.id.btn_commit:
                    // Nothing is sent unless every check in getValue passes; the current text of
                    // each field plus sess and time go into the request.
                    if(getValue()){
                        createActivityMode = new CreateActivityMode(AddResumeActivity.this,"0",edtContent.getText().toString(),edtMeetAddress.getText().toString()
                                ,edtMeetTiems.getText().toString(),tvBeginTime.getText().toString(),"",tvEndTime.getText().toString(),sess,time);
                        // The callback is registered before loadData so the reply can reach
                        // CreatearchiveSuccess.
                        createActivityMode.setCreateArchiveBack(AddResumeActivity.this);
                        createActivityMode.loadData();
                    }
                break;
        }
    }

    /**
     * 时间选择 弹出
     */
    private void showPickerView(TextView tvTime, int type) {
        // type selects the check: 1 accepts only a time before the current system time, and 2
        // accepts only a time not before tvBeginTime. A rejected pick clears tvTime and shows a
        // toast.
        TimePickerView pvTime = new TimePickerView.Builder(AddResumeActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type == 1) {
                    // Both sides are strings, one from getTime and one from DateUtils, and they
                    // are compared by DateUtils.isABeforeB2.
                    if (DateUtils.isABeforeB2(getTime(date), DateUtils.getStringDate())) {
                        tvTime.setText(getTime(date));
                    } else {
                        tvTime.setText("");
                        ToastUtils.show("开始时间不能大于系统时间，请重选！");
                    }
                } else if (type == 2) {
                    // The negation accepts any pick that isBABeforeB2 does not report as earlier
                    // than the begin time; whether an equal time passes depends on isABeforeB2.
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
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.rgb(19, 19, 57))//确定按钮文字颜色
                .setCancelColor(Color.rgb(19, 19, 57))//取消按钮文字颜色
                .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒的标签
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

        // The picker always opens on the current time, even if tvTime already holds a value.
        pvTime.setDate(Calendar.getInstance());//弹出时选中当前时间
        pvTime.show();
    }

    /**
     * This text is what the fields display, what the time checks compare, and what is submitted. A
     * new formatter is created on each call.
     */
    public String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * 判断是否为空
     */
    public boolean getValue(){
        // Checks run in order: first-spinner id, second-spinner id, meeting name, begin time, end
        // time, end not before begin, address, then content. The first failure shows a toast or
        // sets a field error with focus and stops the chain, so the method returns true only when
        // all checks pass.
        boolean issuccess = false ;
            if (StringUtils.isEmpty(sess)) {
                ToastUtils.show("请选择届");
            } else if (StringUtils.isEmpty(time)) {
                ToastUtils.show("请选择次");
            } else {
                // Clears any earlier error and focus before rechecking, so a stale error does not
                // stay after the field has been filled.
                edtMeetTiems.setError(null);
                edtMeetTiems.clearFocus();
                if (StringUtils.isEmpty(edtMeetTiems.getText().toString())) {
                    edtMeetTiems.setError("请输入会议名称");
                    edtMeetTiems.requestFocus();
                } else {
                    if (StringUtils.isEmpty(tvBeginTime.getText().toString())) {
                        ToastUtils.show("请选择会议时间");
                    } else {
                        if (StringUtils.isEmpty(tvEndTime.getText().toString())) {
                            ToastUtils.show("请选择会议时间");
                        } else if (DateUtils.isABeforeB2(tvEndTime.getText().toString(), tvBeginTime.getText().toString())) {
                            ToastUtils.show("结束时间必须大于开始时间，请重选！");
                        } else {
                            edtMeetAddress.setError(null);
                            edtMeetAddress.clearFocus();
                            if (StringUtils.isEmpty(edtMeetAddress.getText().toString())) {
                                edtMeetAddress.setError("请输入会议地址");
                                edtMeetAddress.requestFocus();
                            } else {
                                edtContent.setError(null);
                                edtContent.clearFocus();
                                if (StringUtils.isEmpty(edtContent.getText().toString())) {
                                    edtContent.setError("请输入履职内容");
                                    edtContent.requestFocus();
                                } else {
                                    issuccess = true;
                                }
                            }
                        }
                    }
                }
            }
        return issuccess;
    }

    /**
     * 创建履职档案
     */
    @Override
    public void CreatearchiveSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.getString("code").equals("1")) {
                finish();
            }
            ToastUtils.show(object.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
