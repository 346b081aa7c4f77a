/*
 * Static helpers used across screens. They cover sharing through UMShareHelper, Glide loads into
 * ImageViews or byte[] targets, regex-driven colour and clickable spans, cache directory lookup,
 * formatting of dates, file names and stack traces, Parcelable storage in the ModelCache, and a
 * height-scaling calculation. The class keeps no state of its own. The span helpers read colours
 * through the ShowTaoContext singleton, and the cache helpers go through ApplicationModule, so
 * those instances must exist before these methods are called. All Glide loads use
 * DiskCacheStrategy.SOURCE, and the byte[] load builds its request through createRequestBuilder.
 */
package com.briviza.mobile.showtao.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Parcelable;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.app.ApplicationModule;
import com.briviza.mobile.showtao.app.ShowTaoContext;
import com.briviza.mobile.showtao.model.ShareData;
import com.briviza.mobile.showtao.widget.TextClickableSpan;
import com.umeng.sharesdk.UMShareHelper;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.darkeet.android.cache.ModelCache;
import me.darkeet.android.util.DeviceUtils;

public class UIUtils {

    /**
     * Null input throws NullPointerException from toString; otherwise leading and trailing
     * whitespace is cut exactly as String.trim does.
     */
    public static String trim(CharSequence charSequence){
        return charSequence.toString().trim();
    }

    /**
     * A null shareData is ignored and no share UI opens; otherwise its title, brief, url and image
     * plus the app share logo become the content before openShare(null) runs.
     */
    public static void startShare(Activity activity, ShareData shareData) {
        if (shareData != null) {
            UMShareHelper shareHelper = UMShareHelper.newFactory(activity);
            shareHelper.setShareContent(shareData.getTitle(), shareData.getBreif(), shareData.getUrl(), shareData.getImg(), R.drawable.ic_share_logo);
            shareHelper.openShare(null);
        }
    }

    /**
     * The size arguments pass through DeviceUtils.dp2px, are truncated to int and become Glide's
     * override size with centerCrop; the drawable reaches imageView only from the SimpleTarget
     * callback, not by loading into the view itself.
     */
    public static void loadAvatar(Context context, String url, int width, int height, final ImageView imageView) {
        int widthPx = (int)DeviceUtils.dp2px(context, width);
        int heightPx = (int)DeviceUtils.dp2px(context, height);
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ic_default_avatar).centerCrop().override(widthPx, heightPx).into(
                new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                                                GlideAnimation<? super GlideDrawable> glideAnimation) {
                        imageView.setImageDrawable(resource);
                    }
                });
    }

    /**
     * Unlike the sized overload, no override or centerCrop is applied; it only swaps in the avatar
     * placeholder and delegates.
     */
    public static void loadAvatar(Context context, String url, final ImageView imageView) {
        loadImage(context, url, R.drawable.ic_default_avatar, imageView);
    }

    public static void loadImage(Context context, String url, final ImageView imageView) {
        loadImage(context, url, R.drawable.color_placeholder_drawable, imageView);
    }

    public static void loadImage(Context context, String url, int id, final ImageView imageView) {
        // imageView is touched only in onResourceReady, so a failed load leaves whatever the view
        // already shows.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(id).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                imageView.setImageDrawable(resource);
            }
        });
    }

    /**
     * The request comes from createRequestBuilder, so targetView receives encoded GIF or RGB_565
     * bitmap bytes, not a drawable; dontAnimate drops transitions, and the fallback drawable is
     * used when the model is null.
     */
    public static void load(@NonNull Context context, @NonNull String uriString, boolean skipMemoryCache, Target<byte[]> targetView) {
        createRequestBuilder(Glide.with(context), uriString).skipMemoryCache(skipMemoryCache).dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).fallback(R.drawable.color_placeholder_drawable).into(targetView);
    }

    // GIFs are loaded as raw bytes, other images as RGB_565 bitmap bytes
    @NonNull
    public static GenericRequestBuilder createRequestBuilder(RequestManager requestManager, @NonNull String uriString) {
        DrawableTypeRequest<String> drawableTypeRequest = requestManager.load(uriString);
        // ".gif" is matched anywhere in the string, so a path like /img/a.gif?w=100 still takes
        // the GIF branch, while a GIF without that text is decoded as a bitmap.
        GenericRequestBuilder builder = uriString.contains(".gif") ?
                drawableTypeRequest.asGif().toBytes() : drawableTypeRequest.asBitmap().toBytes().format(DecodeFormat.PREFER_RGB_565);
        return builder;
    }

    /**
     * Null or empty text or regex returns text itself rather than a spannable copy; otherwise
     * matches are coloured with color_dark_red.
     */
    public static CharSequence formatText(@NonNull CharSequence text, @NonNull String regex) {
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(regex)) {
            return formatText(text, regex, R.color.color_dark_red);
        }
        return text;
    }

    /**
     * Every regex match in a copy of text gets a foreground colour span, e.g. "Total 128 items"
     * with regex \d+ colours offsets 6 to 9; an invalid regex is caught and the copy comes back
     * without spans.
     */
    public static CharSequence formatText(@NonNull CharSequence text, @NonNull String regex, int colorId) {
        Resources resources = ShowTaoContext.getInstance().getResources();
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(text);
        try {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                // A new span is created per match because setting an already attached span object
                // on the same Spannable moves it instead of adding a second one.
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(resources.getColor(colorId));
                // EXCLUSIVE_INCLUSIVE makes text inserted right after a match take the colour,
                // while text inserted just before it does not.
                spannableBuilder.setSpan(colorSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableBuilder;
    }

    /**
     * Same matching as the three-argument formatText but with TextClickableSpan; the colour is
     * resolved once through ContextCompat and all matches share one callback.
     */
    public static CharSequence formatLinkText(@NonNull CharSequence input, @NonNull String regex, @ColorRes int colorId, Runnable callback) {
        Context context = ShowTaoContext.getInstance();
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(input);
        int mColor = ContextCompat.getColor(context, colorId);
        try {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(input);
            while (matcher.find()) {
                TextClickableSpan mClickableSpan = new TextClickableSpan(mColor, callback);
                spannableBuilder.setSpan(mClickableSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableBuilder;
    }

    /**
     * Prefers the external cache dir and falls back to internal cache storage when Android returns
     * null for it, as it does when external storage is unavailable; a null context throws
     * NullPointerException.
     */
    public static File getRootFile(Context context) {
        if(context == null) {
            throw new NullPointerException("context is not null");
        }
        File cacheDir = context.getExternalCacheDir();
        if(cacheDir == null){
            cacheDir = context.getCacheDir();
        }
        return cacheDir;
    }

    public static File getBestCacheDir(Context context, String cacheName) {
        if(context == null) {
            throw new NullPointerException("context is not null");
        }
        File cacheDir = context.getExternalCacheDir();
        if(cacheDir == null){
            cacheDir = context.getCacheDir();
        }
        // The named subdirectory, with any missing parents, is created on first use.
        cacheDir = new File(cacheDir, cacheName);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public static String formatDate(Date date) {
        // A fresh SimpleDateFormat per call avoids sharing a formatter that is not thread-safe;
        // output uses the default locale and time zone with 24-hour hours.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return dateFormat.format(date);
    }

    public static String getFileName(String pathUrl){
        // With no slash lastIndexOf gives -1, so index+1 is 0 and the whole string is returned;
        // "a/b/c.jpg" gives "c.jpg", and a trailing slash gives "".
        int index = pathUrl.lastIndexOf("/");
        return pathUrl.substring(index+1);
    }

    /**
     * A null throwable yields an empty string.
     */
    public static String getStackTraceString(Throwable tr){
        String err = "";
        if (tr == null) {
            return err;
        }
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            tr.printStackTrace(pw);
            err = sw.toString();
            // StringWriter.close declares IOException, hence the catch, which returns that
            // exception's message instead of the trace.
            sw.close();
            pw.close();
        } catch (IOException e) {
            err = e.getMessage();
        }
        return err;
    }

    /**
     * Any cache failure is printed and swallowed, so the caller gets no signal that nothing was
     * stored.
     */
    public static void serialize(String cacheKey, Parcelable parcelable) {
        try {
            ModelCache modelCache = ApplicationModule.getInstance().getModelCache();
            modelCache.put(cacheKey, parcelable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when reading fails, and the failing entry is then removed so the next call does
     * not read the same stored value.
     */
    public static Parcelable deserialize(String cacheKey) {
        Parcelable parcelable = null;
        ModelCache modelCache = null;
        try {
            modelCache = ApplicationModule.getInstance().getModelCache();
            parcelable = modelCache.get(cacheKey);
        } catch (Exception e) {
            e.printStackTrace();
            modelCache.remove(cacheKey);
        }
        return parcelable;
    }

    /**
     * Returns a height, not a ratio: outHeight scaled by ivWidth/outWidth and truncated, e.g. 360,
     * 720, 1000 gives 0.5 and then 500; outWidth 0 with positive ivWidth and outHeight gives
     * Integer.MAX_VALUE through the int cast.
     */
    public static int calculateWidthRatio(int ivWidth, int outWidth,
                                          int outHeight) {
        double ivWidthToBitmapWidthRatio = (double) ivWidth
                / (double) outWidth;
        int desiredHeight = (int) (outHeight * ivWidthToBitmapWidthRatio);
        return desiredHeight;
    }
}
