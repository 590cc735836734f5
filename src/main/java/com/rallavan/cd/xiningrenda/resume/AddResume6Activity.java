/*
 * Form screen that gathers a meeting time, a contact person, a link way and link content picked
 * from fixed code lists, and a free text. It also takes two spinner choices, sess and time, fed
 * from lists held by CreateResumeActivity.instance. onViewClicked drives the flow: the row clicks
 * fill dataList and open the shared wheel dialog or the time picker. The commit click runs
 * getValue, which checks the inputs in order and stops at the first gap. Only when every check
 * passes is a CreateActivityMode built with this activity as its callback, and
 * CreatearchiveSuccess closes the screen when the reply's code is "1".
 */
package com.rallavan.cd.xiningrenda.resume;

import android.app.Dialog;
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
import com.rallavan.cd.xiningrenda.base.BaseDialog;
import com.rallavan.cd.xiningrenda.resume.adapter.SpinnerJieAdapter;
import com.rallavan.cd.xiningrenda.resume.bean.LinkContent;
import com.rallavan.cd.xiningrenda.resume.bean.LinkWay;
import com.rallavan.cd.xiningrenda.resume.mode.CreateActivityMode;
import com.rallavan.cd.xiningrenda.utils.DateUtils;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.StringUtils;
import com.rallavan.cd.xiningrenda.utils.ToastUtils;
import com.rallavan.cd.xiningrenda.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CreateArchiveBack so the CreateActivityMode built on commit can hand its response to
 * CreatearchiveSuccess.
 */
public class AddResume6Activity extends BaseActivity implements CreateActivityMode.CreateArchiveBack {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_meet_time)
    TextView tvMeetTime;
    @InjectView(R.id.rl_choose_time)
    RelativeLayout rlChooseTime;
    @InjectView(R.id.edt_contacter)
    EditText edtContacter;
    @InjectView(R.id.tv_linkWay)
    TextView tvLinkWay;
    @InjectView(R.id.rl_link_way)
    RelativeLayout rlLinkWay;
    @InjectView(R.id.tvLinkContent)
    TextView tvLinkContent;
    @InjectView(R.id.rl_linkContent)
    RelativeLayout rlLinkContent;
    @InjectView(R.id.edtContent)
    EditText edtContent;
    @InjectView(R.id.btn_commit)
    Button btnCommit;
    @InjectView(R.id.spinner_jie)
    Spinner spinnerJie;
    @InjectView(R.id.spinner_ci)
    Spinner spinnerCi;

    private List<LinkWay> linkWayList;
    private List<LinkContent> linkContentList;
    private List<String> dataList;
    private int choosePosition = 0;
    /**
     * linkWay and linkContent hold the chosen code, with "0" as the unset mark that getValue
     * rejects; no entry built in onCreate uses "0".
     */
    private String linkWay = "0";
    private String linkContent = "0";
    private String chooseTitle;
    private String mWhareName;
    /** Code of the entry the wheel shows; only 确定 copies it to linkWay or linkContent. */
    private String mWhareCode;
    private CreateActivityMode createActivityMode;
    /**
     * sess and time hold the id of the selected 届 and 次 spinner entries; an empty value means none
     * is chosen, which getValue rejects.
     */
    private String sess = "";
    private String time = "";
    private SpinnerJieAdapter spinnerJieAdapter;
    private SpinnerJieAdapter spinnerCiAdapter;
    // 联系方式/联系内容选择Dialog
    private BaseDialog mWhareDialog = new BaseDialog() {
        @Override
        public View getDialogView() {
            View view = View.inflate(AddResume6Activity.this, R.layout.whare_name, null);
            return view;
        }

        // Reads chooseTitle and dataList, so onViewClicked must set both before calling
        // showDialog.
        @Override
        public void initDialogListener(View view, final Dialog dialog) {
            WheelView wv = (WheelView) view.findViewById(R.id.whellView);
            TextView tvCancel = (TextView) view.findViewById(R.id.tvDialogCancel);
            TextView tvDialogTop = (TextView) view.findViewById(R.id.tvDialogType);
            TextView tvConfirme = (TextView) view.findViewById(R.id.tvDialogConfirme);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWhareDialog.closeDialog();
                }
            });
            tvConfirme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the link-way title "选择联系方式" contains 方式 and the content title "选择联系内容"
                    // does not, so this test sends the code to the field of the row that opened
                    // the dialog.
                    if (chooseTitle.contains("方式")) {
                        tvLinkWay.setText(mWhareName);
                        linkWay = mWhareCode;
                    } else {
                        tvLinkContent.setText(mWhareName);
                        linkContent = mWhareCode;
                    }

                    mWhareDialog.closeDialog();
                }
            });
            tvDialogTop.setText(chooseTitle);
            // Copies dataList so the listener below keeps reading the items it was shown, even
            // after a later row click clears and refills dataList.
            final List<String> arrayList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                arrayList.add(dataList.get(i));
            }
            wv.setOffset(1);
            wv.setItems(arrayList);
            wv.setSeletion(0);
            wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    // selectedIndex is treated as counting from 1. An index of 3 reads arrayList
                    // entry 2 and the code of the third LinkWay or LinkContent, and these line up
                    // because dataList was filled from that list in the same order.
                    mWhareName = arrayList.get(selectedIndex - 1);
                    if (chooseTitle.contains("方式"))
                        mWhareCode = linkWayList.get(selectedIndex - 1).getCode();
                    else
                        mWhareCode = linkContentList.get(selectedIndex - 1).getCode();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_add_resume6);
        // Injection has to come before the spinner setup below, which uses the injected spinners
        // right away.
        ButterKnife.inject(this);
        linkWayList = new ArrayList<>();
        linkContentList = new ArrayList<>();
        dataList = new ArrayList<>();
        // Codes run from "1" to "6", so none of them matches the "0" unset mark.
        LinkWay linkWay0 = new LinkWay("深入选区", "1");
        LinkWay linkWay1 = new LinkWay("走访座谈选民", "2");
        LinkWay linkWay2 = new LinkWay("征求意见建议", "3");
        LinkWay linkWay3 = new LinkWay("汇报工作", "4");
        LinkWay linkWay4 = new LinkWay("慰问", "5");
        LinkWay linkWay5 = new LinkWay("其他", "6");
        linkWayList.add(linkWay0);
        linkWayList.add(linkWay1);
        linkWayList.add(linkWay2);
        linkWayList.add(linkWay3);
        linkWayList.add(linkWay4);
        linkWayList.add(linkWay5);

        LinkContent linkContent0 = new LinkContent("听取选民意见建议", "1");
        LinkContent linkContent1 = new LinkContent("宣传、解释宪法和法律法规", "2");
        LinkContent linkContent2 = new LinkContent("提高群众法律意识和法律水平", "3");
        LinkContent linkContent3 = new LinkContent("汇报履职情况，自觉接受选民监督", "4");
        LinkContent linkContent4 = new LinkContent("帮助群众解决实际困难等", "5");
        LinkContent linkContent5 = new LinkContent("其他", "6");
        linkContentList.add(linkContent0);
        linkContentList.add(linkContent1);
        linkContentList.add(linkContent2);
        linkContentList.add(linkContent3);
        linkContentList.add(linkContent4);
        linkContentList.add(linkContent5);
        // 届、次下拉
        spinnerJieAdapter = new SpinnerJieAdapter(CreateResumeActivity.instance.jieList, this);
        // The adapter shares CreateResumeActivity.instance.jieList, so that static instance must
        // already be set, with its list filled, before this screen opens; a null instance throws
        // here.
        spinnerJie.setAdapter(spinnerJieAdapter);
        // Preselects position 1. sess is filled only by the listener below, so it stays empty
        // until a selection is reported.
        spinnerJie.setSelection(1);
        spinnerJie.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 clears sess, so leaving the spinner there makes getValue ask for 届.
                // Every other position takes the id at the same index in jieList.
                if (position == 0)
                    sess = "";
                else
                    sess = CreateResumeActivity.instance.jieList.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The same scheme applies for 次, using ciList and storing the id into time.
        spinnerCiAdapter = new SpinnerJieAdapter(CreateResumeActivity.instance.ciList, this);
        spinnerCi.setAdapter(spinnerCiAdapter);
        spinnerCi.setSelection(1);
        spinnerCi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0)
                    time = "";
                else
                    time = CreateResumeActivity.instance.ciList.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @OnClick({R.id.img_back, R.id.rl_choose_time, R.id.rl_link_way, R.id.rl_linkContent, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_commit:
                // getValue shows its own message when a check fails, so nothing else happens in
                // that case.
                if (getValue()) {
                    // Passes the stored codes, the three input texts, and sess and time as
                    // strings; the meet time is read back from the label that the picker filled.
                    createActivityMode = new CreateActivityMode(this, "5", linkContent, linkWay,
                            edtContacter.getText().toString(), tvMeetTime.getText().toString(), edtContent.getText().toString(), "", sess, time);
                    // The callback is registered before loadData so the reply can reach
                    // CreatearchiveSuccess.
                    createActivityMode.setCreateArchiveBack(this);
                    createActivityMode.loadData();
                }
                break;
            case R.id.rl_choose_time:
                showPickerView(tvMeetTime);
                break;
            case R.id.rl_link_way:
                // dataList is cleared first because both rows share it with the single dialog.
                dataList.clear();
                chooseTitle = "选择联系方式";
                for (int i = 0; i < linkWayList.size(); i++) {
                    dataList.add(linkWayList.get(i).getLinkWay());
                }
                // Presets the first entry so that confirming without moving the wheel still stores
                // a code other than "0". A cancelled dialog leaves both the code and the text.
                mWhareName = dataList.get(0);
                mWhareCode = linkWayList.get(0).getCode();
                mWhareDialog.showDialog(this);
                break;
            case R.id.rl_linkContent:
                dataList.clear();
                chooseTitle = "选择联系内容";
                for (int i = 0; i < linkContentList.size(); i++) {
                    dataList.add(linkContentList.get(i).getLinkContent());
                }
                // Both lists hold six entries from onCreate, so get(0) always has an element here.
                mWhareName = dataList.get(0);
                mWhareCode = linkContentList.get(0).getCode();
                mWhareDialog.showDialog(this);
                break;
        }
    }

    // 输入项值判断
    public boolean getValue() {
        // Checks run in a fixed order and only the first failure is reported. With sess and time
        // set and a meet time chosen but no contact person, the contact field gets the error and
        // the result is false.
        boolean flag = false;
        if (StringUtils.isEmpty(sess)) {
            ToastUtils.show("请选择届");
        } else if (StringUtils.isEmpty(time)) {
            ToastUtils.show("请选择次");
        } else if (StringUtils.isEmpty(tvMeetTime.getText().toString())) {
            ToastUtils.show("请选择联系时间");
        } else {
            // Clearing the error first drops a message left over from an earlier failed attempt
            // before the field is checked again.
            edtContacter.setError(null);
            edtContacter.clearFocus();
            if (StringUtils.isEmpty(edtContacter.getText().toString())) {
                edtContacter.setError("请输入联系人员");
                edtContacter.requestFocus();
            } else if (linkWay.equals("0")) {
                ToastUtils.show("请选择联系方式");
            } else if (linkContent.equals("0")) {
                ToastUtils.show("请选择联系内容");
            } else {
                edtContent.setError(null);
                edtContent.clearFocus();
                if (StringUtils.isEmpty(edtContent.getText().toString())) {
                    edtContent.setError("请输入履职内容");
                    edtContent.requestFocus();
                } else
                    flag = true;
            }
        }
        return flag;
    }

    private void showPickerView(final TextView tvTime) {// 弹出选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Keeps the formatted time only when DateUtils.isABeforeB2 accepts it against
                // DateUtils.getStringDate(). Otherwise the label is emptied, which makes getValue
                // ask for a time again.
                if (DateUtils.isABeforeB2(getTime(date), DateUtils.getStringDate()))
                    tvTime.setText(getTime(date));
                else {
                    tvTime.setText("");
                    ToastUtils.show("选择时间不能大于系统时间，请重选！");
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})// 不显示秒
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
                .isCenterLabel(false)
                .build();
        // Opens the wheels at the current moment.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    public String getTime(Date date) {
        // A new format is built on each call. The pattern gives a zero-padded 24-hour string of 19
        // characters, the same text later read back from the label and submitted.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    @Override
    public void CreatearchiveSuccess(String response) {
        try {
            // A reply that is not JSON, or lacks code or message, throws JSONException and ends
            // with only a stack trace and no toast.
            JSONObject data = new JSONObject(response);
            // Execution continues after finish, so the message below is shown for code "1" and for
            // any other code alike.
            if (data.getString("code").equals("1")) {
                finish();
            }
            ToastUtils.show(data.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
