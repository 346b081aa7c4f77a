/* Stand-in for the Umeng social SDK (not served): content shared to WeChat moments. */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Content shared to WeChat moments.
 */
public class CircleShareContent extends BaseShareContent {
}
