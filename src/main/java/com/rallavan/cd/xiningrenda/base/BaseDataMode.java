package com.rallavan.cd.xiningrenda.base;

import android.content.Context;

import com.rallavan.cd.xiningrenda.httputils.HttpCode;
import com.rallavan.cd.xiningrenda.utils.LoadingDialog;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One form POST to the server: the subclass names the endpoint and its fields, and gets the raw
 * body of an HTTP 200 answer in onLoadSuccess; anything else goes to not200Code.
 */
public abstract class BaseDataMode {

    protected Context mContext;
    private LoadingDialog loadingDialog;

    public BaseDataMode(Context context) {
        this.mContext = context;
    }

    public abstract Observable<ResponseBody> getRequestInterface(Retrofit retrofit);

    public abstract void setParmarMap(Map<String, String> map);

    public abstract void onLoadSuccess(String body);

    /**
     * A fresh map holding the fields of this request, made when the request is made.
     */
    protected Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        setParmarMap(map);
        return map;
    }

    public void loadData() {
        loadData(true);
    }

    /**
     * @param showDialog whether a loading dialog shows while the request runs
     */
    public void loadData(boolean showDialog) {
        if (showDialog) {
            loadingDialog = new LoadingDialog(mContext);
            loadingDialog.show();
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpCode.URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        getRequestInterface(retrofit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        not200Code(e instanceof HttpException ? "" + ((HttpException) e).code() : e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        dismissDialog();
                        String text;
                        try {
                            text = body.string();
                        } catch (Exception e) {
                            not200Code(e.getMessage());
                            return;
                        }
                        onLoadSuccess(text);
                    }
                });
    }

    private void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * The request failed or the server answered other than 200.
     */
    protected void not200Code(String error) {
        LogUtil.i("info", "request failed: " + error);
        ToastUtils.show("网络请求失败");
    }
}
