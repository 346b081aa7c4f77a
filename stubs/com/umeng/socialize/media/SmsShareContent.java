/* Stand-in for the Umeng social SDK (not served): content shared to SMS. */
package com.umeng.socialize.media;

/**
 * Content shared to SMS.
 */
public class SmsShareContent extends BaseShareContent {
}
