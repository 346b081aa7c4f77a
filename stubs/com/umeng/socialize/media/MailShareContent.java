/* Stand-in for the Umeng social SDK (not served): content shared to e-mail. */
package com.umeng.socialize.media;

/**
 * Content shared to e-mail.
 */
public class MailShareContent extends BaseShareContent {
}
