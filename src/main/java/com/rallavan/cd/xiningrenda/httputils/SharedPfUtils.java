/*
 * Wraps Android SharedPreferences so callers can do four things: write a map of string pairs in
 * one commit, wipe a preferences file, drop only the login keys, or read a string with a fallback.
 * Each method opens the named file through getSharedPreferences with the caller's mode, so writes
 * and reads must pass the same file name and mode. The key constants name the entries kept in the
 * login file.
 */
package com.rallavan.cd.xiningrenda.httputils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public final class SharedPfUtils {
    public static final String USER_LOGIN_FILE_NAME = "user_login_file"; //保存本地登录数据的xml文件名
    public static final String TOKEN= "token";
    public static final String POSITION= "position";
    public static final String PHONE= "phone";
    public static final String NAME= "name";
    public static final String POWER= "power";
    public static final String DELIDID= "delidid";
    public static final String ISLOGIN= "islogin";
    public static final String TOKENU="tokenU";
    public static final String DUTY="duty";
    public static final String IMGURL="photoaddress";
    public static final String LOGIN_NAME="login_name";
    public static final String LOGIN_PAS="login_pas";
    public static final String ISFORGETPSW="isforgetpsw";

    /**
     * Every other method goes through this, so the file is looked up by name on each call rather
     * than cached.
     */
    public static SharedPreferences getSharedPreferences(Context context, String fileName, int mode){
        return context.getSharedPreferences(fileName, mode);
    }
    public static void saveDatasInSP(Context context, String fileName, int mode, Map<String, String> params){
        // A null or empty map returns without opening the file, so no empty commit is issued.
        if(!isEmpty(params)){
            SharedPreferences sharedPreference = getSharedPreferences(context, fileName, mode);
            if(sharedPreference != null){
                SharedPreferences.Editor sharedPreferencesEditor = sharedPreference.edit();
                Set<Map.Entry<String, String>> set = params.entrySet();
                for(Map.Entry<String, String> entry: set){
                    sharedPreferencesEditor.putString(entry.getKey(), entry.getValue());
                }

                // commit writes synchronously, so every entry in the map is stored together before
                // the method returns.
                sharedPreferencesEditor.commit();
            }
        }
    }

    private static boolean isEmpty(Map map){
        return map == null || map.isEmpty();
    }

    public static void removeDatas(Context context, String fileName, int mode){
        SharedPreferences sharedPreference = getSharedPreferences(context, fileName, mode);
        if(sharedPreference != null){
            SharedPreferences.Editor sharedPreferencesEditor = sharedPreference.edit();
            // clear drops every key in the file, not just the ones that removeDatas2 lists.
            sharedPreferencesEditor.clear();
            sharedPreferencesEditor.commit();
        }
    }
    /**
     * 删除登录相关的数据项
     */
    public static void removeDatas2(Context context, String fileName, int mode){
        SharedPreferences sharedPreference = getSharedPreferences(context, fileName, mode);
        if(sharedPreference != null){
            SharedPreferences.Editor sharedPreferencesEditor = sharedPreference.edit();
            // Only these seven keys go; TOKENU, DUTY, IMGURL, LOGIN_NAME, LOGIN_PAS and
            // ISFORGETPSW stay in the file.
            sharedPreferencesEditor.remove(TOKEN);
            sharedPreferencesEditor.remove(PHONE);
            sharedPreferencesEditor.remove(NAME);
            sharedPreferencesEditor.remove(POSITION);
            sharedPreferencesEditor.remove(DELIDID);
            sharedPreferencesEditor.remove(POWER);
            sharedPreferencesEditor.remove(ISLOGIN);
            sharedPreferencesEditor.commit();
        }
    }


    public static String getDatas(Context context, String fileName, int mode, String key){
        SharedPreferences sharedPreference = getSharedPreferences(context, fileName, mode);
        // A missing key yields the empty string rather than null.
        return sharedPreference.getString(key, "");
    }
    public static String getDatas(Context context, String fileName, int mode,String key,String keywhat){
        SharedPreferences sharedPreference = getSharedPreferences(context, fileName, mode);
        // Does the same lookup with a default chosen by the caller; passing null as keywhat makes
        // a missing key return null.
        return sharedPreference.getString(key, keywhat);
    }
}
