/* Stand-in for the Umeng social SDK (not served): the entity handed back by sign-out callbacks. */
package com.umeng.socialize.bean;

/**
 * The social entity of one service. The stand-in keeps no data in it; it is only handed to
 * {@code SocializeClientListener.onComplete}.
 */
public class SocializeEntity {
}
