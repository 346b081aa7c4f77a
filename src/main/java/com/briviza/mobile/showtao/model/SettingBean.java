package com.briviza.mobile.showtao.model;

/**
 * An entry of the settings list, read from res/xml/setting.xml: icon drawable name, title and
 * tag.
 */
public class SettingBean {

    /**
     * The icon is held by its name, not as a resource id.
     */
    private String icon;
    private String title;
    private String tag;

    /**
     * Every field stays null until its setter runs.
     */
    public SettingBean() {
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
