// Stand-in for the ImageWatcher library: the helper an Activity creates with its image loader and hands out
// through Provider (the app never opens the viewer itself).
package com.github.ielse.imagewatcher;

import android.app.Activity;

public class ImageWatcherHelper {
    private final Activity activity;
    private final ImageWatcher.Loader loader;

    public interface Provider {
        ImageWatcherHelper iwHelper();
    }

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }
}
