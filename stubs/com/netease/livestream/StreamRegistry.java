/* Stand-in for the NetEase live stream SDK (not served; it pushes through native code to NetEase's servers): where in-process pushers and players meet. */
package com.netease.livestream;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the NetEase live stream SDK: the streams of this process. A stream is named by the
 * last path segment of its URL without extension or query, so the push URL .../live/abc and the
 * pull URLs .../live/abc, .../live/abc.m3u8 and .../live/abc.flv all name "abc". Players watch
 * the stream they play; when a {@link LiveStreamPusher} of this process stops pushing a stream,
 * its watchers are told the stream ended. Streams pushed elsewhere never end here.
 */
public final class StreamRegistry {

    /**
     * Told when the stream it watches ends.
     */
    public interface Watcher {
        void onStreamEnded(String streamName);
    }

    private static final Map<Watcher, String> sWatchers = new LinkedHashMap<Watcher, String>();

    private StreamRegistry() {
    }

    /**
     * The stream name of a push or pull URL, or null for a null URL.
     */
    public static String streamName(String url) {
        if (url == null) {
            return null;
        }
        String name = url;
        int end = name.length();
        int query = name.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = name.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        name = name.substring(0, end);
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * Watches the stream of this URL; a watcher watches one stream at a time.
     */
    public static synchronized void watch(String url, Watcher watcher) {
        sWatchers.put(watcher, streamName(url));
    }

    public static synchronized void unwatch(Watcher watcher) {
        sWatchers.remove(watcher);
    }

    /**
     * Tells every watcher of this URL's stream that it ended.
     */
    static void endStream(String url) {
        String name = streamName(url);
        List<Watcher> watchers = new ArrayList<Watcher>();
        synchronized (StreamRegistry.class) {
            for (Map.Entry<Watcher, String> entry : sWatchers.entrySet()) {
                if (entry.getValue() != null && entry.getValue().equals(name)) {
                    watchers.add(entry.getKey());
                }
            }
        }
        for (Watcher watcher : watchers) {
            watcher.onStreamEnded(name);
        }
    }
}
