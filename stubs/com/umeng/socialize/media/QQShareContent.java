/* Stand-in for the Umeng social SDK (not served): content shared to QQ. */
package com.umeng.socialize.media;

/**
 * Content shared to QQ.
 */
public class QQShareContent extends BaseShareContent {
}
