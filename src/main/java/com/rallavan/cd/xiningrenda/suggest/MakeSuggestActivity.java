/*
 * Collects a suggestion form and sends it through MakeSuggestMode, either saved or committed.
 * onCreate binds the views and fills the four open-range labels. It also installs listeners that
 * turn radio and checkbox choices into numeric codes and a comma-joined list. The range dialog
 * writes openrange and shows or hides the main-content field to match. onViewClicked validates
 * with getValue when openrange is 3 and with getValue2 otherwise, then builds a MakeSuggestMode,
 * registers this activity as its callback and calls loadData. makeSuggestSuccess parses the JSON
 * reply, closes the screen on code "1" and toasts the message.
 */
package com.rallavan.cd.xiningrenda.suggest;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.base.BaseDialog;
import com.rallavan.cd.xiningrenda.suggest.mode.MakeSuggestMode;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.StringUtils;
import com.rallavan.cd.xiningrenda.utils.ToastUtils;
import com.rallavan.cd.xiningrenda.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MakeSuggestBack so the mode object can hand its response back through
 * makeSuggestSuccess.
 */
public class MakeSuggestActivity extends BaseActivity implements MakeSuggestMode.MakeSuggestBack {


    /**
     * These fields are filled by ButterKnife.inject in onCreate. They are null before that call
     * and after a reset.
     */
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.edt_title)
    EditText edtTitle;
    @InjectView(R.id.tv_open_range)
    TextView tvOpenRange;
    @InjectView(R.id.tv_content_title)
    TextView tvContentTitle;
    @InjectView(R.id.edt_content)
    EditText edtContent;
    @InjectView(R.id.question1)
    RadioGroup question1;
    @InjectView(R.id.question2_checkbox1)
    CheckBox question2Checkbox1;
    @InjectView(R.id.question2_checkbox2)
    CheckBox question2Checkbox2;
    @InjectView(R.id.question2_checkbox3)
    CheckBox question2Checkbox3;
    @InjectView(R.id.question3)
    RadioGroup question3;
    @InjectView(R.id.question4)
    RadioGroup question4;
    @InjectView(R.id.btn_save)
    Button btnSave;
    @InjectView(R.id.btn_commit)
    Button btnCommit;
    @InjectView(R.id.edt_suggest_content)
    EditText edtSuggestContent;

    /**
     * openrange is the position of the chosen label in dataList. It stays 0 until the dialog is
     * confirmed, and only 3 makes the main content required and sent.
     */
    private int openrange = 0;
    /**
     * answerpay and isunresolved use 0 for no answer, so their radios map to 1–2 and 2–4. The
     * validators reject 0.
     */
    private int answerpay = 0;
    private int isunresolved = 0;
    /**
     * isownwork starts at -1 because 0 is a real answer, set by question 4's second radio.
     */
    private int isownwork = -1;
    /**
     * Holds the numbers of the ticked question-2 boxes, joined by commas in ascending order, such
     * as "1,3". Empty means none is ticked, which validation rejects. Each checkbox listener
     * replaces it with a new buffer.
     */
    private StringBuffer advicescoure = new StringBuffer();


    /**
     * Replaced on every send. The newest instance carries this activity as its callback.
     */
    private MakeSuggestMode makeSuggestMode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(MakeSuggestActivity.this, 0, null);
        setContentView(R.layout.activity_make_suggest);
        // dataList is created before labels are added and before the dialog can be shown, since
        // the dialog copies it into the wheel. A label's position here becomes openrange, so the
        // fourth label maps to 3, the only range that shows the main content.
        dataList = new ArrayList<String>();
        // Must follow setContentView so the ids are found in the inflated layout. The listener
        // setup below dereferences these fields.
        ButterKnife.inject(this);
        //公开范围
        dataList.add("不宜公开");
        dataList.add("同意对外公开");
        dataList.add("仅公开标题");
        dataList.add("仅公开摘要");

        question1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids not listed leave answerpay unchanged, for example when the group is cleared
                // and checkedId is -1.
                switch (checkedId) {
                    case R.id.question1_radio1:
                        answerpay = 1;
                        break;
                    case R.id.question1_radio2:
                        answerpay = 2;
                        break;

                }
            }
        });

        question3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.question3_radio1:
                        // Values start at 2, so 0 still marks the question unanswered. The first
                        // radio gives 2 and the third gives 4.
                        isunresolved = 2;
                        break;
                    case R.id.question3_radio2:
                        isunresolved = 3;
                        break;
                    case R.id.question3_radio3:
                        isunresolved = 4;
                        break;
                }
            }
        });

        question4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.question4_radio1:
                        isownwork = 1;
                        break;
                    case R.id.question4_radio2:
                        isownwork = 0;
                        break;
                }
            }
        });

        question2Checkbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Rebuilds the list from scratch on each change instead of adding or removing one
                // number. This box's number comes from isChecked and the other two from their
                // current state, so the list names exactly the boxes ticked now, in the order 1,
                // 2, 3.
                advicescoure =  new StringBuffer();
                if (isChecked){
                    if (advicescoure.length() <= 0) {
                        advicescoure.append("1");
                    } else {
                        advicescoure.append(",1");
                    }
                    // Once a number is written the length is non-zero, so later numbers take the
                    // comma form. For example, with box 3 already ticked, ticking box 1 gives "1"
                    // then ",3", that is "1,3".
                    if (advicescoure.length() <= 0) {
                        if (question2Checkbox2.isChecked()) {
                            advicescoure.append("2");
                        }
                    } else {
                        if (question2Checkbox2.isChecked()) {
                            advicescoure.append(",2");
                        }
                    }
                    if (advicescoure.length() <= 0) {
                        if (question2Checkbox3.isChecked()) {
                            advicescoure.append("3");
                        }
                    } else {
                        if (question2Checkbox3.isChecked()) {
                            advicescoure.append(",3");
                        }
                    }
                }else {
                    // Unticking box 1 lists only the others. With boxes 2 and 3 still ticked the
                    // result is "2,3"; with neither it is empty.
                    if (advicescoure.length() <= 0) {
                        if (question2Checkbox2.isChecked()) {
                            advicescoure.append("2");
                        }
                    } else {
                        if (question2Checkbox2.isChecked()) {
                            advicescoure.append(",2");
                        }
                    }

                    if (advicescoure.length() <= 0) {
                        if (question2Checkbox3.isChecked()) {
                            advicescoure.append("3");
                        }
                    } else {
                        if (question2Checkbox3.isChecked()) {
                            advicescoure.append(",3");
                        }
                    }
                }

            }
        });

        question2Checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same rebuild as for box 1. For example, with boxes 1 and 3 already ticked,
                // ticking box 2 gives "1", ",2", ",3", that is "1,2,3".
                advicescoure = new StringBuffer();
                if (isChecked){
                    if (advicescoure.length() <= 0) {
                        if (question2Checkbox1.isChecked()) {
                            advicescoure.append("1");
                        }
                    } else {
                        if (question2Checkbox1.isChecked()) {
                            advicescoure.append(",1");
                        }
                    }
                    if (advicescoure.length() <= 0) {
                        advicescoure.append("2");
                    } else {
                            advicescoure.append(",2");
                    }
                    if (advicescoure.length() <= 0) {
                        if (question2Checkbox3.isChecked()) {
                            advicescoure.append("3");
                        }
                    } else {
                        if (question2Checkbox3.isChecked()) {
                            advicescoure.append(",3");
                        }
                    }
                }else {
                    if (advicescoure.length() <= 0) {
                        if (question2Checkbox1.isChecked()) {
                            advicescoure.append("1");
                        }
                    } else {
                        if (question2Checkbox1.isChecked()) {
                            advicescoure.append(",1");
                        }
                    }

                    if (advicescoure.length() <= 0) {
                        if (question2Checkbox3.isChecked()) {
                            advicescoure.append("3");
                        }
                    } else {
                        if (question2Checkbox3.isChecked()) {
                            advicescoure.append(",3");
                        }
                    }
                }
            }
        });

        question2Checkbox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // For example, unticking box 3 while only box 1 stays ticked leaves "1".
                advicescoure = new StringBuffer();
                if (isChecked){
                    if (advicescoure.length() <= 0) {
                        if (question2Checkbox1.isChecked()) {
                            advicescoure.append("1");
                        }
                    } else {
                        if (question2Checkbox1.isChecked()) {
                            advicescoure.append(",1");
                        }
                    }
                    if (advicescoure.length() <= 0) {
                        if (question2Checkbox2.isChecked()) {
                            advicescoure.append("2");
                        }
                    } else {
                        if (question2Checkbox2.isChecked()) {
                            advicescoure.append(",2");
                        }
                    }
                    if (advicescoure.length() <= 0) {
                        advicescoure.append("3");
                    } else {
                        advicescoure.append(",3");
                    }
                }else {
                    if (advicescoure.length() <= 0) {
                        if (question2Checkbox1.isChecked()) {
                            advicescoure.append("1");
                        }
                    } else {
                        if (question2Checkbox1.isChecked()) {
                            advicescoure.append(",1");
                        }
                    }

                    if (advicescoure.length() <= 0) {
                        if (question2Checkbox2.isChecked()) {
                            advicescoure.append("2");
                        }
                    } else {
                        if (question2Checkbox2.isChecked()) {
                            advicescoure.append(",2");
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.img_back, R.id.btn_save, R.id.btn_commit, R.id.tv_open_range})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_save:
                // The main content field is visible only for range 3, so only then is it validated
                // and sent. Other ranges send an empty content string and use the shorter check.
                if (openrange == 3) {
                    if (getValue()) {
                        // The argument order must match MakeSuggestMode's constructor. The save
                        // and commit branches differ only in the last argument, "0" for save and
                        // "1" for commit.
                        makeSuggestMode = new MakeSuggestMode(this, edtTitle.getText().toString(),
                                openrange, edtContent.getText().toString(),
                                answerpay, advicescoure.toString(),
                                isownwork, isunresolved, edtSuggestContent.getText().toString(), "0");
                        // Registers this activity before loadData is called, so the mode can
                        // report back through makeSuggestSuccess.
                        makeSuggestMode.setMakeSuggestBack(this);
                        makeSuggestMode.loadData();
                    }
                }else {
                    if (getValue2()){
                        makeSuggestMode = new MakeSuggestMode(this, edtTitle.getText().toString(),
                                openrange, "",
                                answerpay, advicescoure.toString(),
                                isownwork, isunresolved, edtSuggestContent.getText().toString(), "0");
                        makeSuggestMode.setMakeSuggestBack(this);
                        makeSuggestMode.loadData();
                    }
                }
                break;
            case R.id.btn_commit:
                if (openrange == 3) {
                    if (getValue()) {
                        makeSuggestMode = new MakeSuggestMode(this, edtTitle.getText().toString(),
                                openrange, edtContent.getText().toString(),
                                answerpay, advicescoure.toString(),
                                isownwork, isunresolved, edtSuggestContent.getText().toString(), "1");
                        makeSuggestMode.setMakeSuggestBack(this);
                        makeSuggestMode.loadData();
                    }
                }else {
                    if (getValue2()){
                        makeSuggestMode = new MakeSuggestMode(this, edtTitle.getText().toString(),
                                openrange, "",
                                answerpay, advicescoure.toString(),
                                isownwork, isunresolved, edtSuggestContent.getText().toString(), "1");
                        makeSuggestMode.setMakeSuggestBack(this);
                        makeSuggestMode.loadData();
                    }
                }
                break;
            case R.id.tv_open_range:
                try {
                    // Resets the picked range and label to the first entry, matching the wheel's
                    // initial selection 0, so that confirming without moving the wheel stays
                    // consistent. Any exception from showing the dialog is only printed.
                    mWhareRange = 0;
                    mWhareName = dataList.get(0);
                    mWhareDialog.showDialog(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Checks the fields in screen order and stops at the first problem: title, main content,
     * question 1, question 2, question 3, question 4, then the suggestion text. Text fields get an
     * inline error and focus, while unanswered choices only get a toast. Each text check first
     * clears the field's old error and focus, so a corrected field stops showing it. Returns true
     * only when every check passes.
     */
    public boolean getValue() {
        edtTitle.setError(null);
        edtTitle.clearFocus();
        if (StringUtils.isEmpty(edtTitle.getText().toString())) {
            edtTitle.setError("请填写建议标题");
            edtTitle.requestFocus();
            return false;
        } else {
            edtContent.setError(null);
            edtContent.clearFocus();
            if (StringUtils.isEmpty(edtContent.getText().toString())) {
                edtContent.setError("请填写主要内容");
                edtContent.requestFocus();
                return false;
            } else {
                // 0 is the starting value. Checking either radio in question 1 makes it 1 or 2.
                if (answerpay==0){
                    ToastUtils.show("还有一项单选未选择");
                    return false;
                }else {
                    // The buffer is empty only when no question-2 box is ticked, since each
                    // checkbox listener rebuilds it from all three boxes.
                    if (StringUtils.isEmpty(advicescoure)){
                        ToastUtils.show("还有一项多项未选择");
                        return false;
                    }else {
                        if (isunresolved==0){
                            ToastUtils.show("还有一项单选未选择");
                            return false;
                        }else {
                            if (isownwork==-1){
                                ToastUtils.show("还有一项单选未选择");
                                return false;
                            }else{
                                edtSuggestContent.setError(null);
                                edtSuggestContent.clearFocus();
                                if (StringUtils.isEmpty(edtSuggestContent.getText().toString())){
                                    edtSuggestContent.setError("请填写建议内容");
                                    edtSuggestContent.requestFocus();
                                    return false;
                                }else{
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the same chain as getValue without the main-content check. It is used when the range is
     * not 3 and the content field is hidden.
     */
    public boolean getValue2() {
        edtTitle.setError(null);
        edtTitle.clearFocus();
        if (StringUtils.isEmpty(edtTitle.getText().toString())) {
            edtTitle.setError("请填写建议标题");
            edtTitle.requestFocus();
            return false;
        } else {
                if (answerpay==0){
                    ToastUtils.show("还有一项单选未选择");
                    return false;
                }else {
                    if (StringUtils.isEmpty(advicescoure)){
                        ToastUtils.show("还有一项多项未选择");
                        return false;
                    }else {
                        if (isunresolved==0){
                            ToastUtils.show("还有一项单选未选择");
                            return false;
                        }else {
                            if (isownwork==-1){
                                ToastUtils.show("还有一项单选未选择");
                                return false;
                            }else{
                                edtSuggestContent.setError(null);
                                edtSuggestContent.clearFocus();
                                if (StringUtils.isEmpty(edtSuggestContent.getText().toString())){
                                    edtSuggestContent.setError("请填写建议内容");
                                    edtSuggestContent.requestFocus();
                                    return false;
                                }else{
                                    return true;
                                }
                            }
                        }
                    }
            }
        }
    }


    @Override
    public void makeSuggestSuccess(String response) {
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


    /**
     * Assigned in onCreate. mWhareName and mWhareRange hold the label and range of the latest
     * wheel selection, written to tvOpenRange and openrange on confirm.
     */
    private List<String> dataList;
    private String mWhareName;
    private int mWhareRange;
    /**
     * * 选择公开范围*
     */
    private BaseDialog mWhareDialog = new BaseDialog() {

        @Override
        public View getDialogView() {
            return View.inflate(MakeSuggestActivity.this,
                    R.layout.whare_name, null);
        }

        @Override
        public void initDialogListener(View view, final Dialog dialog) {
            // These ids must exist in the whare_name layout, because findViewById returns null
            // otherwise and the calls below throw.
            WheelView wv = (WheelView) view.findViewById(R.id.whellView);
            TextView tvCancel = (TextView) view
                    .findViewById(R.id.tvDialogCancel);
            TextView tvDialogTop = (TextView) view.findViewById(R.id.tvDialogType);
            TextView tvConfirme = (TextView) view
                    .findViewById(R.id.tvDialogConfirme);
            // INVISIBLE keeps the title's space but hides it, so the text set below is never seen.
            tvDialogTop.setVisibility(View.INVISIBLE);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel leaves openrange and the label as they were, even if the wheel was
                    // moved.
                    mWhareDialog.closeDialog();
                }
            });
            tvConfirme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm takes the wheel's selection, shows its label and toggles the
                    // main-content field to match it.
                    openrange = mWhareRange;
                    tvOpenRange.setText(mWhareName);
                    if (openrange == 3) {
                        tvContentTitle.setVisibility(View.VISIBLE);
                        edtContent.setVisibility(View.VISIBLE);
                    } else {
                        tvContentTitle.setVisibility(View.GONE);
                        edtContent.setVisibility(View.GONE);
                    }
                    mWhareDialog.closeDialog();
                }
            });
            tvDialogTop.setText("公开范围");
            // Copies dataList so the wheel and its selection listener index their own list. The
            // positions match, so the wheel index minus one is the range code.
            final List<String> arrayList = new ArrayList<String>();
            for (int i = 0; i < dataList.size(); i++) {
                arrayList.add(dataList.get(i));
            }

            // With an offset of 1 the listener reports the first entry as 1, which is why
            // onSelected subtracts one.
            wv.setOffset(1);
            wv.setItems(arrayList);
            // Starts on the first entry. This matches the reset of mWhareRange to 0 and of
            // mWhareName to the first label before the dialog is shown.
            wv.setSeletion(0);

            wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {

                    // For example, the first entry arrives as 1 and gives range 0. The fourth
                    // entry arrives as 4 and gives range 3.
                    mWhareName = arrayList.get(selectedIndex - 1);
                    mWhareRange = selectedIndex - 1;
                }
            });

        }
    };

}
