// Backend stand-in: the home feed, shop search, home prompts, regions and the store query of operators.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static backend.BackendServer.API;
import static backend.BackendServer.route;
import static backend.State.arr;
import static backend.State.d;
import static backend.State.l;
import static backend.State.n;
import static backend.State.obj;
import static backend.State.page;
import static backend.State.pick;
import static backend.State.s;

/**
 * Builds the home feed, shop search, region lists and operator-area queries on every call by
 * filtering the rows of the in-memory State, so any change a test makes to that State shows up in
 * the next reply; the distances and running offers of each shop are worked out from those rows and
 * the current clock at request time.
 */
class HomeRoutes {
    static void register() {
        route("GET", API, "/api/index/index", (r, st) -> {
            List<JsonObject> shops = shops(st, r, st.where("merchants", m -> n(m, "status") == 1 && inRegion(m, r)));
            JsonArray banners = new JsonArray();
            for (JsonObject b : st.get("banners")) banners.add(pick(b, "image_url", "link"));
            return obj("errno", 0, "errmsg", "", "data", obj("banner", banners, "category", categories(st),
                    "near_shop", page(shops, r.i("pageNum", 1), r.i("pageSize", 10))));
        });
        route("POST", API, "/api/index/category", (r, st) ->
                obj("errno", 0, "errmsg", "", "data", obj("category", categories(st))));
        route("GET", API, "/api/index/queryMerchantByCategory", (r, st) -> {
            int category = r.i("category", 0), dist = r.i("dist", 0);
            String name = r.p("name");
            List<JsonObject> shops = shops(st, r, st.where("merchants", m -> n(m, "status") == 1 && inRegion(m, r)
                    && (category == 0 || n(m, "category") == category) && s(m, "name").contains(name)));
            if (dist > 0) shops.removeIf(o -> !o.has("distance") || n(o, "distance") > dist);
            // Popularity defaults to most viewed first; distance to nearest first; "" keeps the smart order.
            int sign = "asc".equals(r.p("order")) ? 1 : -1;
            if ("view_num".equals(r.p("sidx"))) shops.sort(Comparator.comparingInt(o -> sign * n(o, "viewNum")));
            else if ("distance".equals(r.p("sidx")) && "desc".equals(r.p("order"))) Collections.reverse(shops);
            return obj("code", 0, "msg", "success", "page", page(shops, r.i("pageNum", 1), r.i("pageSize", 20)));
        });
        route("GET", API, "/api/order/getEndTimeMsg", (r, st) -> {
            JsonObject u = st.user(r.p("userId"));
            if (u == null) return obj("errno", 1, "errmsg", "用户不存在");
            return obj("errno", 0, "errmsg", "", "data", obj("expireTimeMsg", AccountRoutes.expireMsg(u)));
        });
        // An approved agency upgrade that is not paid yet.
        route("GET", API, "/api/order/isPayStatus", (r, st) -> obj("errno", 0, "errmsg", "", "data", obj("isPayStatus",
                st.where("applies", a -> s(a, "userId").equals(r.p("userId")) && n(a, "checkStatus") == 1 && n(a, "isPay") == 0)
                        .isEmpty() ? 0 : 1)));
        route("GET", API, "/api/UnionPayEnter/findAccountInfo", (r, st) -> {
            JsonObject u = r.tokenUser(st);
            if (u == null || !s(u, "seq").equals(r.p("seq"))) return obj("code", 401, "msg", "请先登录");
            return obj("code", 200, "msg", "查询成功", "data", obj("applyStatus", s(u, "unionPayStatus"), "push", false));
        });
        // A voucher gift is told once.
        route("GET", API, "/api/voucher/show", (r, st) -> {
            JsonObject u = st.user(r.p("userId"));
            if (u == null) return obj("code", 1, "msg", "用户不存在");
            String money = s(u, "giftVoucher");
            u.remove("giftVoucher");
            return obj("code", 0, "money", money);
        });
        route("GET", API, "/api/region/getRegion", (r, st) -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : st.where("regions", o -> s(o, "parentId").equals(r.p("parentId")))) {
                list.add(obj("id", s(o, "id"), "name", s(o, "name")));
            }
            return obj("code", 0, "data", list);
        });
        route("POST", API, "/api/region/checkArea", (r, st) -> {
            if (st.user(r.p("userId")) == null) return obj("code", 1, "msg", "用户不存在");
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Set<String>> c : areas(st, r.p("userId")).entrySet()) {
                JsonArray districts = new JsonArray();
                for (String dn : c.getValue()) districts.add(obj("name", dn));
                list.add(obj("name", c.getKey(), "districtList", districts));
            }
            return obj("code", 0, "msg", "success", "data", list);
        });
        // index 1: merchants inside the areas the user manages; index 0: merchants the user developed.
        route("GET", API, "/api/merchant/filterQuery", (r, st) -> {
            if (st.user(r.p("userId")) == null) return obj("errno", 1, "errmsg", "用户不存在");
            Map<String, Set<String>> areas = areas(st, r.p("userId"));
            List<JsonObject> rows = st.where("merchants", m -> (r.i("index", 0) == 1
                    ? areas.containsKey(s(m, "city")) && areas.get(s(m, "city")).contains(s(m, "county"))
                    : s(m, "developer").equals(r.p("userId")))
                    && (r.p("status").isEmpty() || s(m, "status").equals(r.p("status")))
                    && (r.p("storeStatus").isEmpty() || s(m, "storeStatus").equals(r.p("storeStatus")))
                    && (r.p("category").isEmpty() || r.p("category").equals("0") || s(m, "category").equals(r.p("category")))
                    && s(m, "name").contains(r.p("keywords"))
                    && (r.p("city").isEmpty() || s(m, "city").equals(r.p("city")))
                    && (r.p("county").isEmpty() || s(m, "county").equals(r.p("county"))));
            List<JsonObject> list = rows.stream().map(m -> pick(m, "id", "name", "address", "categoryName", "status",
                    "storeStatus", "city", "county")).collect(Collectors.toList());
            JsonObject pg = page(list, r.i("page", 1), r.i("size", 20));
            return obj("errno", 0, "errmsg", "", "data", obj("data", pg.get("list"), "totalCount", list.size()));
        });
    }

    static JsonArray categories(State st) {
        JsonArray a = new JsonArray();
        for (JsonObject c : st.get("categories")) a.add(pick(c, "id", "name", "wapBannerUrl"));
        return a;
    }

    /** The region filter of the home feed and shop search: the district if given, else the city, else the province. */
    static boolean inRegion(JsonObject m, Req r) {
        for (String k : new String[]{"county", "city", "province"})
            if (!r.p(k).isEmpty()) return s(m, k).equals(r.p(k));
        return true;
    }

    /** Shop rows with their distance from lat/lng (nearest first when given) and the texts of their running offers. */
    static List<JsonObject> shops(State st, Req r, List<JsonObject> merchants) {
        boolean located = !r.p("lat").isEmpty() && !r.p("lng").isEmpty();
        long now = System.currentTimeMillis();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : merchants) {
            JsonObject o = pick(m, "id", "name", "facadePhoto", "categoryName", "province", "city", "county", "address",
                    "isRecommend", "icon", "grade", "viewNum", "lat", "lng");
            if (located && !s(m, "lat").isEmpty())
                o.addProperty("distance", State.distance(r.d("lat", 0), r.d("lng", 0), d(m, "lat"), d(m, "lng")));
            List<JsonObject> offers = st.where("vouchers", v -> n(v, "merid") == n(m, "id")
                    && l(v, "useStartDate") <= now && l(v, "useEndDate") >= now);
            o.add("voucherList", arr(offers.stream().map(v -> obj("remarks", s(v, "remarks"))).collect(Collectors.toList())));
            rows.add(o);
        }
        rows.sort(located ? Comparator.comparingInt(o -> o.has("distance") ? n(o, "distance") : Integer.MAX_VALUE)
                : Comparator.comparingInt(o -> -n(o, "isRecommend")));
        return rows;
    }

    /** The cities, each with its districts, that the user's approved roles cover. */
    static Map<String, Set<String>> areas(State st, String userId) {
        Map<String, Set<String>> out = new LinkedHashMap<>();
        for (JsonObject role : st.where("roles", o -> s(o, "userId").equals(userId) && n(o, "status") == 1)) {
            JsonObject prov = st.find("regions", "name", s(role, "province"));
            for (JsonObject city : children(st, prov)) {
                if (!s(role, "city").isEmpty() && !s(role, "city").equals(s(city, "name"))) continue;
                Set<String> ds = out.computeIfAbsent(s(city, "name"), k -> new LinkedHashSet<>());
                for (JsonObject dist : children(st, city))
                    if (s(role, "county").isEmpty() || s(role, "county").equals(s(dist, "name"))) ds.add(s(dist, "name"));
            }
        }
        return out;
    }

    static List<JsonObject> children(State st, JsonObject region) {
        return region == null ? new ArrayList<>() : st.where("regions", o -> s(o, "parentId").equals(s(region, "id")));
    }
}
