// Backend stand-in: merchant applications, shop records and their change requests, offers, image uploads and files.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static backend.BackendServer.API;
import static backend.BackendServer.IMG;
import static backend.BackendServer.UPLOAD;
import static backend.BackendServer.route;
import static backend.State.d;
import static backend.State.l;
import static backend.State.n;
import static backend.State.obj;
import static backend.State.page;
import static backend.State.s;

/**
 * Keeps merchant applications, shop records, change requests, both kinds of offers and uploaded
 * images in the in-memory State, so all of them are lost when BackendServer.reset replaces it;
 * nothing in these routes moves a shop or a change request out of the pending review state, so
 * that only happens when a test edits the State itself.
 */
class MerchantRoutes {
    /** Keys of a merchant row that are not part of the "merchant" object of a reply. */
    static final String[] OWN = {"imgUrls", "qualification", "otherQualication", "reason"};

    static void register() {
        route("GET", API, "/api/merchant/info", (r, st) -> {
            JsonObject u = r.tokenUser(st);
            if (u == null) return obj("errno", 401, "errmsg", "请先登录", "msg", "请先登录");
            JsonObject m = st.find("merchants", "userid", n(u, "userId"));
            if (m == null) return obj("errno", 1, "errmsg", "您还没有入驻店铺", "msg", "您还没有入驻店铺");
            return obj("errno", 0, "errmsg", review(m), "msg", review(m), "data", data(m));
        });
        // The user's own settlement application (a new one, or again after a refusal).
        route("POST", API, "/api/merchant/save", (r, st) -> {
            JsonObject u = r.tokenUser(st), body = r.jsonObject(), in = merchantOf(body);
            if (u == null) return obj("code", 401, "msg", "请先登录");
            if (s(in, "name").isEmpty()) return obj("code", 1, "msg", "请填写店铺名称");
            JsonObject m = st.find("merchants", "userid", n(u, "userId"));
            if (m == null) st.get("merchants").add(m = newMerchant(st));
            merge(st, m, body);
            JsonObject developer = st.find("users", "mobile", s(in, "inveteMobile"));
            m.addProperty("developer", developer != null ? n(developer, "userId") : n(u, "inviterId"));
            m.addProperty("userid", n(u, "userId"));
            m.addProperty("uploader", 0);
            m.addProperty("status", 0);
            m.remove("reason");
            u.addProperty("type", 6);
            return obj("code", 0, "msg", "提交成功");
        });
        // A user registers a merchant for someone else and becomes its developer.
        route("POST", API, "/api/merchant/AssistMerchantToSettle", (r, st) -> {
            JsonObject u = r.tokenUser(st), body = r.jsonObject(), in = merchantOf(body);
            if (u == null) return obj("errno", 401, "errmsg", "请先登录");
            if (s(in, "name").isEmpty()) return obj("errno", 1, "errmsg", "请填写店铺名称");
            JsonObject m = newMerchant(st);
            merge(st, m, body);
            JsonObject owner = st.find("users", "mobile", s(in, "contactTel"));
            if (owner != null && st.find("merchants", "userid", n(owner, "userId")) == null) {
                m.addProperty("userid", n(owner, "userId"));
                owner.addProperty("type", 6);
            }
            m.addProperty("developer", n(u, "userId"));
            m.addProperty("uploader", 1);
            st.get("merchants").add(m);
            return obj("errno", 0, "errmsg", "", "data", "提交成功，请等待审核");
        });
        // Saves the sent keys straight into the shop (owner or developer).
        route("POST", API, "/api/merchant/update", (r, st) -> {
            JsonObject u = r.tokenUser(st), body = r.jsonObject();
            if (u == null) return obj("errno", 401, "errmsg", "请先登录");
            JsonObject m = st.find("merchants", "id", s(merchantOf(body), "id"));
            if (m == null) return obj("errno", 1, "errmsg", "店铺不存在");
            if (n(m, "userid") != n(u, "userId") && n(m, "developer") != n(u, "userId"))
                return obj("errno", 1, "errmsg", "无权修改该店铺");
            merge(st, m, body);
            return obj("errno", 0, "errmsg", "保存成功");
        });
        // The shop, or its latest change request (errno 1) with the record before and after it.
        route("GET", API, "/api/merchant/queryModify", (r, st) -> {
            JsonObject m = st.find("merchants", "id", r.p("id"));
            if (m == null) return obj("errno", 2, "errmsg", "店铺不存在");
            JsonObject c = lastChange(st, m);
            if (c == null) return obj("errno", 0, "errmsg", review(m), "data", data(m));
            JsonObject after = m.deepCopy();
            merge(st, after, c);
            return obj("errno", 1, "errmsg", n(c, "status") == 0 ? "1-3个工作日" : s(c, "reason"), "data", obj("id", n(c, "id"),
                    "status", n(c, "status"), "categoryName", s(after, "categoryName"), "beforeData", data(m), "afterData", data(after)));
        });
        // A change of the shop asked by its owner, contact, recommender or developer; it waits for review.
        route("POST", API, "/api/merchant/helpModify", (r, st) -> {
            JsonObject u = r.tokenUser(st), body = r.jsonObject();
            if (u == null) return obj("errno", 401, "errmsg", "请先登录");
            JsonObject m = st.find("merchants", "id", s(merchantOf(body), "id"));
            if (m == null) return obj("errno", 1, "errmsg", "店铺不存在");
            String mobile = s(u, "mobile");
            if (n(m, "userid") != n(u, "userId") && n(m, "developer") != n(u, "userId") && !mobile.equals(s(m, "mobile"))
                    && !mobile.equals(s(m, "contactTel")) && !mobile.equals(s(m, "inveteMobile")))
                return obj("errno", 1, "errmsg", "无权修改该店铺");
            JsonObject last = lastChange(st, m);
            if (last != null && n(last, "status") == 0) return obj("errno", 1, "errmsg", "已有修改申请正在审核中");
            JsonObject c = body.deepCopy();
            c.addProperty("id", st.nextId("changes", "id"));
            c.addProperty("merid", n(m, "id"));
            c.addProperty("status", 0);
            c.addProperty("createTime", System.currentTimeMillis());
            merchantOf(c).remove("id");
            st.get("changes").add(c);
            return obj("errno", 0, "errmsg", "提交成功，请等待审核");
        });
        route("GET", API, "/api/merchant/cancerModify", (r, st) -> {
            JsonObject c = st.find("changes", "id", r.p("id"));
            if (c == null || n(c, "status") != 0) return obj("errno", 1, "errmsg", "没有待审核的修改申请");
            c.addProperty("status", 3);
            return obj("errno", 0, "errmsg", "取消成功");
        });
        route("POST", API, "/api/merchant/categoryList", (r, st) -> {
            if (r.tokenUser(st) == null) return obj("code", 401, "msg", "请先登录");
            JsonArray a = new JsonArray();
            for (JsonObject c : st.get("categories")) a.add(obj("id", n(c, "id"), "name", s(c, "name")));
            return obj("code", 0, "msg", "success", "categoryEntities", a);
        });

        // Offers. condition: 0 all, 1 not yet ended, 2 ended.
        route("GET", API, "/api/voucher/newInfo", (r, st) -> {
            long now = System.currentTimeMillis();
            int condition = r.i("condition", 0);
            List<JsonObject> rows = st.where("vouchers", v -> s(v, "merid").equals(r.p("merId"))
                    && (r.p("type").isEmpty() || s(v, "type").equals(r.p("type")))
                    && (condition == 0 || (condition == 1) == (l(v, "useEndDate") >= now)));
            rows.sort(Comparator.comparingInt(v -> -n(v, "id")));
            return obj("code", 0, "msg", "success", "pageUtil", page(rows, r.i("page", 1), r.i("size", 15)));
        });
        route("GET", API, "/api/voucher/newDelete", (r, st) -> st.get("vouchers").remove(st.find("vouchers", "id", r.p("id")))
                ? obj("code", 0, "msg", "删除成功") : obj("code", 1, "msg", "优惠券不存在"));
        route("POST", API, "/api/voucher/newSave", (r, st) -> {
            JsonObject v = r.jsonObject();
            v.addProperty("id", st.nextId("vouchers", "id"));
            String err = checkVoucher(st, v);
            if (err != null) return obj("code", 1, "msg", err);
            st.get("vouchers").add(v);
            return obj("code", 0, "msg", "添加成功");
        });
        route("POST", API, "/api/voucher/newUpdate", (r, st) -> {
            JsonObject in = r.jsonObject(), v = st.find("vouchers", "id", s(in, "id"));
            if (v == null) return obj("code", 1, "msg", "优惠券不存在");
            JsonObject changed = v.deepCopy();
            for (Map.Entry<String, JsonElement> e : in.entrySet()) if (!e.getKey().equals("id")) changed.add(e.getKey(), e.getValue());
            String err = checkVoucher(st, changed);
            if (err != null) return obj("code", 1, "msg", err);
            for (Map.Entry<String, JsonElement> e : changed.entrySet()) v.add(e.getKey(), e.getValue());
            return obj("code", 0, "msg", "修改成功");
        });

        // Offers of the older screens: type 1 (优惠) is a coupon, any other (0 活动) a discount; at most five per shop.
        route("POST", API, "/api/voucher/minfo", (r, st) -> {
            JsonObject u = r.tokenUser(st);
            if (u == null) return obj("errno", 401, "errmsg", "请先登录");
            JsonObject m = st.find("merchants", "userid", n(u, "userId"));
            return m == null ? obj("errno", 1, "errmsg", "您还没有入驻店铺") : offers(st, n(m, "id"));
        });
        route("POST", API, "/api/voucher/anoInfo", (r, st) -> {
            if (r.tokenUser(st) == null) return obj("errno", 401, "errmsg", "请先登录");
            return st.find("merchants", "id", r.p("merid")) == null ? obj("errno", 1, "errmsg", "店铺不存在") : offers(st, r.i("merid", 0));
        });
        route("POST", API, "/api/voucher/save", (r, st) -> saveOffers(r, st, true));
        route("POST", API, "/api/voucher/helpSave", (r, st) -> saveOffers(r, st, false));
        route("POST", API, "/api/voucher/delete", (r, st) -> {
            if (r.tokenUser(st) == null) return obj("errno", 401, "errmsg", "请先登录");
            return st.get("offers").remove(st.find("offers", "id", r.p("ids")))
                    ? obj("errno", 0, "errmsg", "删除成功") : obj("errno", 1, "errmsg", "优惠不存在");
        });
        route("POST", API, "/api/voucher/update", (r, st) -> {
            if (r.tokenUser(st) == null) return obj("errno", 401, "errmsg", "请先登录");
            JsonElement body = r.json();
            if (body == null || !body.isJsonArray()) return obj("errno", 1, "errmsg", "参数错误");
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject(), o = st.find("offers", "id", s(in, "id"));
                if (o == null) continue;
                for (String k : new String[]{"type", "name", "detail"}) if (in.has(k)) o.add(k, in.get(k));
                o.addProperty("updateTime", System.currentTimeMillis());
            }
            return obj("errno", 0, "errmsg", "修改成功");
        });

        route("POST", UPLOAD, "/upload", (r, st) -> {
            Req.Part p = r.parts.get("file");
            if (p == null || p.data.length == 0) return obj("errno", 1, "errmsg", "请选择图片");
            // The upload and its thumbnail are kept only in the in-memory State.files map and are
            // never written to disk; the /files/ route below serves them back on both the upload
            // and the image host until the State is reset.
            String name = store(st, p);
            String thumb = name;
            try {
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(p.data));
                if (img != null) {
                    double k = Math.min(1, 200.0 / Math.max(img.getWidth(), img.getHeight()));
                    BufferedImage t = new BufferedImage(Math.max(1, (int) (img.getWidth() * k)), Math.max(1, (int) (img.getHeight() * k)),
                            BufferedImage.TYPE_INT_RGB);
                    t.getGraphics().drawImage(img.getScaledInstance(t.getWidth(), t.getHeight(), Image.SCALE_SMOOTH), 0, 0, null);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    ImageIO.write(t, "png", out);
                    thumb = "thumb_" + name.replaceAll("\\.[^.]*$", "") + ".png";
                    st.files.put(thumb, out.toByteArray());
                }
            } catch (Exception e) {
                thumb = name;
            }
            return obj("errno", 0, "errmsg", "", "data", obj("url", st.imageUrl(UPLOAD, name), "thumbnail", st.imageUrl(UPLOAD, thumb)));
        });
        BackendServer.Route file = (r, st) -> {
            String name = r.path.substring("/files/".length());
            byte[] data = st.files.get(name);
            if (data == null) return new Req.Raw(404, "text/plain", "not found".getBytes());
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            return new Req.Raw(200, ext.equals("png") ? "image/png" : ext.startsWith("jp") ? "image/jpeg" : "application/octet-stream", data);
        };
        route("GET", UPLOAD, "/files/", file);
        route("GET", IMG, "/files/", file);
    }

    /** Stores an uploaded file and returns its name. */
    static String store(State st, Req.Part p) {
        String name = (st.files.size() + 1) + "_" + (p.filename == null ? "file" : p.filename.replaceAll("[^A-Za-z0-9._-]", "_"));
        st.files.put(name, p.data);
        return name;
    }

    static JsonObject merchantOf(JsonObject body) {
        return body.has("merchant") && body.get("merchant").isJsonObject() ? body.getAsJsonObject("merchant") : new JsonObject();
    }

    static JsonObject newMerchant(State st) {
        return obj("id", st.nextId("merchants", "id"), "status", 0, "storeStatus", 0, "isRecommend", 0, "grade", 0,
                "viewNum", 0, "icon", "", "createTime", System.currentTimeMillis());
    }

    /** Puts the sent merchant keys, images and qualifications into the shop row m. */
    static void merge(State st, JsonObject m, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : merchantOf(body).entrySet())
            if (!e.getKey().equals("id")) m.add(e.getKey(), e.getValue());
        JsonObject cat = st.find("categories", "id", s(m, "category"));
        if (cat != null && merchantOf(body).has("category")) m.addProperty("categoryName", s(cat, "name"));
        for (String k : new String[]{"imgUrls", "otherQualication"}) if (body.has(k)) m.add(k, body.get(k));
        if (body.has("qualification") && body.get("qualification").isJsonObject()) {
            if (!m.has("qualification")) m.add("qualification", new JsonObject());
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("qualification").entrySet())
                m.getAsJsonObject("qualification").add(e.getKey(), e.getValue());
        }
    }

    /** The reply "data" of a shop: merchant, imgUrls, qualification, otherQualication. */
    static JsonObject data(JsonObject m) {
        JsonObject merchant = m.deepCopy();
        for (String k : OWN) merchant.remove(k);
        return obj("merchant", merchant, "imgUrls", m.has("imgUrls") ? m.get("imgUrls") : new JsonArray(),
                "qualification", m.has("qualification") ? m.get("qualification") : new JsonObject(),
                "otherQualication", m.has("otherQualication") ? m.get("otherQualication") : new JsonArray());
    }

    /** The review text of a shop: the expected wait while pending, the reason when refused. */
    static String review(JsonObject m) {
        return n(m, "status") == 0 ? "1-3个工作日" : n(m, "status") == 2 ? s(m, "reason") : "";
    }

    static JsonObject lastChange(State st, JsonObject m) {
        return st.where("changes", c -> n(c, "merid") == n(m, "id") && n(c, "status") != 3).stream()
                .max(Comparator.comparingInt(c -> n(c, "id"))).orElse(null);
    }

    static String checkVoucher(State st, JsonObject v) {
        JsonObject m = st.find("merchants", "id", s(v, "merid"));
        if (m == null) return "商户不存在";
        int type = n(v, "type");
        if (type < 0 || type > 4 || s(v, "type").isEmpty()) return "优惠类型有误";
        if (l(v, "useEndDate") <= l(v, "useStartDate")) return "结束时间必须晚于开始时间";
        if (l(v, "useEndDate") <= System.currentTimeMillis()) return "结束时间必须晚于当前时间";
        if (type == 2 && (d(v, "enoughAmount") <= 0 || d(v, "verticalReduction") > d(v, "enoughAmount")))
            return "减免金额不能大于满额";
        v.addProperty("merid", n(v, "merid"));
        v.addProperty("type", type);
        if (s(v, "remarks").isEmpty()) {
            String[] text = {s(v, "discount") + "折", s(v, "discount") + "折上" + s(v, "preferential") + "折",
                    "满" + s(v, "enoughAmount") + "减" + s(v, "verticalReduction"), "一口价" + s(v, "fixedPrice") + "元", s(v, "name")};
            v.addProperty("remarks", text[type]);
        }
        return null;
    }

    static JsonObject offers(State st, int merid) {
        JsonArray coupon = new JsonArray(), discount = new JsonArray();
        for (JsonObject o : st.where("offers", o -> n(o, "merid") == merid)) (n(o, "type") == 1 ? coupon : discount).add(o);
        return obj("errno", 0, "errmsg", "", "data", obj("coupon", coupon, "discount", discount));
    }

    static Object saveOffers(Req r, State st, boolean own) {
        JsonObject u = r.tokenUser(st);
        if (u == null) return obj("errno", 401, "errmsg", "请先登录");
        JsonElement body = r.json();
        if (body == null || !body.isJsonArray()) return obj("errno", 1, "errmsg", "参数错误");
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject(), m = st.find("merchants", "id", s(in, "merid"));
            if (m == null) return obj("errno", 1, "errmsg", "店铺不存在");
            if (own && n(m, "userid") != n(u, "userId")) return obj("errno", 1, "errmsg", "只能为自己的店铺添加优惠");
            if (st.where("offers", o -> n(o, "merid") == n(m, "id")).size() >= 5) return obj("errno", 1, "errmsg", "只能添加五条优惠");
            long now = System.currentTimeMillis();
            st.get("offers").add(obj("id", st.nextId("offers", "id"), "merid", n(m, "id"), "type", n(in, "type"),
                    "name", s(in, "name"), "detail", s(in, "detail"), "status", 1, "createTime", now, "updateTime", now));
        }
        return obj("errno", 0, "errmsg", "添加成功");
    }
}
