// Stand-in for the AMap search SDK: reverse geocoding from the local PlaceTable. The area of the
// nearest known place names the point; the known places within the radius are its POIs. The
// answer arrives on the main thread, as the SDK's asynchronous call does.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        double lat = query.point.getLatitude();
        double lon = query.point.getLongitude();
        PlaceTable.Place area = PlaceTable.nearest(lat, lon);
        List<PoiItem> pois = new ArrayList<>();
        for (PlaceTable.Place p : PlaceTable.around(lat, lon, query.radius)) {
            pois.add(new PoiItem(p.adcode, p.point(), p.name, p.address));
        }
        String near = pois.isEmpty() ? area.address : area.address + area.name;
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(area.province, area.city,
                area.district, area.adcode, area.province + (area.city.equals(area.province) ? "" : area.city)
                + area.district + near, pois));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
