/*
 * Posts to showRule.json and hands the response text to a GetJiFenRulesBack, or calls its error
 * method on a non-200 result. Unlike its sibling modes, it adds no form fields of its own, not
 * even the login token. getRequestInterface builds the Retrofit service and posts whatever
 * getMap() returns.
 */
package com.rallavan.cd.xiningrenda.meetfile.mode;

import android.content.Context;

import com.rallavan.cd.xiningrenda.base.BaseDataMode;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class GetJiFenRulesMode extends BaseDataMode {
	private GetJiFenRulesBack getJiFenRulesBack ;
	public interface introInterface {
		@FormUrlEncoded
		@POST("showRule.json")
		Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
	}

	public void setGetJiFenRulesBack(GetJiFenRulesBack getJiFenRulesBack) {
		this.getJiFenRulesBack = getJiFenRulesBack;
	}

	public GetJiFenRulesMode(Context mContext) {
		super(mContext);
	}

	@Override
	public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
		GetJiFenRulesMode.introInterface service = retrofit.create(GetJiFenRulesMode.introInterface.class);
		return service.getExample(getMap());
	}

	@Override
	public void setParmarMap(Map<String, String> map) {
	}

	@Override
	public void onLoadSuccess(String success) {
		// Success is forwarded only when a callback has been set with setGetJiFenRulesBack.
		if (getJiFenRulesBack != null){
			getJiFenRulesBack.GetJiFenRulesSuccess(success);
		}
	}

	@Override
	protected void not200Code(String s) {
		// The base not200Code runs before the callback is told, which keeps the shared handling in
		// place.
		super.not200Code(s);
		if (getJiFenRulesBack != null){
			getJiFenRulesBack.GetJiFenRulesError();
		}
	}

	public interface GetJiFenRulesBack {
		void GetJiFenRulesSuccess(String success) ;

		void GetJiFenRulesError() ;
	}


}
