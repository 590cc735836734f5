/*
 * Posts only the stored login token to selectInteDetails.json and reports back through a
 * GetJiFenDetailBack. A success gives the callback the raw response string. A non-200 result first
 * runs the base handling and then calls GetJiFenRulesError on the same callback. The callback is
 * set with setGetJiFenDetailBack and is optional.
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

public class GetJiFenDetailMode extends BaseDataMode {
	private GetJiFenDetailBack getJiFenDetailBack ;
	public interface introInterface {
		@FormUrlEncoded
		@POST("selectInteDetails.json")
		Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
	}

	public GetJiFenDetailMode(Context mContext) {
		super(mContext);
	}

	public void setGetJiFenDetailBack(GetJiFenDetailBack getJiFenDetailBack) {
		this.getJiFenDetailBack = getJiFenDetailBack;
	}

	@Override
	public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
		GetJiFenDetailMode.introInterface service = retrofit.create(GetJiFenDetailMode.introInterface.class);
		return service.getExample(getMap());
	}

	@Override
	public void setParmarMap(Map<String, String> map) {
		// The token is the only field this class adds, so any other filter would have to be set
		// somewhere else.
		map.put("token" , SharedPfUtils.getDatas(mContext , "user_login_file", Context.MODE_PRIVATE , "token"));
		// the token is left out of the log
		Map<String, String> logMap = new HashMap<>(map);
		logMap.remove("token");
		LogUtil.i("info" , "--------------"+"积分详情"+"-map" + "=" + logMap.toString());

	}

	@Override
	public void onLoadSuccess(String success) {
		// The callback is null-checked in both paths, so requests made before a callback is set
		// still complete quietly.
		if (getJiFenDetailBack != null){
			getJiFenDetailBack.GetJiFenDetaiSuccess(success);
		}
	}

	@Override
	protected void not200Code(String s) {
		// The base handling runs first, and the callback is then told of the failure without any
		// status or body.
		super.not200Code(s);
		if (getJiFenDetailBack != null){
			getJiFenDetailBack.GetJiFenRulesError();
		}
	}

	/**
	 * Success carries the response text, and the error method has no arguments.
	 */
	public interface GetJiFenDetailBack {
		void GetJiFenDetaiSuccess(String success) ;

		void GetJiFenRulesError() ;
	}


}
