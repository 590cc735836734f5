/*
 * Sends a form POST to fileCollection.json with one file id and the stored login token, then hands
 * the raw response text to a CollectBack. A caller builds it with the file id and registers a
 * callback through setCollectBack. getRequestInterface creates the Retrofit service and posts
 * getMap(), and setParmarMap writes the id and token into the map it is given.
 */
package com.rallavan.cd.xiningrenda.meetfile.mode;

import android.content.Context;

import com.rallavan.cd.xiningrenda.base.BaseDataMode;
import com.rallavan.cd.xiningrenda.httputils.SharedPfUtils;
import com.rallavan.cd.xiningrenda.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class CollectMode extends BaseDataMode {
	private CollectBack collectBack ;
	/**
	 * Sent as the id field and set only in the constructor.
	 */
	private String fileId ;
	public interface introInterface {
		@FormUrlEncoded
		@POST("fileCollection.json")
		Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
	}

	public void setCollectBack(CollectBack collectBack) {
		this.collectBack = collectBack;
	}

	public CollectMode(Context mContext, String fileId) {
		super(mContext);
		this.fileId = fileId ;
	}

	@Override
	public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
		CollectMode.introInterface service = retrofit.create(CollectMode.introInterface.class);
		return service.getExample(getMap());
	}

	@Override
	public void setParmarMap(Map<String, String> map) {
		map.put("id" , fileId);
		// The token is read from the user_login_file preferences on every setParmarMap call, so a
		// new login is used on the next request.
		map.put("token" , SharedPfUtils.getDatas(mContext , "user_login_file", Context.MODE_PRIVATE , "token"));
		// the token is left out of the log
		Map<String, String> logMap = new HashMap<>(map);
		logMap.remove("token");
		LogUtil.i("info" , "--------------"+"文件详情"+"-map" + "=" + logMap.toString());

	}

	@Override
	public void onLoadSuccess(String success) {
		// If no callback is registered, the response is dropped.
		if (collectBack != null){
			collectBack.collectSuccess(success);
		}
	}

	public interface CollectBack {
		void collectSuccess(String success);
	}


}
