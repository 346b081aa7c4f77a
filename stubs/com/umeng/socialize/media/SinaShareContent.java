/* Stand-in for the Umeng social SDK (not served): content shared to Sina Weibo. */
package com.umeng.socialize.media;

/**
 * Content shared to Sina Weibo.
 */
public class SinaShareContent extends BaseShareContent {
}
