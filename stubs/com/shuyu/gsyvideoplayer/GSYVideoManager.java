// Stand-in for the GSYVideoPlayer library: tracks the player that plays now and the window full-screen player.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static StandardGSYVideoPlayer current;

    public static void setCurrent(StandardGSYVideoPlayer player) {
        current = player;
    }

    /** Leaves window full screen in this context's activity; false when none is shown. */
    public static boolean backFromWindowFull(Context context) {
        return StandardGSYVideoPlayer.leaveWindowFullscreen(context);
    }

    public static void onPause() {
        if (current != null) {
            current.pause();
        }
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
