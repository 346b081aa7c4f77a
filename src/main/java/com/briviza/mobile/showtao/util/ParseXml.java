/*
 * Reads the compiled settings XML resource with a pull parser and builds a list in document order.
 * Each section element becomes a SettingBean filled from its icon, title and tag children. Each
 * divide element adds a null entry that marks a divider. If the parser throws, the list built so
 * far is returned.
 */
package com.briviza.mobile.showtao.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.model.SettingBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析XML文件
 */
public class ParseXml {

  /**
   * 解析设置项列表，分隔线以null表示
   *
   * @param context 上下文
   * @return 设置项列表，解析失败时可能为null
   */
  public static List<SettingBean> parseSetting(Context context) {
    List<SettingBean> mList = null;
    SettingBean settingBean = null;
    Resources resources = context.getResources();
    XmlResourceParser xmlResourceParser = resources.getXml(R.xml.setting);
    try {
      // A fresh parser starts at START_DOCUMENT, which creates the list before any tag is read.
      int eventType = xmlResourceParser.getEventType();
      //遍历xml
      while (eventType != XmlResourceParser.END_DOCUMENT) {
        switch (eventType) {
          //文档开始，一般用于初始化数据
          case XmlResourceParser.START_DOCUMENT:
            mList = new ArrayList<>();
            break;

          case XmlResourceParser.START_TAG:
            if ("section".equals(xmlResourceParser.getName())) {
              // icon, title and tag are expected inside a section, because settingBean is null
              // outside one.
              settingBean = new SettingBean();
            } else if ("icon".equals(xmlResourceParser.getName())) {
              // nextText reads the element's text and moves to its END_TAG. The END_TAG case below
              // then sees "icon", which it ignores.
              String icon = xmlResourceParser.nextText();
              settingBean.setIcon(icon);
            } else if ("title".equals(xmlResourceParser.getName())) {
              String title = xmlResourceParser.nextText();
              settingBean.setTitle(title);
            } else if ("tag".equals(xmlResourceParser.getName())) {
              String tag = xmlResourceParser.nextText();
              settingBean.setTag(tag);
            }
            break;

          case XmlResourceParser.END_TAG:
            if ("section".equals(xmlResourceParser.getName())) {
              // The bean is added only when its section closes, then reset so that a field tag
              // cannot fill the wrong entry.
              mList.add(settingBean);
              settingBean = null;
            } else if ("divide".equals(xmlResourceParser.getName())) {
              // divide is matched on its END_TAG, so <divide/> and <divide></divide> each add
              // exactly one null.
              mList.add(null);
            }
            break;
        }
        eventType = xmlResourceParser.next();
      }
    } catch (XmlPullParserException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      // Runs on both success and failure, so the resource parser is always released.
      xmlResourceParser.close();
    }
    return mList;
  }

}
