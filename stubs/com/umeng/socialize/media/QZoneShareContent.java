/* Stand-in for the Umeng social SDK (not served): content shared to QZone. */
package com.umeng.socialize.media;

/**
 * Content shared to QZone.
 */
public class QZoneShareContent extends BaseShareContent {
}
