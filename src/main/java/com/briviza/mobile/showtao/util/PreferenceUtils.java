/*
 * Stores the logged-in user's fields in a private preferences file named "user", and keeps the
 * guide-finished flag in the default preferences. storeUser and getUser use the same keys.
 * clearUser empties only the "user" file, so the guide flag survives a logout.
 */
package com.briviza.mobile.showtao.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.briviza.mobile.showtao.model.UserData;

/**
 * 设置工具
 */
public class PreferenceUtils {
  // 用户信息
  private static final String PREFERENCE_USER_KEY     = "user";
  private static final String PREFERENCE_USER_AUTH    = "auth";
  private static final String PREFERENCE_USER_NICKNAME = "nick_name";
  private static final String PREFERENCE_USER_PHONE   = "phone";
  private static final String PREFERENCE_USER_AVATAR  = "face_img";
  private static final String PREFERENCE_USER_ACCOUNT = "account_id";
  private static final String PREFERENCE_USER_TOKEN   = "token";

  // 第一次启动
  private static final String PREFERENCE_FIRST        = "isFirst";

  /**
   * 获取用户配置项
   *
   * @param context 上下文
   * @return 用户配置项
   */
  private static SharedPreferences getUserPreference(Context context) {
    // MODE_PRIVATE keeps the file readable only by this app.
    return context.getSharedPreferences(PREFERENCE_USER_KEY, Context.MODE_PRIVATE);
  }

  /**
   * 存储用户信息
   *
   * @param context 上下文
   * @param user    用户数据
   */
  public static void storeUser(Context context, UserData user) {
    SharedPreferences prefs = getUserPreference(context);
    SharedPreferences.Editor editor = prefs.edit();

    // Passing a null value to putString removes the key, so a user with a null auth leaves no
    // "auth" entry.
    editor.putString(PREFERENCE_USER_AUTH, user.getAuth());

    editor.putString(PREFERENCE_USER_NICKNAME, user.getName());
    editor.putString(PREFERENCE_USER_PHONE, user.getPhone());
    editor.putString(PREFERENCE_USER_AVATAR, user.getUser_face());

    editor.putString(PREFERENCE_USER_ACCOUNT, user.getAccid());
    editor.putString(PREFERENCE_USER_TOKEN, user.getToken());
    // apply updates the in-memory copy at once and writes to disk in the background, so a getUser
    // call right after this sees the new values.
    editor.apply();
  }

  /**
   * 提取用户信息
   *
   * @param context 上下文
   * @return 用户数据
   */
  public static UserData getUser(Context context) {
    SharedPreferences prefs = getUserPreference(context);
    // A new UserData is always returned, even when nothing has been stored.
    UserData user = new UserData();

    // auth defaults to null while the other fields default to "". Before any storeUser, or after
    // clearUser, the result has a null auth and empty strings.
    user.setAuth(prefs.getString(PREFERENCE_USER_AUTH, null));
    user.setName(prefs.getString(PREFERENCE_USER_NICKNAME, ""));
    user.setPhone(prefs.getString(PREFERENCE_USER_PHONE, ""));
    user.setUser_face(prefs.getString(PREFERENCE_USER_AVATAR, ""));
    user.setAccid(prefs.getString(PREFERENCE_USER_ACCOUNT, ""));
    user.setToken(prefs.getString(PREFERENCE_USER_TOKEN, ""));

    return user;
  }

  /**
   * 存储引导完成标记
   *
   * @param context 上下文
   */
  public static void storeGuideFinished(Context context) {
    // The flag is kept in the default preferences, a different file from "user", so clearUser does
    // not reset it.
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor editor = preferences.edit();

    // Despite the key name "isFirst", true here means the guide has finished.
    editor.putBoolean(PREFERENCE_FIRST, true);
    editor.apply();
  }

  /**
   * 判断引导是否完成
   *
   * @param context 上下文
   * @return 引导已完成
   */
  public static boolean isGuideFinished(Context context) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    // False until storeGuideFinished is called.
    return preferences.getBoolean(PREFERENCE_FIRST, false);
  }

  /**
   * 清空用户信息
   *
   * @param context 上下文
   */
  public static void clearUser(Context context) {
    SharedPreferences prefs = getUserPreference(context);
    SharedPreferences.Editor editor = prefs.edit();

    // clear removes every key in the "user" file, and apply saves that in the background.
    editor.clear().apply();
  }
}
