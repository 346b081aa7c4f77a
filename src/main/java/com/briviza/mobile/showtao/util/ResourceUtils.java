package com.briviza.mobile.showtao.util;

import android.content.Context;

import com.briviza.mobile.showtao.app.ShowTaoContext;

/**
 * 资源文件辅助工具(R.)
 */
public class ResourceUtils {

  /**
   * 获取资源ID
   *
   * @param name  ID名
   * @return  id or 0
   */
  public static int getId(String name) {
    return getIdentifier(name, "id");
  }

  /**
   * 获取图片资源ID
   *
   * @param name  图片名
   * @return  id or 0
   */
  public static int getDrawable(String name) {
    return getIdentifier(name, "drawable");
  }

  /**
   * 获取资源标识
   *
   * @param name    资源名
   * @param defType 标识类型
   * @return  资源标识
   */
  public static int getIdentifier(String name, String defType) {
    Context ctx = ShowTaoContext.getInstance().getApplicationContext();
    // Returns 0 when no resource of that name and type exists; callers must check before use.
    return ctx.getResources().getIdentifier(name, defType, ctx.getPackageName());
  }
}
