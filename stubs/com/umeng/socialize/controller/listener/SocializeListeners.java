/* Stand-in for the Umeng social SDK (not served): the share and sign-in callbacks. */
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

/**
 * Holder of the callback interfaces.
 */
public class SocializeListeners {

    private SocializeListeners() {
    }

    /**
     * Told when a share starts. Android's share sheet does not report what the user did, so
     * there is no result callback.
     */
    public interface SnsPostListener {
        void onStart();
    }

    /**
     * Result of a sign-in. On success the bundle holds the user's id under "uid".
     */
    public interface UMAuthListener {
        void onStart(SHARE_MEDIA platform);

        void onComplete(Bundle value, SHARE_MEDIA platform);

        void onError(SocializeException e, SHARE_MEDIA platform);

        void onCancel(SHARE_MEDIA platform);
    }

    /**
     * Result of a profile request: a status (200 on success) and the profile fields.
     */
    public interface UMDataListener {
        void onStart();

        void onComplete(int status, Map<String, Object> info);
    }

    /**
     * Result of a sign-out: a status (200 on success) and the service's entity.
     */
    public interface SocializeClientListener {
        void onStart();

        void onComplete(int status, SocializeEntity entity);
    }
}
