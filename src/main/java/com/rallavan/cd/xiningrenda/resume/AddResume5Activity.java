/*
 * Collects a meeting entry and submits it through CreateActivityMode: two spinner choices, a
 * title, begin and end times, an address and content. onCreate fills both spinners from lists held
 * by CreateResumeActivity.instance, so that activity must already exist with its lists loaded.
 * Tapping a time row opens a date-time picker, whose callback checks the choice before writing it
 * to the matching TextView. The commit button runs getValue and builds and starts the request only
 * if it passes. The reply arrives in CreatearchiveSuccess, which closes the screen when its code
 * is "1".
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

public class AddResume5Activity extends BaseActivity implements CreateActivityMode.CreateArchiveBack {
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
    @InjectView(R.id.tvBegintTime)
    TextView tvBegintTime;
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
    private SpinnerJieAdapter spinnerJieAdapter;
    private SpinnerJieAdapter spinnerCiAdapter;
    private CreateActivityMode createActivityMode;
    /**
     * Id of the item chosen in spinnerJie, or empty while position 0 is selected; getValue rejects
     * the form while it is empty.
     */
    private String sess="";
    /**
     * Id of the item chosen in spinnerCi, following the same empty-means-unchosen rule.
     */
    private String time="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(AddResume5Activity.this,  0, null);
        setContentView(R.layout.activity_add_resume5);
        ButterKnife.inject(this);

        // The adapters and the listeners below read the same lists by position, so spinner
        // positions and list indexes must line up.
        spinnerJieAdapter = new SpinnerJieAdapter(CreateResumeActivity.instance.jieList, AddResume5Activity.this);
        spinnerJie.setAdapter(spinnerJieAdapter);
        // Starts on position 1 rather than position 0, which the listener treats as no choice.
        spinnerJie.setSelection(1);
        spinnerJie.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // Example: selecting position 0 sets sess to "", so getValue shows its first
                // prompt; selecting position 3 stores jieList.get(3).getId().
                if (arg2==0){
                    sess="";
                }else {
                  sess=  CreateResumeActivity.instance.jieList.get(arg2).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        spinnerCiAdapter= new SpinnerJieAdapter(CreateResumeActivity.instance.ciList, AddResume5Activity.this);
        spinnerCi.setAdapter(spinnerCiAdapter);
        spinnerCi.setSelection(1);
        spinnerCi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // Same rule as the first spinner: position 0 clears time, and any other position
                // copies that ciList item's id.
                if (arg2==0){
                    time="";
                }else {
                      time= CreateResumeActivity.instance.ciList.get(arg2).getId();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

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
                showPickerView(tvBegintTime,1);
                break;
            case R.id.rl_endTime:
                // The end picker is refused until a begin time is shown, because its callback
                // compares the chosen end against tvBegintTime's text.
                if (StringUtils.isEmpty(tvBegintTime.getText().toString())){
                    ToastUtils.show("请先确认开始时间");
                }else {
                    showPickerView(tvEndTime,2);
                }

                break;
            case R.id.btn_commit:
                if (getValue()){
                    // The request is built from the current field texts only after getValue
                    // passes. The literals "4" and "" are passed as given, and
                    // setCreateArchiveBack routes the reply to CreatearchiveSuccess.
                    createActivityMode = new CreateActivityMode(AddResume5Activity.this, "4", edtContent.getText().toString(), edtAddress.getText().toString(), edtMeetTitle.getText().toString(), tvBegintTime.getText().toString(), "", tvEndTime.getText().toString(),sess,time);
                    createActivityMode.setCreateArchiveBack(this);
                    createActivityMode.loadData();
                }
                break;
        }

    }

    /**
     * Checks the form in a fixed order and stops at the first failure, showing a toast or an error
     * on that field; it returns true only when every check passes. Example: with both spinners set
     * and an empty title, the title gets an error and focus, and false is returned without looking
     * at the times.
     */
    public boolean getValue(){

        boolean valid=false;
        if (StringUtils.isEmpty(sess)){
            ToastUtils.show("请选择届");
        }else if (StringUtils.isEmpty(time)){
            ToastUtils.show("请选择次");
        }else {
            // Clearing the old error and focus first keeps an error from an earlier attempt from
            // staying on a field that is now filled.
            edtMeetTitle.setError(null);
            edtMeetTitle.clearFocus();
            if (StringUtils.isEmpty(edtMeetTitle.getText().toString())){
                edtMeetTitle.setError("请输入会议名称");
                edtMeetTitle.requestFocus();
            }else if (StringUtils.isEmpty(tvBegintTime.getText().toString())){
                ToastUtils.show("请选择会议时间");
            }else if (StringUtils.isEmpty(tvEndTime.getText().toString())){
                ToastUtils.show("请选择会议时间");
            }else if (DateUtils.isABeforeB2(tvEndTime.getText().toString(),tvBegintTime.getText().toString())){
                ToastUtils.show("结束时间必须大于开始时间，请重选！");
            }else {
                edtAddress.setError(null);
                edtAddress.clearFocus();
                if (StringUtils.isEmpty(edtAddress.getText().toString())){
                    edtAddress.setError("请输入会议地点");
                    edtAddress.requestFocus();
                }else {
                    edtContent.setError(null);
                    edtContent.clearFocus();
                    if (StringUtils.isEmpty(edtContent.getText().toString())){
                        edtContent.setError("请输入履职内容");
                        edtContent.requestFocus();
                    }else {
                        valid=true;
                    }
                }
            }
        }

        return valid;
    }

    /**
     * type 1 handles the begin time and type 2 the end time; tvTime receives the accepted value.
     * Each call builds a new picker.
     */
    private void showPickerView(final TextView tvTime, final int type){
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
               if (type==1){
                   // A begin time is kept only if isABeforeB2 returns true for it against
                   // DateUtils.getStringDate(). Otherwise the field is emptied, which also blocks
                   // the end picker and fails getValue.
                   if( DateUtils.isABeforeB2(getTime(date),DateUtils.getStringDate())){
                        tvTime.setText(getTime(date));
                   }else {
                       tvTime.setText("");
                       ToastUtils.show("开始时间不能大于系统时间，请重选！");
                   }
               }else if (type==2){
                   // An end time is kept unless isABeforeB2 returns true for it against the begin
                   // text. A rejected choice empties tvEndTime, so getValue stops at the
                   // missing-time check.
                   if( !DateUtils.isABeforeB2(getTime(date),tvBegintTime.getText().toString())){

                       tvTime.setText(getTime(date));
                   }else {
                       tvTime.setText("");
                       ToastUtils.show("结束时间必须大于开始时间，请重选！");
                   }
               }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})//显示年月日时分，不显示秒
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
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

        pvTime.setDate(Calendar.getInstance());//弹出选择器时重新设置为当前时间
        pvTime.show();
    }


    /**
     * Produces the yyyy-MM-dd HH:mm:ss strings that are written to the TextViews and compared by
     * DateUtils; a new formatter is made per call, so no instance is shared.
     */
    public  String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
    @Override
    public void CreatearchiveSuccess(String data) {
        // A JSONException, from malformed data or a missing code or message key, is only printed
        // and the user sees no toast; otherwise the message is shown whether or not code is "1".
        try {
            JSONObject object=new JSONObject(data);
            if (object.getString("code").equals("1")){
                finish();
            }
            ToastUtils.show(object.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
