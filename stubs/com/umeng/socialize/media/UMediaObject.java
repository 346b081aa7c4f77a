/* Stand-in for the Umeng social SDK (not served): content that can be shared. */
package com.umeng.socialize.media;

/**
 * Content kept by {@code UMSocialService.setShareMedia}. Any field may be null.
 */
public interface UMediaObject {

    String getTitle();

    String getShareContent();

    String getTargetUrl();
}
