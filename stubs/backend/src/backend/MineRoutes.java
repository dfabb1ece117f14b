// Backend stand-in: the personal centre (profile, avatar, invitation poster, contacts, income, withdrawals) and the operating centre.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.BackendServer.API;
import static backend.BackendServer.IMG;
import static backend.BackendServer.route;
import static backend.State.d;
import static backend.State.l;
import static backend.State.n;
import static backend.State.obj;
import static backend.State.page;
import static backend.State.pick;
import static backend.State.s;

class MineRoutes {
    /** Role kinds by the "type" of record/info and benefit/profit, and by the "type" of record/agency/level. */
    static final String[] INFO_KIND = {"partner", "principal", "operator"}, LEVEL_KIND = {"operator", "partner", "principal"};

    static void register() {
        route("GET", API, "/api/user/queryUserData", (r, st) -> {
            JsonObject u = st.user(r.p("id"));
            if (u == null) return obj("code", 1, "msg", "用户不存在");
            JsonObject inviter = st.user(s(u, "inviterId"));
            List<JsonObject> roles = st.where("roles", o -> n(o, "userId") == n(u, "userId") && n(o, "status") == 1);
            List<String> desc = new ArrayList<>();
            desc.add(VipRoutes.levelName(st, n(u, "level_id")));
            JsonArray partnerLevels = new JsonArray();
            for (JsonObject o : roles) {
                if (s(o, "kind").equals("operator")) continue;
                desc.add(new String[]{"县", "市", "省"}[Math.max(0, Math.min(2, n(o, "level") - 3))]
                        + (s(o, "kind").equals("partner") ? "合伙人" : "负责人"));
                if (s(o, "kind").equals("partner")) partnerLevels.add(n(o, "level"));
            }
            JsonObject reply = pick(u, "nickname", "gender", "mobile", "realName", "address", "isFake");
            reply.addProperty("code", 0);
            reply.addProperty("id", n(u, "userId"));
            reply.addProperty("levelId", n(u, "level_id"));
            reply.addProperty("superiorName", s(inviter, "nickname"));
            reply.addProperty("inviterMobile", s(inviter, "mobile"));
            reply.addProperty("inviterLevelName", inviter == null ? "" : VipRoutes.levelName(st, n(inviter, "level_id")));
            reply.addProperty("region", s(u, "province") + s(u, "city") + s(u, "county"));
            reply.add("userProfitVo", obj("userLevel", n(u, "level_id"), "profitVo", profit(st, n(u, "userId"), null),
                    "partnerLevelList", partnerLevels, "levelDescList", desc));
            reply.addProperty("fullVipNum", st.where("users", o -> n(o, "inviterId") == n(u, "userId") && n(o, "isActive") == 1).size());
            reply.addProperty("partnerLevel", partnerLevels.size() == 0 ? 0 : partnerLevels.get(0).getAsInt());
            reply.addProperty("agencyStatus", roles.stream().anyMatch(o -> s(o, "kind").equals("operator")) ? 1 : 0);
            return reply;
        });
        BackendServer.Route basicInfo = (r, st) -> {
            JsonObject in = r.jsonObject(), u = st.user(s(in, "id"));
            if (u == null) return obj("code", 1, "msg", "用户不存在");
            if (in.has("nickname") && s(in, "nickname").trim().isEmpty()) return obj("code", 1, "msg", "昵称不能为空");
            if (in.has("nickname")) u.addProperty("nickname", s(in, "nickname").trim());
            if (in.has("gender")) u.addProperty("gender", n(in, "gender"));
            return obj("code", 0, "msg", "修改成功");
        };
        route("POST", API, "/api/user/updateBasicInfo", basicInfo);
        route("POST", API, "/api//user/updateBasicInfo", basicInfo);
        route("POST", IMG, "/rest/user/fileUpload", (r, st) -> {
            JsonObject u = st.find("users", "seq", r.p("seq"));
            Req.Part p = r.parts.get("file");
            if (u == null || p == null || p.data.length == 0) return obj("status", 500, "msg", "上传失败");
            u.addProperty("avatar", st.imageUrl(IMG, MerchantRoutes.store(st, p)));
            return obj("status", 200, "msg", "上传成功", "data", s(u, "avatar"));
        });
        BackendServer.Route avatar = (r, st) -> {
            JsonObject u = st.find("users", "seq", r.p("seq"));
            if (u == null || s(u, "avatar").isEmpty()) return obj("status", 404, "msg", "未设置头像");
            return obj("status", 200, "msg", "success", "data", s(u, "avatar"));
        };
        route("GET", IMG, "/rest/user/getUserImgUrlBySeq", avatar);
        route("GET", API, "/api/image/poster/inviter", (r, st) -> {
            JsonObject u = st.find("users", "card_no", r.p("inviteCode"));
            String title = s(st.config.getAsJsonObject("inviteTitles"), r.p("inviteType"));
            if (u == null) return obj("code", 1, "msg", "邀请码无效");
            if (title.isEmpty()) return obj("code", 1, "msg", "邀请类型有误");
            String name = "poster_" + s(u, "card_no") + "_" + r.p("inviteType") + ".png";
            st.files.computeIfAbsent(name, State::png);
            return obj("code", 0, "msg", "success", "data", obj("title", title, "msg", "邀请您成为" + title,
                    "inivteImageUrl", st.imageUrl(IMG, name), "qrcodeInviteUrl", s(st.config, "h5")
                            + "/#/register?inviteCode=" + s(u, "card_no") + "&inviteType=" + r.p("inviteType")));
        });
        // Contacts below a user: level 0 direct without a card, 1 direct with a card, 2 their invitees.
        route("GET", API, "/api/user/queryByLevel", (r, st) -> {
            int sup = r.i("superior", 0), level = r.i("level", 1);
            List<JsonObject> rows = st.where("users", o -> level == 2
                    ? n(st.user(s(o, "inviterId")), "inviterId") == sup && n(o, "inviterId") != 0
                    : n(o, "inviterId") == sup && n(o, "isActive") == level).stream().map(o -> {
                Predicate<JsonObject> from = b -> n(b, "userId") == sup && n(b, "fromUserId") == n(o, "userId");
                return obj("userId", n(o, "userId"), "nickname", s(o, "nickname"), "wechatOpenid", o.get("wechatOpenid"),
                        "mobile", s(o, "mobile"), "levelId", n(o, "level_id"), "createTime", l(o, "createTime"),
                        "inviteNum", st.where("users", x -> n(x, "inviterId") == n(o, "userId")).size(),
                        "totalBenefit", sum(st.where("benefits", from)),
                        "lastMonthBenefit", sum(st.where("benefits", from.and(b -> l(b, "createTime") >= State.startOfDay(30)))));
            }).collect(Collectors.toList());
            String sidx = r.p("sidx").isEmpty() ? "createTime" : r.p("sidx");
            int sign = "asc".equals(r.p("sort")) ? 1 : -1;
            rows.sort(Comparator.comparingDouble(o -> sign * d(o, sidx)));
            return obj("code", 0, "msg", "success", "page", page(rows, r.i("pageNum", 1), r.i("pageSize", 10)));
        });
        route("GET", API, "/api/benefit/list", (r, st) -> list(r, st, "benefits",
                o -> s(o, "userId").equals(r.p("userId")), "id", "createTime", "profit", "type", "remark"));
        route("GET", API, "/api/withdraw/list", (r, st) -> list(r, st, "withdrawals",
                o -> s(o, "userId").equals(r.p("userId")) && s(o, "status").equals(r.p("status")),
                "id", "amount", "status", "createTime", "bankName", "bankCardNo", "remark"));

        route("POST", API, "/api/application/record/info", (r, st) -> {
            JsonObject u = me(r, st);
            if (u == null) return obj("code", 401, "errmsg", "请先登录");
            JsonObject role = role(st, u, INFO_KIND, r.i("type", -1));
            JsonObject where = role != null ? role : u;
            return obj("code", 0, "errmsg", "", "data", obj("userInfoVo", obj("area", s(where, "province") + s(where, "city")
                    + s(where, "county"), "superCardNo", s(u, "card_no")), "businessAreaVo", role == null ? new JsonObject()
                    : pick(role, "province", "city", "county")));
        });
        route("POST", API, "/api/benefit/profit", (r, st) -> {
            JsonObject u = me(r, st);
            if (u == null) return obj("code", 401, "errmsg", "请先登录");
            int t = r.i("type", -1);
            if (t < 0 || t > 2) return obj("code", 1, "errmsg", "类型有误");
            return obj("code", 0, "errmsg", "", "data", profit(st, n(u, "userId"), INFO_KIND[t]));
        });
        route("GET", API, "/api/application/record/agency/level", (r, st) -> {
            JsonObject u = me(r, st);
            if (u == null) return obj("code", 401, "errmsg", "请先登录");
            int t = r.i("type", -1);
            List<JsonObject> rows = st.where("roles", o -> n(o, "userId") == n(u, "userId") && t >= 0 && t <= 2
                    && s(o, "kind").equals(LEVEL_KIND[t]));
            rows.sort(Comparator.comparingInt(o -> -n(o, "level")));
            return obj("code", 0, "errmsg", "", "list", State.arr(rows.stream().map(o -> pick(o, "level", "status"))
                    .collect(Collectors.toList())));
        });
        route("GET", API, "/api/application/record/type", (r, st) -> {
            JsonObject u = me(r, st);
            if (u == null) return obj("code", 401, "errmsg", "请先登录");
            return obj("code", 0, "errmsg", "", "type", role(st, u, INFO_KIND, 0) != null ? 0 : role(st, u, INFO_KIND, 1) != null ? 1 : -1);
        });
    }

    /** The token's user, when it is the userId asked about. */
    static JsonObject me(Req r, State st) {
        JsonObject u = r.tokenUser(st);
        return u != null && s(u, "userId").equals(r.p("userId")) ? u : null;
    }

    static JsonObject role(State st, JsonObject u, String[] kinds, int type) {
        if (type < 0 || type >= kinds.length) return null;
        return st.where("roles", o -> n(o, "userId") == n(u, "userId") && s(o, "kind").equals(kinds[type])).stream()
                .max(Comparator.comparingInt(o -> n(o, "level"))).orElse(null);
    }

    static Object list(Req r, State st, String coll, Predicate<JsonObject> p, String... keys) {
        List<JsonObject> rows = st.where(coll, p);
        rows.sort(Comparator.comparingLong(o -> -l(o, "createTime")));
        return obj("code", 0, "msg", "success", "page", page(rows.stream().map(o -> pick(o, keys)).collect(Collectors.toList()),
                r.i("pageNum", 1), r.i("pageSize", 10)));
    }

    static double sum(List<JsonObject> rows) {
        return Math.round(rows.stream().mapToDouble(o -> d(o, "profit")).sum() * 100) / 100.0;
    }

    /** Earnings of a user (of one role kind, or all): by period and source, and what is withdrawn or can be. */
    static JsonObject profit(State st, int userId, String kind) {
        List<JsonObject> b = st.where("benefits", o -> n(o, "userId") == userId && (kind == null || s(o, "kind").equals(kind)));
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(State.startOfDay(0));
        c.set(Calendar.DAY_OF_MONTH, 1);
        long today = State.startOfDay(0), yesterday = State.startOfDay(1), week = State.startOfDay(7), month = c.getTimeInMillis();
        List<JsonObject> w = st.where("withdrawals", o -> n(o, "userId") == userId);
        double total = sum(b), done = w.stream().filter(o -> n(o, "status") == 2).mapToDouble(o -> d(o, "amount")).sum(),
                going = w.stream().filter(o -> n(o, "status") == 0 || n(o, "status") == 1).mapToDouble(o -> d(o, "amount")).sum();
        return obj("totalProfit", total, "dayProfit", sum(filter(b, o -> l(o, "createTime") >= today)),
                "yesterdayProfit", sum(filter(b, o -> l(o, "createTime") >= yesterday && l(o, "createTime") < today)),
                "lastWeekendProfit", sum(filter(b, o -> l(o, "createTime") >= week && l(o, "createTime") < today)),
                "monthProfit", sum(filter(b, o -> l(o, "createTime") >= month)),
                "developingProfit", sum(filter(b, o -> s(o, "source").equals("develop"))),
                "manageProfit", sum(filter(b, o -> s(o, "source").equals("manage"))),
                "bonus", Math.max(0, Math.round((total - done - going) * 100) / 100.0), "withdrawCash", done, "withdrawingCash", going);
    }

    static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> p) {
        return rows.stream().filter(p).collect(Collectors.toList());
    }
}
