package com.rallavan.cd.xiningrenda.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.httputils.HttpCode;
import com.rallavan.cd.xiningrenda.utils.GlideImgManager;
import com.rallavan.cd.xiningrenda.utils.ShareTo;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.ToastUtils;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;
import com.tencent.tauth.Tencent;

/**
 * One article, opened from a news row or a banner page with the Bundle's id, title, subTitle and
 * imgUrl: shows the title, summary and picture, loads the article's page from the server, and
 * shares that page through ShareTo.
 */
public class NewsDetailActivity extends BaseActivity implements IWeiboHandler.Response, View.OnClickListener {

    private ImageView imgBack;
    private ImageView imgShare;
    private ImageView imgNews;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private WebView webView;

    private String title;
    private String subTitle;
    private String imgUrl;
    /**
     * The article's page on the server, also the address that is shared.
     */
    private String pageUrl;
    private ShareTo shareTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_news_detail);
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgShare = (ImageView) findViewById(R.id.img_share);
        imgNews = (ImageView) findViewById(R.id.img_news);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSubTitle = (TextView) findViewById(R.id.tv_subTitle);
        webView = (WebView) findViewById(R.id.news_webview);
        imgBack.setOnClickListener(this);
        imgShare.setOnClickListener(this);

        Bundle bundle = getIntent().getBundleExtra("Bundle");
        String id = bundle.getString("id");
        title = bundle.getString("title");
        subTitle = bundle.getString("subTitle");
        imgUrl = bundle.getString("imgUrl");
        pageUrl = HttpCode.SHARE_URL + "/news/" + id + ".html";

        tvTitle.setText(Html.fromHtml(title));
        tvSubTitle.setText(Html.fromHtml(subTitle));
        GlideImgManager.glideLoader(imgUrl, imgNews);
        // Links inside the page open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(pageUrl);

        shareTo = new ShareTo(this, this, savedInstanceState);
        shareTo.wBfenxiang(savedInstanceState, this, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                shareTo.showPopWindow(this, view, imgUrl, title, subTitle, pageUrl);
                break;
        }
    }

    /**
     * Weibo hands its share result back through a new intent to this activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shareTo.setWeiboShare(this, intent);
    }

    /**
     * QQ and Qzone hand their share result back here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, shareTo.getlistenter());
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        switch (baseResponse.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                ToastUtils.show("分享成功");
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                ToastUtils.show("取消分享");
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                ToastUtils.show("分享失败");
                break;
        }
    }
}
