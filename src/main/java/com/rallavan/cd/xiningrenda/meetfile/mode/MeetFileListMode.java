/*
 * Loads one page of entries for a single meetinfoid by posting to findFileByid.json. The
 * meetinfoid, the current page index and a fixed page size of ten go into the form map. The
 * response text goes to MeetFileListBack.MeetFileListSuccess, and a non-200 result goes to
 * MeetFileListError after the base handling. Paging is driven from outside: the caller sets the
 * page with setPagerNumber before each load.
 */
package com.rallavan.cd.xiningrenda.meetfile.mode;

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

public class MeetFileListMode extends BaseDataMode {
	private MeetFileListBack meetFileListBack ;
	/**
	 * Sent as pageindex. It starts at 1 and changes only through setPagerNumber.
	 */
	private int pagerNumber = 1;
	/**
	 * Set in the constructor and sent on every request.
	 */
	private String  meetinfoid ;

	public interface introInterface {
		@FormUrlEncoded
		@POST("findFileByid.json")
		Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
	}

	public MeetFileListMode(Context mContext , String meetinfoid) {
		super(mContext);
		this.meetinfoid = meetinfoid ;
	}



	/**
	 * This takes effect on the next request; for example, setPagerNumber(3) sends pageindex "3"
	 * with pagesize "10".
	 */
	public void setPagerNumber(int pagerNumber) {
		this.pagerNumber = pagerNumber;
	}

	public void setMeetFileListBack(MeetFileListBack meetFileListBack) {
		this.meetFileListBack = meetFileListBack;
	}

	@Override
	public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
		MeetFileListMode.introInterface service = retrofit.create(MeetFileListMode.introInterface.class);
		return service.getExample(getMap());
	}

	@Override
	public void setParmarMap(Map<String, String> map) {
		map.put("meetinfoid" , meetinfoid);
		// The int is turned into a string by concatenation, because the form map holds only
		// strings.
		map.put("pageindex" ,""+pagerNumber);
		map.put("pagesize" ,"10");
		// No token is added here, so the whole map is logged.
		LogUtil.i("info" , "--------------"+"会议列表"+"-map" + "=" + map.toString());

	}

	@Override
	public void onLoadSuccess(String success) {
		if (meetFileListBack != null){
			meetFileListBack.MeetFileListSuccess(success);
		}
	}

	@Override
	protected void not200Code(String s) {
		// The base handling comes first, and then the callback is told there is an error.
		super.not200Code(s);
		if (meetFileListBack != null){
			meetFileListBack.MeetFileListError();
		}
	}

	public interface MeetFileListBack {
		void MeetFileListSuccess(String success) ;

		void MeetFileListError() ;
	}


}
