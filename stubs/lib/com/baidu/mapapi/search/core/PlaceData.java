// Part of the Baidu search/location stand-in (standing for Baidu's servers): the places of /baidu/places.json and the
// lookups on them (keyword match, nearest place, places near a point); results are handed over on the main looper.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceData {
    private static List<Place> places;

    public static class Place {
        public String name;
        public String address;
        public String province;
        public String city;
        public String district;
        public String street;
        public String streetNumber;
        public double lat;
        public double lng;

        public LatLng location() {
            return new LatLng(lat, lng);
        }

        public PoiInfo toPoiInfo() {
            PoiInfo poi = new PoiInfo();
            poi.name = name;
            poi.address = address;
            poi.city = city;
            poi.location = location();
            return poi;
        }
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            try (Reader in = new InputStreamReader(PlaceData.class.getResourceAsStream("/baidu/places.json"), StandardCharsets.UTF_8)) {
                places = new Gson().fromJson(in, new TypeToken<List<Place>>() {
                }.getType());
            } catch (Exception e) {
                throw new IllegalStateException("cannot read /baidu/places.json", e);
            }
        }
        return places;
    }

    private static boolean has(String text, String part) {
        return text != null && part != null && !part.isEmpty() && text.contains(part);
    }

    /** The place that best matches city and address, or null when none does (or none lies in the district it names). */
    public static Place geocode(String city, String address) {
        String query = (city == null ? "" : city) + (address == null ? "" : address);
        Place best = null;
        int bestScore = 0;
        for (Place p : all()) {
            boolean noCity = city == null || city.isEmpty();
            if (!noCity && !has(p.city, city) && !has(city, p.city) && !has(p.province, city)) continue;
            // An address naming a district (区/县) past its province and city only matches places of that district.
            String rest = address == null ? "" : address.replace(p.province, "").replace(p.city, "");
            if (rest.matches("(?s).*\\p{IsHan}[区县].*") && !has(rest, p.district)) continue;
            int score = noCity ? 0 : 1;
            if (has(query, p.district)) score += 1;
            if (has(query, p.street)) score += 2;
            if (has(query, p.name) || has(p.address, address) || has(p.name, address)) score += 4;
            if (score > bestScore) {
                best = p;
                bestScore = score;
            }
        }
        return best;
    }

    /** Places within radius metres of at whose name or address holds the keyword (any place if it is empty), nearest first. */
    public static List<Place> near(final LatLng at, int radius, String keyword) {
        List<Place> found = new ArrayList<>();
        for (Place p : all()) {
            boolean matches = keyword == null || keyword.isEmpty() || has(p.name, keyword) || has(p.address, keyword) || has(keyword, p.name);
            if (matches && DistanceUtil.getDistance(at, p.location()) <= radius) found.add(p);
        }
        Collections.sort(found, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(DistanceUtil.getDistance(at, a.location()), DistanceUtil.getDistance(at, b.location()));
            }
        });
        return found;
    }

    /** The place nearest to at, or null when there is no point or no place. */
    public static Place nearest(LatLng at) {
        if (at == null) return null;
        List<Place> sorted = near(at, Integer.MAX_VALUE, null);
        return sorted.isEmpty() ? null : sorted.get(0);
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
