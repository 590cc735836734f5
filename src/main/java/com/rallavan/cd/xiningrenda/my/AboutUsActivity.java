/*
 * Shows the about screen: a back button that finishes the activity, and the version from
 * GetVersionCode with the label 版本号：.
 */
package com.rallavan.cd.xiningrenda.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.utils.GetVersionCode;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;

/**
 * 关于我们: the app's name and its version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_about_us);
        ImageView imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tvVersion = (TextView) findViewById(R.id.tv_version);
        // The label is built by string concatenation, so whatever GetVersionCode returns is shown
        // as it is.
        tvVersion.setText("版本号：" + GetVersionCode.getVersionCode(this));
    }
}
