/*
 * Fetches one page of a news list from getArtList.json for the node id given at construction. The
 * page number is held in a field that starts at 1 and can be changed with setmPagerNumber before a
 * request; the page size is fixed at 10. Successful responses go raw to
 * NewsListBack.NewsListSuccess. Non-200 results first run the base handling and then call
 * newsListError.
 */
package com.rallavan.cd.xiningrenda.news.mode;

import android.content.Context;

import com.rallavan.cd.xiningrenda.base.BaseDataMode;
import com.rallavan.cd.xiningrenda.utils.LogUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class NewsListMode extends BaseDataMode {

    /**
     * The page number is 1-based, so the first request asks for pageindex 1 unless setmPagerNumber
     * was called.
     */
    private int mPagerNumber = 1;
    private String nodeid;
    private NewsListBack newsListBack;

    public void setmPagerNumber(int mPagerNumber) {
        this.mPagerNumber = mPagerNumber;
    }

    public void setNewsListBack(NewsListBack newsListBack) {
        this.newsListBack = newsListBack;
    }

    public NewsListMode(Context mContext, String nodeid) {
        super(mContext);
        this.nodeid = nodeid;
    }


    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface builder = retrofit.create(introInterface.class);
        return builder.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("nodeid", nodeid);
        // Form values are strings, so the int is converted. For example, after setmPagerNumber(3)
        // the map holds pageindex "3" and pagesize "10".
        map.put("pageindex", mPagerNumber + "");
        map.put("pagesize", "10");
        LogUtil.i("info", "--------------新闻列表-map=" + map.toString());
    }

    @Override
    public void onLoadSuccess(String tString) {
        if (newsListBack != null) {
            newsListBack.NewsListSuccess(tString);
        }
    }

    /**
     * super runs first, so the base class handles the error before the listener is told.
     */
    @Override
    protected void not200Code(String error) {
        super.not200Code(error);
        if (newsListBack != null) {
            newsListBack.newsListError();
        }
    }

    public interface NewsListBack {
        void NewsListSuccess(String response);

        void newsListError();
    }

    public interface introInterface {

        @POST("getArtList.json")
        @FormUrlEncoded
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> parmarter);
    }
}
