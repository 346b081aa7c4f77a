/* Stand-in for the Umeng social SDK (not served): the base of the per-platform share contents. */
package com.umeng.socialize.media;

/**
 * Title, text, link and image of a share. Each platform has its own subclass, so the service
 * keeps one content per platform.
 */
public abstract class BaseShareContent implements UMediaObject {

    private String mTitle;
    private String mShareContent;
    private String mTargetUrl;
    private UMImage mShareImage;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setShareContent(String shareContent) {
        mShareContent = shareContent;
    }

    public void setTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
    }

    public void setShareImage(UMImage image) {
        mShareImage = image;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getShareContent() {
        return mShareContent;
    }

    @Override
    public String getTargetUrl() {
        return mTargetUrl;
    }
}
