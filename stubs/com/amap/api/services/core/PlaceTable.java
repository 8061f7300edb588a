// Stand-in for the AMap search SDK: the small local table of places that the geocoding and
// input-tip stand-ins answer from (instead of AMap's online search).
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The SDK has no such class, since its searches ask AMap's online service. Here answers come only
 * from this fixed list of 14 places. nearest always returns one of them, so a point far from all
 * of them, say in another province, is still named after the closest entry.
 */
public class PlaceTable {
    public static class Place {
        public final String name, address, province, city, district, adcode;
        public final double lat, lon;

        Place(String name, String address, String province, String city, String district, String adcode,
              double lat, double lon) {
            this.name = name;
            this.address = address;
            this.province = province;
            this.city = city;
            this.district = district;
            this.adcode = adcode;
            this.lat = lat;
            this.lon = lon;
        }

        public LatLonPoint point() {
            return new LatLonPoint(lat, lon);
        }
    }

    public static final List<Place> PLACES = Arrays.asList(
            new Place("天安门", "东长安街", "北京市", "北京市", "东城区", "110101", 39.908823, 116.397470),
            new Place("故宫博物院", "景山前街4号", "北京市", "北京市", "东城区", "110101", 39.916345, 116.397155),
            new Place("中国国家博物馆", "东长安街16号", "北京市", "北京市", "东城区", "110101", 39.905108, 116.401301),
            new Place("人民大会堂", "西长安街", "北京市", "北京市", "西城区", "110102", 39.903167, 116.393890),
            new Place("王府井步行街", "王府井大街", "北京市", "北京市", "东城区", "110101", 39.914500, 116.410900),
            new Place("北京站", "毛家湾胡同甲13号", "北京市", "北京市", "东城区", "110101", 39.902842, 116.427169),
            new Place("北京大学", "颐和园路5号", "北京市", "北京市", "海淀区", "110108", 39.992810, 116.310905),
            new Place("中关村", "中关村大街", "北京市", "北京市", "海淀区", "110108", 39.983424, 116.315967),
            new Place("上海火车站", "秣陵路303号", "上海市", "上海市", "静安区", "310106", 31.249563, 121.455708),
            new Place("外滩", "中山东一路", "上海市", "上海市", "黄浦区", "310101", 31.240246, 121.490317),
            new Place("西湖", "龙井路1号", "浙江省", "杭州市", "西湖区", "330106", 30.242865, 120.148681),
            new Place("杭州东站", "天城路1号", "浙江省", "杭州市", "上城区", "330102", 30.290851, 120.212600),
            new Place("广州塔", "阅江西路222号", "广东省", "广州市", "海珠区", "440105", 23.106414, 113.324553),
            new Place("郑州火车站", "二马路82号", "河南省", "郑州市", "二七区", "410103", 34.745833, 113.658611));

    /** Distance in metres (haversine). */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    public static Place nearest(double lat, double lon) {
        Place best = null;
        for (Place p : PLACES) {
            if (best == null || distance(lat, lon, p.lat, p.lon) < distance(lat, lon, best.lat, best.lon)) {
                best = p;
            }
        }
        return best;
    }

    /** Places within radius metres, nearest first. */
    public static List<Place> around(final double lat, final double lon, double radius) {
        List<Place> found = new ArrayList<>();
        for (Place p : PLACES) {
            if (distance(lat, lon, p.lat, p.lon) <= radius) {
                int i = 0;
                while (i < found.size() && distance(lat, lon, found.get(i).lat, found.get(i).lon)
                        <= distance(lat, lon, p.lat, p.lon)) {
                    i++;
                }
                found.add(i, p);
            }
        }
        return found;
    }

    /** Places whose name or address contains the keyword; those in the given city come first. */
    public static List<Place> match(String keyword, String city) {
        List<Place> inCity = new ArrayList<>();
        List<Place> others = new ArrayList<>();
        String k = keyword.trim();
        for (Place p : PLACES) {
            if (!k.isEmpty() && (p.name.contains(k) || p.address.contains(k) || p.district.contains(k))) {
                if (city != null && !city.isEmpty() && p.city.startsWith(city)) {
                    inCity.add(p);
                } else {
                    others.add(p);
                }
            }
        }
        inCity.addAll(others);
        return inCity;
    }
}
