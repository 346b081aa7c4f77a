/* Stand-in for the Umeng social SDK (not served): content shared to WeChat chats. */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

/**
 * Content shared to WeChat chats; also the content of the share sheet opened by
 * {@code UMSocialService.openShare}.
 */
public class WeiXinShareContent extends BaseShareContent {

    /**
     * Sets the image, as {@link #setShareImage(UMImage)} does.
     */
    public void setShareMedia(UMImage image) {
        setShareImage(image);
    }
}
