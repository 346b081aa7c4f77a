/*
 * Maps bracketed Chinese emoticon tags to numbered PNG assets and turns them into bitmaps or
 * inline image spans. The order of the tag array fixes each tag's asset number. buildEmojicon and
 * buildEmojiString share a cache of weakly held bitmaps keyed by tag, so a decoded image is reused
 * until garbage collection clears it. Both read assets through the context returned by
 * ShowTaoContext.getInstance().
 */
package com.briviza.mobile.showtao.emojicon;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.briviza.mobile.showtao.app.ShowTaoContext;
import com.briviza.mobile.showtao.widget.VerticalImageSpan;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.darkeet.android.util.DeviceUtils;

public final class EmojiconHandler {

	private EmojiconHandler() {

	}

	private static final String[] sEmojisList = new String[] { "[微笑]", "[咧嘴笑]",
			"[笑哭]", "[睁眼微笑]", "[眯眼笑]", "[囧笑]", "[闭眼笑]", "[眨眼]", "[脸红]", "[伸舌头]",
			"[装酷]", "[花痴]", "[飞吻]", "[嘟嘴]", "[独醉笑]", "[红脸嘟嘴]", "[红脸微笑]", "[高兴]",
			"[举手笑]", "[天使]", "[思考]", "[平淡]", "[郁闷]", "[莫名]", "[斜眼]", "[偷瞄]",
			"[哭丧脸]", "[尴尬]", "[吃惊]", "[闭嘴]", "[惊讶]", "[失落]", "[露牙哭丧脸]", "[犯困]",
			"[窘态]", "[呆子]", "[吐舌头]", "[鬼脸]", "[嘲弄]", "[难过]", "[不高兴]", "[困难]", "[思索]",
			"[歪嘴]", "[难受]", "[感冒]", "[发烧]", "[头巾]", "[财迷]", "[震惊]", "[额]", "[忧伤]",
			"[气愤]", "[伤心]", "[大哭]", "[悲哀]", "[兹牙]", "[惊恐]", "[呆萌]", "[惊呆]", "[愤怒]",
			"[微怒]", "[邪恶]", "[男生]", "[女生]", "[公主]", "[结婚]", "[看看]", "[祈求]", "[相爱]",
			"[大力士]", "[牵手]", "[成]", "[鼓掌]", "[吐舌]", "[嘴唇]", "[爱心]", "[心碎]", "[心心相印]",
			"[怒]", "[皇冠]", "[幽灵]", "[口红]", "[钻戒]", "[便便]", "[猪头]", "[大象]", "[小鸡]",
			"[香蕉]", "[茄子]", "[西瓜]", "[米饭]", "[蛋糕]", "[地球]", "[度假]", "[城市]", "[游乐场]",
			"[快递]", "[邮轮]", "[闹钟]", "[牡羊]", "[金牛]", "[双子]", "[巨蟹]", "[狮子]", "[处女]",
			"[天平]", "[天蝎]", "[射手]", "[摩羯]", "[水瓶]", "[双鱼]", "[蛇夫]", "[晴天]", "[多云]",
			"[雷雨]", "[下雨]", "[下雪]", "[伞]", "[圣诞树]", "[游戏机]", "[照相机]", "[啤酒]", "[中国]",
			"[日本]", "[美国]", "[英国]" };

	private static final Map<String, String> sEmojisMap = new HashMap<String, String>();

	static {
		for (int i = 0; i < sEmojisList.length; i++) {
			// Numbering is one-based: index 0 maps to emoji/1.png and index 9 to emoji/10.png.
			// Inserting or reordering tags therefore shifts the file of every later tag.
			sEmojisMap.put(sEmojisList[i],
					String.format("emoji/%d.png", i + 1));
		}
	}

	/**
	 * Returns the backing array itself, so a caller writing into it changes the shared list.
	 */
	public static String[] getEmojiIconList() {
		return sEmojisList;
	}
	
	/**
	 * Returns the live map, so callers changing it change the lookups both build methods use.
	 */
	public static Map<String, String> getEmojiIconMap() {
		return sEmojisMap;
	}

	private static final Map<String, WeakReference<Bitmap>> sDrawableMaps = new HashMap<String, WeakReference<Bitmap>>();

	public static Bitmap buildEmojicon(String name) {

		Context context = ShowTaoContext.getInstance();
		Bitmap bitmap = null;

		AssetManager mAssetManager = context.getAssets();
		InputStream input = null;
		try {
			// A missing entry, or one whose bitmap was collected, triggers a fresh decode.
			// Otherwise the cached bitmap is returned without touching the assets.
			if (null == sDrawableMaps.get(name)
					|| null == sDrawableMaps.get(name).get()) {
				sDrawableMaps.remove(name);
				input = mAssetManager.open(sEmojisMap.get(name));

				bitmap = BitmapFactory.decodeStream(input);
				sDrawableMaps.put(name, new WeakReference<Bitmap>(bitmap));
			} else {
				bitmap = sDrawableMaps.get(name).get();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while opening or decoding gives null, and the finally block still
			// closes the stream.
			return null;
		} finally {
			if (null != input) {
				try {
					input.close();
				} catch (IOException e) {

				}
			}
		}
		return bitmap;

	}

	public static Spannable buildEmojiString(CharSequence cs) {

		Context context = ShowTaoContext.getInstance();
		AssetManager mAssetManager = context.getAssets();
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
				cs);

		// Matches one or more CJK ideographs inside square brackets, so "[微笑]" matches but "[ok]"
		// and "[]" do not. Each match has its own try, so one failing tag leaves the other spans
		// in place.
		Pattern pattern = Pattern.compile("\\[[\u4E00-\u9FA5]+\\]");
		Matcher matcher = pattern.matcher(cs);
		while (matcher.find()) {

			String key = matcher.group();
			String name = sEmojisMap.get(key);
			InputStream input = null;
			try {

				Bitmap bitmap = null;

				if (null == sDrawableMaps.get(key)
						|| null == sDrawableMaps.get(key).get()) {
					input = mAssetManager.open(name);
					bitmap = BitmapFactory.decodeStream(input);
					sDrawableMaps.put(key, new WeakReference<Bitmap>(bitmap));
				} else {
					bitmap = sDrawableMaps.get(key).get();
				}

				BitmapDrawable drawable = new BitmapDrawable(bitmap);

				// The bounds form a square of the converted 20dp size, whatever the bitmap's own
				// width and height.
				int dw = (int) DeviceUtils.dp2px(context, 20);
				drawable.setBounds(0, 0, dw, dw);
				VerticalImageSpan span = new VerticalImageSpan(drawable);
				// With EXCLUSIVE_EXCLUSIVE, text typed at either edge of the tag stays outside the
				// image span.
				spannableStringBuilder.setSpan(span, matcher.start(),
						matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (null != input) {
					try {
						input.close();
					} catch (IOException e) {

					}
				}
			}
		}

		// The space is appended after every span is set, so it lies outside all of them.
		return spannableStringBuilder.append(" ");
	}

}
