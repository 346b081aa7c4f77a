/* Stand-in for the Umeng social SDK (not served): the error passed to sign-in callbacks. */
package com.umeng.socialize.exception;

/**
 * A failed share or sign-in.
 */
public class SocializeException extends RuntimeException {

    public SocializeException(String message) {
        super(message);
    }
}
