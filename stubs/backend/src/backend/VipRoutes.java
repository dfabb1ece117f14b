// Backend stand-in: member cards and their price, coupon records, coupon orders, card use at a merchant, and upgrades.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static backend.BackendServer.API;
import static backend.BackendServer.route;
import static backend.State.arr;
import static backend.State.d;
import static backend.State.l;
import static backend.State.money;
import static backend.State.n;
import static backend.State.obj;
import static backend.State.page;
import static backend.State.pick;
import static backend.State.s;

class VipRoutes {
    static int orderCount;

    static void register() {
        BackendServer.Route price = (r, st) -> {
            JsonObject u = r.tokenUser(st);
            if (u == null || !s(u, "userId").equals(r.p("userId"))) return obj("errno", 401, "errmsg", "请先登录");
            JsonObject g = goods(st, r.i("cardType", 0));
            return obj("errno", 0, "errmsg", "", "data", n(g, "price"));
        };
        route("GET", API, "/api//goods/getPrice", price);
        route("GET", API, "/api/goods/getPrice", price);
        route("GET", API, "/api/order/couponDetails", (r, st) -> {
            JsonObject u = r.tokenUser(st);
            if (u == null || !s(u, "userId").equals(r.p("userId"))) return obj("code", 401, "errmsg", "请先登录");
            List<JsonObject> mine = st.where("coupons", c -> s(c, "userId").equals(r.p("userId")));
            List<JsonObject> received = mine.stream().filter(c -> n(c, "index") == 0).collect(Collectors.toList());
            List<JsonObject> rows = mine.stream().filter(c -> s(c, "index").equals(r.p("index")))
                    .sorted(Comparator.comparingLong(c -> -l(c, "startTime")))
                    .map(c -> obj("orderPrice", s(c, "orderPrice"), "startTime", State.date(l(c, "startTime")),
                            "endTime", State.date(l(c, "endTime")), "givePhone", s(c, "givePhone"), "phone", s(c, "phone")))
                    .collect(Collectors.toList());
            double used = st.where("cardLogs", c -> s(c, "userId").equals(r.p("userId"))).stream().mapToDouble(c -> d(c, "amount")).sum();
            return obj("code", 0, "errmsg", "", "balance", d(u, "balance"),
                    "totalAmount", received.stream().mapToDouble(c -> d(c, "orderPrice")).sum(), "count", received.size(),
                    "usedAmount", used, "endTime", l(u, "cardEndTime"), "cardNo", s(u, "card_no"),
                    "couponDetails", page(rows, r.i("pageIndex", 1), r.i("pageSize", 20)).get("list"));
        });
        route("GET", API, "/api/order/orderList", (r, st) -> {
            JsonObject u = r.tokenUser(st);
            if (u == null || !s(u, "userId").equals(r.p("userId"))) return obj("code", 401, "msg", "请先登录");
            List<JsonObject> rows = st.where("orders", o -> s(o, "userId").equals(r.p("userId"))
                    && (r.p("orderStatus").isEmpty() || s(o, "orderStatus").equals(r.p("orderStatus"))));
            rows.sort(Comparator.comparingLong(o -> -l(o, "createTime")));
            List<JsonObject> list = rows.stream().map(o -> pick(o, "orderSn", "orderStatus", "orderPrice", "paymentMethod",
                    "couponRemark", "createTime")).collect(Collectors.toList());
            return obj("code", 0, "msg", "success", "page", page(list, r.i("page", 1), r.i("limit", 20)));
        });
        // The body names the order numbers under any key (or is the bare list).
        route("POST", API, "/api/order/cancel", (r, st) -> {
            JsonObject u = r.tokenUser(st);
            if (u == null) return obj("code", 401, "msg", "请先登录");
            List<String> sns = new ArrayList<>();
            JsonElement body = r.json();
            List<JsonElement> lists = new ArrayList<>();
            if (body != null && body.isJsonArray()) lists.add(body);
            else if (body != null && body.isJsonObject())
                body.getAsJsonObject().entrySet().forEach(e -> lists.add(e.getValue()));
            for (JsonElement l : lists)
                if (l.isJsonArray()) for (JsonElement e : l.getAsJsonArray()) if (e.isJsonPrimitive()) sns.add(e.getAsString());
            int done = 0;
            for (String sn : sns) {
                JsonObject o = st.find("orders", "orderSn", sn);
                if (o != null && n(o, "userId") == n(u, "userId") && n(o, "orderStatus") == 0) {
                    o.addProperty("orderStatus", 101);
                    done++;
                }
            }
            return done == 0 ? obj("code", 1, "msg", "没有可取消的订单") : obj("code", 0, "msg", "已取消" + done + "个订单");
        });
        route("GET", API, "/api/order/getRenewalCard", (r, st) -> {
            if (st.user(r.p("userId")) == null) return obj("errno", 1, "errmsg", "用户不存在");
            JsonArray cards = new JsonArray();
            for (JsonObject g : st.get("goods"))
                cards.add(obj("order_price", money(n(g, "price") / 100.0), "card_name", s(g, "card_name"),
                        "title_name", s(g, "title_name"), "cardType", n(g, "cardType")));
            return obj("errno", 0, "errmsg", "", "data", obj("renewalCardList", cards));
        });
        // The user's paid card orders.
        route("GET", API, "/api/order/buyCardReportExp", (r, st) -> {
            List<JsonObject> rows = st.where("orders", o -> s(o, "userId").equals(r.p("userId")) && n(o, "cardType") > 0
                    && n(o, "orderStatus") == 201);
            rows.sort(Comparator.comparingLong(o -> -l(o, "createTime")));
            return obj("errno", 0, "errmsg", "", "data", obj("list", arr(rows.stream().map(o -> {
                JsonObject row = pick(o, "orderSn", "cardType", "orderPrice", "createTime", "payTime");
                row.addProperty("cardName", s(goods(st, n(o, "cardType")), "card_name"));
                return row;
            }).collect(Collectors.toList()))));
        });
        route("POST", API, "/api/order/submit", (r, st) -> {
            JsonObject u = r.tokenUser(st);
            if (u == null || !s(u, "userId").equals(r.p("userId"))) return obj("errno", 401, "errmsg", "请先登录");
            JsonObject g = st.find("goods", "cardType", r.p("cardType"));
            if (g == null) return obj("errno", 1, "errmsg", "请选择卡类型");
            String sn = "BY" + System.currentTimeMillis() + (++orderCount);
            st.get("orders").add(obj("orderSn", sn, "userId", n(u, "userId"), "cardType", n(g, "cardType"), "orderStatus", 0,
                    "orderPrice", money(n(g, "price") / 100.0), "paymentMethod", 1, "couponRemark", s(g, "title_name"),
                    "createTime", System.currentTimeMillis()));
            return obj("errno", 0, "errmsg", "", "data", sn);
        });
        // The QR code of a member card, scanned by a merchant: records the use of the card there.
        route("GET", API, "/api/user/saveAndGetCardUsedLog", (r, st) -> {
            JsonObject u = st.user(r.p("userId"));
            if (u == null || !s(u, "card_no").equals(r.p("cardNo")) || (n(u, "isActive") != 1 && n(u, "isFake") != 1))
                return obj("code", 1, "msg", "会员卡无效");
            if (r.d("amount", 0) <= 0) return obj("code", 1, "msg", "请输入消费金额");
            JsonObject m = st.find("merchants", "id", r.p("merId"));
            if (m == null || n(m, "status") != 1) return obj("code", 1, "msg", "商户不存在或未通过审核");
            JsonObject log = obj("id", st.nextId("cardLogs", "id"), "userId", n(u, "userId"), "cardNo", s(u, "card_no"),
                    "payChannel", r.i("payChannel", 0), "amount", r.d("amount", 0), "amountStr", money(r.d("amount", 0)),
                    "username", r.p("username"), "merId", n(m, "id"), "mername", r.p("mername"), "category", r.p("category"),
                    "createTime", System.currentTimeMillis(), "orderNum", "XF" + System.currentTimeMillis());
            st.get("cardLogs").add(log);
            return obj("code", 0, "msg", "success", "usedCardLog",
                    pick(log, "cardNo", "amountStr", "username", "createTime", "orderNum", "payChannel"));
        });
        route("GET", API, "/api/agency/statusUpdate", (r, st) -> {
            JsonObject u = st.user(r.p("userId"));
            if (u == null) return obj("code", 1, "msg", "用户不存在");
            int level = n(u, "level_id"), next = Math.min(level + 1, 5);
            JsonObject last = lastApply(st, u);
            JsonObject inviter = st.user(s(u, "inviterId"));
            JsonObject c = st.config;
            return obj("code", 0, "msg", "success", "notice", "", "upgradeUrl", s(c, "upgradeUrl"), "rightsUrl", s(c, "rightsUrl"),
                    "level", levelName(st, level), "applyLevel", next, "agencyApplyId", n(last, "id"),
                    "isPayStatus", last != null && n(last, "checkStatus") == 1 && n(last, "isPay") == 0 ? 1 : 0,
                    "checkStatus", last == null ? -1 : n(last, "checkStatus"),
                    "isCheck", n(u, "isActive") == 1 && level >= 1 && level < 5 ? 1 : 0,
                    "inviterCardNo", n(inviter, "card_no"), "inviteMobile", s(inviter, "mobile"), "cardType", n(u, "cardType"),
                    "message", "确认申请升级为" + levelName(st, next) + "？");
        });
        route("GET", API, "/api/apply/saveAgencyApply", (r, st) -> {
            JsonObject u = st.user(r.p("userId"));
            if (u == null) return obj("code", 1, "msg", "用户不存在");
            JsonObject last = lastApply(st, u);
            if (last != null && n(last, "checkStatus") == 0) return obj("code", 1, "msg", "您已有升级申请正在审核中");
            int level = r.i("level", 0);
            if (level <= n(u, "level_id") || level > 5) return obj("code", 1, "msg", "申请等级有误");
            st.get("applies").add(obj("id", st.nextId("applies", "id"), "userId", n(u, "userId"), "level", level,
                    "checkStatus", 0, "isPay", 0, "createTime", System.currentTimeMillis()));
            return obj("code", 0, "msg", "提交成功", "message", "您的" + levelName(st, level) + "升级申请已提交，请耐心等待审核");
        });
    }

    /** The card of that type, or the first one (the app asks with 0 for a user without a card). */
    static JsonObject goods(State st, int cardType) {
        JsonObject g = st.find("goods", "cardType", cardType);
        return g != null ? g : st.get("goods").get(0);
    }

    static JsonObject lastApply(State st, JsonObject u) {
        return st.where("applies", a -> n(a, "userId") == n(u, "userId")).stream()
                .max(Comparator.comparingInt(a -> n(a, "id"))).orElse(null);
    }

    static String levelName(State st, int level) {
        return st.config.getAsJsonArray("levelNames").get(level).getAsString();
    }
}
