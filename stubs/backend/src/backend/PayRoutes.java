// Backend stand-in: the pay host; amounts from the order held and the user's balance. Only a full balance payment pays here.
package backend;

import com.google.gson.JsonObject;

import static backend.BackendServer.PAY;
import static backend.BackendServer.route;
import static backend.State.d;
import static backend.State.money;
import static backend.State.n;
import static backend.State.obj;
import static backend.State.s;

class PayRoutes {
    static void register() {
        route("POST", PAY, "/api/ums/UmsPreOrder", (r, st) -> {
            JsonObject in = r.jsonObject(), o = st.find("orders", "orderSn", s(in, "orderNo")), u = st.find("users", "seq", s(in, "seq"));
            String err = check(o, u);
            if (err != null) return obj("Bool", false, "Msg", err);
            double amount = d(o, "orderPrice"), balance = d(u, "balance");
            return obj("Bool", true, "Msg", "success", "Data", obj("Balance", balance, "OrderAmount", amount,
                    "CashCutDownBalance", round(Math.max(0, amount - balance))));
        });
        route("POST", PAY, "/api/ums/OpreationBalance", (r, st) -> {
            JsonObject in = r.jsonObject(), o = st.find("orders", "orderSn", s(in, "orderNo")), u = st.find("users", "seq", s(in, "seq"));
            String err = check(o, u);
            if (err != null) return obj("Bool", false, "Msg", err);
            double amount = d(o, "orderPrice"), use = n(in, "balanceSign") == 1 ? d(in, "useBalance") : 0;
            if (use < 0 || use > d(u, "balance") + 1e-9) return obj("Bool", false, "Msg", "余额不足");
            if (use >= amount - 1e-9) {
                u.addProperty("balance", round(d(u, "balance") - amount));
                paid(st, o);
                return obj("Bool", true, "Msg", "支付成功", "Data", obj("IsFullBalancePay", true, "AppPayRequest", ""));
            }
            String type = s(in, "umsPayMsgType");
            if (!type.equals("wx.unifiedOrder") && !type.equals("trade.precreate")) return obj("Bool", false, "Msg", "请选择支付方式");
            // The rest goes to the pay plugin as a pre-order; the balance is taken only once that is paid.
            JsonObject pre = obj("msgType", type, "merOrderId", s(o, "orderSn"), "totalAmount", Math.round((amount - use) * 100),
                    "useBalance", money(use), "comeFrom", s(in, "comeFrom"));
            o.add("preOrder", pre);
            return obj("Bool", true, "Msg", "success", "Data", obj("IsFullBalancePay", false, "AppPayRequest", pre.toString()));
        });
    }

    static String check(JsonObject o, JsonObject u) {
        if (o == null) return "订单不存在";
        if (u == null || n(u, "userId") != n(o, "userId")) return "订单与用户不符";
        if (n(o, "orderStatus") != 0) return "订单已支付或已取消";
        return null;
    }

    /** Completes an order; a card order gives the user that card (or extends it). */
    static void paid(State st, JsonObject o) {
        long now = System.currentTimeMillis();
        o.addProperty("orderStatus", 201);
        o.addProperty("payTime", now);
        JsonObject g = st.find("goods", "cardType", s(o, "cardType")), u = st.user(s(o, "userId"));
        if (g == null || u == null) return;
        u.addProperty("isActive", 1);
        u.addProperty("cardType", n(g, "cardType"));
        u.addProperty("cardEndTime", Math.max(now, State.l(u, "cardEndTime")) + n(g, "days") * State.DAY);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
