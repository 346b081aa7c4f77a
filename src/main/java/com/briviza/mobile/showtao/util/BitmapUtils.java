/*
 * Shrinks local images and saves bitmaps as JPEG files. storeImage calls decodeFile, which decodes
 * twice: the first pass reads only the dimensions so calculateInSampleSize can pick a scale
 * factor. The shrunken image is cached in a "thumbnail" cache folder, so a later call for the same
 * path returns the stored file without decoding again. recycleBitmap frees each decoded bitmap
 * once it has been written.
 */
package com.briviza.mobile.showtao.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.briviza.mobile.showtao.app.ShowTaoContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 位图处理工具
 */
public class BitmapUtils {

  /**
   * 将Bitmap存入文件
   *
   * @param bitmap bitmap
   * @param file   保存文件
   * @return 是否成功标记
   */
  public static boolean saveBitmapToFile(Bitmap bitmap, File file) {
    // Becomes true only when the stream opens and compress returns; an IOException, such as a file
    // that cannot be created, leaves it false.
    boolean state = false;

    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(file);
      // The output is always JPEG at top quality (100), whatever the file's extension.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
      state = true;
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      // fos stays null when the FileOutputStream constructor throws, so nothing is flushed or
      // closed in that case.
      if (fos != null) {
        try {
          fos.flush();
          fos.close();
        } catch (IOException ignored) {
        }
      }
    }

    return state;
  }

  /**
   * 释放位图内存
   *
   * @param bitmap 指定位图
   */
  public static void recycleBitmap(Bitmap bitmap) {
    // Accepts null and already recycled bitmaps, so callers such as storeImage's finally block can
    // pass whatever they hold.
    if (bitmap != null && !bitmap.isRecycled()) {
      bitmap.recycle();
    }
  }

  /**
   * 将本地图片压缩并存储到返回文件路径
   *
   * @param filePath 原始图片路径
   * @return 压缩后文件路径，失败时为原始路径
   */
  public static String storeImage(String filePath) {
    // The original path is returned when decoding fails or an IOException occurs.
    String resPath = filePath;
    boolean exist = false;

    FileOutputStream outputStream = null;
    Bitmap fileBitmap = null;

    try {
      // The path's hash keeps apart images of the same name in different folders.
      String fileName = Integer.toHexString(filePath.hashCode()) + "_" + UIUtils.getFileName(filePath);
      File file = UIUtils.getBestCacheDir(ShowTaoContext.getInstance(), "thumbnail");
      file = new File(file, fileName);

      // An existing thumbnail is reused without decoding, so a source that changes but keeps its
      // path still returns the old thumbnail.
      if (!file.exists()) {
        fileBitmap = decodeFile(filePath, 800, 800);
        if (fileBitmap != null) {
          // The file is created only once the image decodes, so a failed decode leaves no empty
          // thumbnail behind.
          outputStream = new FileOutputStream(file);
          // The thumbnail is written as JPEG at quality 75, lower than the 100 used by
          // saveBitmapToFile.
          fileBitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);
          outputStream.flush();

          resPath = file.getPath();
        }
      } else {
        resPath = file.getPath();
        // When the thumbnail already exists, no stream or bitmap was opened, so the finally block
        // has nothing to close or recycle.
        exist = true;
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        if (!exist && outputStream != null) {
          outputStream.close();
        }

        // The bitmap is recycled even on success, since only the written file is returned; it is
        // null when the file existed or decoding failed.
        BitmapUtils.recycleBitmap(fileBitmap);
      } catch (IOException ignored) {
      }
    }

    return resPath;
  }

  private BitmapUtils() {
  }

  /**
   * 按目标尺寸缩放加载图片
   *
   * @param filePath 图片文件
   * @param width    展现宽度
   * @param height   展现高度
   * @return 位图
   */
  public static Bitmap decodeFile(String filePath, int width, int height) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    // This first pass fills outWidth and outHeight without allocating pixel memory.
    options.inJustDecodeBounds = true;

    BitmapFactory.decodeFile(filePath, options);
    options.inSampleSize = calculateInSampleSize(options, width, height);

    options.inJustDecodeBounds = false;
    try {
      // The second pass decodes at the reduced size; BitmapFactory returns null for a file it
      // cannot decode.
      return BitmapFactory.decodeFile(filePath, options);
    } catch (Exception ex) {
      ex.printStackTrace();
    } catch (OutOfMemoryError error) {
      // Running out of memory is caught, so the caller gets null instead of a crash.
      System.gc();
      error.printStackTrace();
    }

    return null;
  }

  private static int calculateInSampleSize(BitmapFactory.Options options,
                                           int reqWidth, int reqHeight) {
    // 获取图片原始的宽和高
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;

    // Example: a 3000x2000 image with an 800x800 target gives a heightRatio of round(2.5)=3 and a
    // widthRatio of round(3.75)=4, so the sample size is 4 and the decode is about 750x500.
    if (height > reqHeight || width > reqWidth) {

      // 计算出实际宽高和目标宽高的比率
      final int heightRatio = Math.round((float) height / (float) reqHeight);
      final int widthRatio = Math.round((float) width / (float) reqWidth);
      // 选择宽和高中较大的比率作为inSampleSize的值
      inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
    }

    return inSampleSize;
  }
}
