// Stand-in for the AMap location SDK: there is no positioning service here, so the fix comes from the setting
// "zhongxun.location" (system property "lat,lon,city,adCode", or "fail" for no fix), by default the coordinates the
// app itself defaults to (Beijing). Fixes are delivered on the main looper, once or at the option's interval.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final String DEFAULT = "39.909187,116.397451,北京市,110101";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started || listener == null) {
                return;
            }
            AMapLocation fix = currentFix();
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            listener.onLocationChanged(fix);
        }
    };

    public AMapLocationClient(Context context) {
    }

    static AMapLocation currentFix() {
        String[] parts = System.getProperty("zhongxun.location", DEFAULT).split(",");
        if (parts.length < 2) {
            return new AMapLocation(0, 0, "", "", 12);
        }
        return new AMapLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                parts.length > 2 ? parts[2].trim() : "", parts.length > 3 ? parts[3].trim() : "", 0);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
