/*
 * Requests one page of meetings from findMeetinfoByType.json, optionally filtered by type and
 * year, and passes the response text to a MeetListBack. The type is fixed at construction. The
 * year and the page index can be changed between loads through their setters, and each new request
 * reads them when the map is filled. The page size is always ten. A non-200 result runs the base
 * handling and then calls MeetListError.
 */
package com.rallavan.cd.xiningrenda.meetfile.mode;

import android.content.Context;

import com.rallavan.cd.xiningrenda.base.BaseDataMode;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.StringUtils;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class MeetListMode extends BaseDataMode {
	private MeetListBack meetListBack ;
	/**
	 * Page index sent as pageindex, starting at 1; the caller moves it forward with
	 * setPagerNumber.
	 */
	private int pagerNumber = 1;
	/**
	 * This is the only filter that can change after construction, and it is sent as selectyear.
	 */
	private String  selectyear ;
	private String  type ;

	public interface introInterface {
		@FormUrlEncoded
		@POST("findMeetinfoByType.json")
		Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
	}

	/**
	 * 构造方法 ：
	 * @param mContext
	 * @param type 会议类型
	 * @param selectyear 选择的年份
	 */
	public MeetListMode(Context mContext ,String type , String selectyear) {
		super(mContext);
		this.type = type ;
		this.selectyear = selectyear ;

	}

	/**
	 * The new year is used only when the next request map is built.
	 */
	public void setSelectyear(String selectyear) {
		this.selectyear = selectyear;
	}

	public void setPagerNumber(int pagerNumber) {
		this.pagerNumber = pagerNumber;
	}

	public void setMeetListBack(MeetListBack meetListBack) {
		this.meetListBack = meetListBack;
	}

	@Override
	public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
		MeetListMode.introInterface service = retrofit.create(MeetListMode.introInterface.class);
		return service.getExample(getMap());
	}

	@Override
	public void setParmarMap(Map<String, String> map) {
		// Type is optional: it is sent only when StringUtils.isEmpty says it is not empty, so the
		// server gets no type field otherwise.
		if (!StringUtils.isEmpty(type)){
			map.put("type" ,type);
		}

		// Paging fields are always sent; for example, page 2 gives pageindex "2" and pagesize
		// "10".
		map.put("pageindex" ,""+pagerNumber);
		map.put("pagesize" ,"10");
		// The year filter follows the same rule and is left out when StringUtils.isEmpty reports
		// it empty.
		if (!StringUtils.isEmpty(selectyear)){
			map.put("selectyear" ,selectyear);
		}

		LogUtil.i("info" , "--------------"+"会议"+"-map" + "=" + map.toString());

	}

	@Override
	public void onLoadSuccess(String success) {
		// The response string goes to the callback unparsed, and it is dropped if no callback is
		// set.
		if (meetListBack != null){
			meetListBack.MeetListSuccess(success);
		}
	}

	@Override
	protected void not200Code(String s) {
		// The shared base handling runs before the callback hears of the error.
		super.not200Code(s);
		if (meetListBack != null){
			meetListBack.MeetListError();
		}
	}

	public interface MeetListBack {
		void MeetListSuccess(String success) ;

		void MeetListError() ;
	}


}
