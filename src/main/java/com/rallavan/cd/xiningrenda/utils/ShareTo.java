/*
 * Wraps the QQ, WeChat and Weibo share SDKs behind a popup of share buttons. The constructor sets
 * up the QQ and WeChat clients kept in fields, but the Weibo client exists only after wBfenxiang
 * runs, so wbfx and setWeiboShare depend on that call coming first. showPopWindow wires each
 * button to a share path and dismisses the popup after starting it. QQ results go to
 * BaseUiListener, which only logs. Weibo messages are built from a formatted text in string
 * resources and the launcher icon, while WeChat messages carry a web page link with a thumbnail.
 */
package com.rallavan.cd.xiningrenda.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.rallavan.cd.xiningrenda.R;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;

public class ShareTo {

    private Tencent mTencent;
    private IWeiboShareAPI mWeiboShareAPI;
    private IWXAPI wxApi;

    /**
     * An exception from either SDK is printed and swallowed, and a field whose creation failed
     * stays null.
     */
    public ShareTo(Context context, IWeiboHandler.Response response, Bundle savedInstanceState) {

        try {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
            wxApi.registerApp("YOUR_WX_APP_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // QQ
    public class BaseUiListener implements IUiListener {

        /**
         * All three callbacks only log at info level; neither the completion response nor the
         * UiError is inspected.
         */
        @Override
        public void onCancel() {
            LogUtil.i("info", "-------------------onCancel---");
        }

        @Override
        public void onComplete(Object response) {
            LogUtil.i("info", "-------------------onComplete---");


        }


        @Override
        public void onError(UiError error) {
            LogUtil.i("info", "-------------------onError---");
        }

    }

    /**
     * 微博
     */
    public void wBfenxiang(Bundle savedInstanceState, Context context, IWeiboHandler.Response response) {
        // Must run before wbfx or setWeiboShare, which call into mWeiboShareAPI; calling it again
        // replaces the client with a new one and registers again.
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.isWeiboAppInstalled();
        mWeiboShareAPI.getWeiboAppSupportAPI();
        mWeiboShareAPI.registerApp();

        // Only when a non-null savedInstanceState is passed, meaning the activity is being
        // recreated, is its current intent handed to handleWeiboResponse. The context must then be
        // an Activity, or the cast throws ClassCastException.
        if (savedInstanceState != null) {
            Activity activity = (Activity) context;
            mWeiboShareAPI.handleWeiboResponse(activity.getIntent(), response);
        }
    }

    private void wbfx(Context context) {
        // Picks the request type from the support level the installed Weibo app reports. A level
        // of 10351 or above, for example 10352, sends a multi-message with separate text and image
        // fields, and anything lower sends a single message. With no supported API, only a toast
        // is shown.
        if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
            int supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();
            if (supportApi >= 10351) {
                sendMultiMessage(context);
            } else {
                sendSingleMessage(context);
            }
        } else {
            Toast.makeText(context, R.string.weibosdk_demo_not_support_api_hint, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     *
     * @see {@link #sendSingleMessage} 单条消息
     * @see {@link #sendMultiMessage} 多条消息
     */
    private void sendMultiMessage(Context context) {
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // Text and image are rebuilt from resources on every share, not taken from the popup's
        // title, content or URLs.
        weiboMessage.textObject = getTextObj(context);
        weiboMessage.imageObject = getImageObj(context);

        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest((Activity) context, request);
    }


    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     */
    private void sendSingleMessage(Context context) {

        // 1. 初始化微博的分享消息
        WeiboMessage weiboMessage = new WeiboMessage();
        weiboMessage.mediaObject = getTextObj(context);
        weiboMessage.mediaObject = getImageObj(context);

        // 2. 初始化从第三方到微博的消息请求
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest((Activity) context, request);
    }


    /**
     * 获取分享的文本模板。
     *
     * @return 分享的文本模板
     */
    private String getSharedText(Context context) {
        // The template resource receives two arguments in order, the share webpage string and then
        // the app URL; a template with more placeholders than these would make String.format throw
        // MissingFormatArgumentException.
        String appUrl = context
                .getString(R.string.weibosdk_demo_app_url);
        return String.format(
                context.getString(R.string.weibosdk_demo_share_webpage_template),
                context.getString(R.string.weibosdk_demo_share_webpage), appUrl);
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj(Context context) {
        TextObject textObject = new TextObject();
        textObject.text = getSharedText(context);
        return textObject;
    }

    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */
    private ImageObject getImageObj(Context context) {
        ImageObject imageObject = new ImageObject();
        // Decodes the launcher icon at full resource size on each call, with no scaling before it
        // goes into the message.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.ic_launcher);
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    /**
     * 腾讯
     */
    public Tencent qQfenxiang(Context context) {
        // Returns a Tencent client for the same app id but does not assign it to mTencent, which
        // qqhy and the Qzone button use.
        return Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
    }

    /**
     * 分享到QQ好友
     *
     * @param activity
     * @param title
     * @param content
     * @param baseUrl
     * @param imgUrl
     */
    public void qqhy(Activity activity, BaseUiListener listener, String title, String content, String baseUrl, String imgUrl) {
        // req_type 1 together with title, summary, targetUrl and imageUrl forms the QQ share
        // bundle; results are reported to a new BaseUiListener created here.
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("summary", content);
        bundle.putString("targetUrl", baseUrl);
        bundle.putString("imageUrl", imgUrl);
        bundle.putString("appName", "示例应用");
        mTencent.shareToQQ(activity, bundle, new BaseUiListener());
    }

    /**
     * @param activity  所在Activity
     * @param view      弹窗显示位置参照的view
     * @param imgurl    图片地址
     * @param title     主题
     * @param content   内容
     * @param BaseUrl   跳转连接
     */
    public PopupWindow showPopWindow(final Activity activity, View view, final String imgurl, final String title, final String content, final String BaseUrl) {
        // The layout is inflated with a null parent, so the layout root's params are not applied.
        // The window's MATCH_PARENT width and WRAP_CONTENT height decide its size, and the true
        // flag makes it focusable.
        View popView = LayoutInflater.from(activity).inflate(R.layout.activity_share_popupwindow, null);
        final PopupWindow sharepopuWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //点击返回键, popuWindow消失
        sharepopuWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击外部区域, popuWindow消失
        sharepopuWindow.setOutsideTouchable(true);
        //设置窗口显示位置
        sharepopuWindow.showAtLocation(view, Gravity.TOP, 0, 0);
        //初始化控件
        TextView tv_popupwindow_dimiss = (TextView) popView.findViewById(R.id.tv_popupwindow_dimiss);
        LinearLayout share_WeChat = (LinearLayout) popView.findViewById(R.id.share_WeChat);
        LinearLayout share_QQ = (LinearLayout) popView.findViewById(R.id.share_QQ);
        LinearLayout share_Sina = (LinearLayout) popView.findViewById(R.id.share_Sina);
        LinearLayout share_WeCircle = (LinearLayout) popView.findViewById(R.id.share_WeCircle);
        LinearLayout share_QQ_zone = (LinearLayout) popView.findViewById(R.id.share_QQ_zone);
        //分享方法
        share_WeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 0 sends to a WeChat chat session because weiXinFx2 maps it to
                // WXSceneSession; the timeline button below passes 1 for WXSceneTimeline.
                weiXinFx2(0, activity, title, content, BaseUrl, imgurl);
                sharepopuWindow.dismiss();
            }
        });
        share_WeCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weiXinFx2(1, activity, title, content, BaseUrl, imgurl);
                sharepopuWindow.dismiss();
            }
        });
        share_QQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qqhy(activity, new BaseUiListener(), title, content, BaseUrl, imgurl);
                sharepopuWindow.dismiss();
            }
        });
        share_Sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through wbfx and so uses mWeiboShareAPI, which means wBfenxiang must have
                // been called on this instance before the popup is used.
                wbfx(activity);
                sharepopuWindow.dismiss();
            }
        });
        share_QQ_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Qzone takes imageUrl as a string list rather than a single string, so the one
                // image URL is wrapped in a one-element list.
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", title);//必填
                params.putString("summary", content);//选填
                params.putString("targetUrl", BaseUrl);//必填
                ArrayList<String> imgUrlList = new ArrayList<>();
                imgUrlList.add(imgurl);
                params.putStringArrayList("imageUrl", imgUrlList);
                mTencent.shareToQzone(activity, params, new BaseUiListener());
                sharepopuWindow.dismiss();
            }
        });

        tv_popupwindow_dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharepopuWindow.dismiss();
            }
        });

        sharepopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        // Returned so the caller can dismiss or inspect the popup, which is already showing at
        // this point.
        return sharepopuWindow;
    }


    /**
     * 设置微博分享回调
     */
    public void setWeiboShare(IWeiboHandler.Response response, Intent intent) {
        // Passes the given intent to handleWeiboResponse so that response receives the share
        // result; this needs mWeiboShareAPI from wBfenxiang first.
        mWeiboShareAPI.handleWeiboResponse(intent, response);
    }


    /**
     * Each call returns a new listener instance, and none is cached.
     */
    public BaseUiListener getlistenter() {
        return new BaseUiListener();
    }


    /**
     * 微信分享
     */
    public static IWXAPI wXfenxiang(Context context) {
        // Creates and registers a separate WeChat client on each call, independent of the wxApi
        // field that the share methods use.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        return api;
    }

    private void weiXinFx(int flag, final Context context, String title, String content, String baseUrl, String imgUrl) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = baseUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = title;
        msg.description = content;

        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.shop_adapter_empty);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        wxApi.sendReq(req);
    }

    /**
     * Builds a WeChat web page message, then attaches a thumbnail before sending it through wxApi;
     * flag 0 targets a chat session and any other value targets the timeline.
     */
    private void weiXinFx2(final int flag, final Context context, String title, String content, final String baseUrl, final String imgUrl) {

        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = baseUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = title;
        msg.description = content;

        // 图片地址只有服务器根地址时使用默认缩略图
        if (imgUrl.equals("https://www.portal.example:8443")) {
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.shop_adapter_empty);
            msg.setThumbImage(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);


        } else {

            // Downloading the image needs network I/O, which Android rejects on the main thread,
            // so the fetch, scaling and send all run on a new background thread. The method
            // therefore returns before the request is sent.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 下载网络图片作为缩略图，失败时使用默认图片
                    try {
                        Bitmap bmp = BitmapFactory.decodeStream(new URL(imgUrl).openStream());
                        // Scaled to exactly 120x120 whatever the aspect ratio, so a 600x300 image
                        // also becomes 120x120, which keeps the thumbnail bytes small. The
                        // full-size original is recycled right after.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
                        bmp.recycle();
                        msg.thumbData = Bitmap2Bytes(thumbBmp);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure, including a stream that decodes to null and then fails in
                        // createScaledBitmap, falls back to the bundled image, so a request is
                        // still sent.
                        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.shop_adapter_empty);
                        msg.setThumbImage(thumb);
                    }

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    wxApi.sendReq(req);
                }
            }).start();
        }


    }

    /**
     * Encodes as PNG, which is lossless, so the quality value 100 has no effect; the returned
     * array holds the whole encoded image.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }


}
