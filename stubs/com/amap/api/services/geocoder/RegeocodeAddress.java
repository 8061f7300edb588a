// Stand-in for the AMap search SDK: the address found for a point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    private final String province, city, district, adCode, formatAddress;
    private final List<PoiItem> pois;

    RegeocodeAddress(String province, String city, String district, String adCode, String formatAddress,
                     List<PoiItem> pois) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.adCode = adCode;
        this.formatAddress = formatAddress;
        this.pois = pois;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
