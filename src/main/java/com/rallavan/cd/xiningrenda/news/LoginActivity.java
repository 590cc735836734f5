/*
 * Login screen. On start it jumps to MainActivity if a token is saved in the "user_login_file"
 * preferences; otherwise it refills a saved account and password. A login click first checks both
 * fields with getValue, then builds a LoginMode with the typed values and registers this activity
 * as its LogonBack. loginSuccess receives the response text, picks one of two map builders by the
 * remember-password checkbox, and saves the map to the same preferences. Both builders show the
 * success toast and open MainActivity before their map is saved.
 */
package com.rallavan.cd.xiningrenda.news;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.cd.xiningrenda.MainActivity;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity3;
import com.rallavan.cd.xiningrenda.httputils.SharedPfUtils;
import com.rallavan.cd.xiningrenda.my.ExchangePsdActivity;
import com.rallavan.cd.xiningrenda.news.mode.LoginMode;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.StringUtils;
import com.rallavan.cd.xiningrenda.utils.ToastUtils;
import com.rallavan.cd.xiningrenda.utils.UIControler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity3 implements LoginMode.LogonBack{


    @InjectView(R.id.edt_inputNum)
    EditText edtInputNum;
    @InjectView(R.id.edt_inputPas)
    EditText edtInputPas;
    @InjectView(R.id.login_btn_login)
    Button loginBtnLogin;
    @InjectView(R.id.checxbox_remember_pas)
    CheckBox checxboxRememberPas;
    @InjectView(R.id.forget_psd)
    TextView forgetPsd;
    /**
     * A new LoginMode is created on each valid login click, so it always holds the credentials
     * typed at that moment.
     */
    private LoginMode loginMode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_login);
        // Must run after setContentView, because the fields used below stay null until the views
        // are injected from the layout.
        ButterKnife.inject(this);
        // Background alpha runs from 0 to 255, so 210 and 200 leave the two input backgrounds
        // slightly see-through.
        edtInputNum.getBackground().setAlpha(210);
        edtInputPas.getBackground().setAlpha(200);
        String token = SharedPfUtils.getDatas(this,"user_login_file", Context.MODE_PRIVATE, "token");
        // A stored token is taken as an existing login.
        if (!StringUtils.isEmpty(token)){
            UIControler.intentActivity(this,MainActivity.class,true);
            // finish() does not return from onCreate, so the prefill steps below still run on this
            // activity.
            finish();
        }
        // Each preference key is read twice, once for the check and once for the value.
        if (!StringUtils.isEmpty(SharedPfUtils.getDatas(this,"user_login_file", Context.MODE_PRIVATE, "login_name"))){
            edtInputNum.setText(SharedPfUtils.getDatas(this,"user_login_file", Context.MODE_PRIVATE, "login_name"));
        }
        if (!StringUtils.isEmpty(SharedPfUtils.getDatas(this,"user_login_file", Context.MODE_PRIVATE, "login_pas"))){
            edtInputPas.setText(SharedPfUtils.getDatas(this,"user_login_file", Context.MODE_PRIVATE, "login_pas"));
        }
    }

    @OnClick({R.id.login_btn_login, R.id.checxbox_remember_pas,R.id.forget_psd})
    public void onViewClicked(View view) {
        // The checkbox id has no case here; its checked state is only read later, in loginSuccess.
        switch (view.getId()) {
            //登录按钮
            case R.id.login_btn_login:
                // The request is started only when getValue reports that both fields are filled
                // in.
                if (getValue()){
                    loginMode = new LoginMode(this,edtInputNum.getText().toString(),edtInputPas.getText().toString());
                    loginMode.setLogonBack(this);
                    loginMode.loadData();
                }
                break;
            case R.id.forget_psd:
                UIControler.intentActivity(this, ExchangePsdActivity.class,false);
                break;
        }
    }

    /**
     * Checks the account first and looks at the password only when the account is filled in, so at
     * most one field shows an error. For example, an empty account with a typed password puts the
     * error on the account and returns false without touching the password field. The method
     * returns true only when both fields are non-empty.
     */
    public boolean getValue() {
        boolean valid = false;

        // Clearing the old error first means a field the user has since corrected loses its
        // earlier message.
        edtInputNum.setError(null);
        edtInputNum.clearFocus();
        if(StringUtils.isEmpty(edtInputNum.getText().toString())){
            edtInputNum.setError("请填写您的帐号");
            edtInputNum.requestFocus();
        }else {

            edtInputPas.setError(null);
            edtInputPas.clearFocus();
            if (StringUtils.isEmpty(edtInputPas.getText().toString())){

                edtInputPas.setError("请填写您的密码");
                edtInputPas.requestFocus();
            }else{
                valid = true;
            }
        }
        return valid;
    }

    @Override
    public void loginSuccess(String response) {
        JSONObject object = null;
        try {
            object = new JSONObject(response);
            // The checkbox is read when the response arrives, not when the button was clicked.
            if (checxboxRememberPas.isChecked()){
                SharedPfUtils.saveDatasInSP(getApplicationContext(),"user_login_file", Context.MODE_PRIVATE,getCacheMap(object));
            }else{
                SharedPfUtils.saveDatasInSP(getApplicationContext(),"user_login_file", Context.MODE_PRIVATE,getCacheMap2(object));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the map for remember-password mode. All five reads from "body" come before any put,
     * so if any key is missing the JSONException skips every put, the toast and the navigation,
     * and an empty map is returned and saved.
     */
    private Map<String,String> getCacheMap(JSONObject response) {
        Map<String,String> map = new HashMap<>();
        try {
            JSONObject result = response.getJSONObject("body");
            String token = result.getString("token");
            String name = result.getString("name");
            String tokenU = result.getString("tokenU");
            String duty = result.getString("duty");
            String imgUrl = result.getString("photoaddress");
            map.put("duty",duty);
            map.put("tokenU",tokenU);
            map.put("token",token);
            map.put("name",name);
            map.put("photoaddress",imgUrl);
            // Both flags are stored as the text "true", not as boolean values.
            map.put(SharedPfUtils.ISLOGIN,"true");
            map.put(SharedPfUtils.ISFORGETPSW,"true");
            // The account and password are taken from the edit texts, which onCreate reads back on
            // the next start to refill the fields.
            map.put("login_name",edtInputNum.getText().toString());
            map.put("login_pas",edtInputPas.getText().toString());
            ToastUtils.show("登录成功");
            // MainActivity is opened here, inside the builder, before loginSuccess writes the map.
            UIControler.intentActivity(this,MainActivity.class,true);

        } catch (JSONException e) {
            e.printStackTrace();

        }
        return map;
    }

    /**
     * Same as getCacheMap, but it does not read or store "duty". It sets the forget flag to
     * "false" and writes empty strings over the saved account and password, so earlier saved
     * credentials are replaced.
     */
    private Map<String,String> getCacheMap2(JSONObject response) {
        Map<String,String> map = new HashMap<>();
        try {
            JSONObject result = response.getJSONObject("body");
            String token = result.getString("token");
            String name = result.getString("name");
            String tokenU = result.getString("tokenU");
            String imgUrl = result.getString("photoaddress");

            map.put("tokenU",tokenU);
            map.put("token",token);
            map.put("name",name);
            map.put("photoaddress",imgUrl);
            map.put(SharedPfUtils.ISLOGIN,"true");
            map.put(SharedPfUtils.ISFORGETPSW,"false");
            map.put("login_name","");
            map.put("login_pas","");
            ToastUtils.show("登录成功");
            UIControler.intentActivity(this,MainActivity.class,true);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return map;
    }
}
