// Backend stand-in: versions, login, register, SMS codes, password reset and the account state the web pages ask.
package backend;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import static backend.BackendServer.API;
import static backend.BackendServer.route;
import static backend.State.n;
import static backend.State.obj;
import static backend.State.s;

/**
 * Serves the account routes from the shared in-memory State rather than a stored database, so
 * users, tokens, SMS codes and the generated coupon-page passwords last only until
 * BackendServer.reset replaces the State or the process ends; BackendServer.start calls register
 * before it opens the ports.
 */
class AccountRoutes {
    static final Random RANDOM = new Random();

    /** The LoginBean fields of a user row. */
    static final String[] LOGIN_KEYS = {"userId", "token", "seq", "level_id", "type", "isActive", "cardType", "card_no",
            "isFake", "mobile", "nickname", "gender", "realName", "province", "city", "county", "isInviter"};

    static void register() {
        route("GET", API, "/api/versions/findVersionsByPhoneType", (r, st) -> {
            List<JsonObject> v = st.where("versions", o -> s(o, "phoneType").equals(r.p("phoneType")));
            if (v.isEmpty()) return obj("code", 1, "msg", "暂无版本信息");
            v.sort(Comparator.comparingInt(o -> -n(o, "projectVersion")));
            return obj("code", 0, "versions", v.get(0));
        });
        route("POST", API, "/api/auth/login", (r, st) -> {
            JsonObject u = st.find("users", "mobile", r.p("mobile"));
            if (u == null || !s(u, "password").equals(r.p("password")) || r.p("password").isEmpty())
                return obj("code", 1, "msg", "手机号或密码错误");
            if (s(u, "token").isEmpty()) u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            JsonObject reply = State.pick(u, LOGIN_KEYS);
            reply.add("inviter", reply.remove("isInviter"));
            reply.addProperty("code", 0);
            reply.addProperty("msg", "登录成功");
            reply.addProperty("showExpireTimeMsg", !expireMsg(u).isEmpty());
            return reply;
        });
        route("POST", API, "/api/shopper/sendcode", (r, st) -> {
            if (!r.p("mobile").matches("1\\d{10}")) return obj("status", 500, "msg", "手机号格式不正确");
            issueCode(st, r.p("mobile"));
            return obj("status", 200, "msg", "发送成功");
        });
        route("POST", API, "/api/register/register", (r, st) -> {
            String mobile = r.p("mobile");
            if (st.find("users", "mobile", mobile) != null) return obj("code", 609, "msg", "该手机号已注册");
            if (!checkCode(st, mobile, r.p("code"))) return obj("code", 1, "msg", "验证码错误");
            if (r.p("password").length() < 6) return obj("code", 1, "msg", "密码至少6位");
            int id = st.nextId("users", "userId");
            JsonObject inviter = r.p("inviteCode").isEmpty() ? null : st.find("users", "card_no", r.p("inviteCode"));
            JsonObject u = obj("userId", id, "seq", st.nextId("users", "seq"), "mobile", mobile, "password", r.p("password"),
                    "nickname", mobile.substring(0, 3) + "****" + mobile.substring(7), "gender", 0, "realName", "",
                    "level_id", 0, "type", 0, "isActive", 0, "cardType", 0, "card_no", 100000 + id, "isFake", 0,
                    "isInviter", false, "province", "", "city", "", "county", "", "balance", 0,
                    "inviterId", inviter == null ? 0 : n(inviter, "userId"), "createTime", System.currentTimeMillis());
            st.get("users").add(u);
            return obj("code", 0, "msg", "success", "invitecode", String.valueOf(100000 + id), "level", "0");
        });
        route("GET", API, "/api/update/smscode", (r, st) -> {
            if (st.find("users", "mobile", r.p("phone")) == null) return obj("code", 500, "msg", "该手机号未注册");
            issueCode(st, r.p("phone"));
            return obj("code", 0, "msg", "success");
        });
        route("POST", API, "/api/pwd/update", (r, st) -> {
            JsonObject u = st.find("users", "mobile", r.p("mobile"));
            if (u == null) return obj("code", 500, "msg", "该手机号未注册");
            if (!checkCode(st, r.p("mobile"), r.p("code"))) return obj("code", 500, "msg", "验证码错误");
            if (r.p("password").length() < 6) return obj("code", 500, "msg", "密码至少6位");
            u.addProperty("password", r.p("password"));
            return obj("code", 0, "msg", "success");
        });
        // Credentials of the partner coupon pages for this user.
        route("GET", API, "/api/auth/sendLoginMsg", (r, st) -> {
            JsonObject u = st.user(r.p("userId"));
            if (u == null) return obj("code", 1, "msg", "用户不存在");
            if (s(u, "h5Password").isEmpty()) u.addProperty("h5Password", String.format("%08d", RANDOM.nextInt(100000000)));
            return obj("code", 0, "userName", s(u, "mobile"), "password", s(u, "h5Password"));
        });
        route("POST", API, "/api/user/queryByUid", (r, st) -> {
            JsonObject u = st.user(r.p("uid"));
            if (u == null) return obj("code", 1, "msg", "用户不存在");
            return obj("code", 0, "userId", n(u, "userId"), "isActive", n(u, "isActive"), "cardType", n(u, "cardType"),
                    "levelId", n(u, "level_id"), "type", n(u, "type"), "isFake", n(u, "isFake"));
        });
    }

    static void issueCode(State st, String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        st.smsCodes.put(mobile, code);
        // The code is only printed to standard output, and no message goes to the phone, so
        // whoever drives the app reads it from the console before calling register or the password
        // update.
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
    }

    /** True when code is the one last issued to mobile; a right code is used up. */
    static boolean checkCode(State st, String mobile, String code) {
        if (code.isEmpty() || !code.equals(st.smsCodes.get(mobile))) return false;
        st.smsCodes.remove(mobile);
        return true;
    }

    /** The reminder for an active card that ends within 30 days, else "". */
    static String expireMsg(JsonObject u) {
        long end = State.l(u, "cardEndTime"), now = System.currentTimeMillis();
        if (n(u, "isActive") != 1 || end <= 0 || end - now > 30 * State.DAY) return "";
        return end < now ? "您的会员卡已于" + State.date(end) + "到期，请及时续卡"
                : "您的会员卡将于" + State.date(end) + "到期，请及时续卡";
    }
}
