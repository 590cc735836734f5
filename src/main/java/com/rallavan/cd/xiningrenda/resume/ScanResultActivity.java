/*
 * Shows the result of a scan. onCreate reads an id from the launching intent's Bundle extra, hands
 * it to ScanerMode and starts a load. ScanerMode reports back through scannerSuccess, which sets
 * the two tip texts from the server message. The back image only finishes the activity.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.resume.mode.ScanerMode;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanResultActivity extends BaseActivity implements ScanerMode.ScannerBack {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_meessageTip)
    TextView tvMeessageTip;
    @InjectView(R.id.tv_meessageTip2)
    TextView tvMeessageTip2;
    private ScanerMode scanerMode;

    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_scan_result);
        ButterKnife.inject(this);
        // Expects an extra named Bundle holding a string id. If that extra is missing,
        // getBundleExtra returns null and this line throws.
        id = getIntent().getBundleExtra("Bundle").getString("id");
        scanerMode = new ScanerMode(this, id);
        scanerMode.setScannerBack(this);
        scanerMode.loadData();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    public void scannerSuccess(String success) {
        try {
            JSONObject object = new JSONObject(success);
            // The checks run in order: a message containing the success word wins, then the
            // failure word, and any other message is shown as an already-scanned notice. A missing
            // message key throws JSONException, which is only logged, so the texts stay unchanged.
            if (object.getString("message").contains("成功")){
                tvMeessageTip.setText("您已扫描成功！");
                tvMeessageTip2.setVisibility(View.VISIBLE);
            }else if (object.getString("message").contains("失败")){
                tvMeessageTip.setText("扫描失败，请重新扫描！");
                tvMeessageTip2.setVisibility(View.GONE);
            }else {
                tvMeessageTip.setText("您已扫描过了，请勿重复扫描！");
                tvMeessageTip2.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
