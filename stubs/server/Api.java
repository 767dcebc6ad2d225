// Stand-in for the expo app's server: its paths, the state it keeps while it runs (users, phone
// codes, enrolments, tickets, competition joins) and the content of data.json, filtered by the request.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Api {
    private static final String[] KIND = {"", "观众证", "媒体证", "展商证"};

    private final JsonObject data;
    private final Map<String, JsonObject> users = new LinkedHashMap<>(); // by phone
    private final Map<String, Map<String, String>> codes = new HashMap<>(); // phone -> type -> code
    private final Map<String, String> lastCode = new HashMap<>();
    private final Map<String, Map<Integer, JsonObject>> enrolments = new HashMap<>(); // uid -> enroll type -> posted fields
    private final Map<String, List<JsonObject>> joins = new HashMap<>(); // match_id -> joins
    private final SecureRandom random = new SecureRandom();
    private int lastUid;

    Api() throws Exception {
        try (Reader in = new InputStreamReader(Api.class.getResourceAsStream("/server/data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonObject u : list("users")) {
            users.put(s(u, "phone"), u.deepCopy());
            lastUid = Math.max(lastUid, Integer.parseInt(s(u, "uid")));
        }
        for (JsonObject m : list("matches")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject j : objects(m.getAsJsonArray("joins"))) {
                l.add(j.deepCopy());
            }
            joins.put(s(m, "match_id"), l);
        }
    }

    synchronized JsonObject call(String path, JsonObject q) {
        String p = path.replaceFirst("^/", "").replaceFirst("\\.html$", "");
        switch (p) {
            case "sign/login": return login(q);
            case "sign/reg": return register(q);
            case "sign/findpassword": return findPassword(q);
            case "comm/phonecode": return phoneCode(q);
            case "account/resetpassword": return resetPassword(q);
            case "account/myinfo": return myInfo(q);
            case "account/enroll": return enrolment(q);
            case "account/ticket": return tickets(q);
            case "account/rc": return mySchedule(q);
            case "account/join": return join(q);
            case "enroll/post": return enroll(q);
            case "main/index": return index();
            case "main/news": return news(q);
            case "about/newsdetail": return newsDetail(q);
            case "main/schedule": return schedule(q);
            case "about/specialsdetail": return special(q);
            case "main/exhibition": return exhibitions();
            case "about/goods": return goods(q);
            case "main/aboutwe": return ok("成功", obj("title", "关于我们", "content", data.get("aboutwe")));
            case "main/country": return ok("成功", obj("countrys", listOf("countrys", "country_id", "name"),
                    "industrys", listOf("industrys", "industry_id", "name"), "areas", listOf("areas", "p_area_id", "name"),
                    "certificates", listOf("certificates", "certificate_id", "name")));
            case "until/region": return region(q);
            case "until/area": return area(q);
            default:
                if (p.startsWith("main/")) {
                    return section(p.substring(5), q);
                }
                return fail("接口不存在");
        }
    }

    synchronized void setOpen(int isOpen) {
        data.addProperty("is_open", isOpen);
    }

    synchronized String lastCode(String phone) {
        return lastCode.get(phone);
    }

    String page(String name) {
        JsonObject pages = data.getAsJsonObject("pages");
        return pages.has(name) ? pages.get(name).getAsString() : null;
    }

    // ---- account ----

    private JsonObject login(JsonObject q) {
        String phone = s(q, "phone"), password = s(q, "password");
        if (phone.isEmpty()) return fail("请输入手机号");
        if (password.isEmpty()) return fail("请输入密码");
        JsonObject u = users.get(phone);
        if (u == null || !password.equals(s(u, "password"))) return fail("手机号或密码错误");
        u.addProperty("token", token());
        return ok("登录成功", account(u));
    }

    private JsonObject register(JsonObject q) {
        String phone = s(q, "phone"), password = s(q, "password");
        if (!phone.matches("1\\d{10}")) return fail("请输入正确的手机号");
        if (users.containsKey(phone)) return fail("该手机号已注册");
        if (password.length() < 6 || password.length() > 15) return fail("密码长度为6-15位");
        if (!useCode(phone, "sign_up", s(q, "code"))) return fail("验证码错误");
        String uid = String.valueOf(++lastUid);
        JsonObject u = obj("uid", uid, "phone", phone, "password", password, "display_name", "用户" + phone.substring(7),
                "avatar", img("avatar" + uid), "sex", "0", "type", "普通会员", "token", token());
        users.put(phone, u);
        return ok("注册成功", account(u));
    }

    private JsonObject findPassword(JsonObject q) {
        String phone = s(q, "phone"), password = s(q, "password");
        JsonObject u = users.get(phone);
        if (u == null) return fail("该手机号未注册");
        if (password.length() < 6 || password.length() > 15) return fail("密码长度为6-15位");
        if (!useCode(phone, "findpass", s(q, "code"))) return fail("验证码错误");
        u.addProperty("password", password);
        return ok("密码已重置，请登录", obj("uid", u.get("uid"), "phone", phone));
    }

    private JsonObject phoneCode(JsonObject q) {
        String phone = s(q, "phone"), type = s(q, "type");
        if (!phone.matches("1\\d{10}")) return fail("请输入正确的手机号");
        if (type.equals("sign_up")) {
            if (users.containsKey(phone)) return fail("该手机号已注册");
        } else if (type.equals("findpass")) {
            if (!users.containsKey(phone)) return fail("该手机号未注册");
        } else {
            return fail("验证码类型错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        Map<String, String> mine = codes.get(phone);
        if (mine == null) codes.put(phone, mine = new HashMap<>());
        mine.put(type, code);
        lastCode.put(phone, code);
        // No text message is sent here: the code is only printed to standard output and kept for
        // ExpoServer.phoneCode, even though the reply says it was sent.
        System.out.println("phone code for " + phone + " (" + type + "): " + code);
        return ok("验证码已发送", obj("phone", phone));
    }

    private JsonObject resetPassword(JsonObject q) {
        JsonObject u = user(q);
        if (u == null) return refused(q);
        String password = s(q, "password");
        if (!s(q, "org_password").equals(s(u, "password"))) return fail("原密码错误");
        if (password.length() < 6 || password.length() > 15) return fail("密码长度为6-15位");
        u.addProperty("password", password);
        return ok("密码修改成功", obj("uid", u.get("uid")));
    }

    private JsonObject myInfo(JsonObject q) {
        JsonObject u = user(q);
        if (u == null) return refused(q);
        JsonObject d = pick(u, "uid", "display_name", "avatar", "phone", "type");
        d.addProperty("sex", sex(u));
        d.addProperty("hide_phone", hide(s(u, "phone")));
        d.add("agreement", data.get("agreement"));
        return ok("成功", d);
    }

    private JsonObject enroll(JsonObject q) {
        JsonObject u = user(q);
        if (u == null) return refused(q);
        int type = s(q, "type").matches("[123]") ? Integer.parseInt(s(q, "type")) : 0;
        String[] need;
        if (type == 1) {
            need = new String[]{"linkman", "请填写姓名", "id_card", "请填写证件号码", "company", "请填写公司名称"};
        } else if (type == 2) {
            need = new String[]{"company", "请填写媒体名称", "linkman", "请填写联系人", "phone", "请填写手机号"};
        } else if (type == 3) {
            need = new String[]{"company", "请填写公司名称", "linkman", "请填写联系人", "phone", "请填写手机号"};
        } else {
            return fail("报名类型错误");
        }
        for (int i = 0; i < need.length; i += 2) {
            if (s(q, need[i]).trim().isEmpty()) return fail(need[i + 1]);
        }
        Map<Integer, JsonObject> mine = enrolments.get(s(u, "uid"));
        if (mine == null) enrolments.put(s(u, "uid"), mine = new LinkedHashMap<>());
        JsonObject old = mine.remove(type); // a new form of the same type replaces the old one, ticket kept
        JsonObject e = q.deepCopy();
        e.remove("token");
        e.addProperty("type", type);
        e.addProperty("vcode", old != null ? s(old, "vcode") : String.format("%08d", random.nextInt(100000000)));
        mine.put(type, e);
        return ok("报名成功", obj("type", type, "vcode", e.get("vcode")));
    }

    private JsonObject enrolment(JsonObject q) {
        JsonObject u = user(q);
        if (u == null) return refused(q);
        Map<Integer, JsonObject> mine = enrolments.get(s(u, "uid"));
        if (mine == null || mine.isEmpty()) return fail("您还没有报名");
        JsonObject e = null;
        for (JsonObject last : mine.values()) e = last;
        JsonObject d = pick(e, "linkman", "id_card", "phone", "urgent_phone", "position", "company", "company_en",
                "company_tel", "email", "website", "fax", "qq", "weixin", "area_value");
        d.addProperty("type", e.get("type").getAsInt());
        d.addProperty("sex", sex(e));
        String areaType = s(e, "area_type");
        d.addProperty("area_type", areaType.equals("1") ? "标准装修展台" : areaType.equals("2") ? "光地展台" : "");
        d.addProperty("address", regionName(s(e, "province_id")) + regionName(s(e, "city_id"))
                + regionName(s(e, "county_id")) + s(e, "address"));
        d.addProperty("status_result", "报名成功，凭二维码入场");
        d.addProperty("p_area_name", name("areas", "p_area_id", s(e, "p_area_id")));
        d.addProperty("industry_name", name("industrys", "industry_id", s(e, "industry_id")));
        d.addProperty("country_name", name("countrys", "country_id", s(e, "country_id")));
        d.addProperty("certificate_name", name("certificates", "certificate_id", s(e, "certificate_id")));
        return ok("成功", d);
    }

    private JsonObject tickets(JsonObject q) {
        JsonObject u = user(q);
        if (u == null) return refused(q);
        JsonArray t = new JsonArray();
        Map<Integer, JsonObject> mine = enrolments.get(s(u, "uid"));
        if (mine != null) {
            for (JsonObject e : mine.values()) {
                t.add(obj("vcode", e.get("vcode"), "img_url", img("qr_" + s(e, "vcode")),
                        "name", KIND[e.get("type").getAsInt()] + " " + s(e, "linkman"), "type", e.get("type")));
            }
        }
        return ok("成功", obj("tickets", t));
    }

    // the sessions of the sub-forums meant for the kinds the user signed up as, then the matches the user joined
    private JsonObject mySchedule(JsonObject q) {
        JsonObject u = user(q);
        if (u == null) return refused(q);
        Map<Integer, JsonObject> mine = enrolments.get(s(u, "uid"));
        JsonArray out = new JsonArray();
        for (JsonObject sp : list("specials")) {
            for (JsonObject se : objects(sp.getAsJsonArray("sessions"))) {
                boolean meant = false;
                for (JsonElement t : se.getAsJsonArray("enroll_types")) {
                    meant |= mine != null && mine.containsKey(t.getAsInt());
                }
                if (meant) {
                    out.add(obj("exhibition_id", se.get("exhibition_id"), "title", sp.get("title").getAsString() + " · " + s(se, "title"),
                            "address", sp.get("address"), "start_time", s(sp, "start_ymd") + " " + s(se, "start_time"),
                            "end_time", s(sp, "end_ymd") + " " + s(se, "end_time")));
                }
            }
        }
        for (JsonObject m : list("matches")) {
            for (JsonObject j : joins.get(s(m, "match_id"))) {
                if (s(j, "uid").equals(s(u, "uid"))) {
                    out.add(obj("exhibition_id", "match" + s(m, "match_id"), "title", m.get("title"), "address", m.get("address"),
                            "start_time", s(m, "start_ymd") + " " + s(m, "start_time"), "end_time", s(m, "end_ymd") + " " + s(m, "end_time")));
                    break;
                }
            }
        }
        return ok("成功", obj("exhibition_list", out));
    }

    private JsonObject join(JsonObject q) {
        JsonObject u = user(q);
        if (u == null) return refused(q);
        List<JsonObject> l = joins.get(s(q, "match_id"));
        if (l == null) return fail("大赛不存在");
        if (s(q, "linkman").trim().isEmpty()) return fail("请填写联系人姓名");
        if (s(q, "phone").trim().isEmpty()) return fail("请填写联系电话");
        JsonObject j = q.deepCopy();
        j.remove("token");
        j.addProperty("uid", s(u, "uid"));
        j.addProperty("create_ymd", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        l.add(j);
        return ok("报名成功", obj("match_id", q.get("match_id")));
    }

    // ---- content ----

    private JsonObject index() {
        JsonArray slides = new JsonArray();
        for (JsonElement id : data.getAsJsonArray("slides")) {
            JsonObject a = find(list("articles"), "article_id", id.getAsString());
            slides.add(obj("article_id", a.get("article_id"), "title", a.get("title"), "pic", a.get("cover")));
        }
        List<JsonObject> news = new ArrayList<>();
        for (JsonObject c : list("news_categories")) {
            news.addAll(articles(s(c, "article_category_id")));
        }
        news.sort((a, b) -> s(b, "create_time").compareTo(s(a, "create_time")));
        JsonArray newest = new JsonArray();
        for (JsonObject a : news.subList(0, Math.min(3, news.size()))) {
            JsonObject n = pick(a, "article_id", "title", "content", "create_time");
            n.add("pic", a.get("cover"));
            newest.add(n);
        }
        return ok("成功", obj("slide_list", slides, "new_list", newest, "merchants", listOf("merchants", "name", "cover"),
                "guests", listOf("guests", "name", "avatar", "company", "position"),
                "is_open", data.get("is_open"), "mt_url", data.get("mt_url"), "gb_url", data.get("gb_url")));
    }

    private JsonObject news(JsonObject q) {
        JsonArray cats = listOf("news_categories", "article_category_id", "category_name");
        String id = s(q, "article_category_id");
        if (id.isEmpty() && cats.size() > 0) id = s(cats.get(0).getAsJsonObject(), "article_category_id"); // the first one shows checked
        if (find(list("news_categories"), "article_category_id", id) == null) return fail("分类不存在");
        return ok("成功", obj("categorys_list", cats, "new_list", articleList(id)));
    }

    private JsonObject newsDetail(JsonObject q) {
        JsonObject a = find(list("articles"), "article_id", s(q, "article_id"));
        if (a == null) return fail("文章不存在");
        return ok("成功", pick(a, "article_id", "title", "subtitle", "content", "create_time", "cover"));
    }

    private JsonObject schedule(JsonObject q) {
        String type = s(q, "type");
        JsonArray out = new JsonArray();
        if (type.equals("2")) {
            for (JsonObject sp : list("specials")) {
                out.add(pick(sp, "special_id", "title", "address", "start_time", "start_ymd", "end_time", "end_ymd", "detail"));
            }
            return ok("成功", obj("data", out));
        }
        if (!type.isEmpty() && !type.equals("1")) return fail("日程类型错误");
        for (JsonObject day : list("schedule_days")) {
            JsonArray items = new JsonArray();
            for (JsonObject it : objects(day.getAsJsonArray("schedule_list"))) {
                if (type.isEmpty()) { // one row per item, with its day
                    out.add(obj("schedule_id", it.get("schedule_id"), "date_name", day.get("date_name"),
                            "date_name_en", day.get("date_name_en"), "title", it.get("title"), "title_en", it.get("title_en")));
                } else {
                    JsonObject i = pick(it, "schedule_id", "start_time", "end_time", "title", "start");
                    i.add("start_ymd", day.get("date"));
                    i.add("end_ymd", day.get("date"));
                    items.add(i);
                }
            }
            if (type.equals("1")) out.add(obj("id", day.get("id"), "date", day.get("date"), "schedule_list", items));
        }
        return ok("成功", obj("data", out));
    }

    private JsonObject special(JsonObject q) {
        JsonObject sp = find(list("specials"), "special_id", s(q, "specials_id"));
        if (sp == null) return fail("分论坛不存在");
        JsonArray out = new JsonArray();
        for (JsonObject se : objects(sp.getAsJsonArray("sessions"))) {
            StringBuilder guests = new StringBuilder();
            for (JsonElement g : se.getAsJsonArray("guests")) {
                guests.append(guests.length() > 0 ? "、" : "").append(g.getAsString());
            }
            JsonObject e = pick(se, "exhibition_id", "start_time", "end_time", "title", "detail", "start");
            e.add("create_time", sp.get("create_time"));
            e.addProperty("create_ymd", s(sp, "create_time").substring(0, 10));
            e.add("start_ymd", sp.get("start_ymd"));
            e.add("end_ymd", sp.get("end_ymd"));
            e.addProperty("guests", guests.toString());
            e.addProperty("guest_str", guests.toString());
            out.add(e);
        }
        return ok("成功", obj("special_id", sp.get("special_id"), "title", sp.get("title"), "exhibition_list", out));
    }

    // the exhibitions; the app reads each category's type from "match_id"
    private JsonObject exhibitions() {
        JsonArray out = new JsonArray();
        for (JsonObject ex : list("exhibitions")) {
            JsonArray cats = new JsonArray();
            for (JsonObject c : objects(ex.getAsJsonArray("category_list"))) {
                cats.add(obj("article_category_id", c.get("article_category_id"), "category_name", c.get("category_name"), "match_id", c.get("type")));
            }
            out.add(obj("id", ex.get("id"), "name", ex.get("name"), "category_list", cats));
        }
        return ok("成功", obj("datas", out));
    }

    // main/meeting, main/zhanlan ...: a category of that exhibition, answered by its type
    private JsonObject section(String path, JsonObject q) {
        JsonObject ex = find(list("exhibitions"), "path", path);
        if (ex == null) return fail("接口不存在");
        String id = s(q, "article_category_id");
        JsonObject cat = find(objects(ex.getAsJsonArray("category_list")), "article_category_id", id);
        if (cat == null) return fail("栏目不存在");
        switch (s(cat, "type")) {
            case "2":
                return ok("成功", obj("new_list", articleList(id)));
            case "3": {
                JsonArray cats = new JsonArray();
                for (JsonObject c : list("goods_categories")) {
                    if (s(c, "article_category_id").equals(id)) cats.add(pick(c, "category_id", "name"));
                }
                String gc = s(q, "category_id");
                if (gc.isEmpty() && cats.size() > 0) gc = s(cats.get(0).getAsJsonObject(), "category_id"); // the first one shows checked
                JsonArray goods = new JsonArray();
                for (JsonObject g : list("goods")) {
                    if (s(g, "category_id").equals(gc)) goods.add(pick(g, "goods_id", "title", "subtitle", "cover", "price"));
                }
                return ok("成功", obj("category_list", cats, "goods_list", goods));
            }
            case "5": {
                JsonObject m = find(list("matches"), "article_category_id", id);
                if (m == null) return fail("暂无大赛信息");
                JsonArray js = new JsonArray();
                for (JsonObject j : joins.get(s(m, "match_id"))) {
                    js.add(obj("linkman", j.get("linkman"), "phone", hide(s(j, "phone")), "create_ymd", j.get("create_ymd")));
                }
                return ok("成功", obj("match", pick(m, "match_id", "title", "detail", "start_ymd", "start_time", "end_ymd", "end_time", "organizers", "address"),
                        "flows", m.get("flows"), "prizes", m.get("prizes"), "raters", m.get("raters"), "joins", js));
            }
            default: {
                List<JsonObject> l = articles(id);
                if (l.isEmpty()) return fail("暂无内容");
                return ok("成功", pick(l.get(0), "article_id", "title", "content", "create_time"));
            }
        }
    }

    private JsonObject goods(JsonObject q) {
        JsonObject g = find(list("goods"), "goods_id", s(q, "goods_id"));
        if (g == null) return fail("展品不存在");
        JsonObject d = pick(g, "goods_id", "title", "subtitle", "content", "stand", "price");
        d.add("is_hot", g.get("is_hot"));
        d.add("covers", g.get("covers"));
        JsonArray groups = new JsonArray();
        for (JsonElement gauge : g.getAsJsonArray("gauges")) {
            groups.add(obj("gauge", gauge));
        }
        d.add("item_groups", groups);
        return ok("成功", d);
    }

    // RegionCode_id empty: the provinces; else the regions under that code
    private JsonObject region(JsonObject q) {
        String code = s(q, "RegionCode_id");
        JsonArray children = data.getAsJsonArray("regions");
        if (!code.isEmpty()) {
            JsonObject r = findRegion(children, code);
            if (r == null) return fail("地区不存在");
            children = r.has("children") ? r.getAsJsonArray("children") : new JsonArray();
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : objects(children)) {
            out.add(pick(c, "RegionCode", "RegionName"));
        }
        return ok("成功", obj("citys", out));
    }

    private JsonObject area(JsonObject q) {
        JsonObject p = find(list("areas"), "p_area_id", s(q, "area_id"));
        if (p == null) return fail("请先选择展区");
        JsonArray out = new JsonArray();
        for (JsonObject a : objects(p.getAsJsonArray("areas"))) {
            out.add(pick(a, "area_id", "name"));
        }
        return ok("成功", obj("areas", out));
    }

    // ---- helpers ----

    private JsonObject user(JsonObject q) {
        String token = s(q, "token"), uid = s(q, "uid");
        if (token.isEmpty()) return null;
        for (JsonObject u : users.values()) {
            if (token.equals(s(u, "token")) && (uid.isEmpty() || uid.equals(s(u, "uid")))) return u;
        }
        return null;
    }

    private static JsonObject refused(JsonObject q) {
        return fail(s(q, "token").isEmpty() ? "请先登录" : "登录已失效，请重新登录");
    }

    private JsonObject account(JsonObject u) {
        JsonObject d = pick(u, "uid", "token", "display_name", "phone", "avatar");
        d.addProperty("hide_phone", hide(s(u, "phone")));
        d.add("user_type", u.get("type"));
        return d;
    }

    private boolean useCode(String phone, String type, String code) {
        Map<String, String> mine = codes.get(phone);
        if (mine == null || code.isEmpty() || !code.equals(mine.get(type))) return false;
        mine.remove(type);
        return true;
    }

    private String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** Sex as the server sends it: 1 (男), 2 (女), else 保密. */
    private static String sex(JsonObject o) {
        String sex = s(o, "sex");
        return sex.equals("1") || sex.equals("2") ? sex : "保密";
    }

    private static String hide(String phone) {
        return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static String img(String name) {
        return "https://api.fairapp.example/img/" + name + ".png";
    }

    private List<JsonObject> articles(String categoryId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : list("articles")) {
            if (s(a, "article_category_id").equals(categoryId)) l.add(a);
        }
        l.sort((a, b) -> s(b, "create_time").compareTo(s(a, "create_time")));
        return l;
    }

    private JsonArray articleList(String categoryId) {
        JsonArray out = new JsonArray();
        for (JsonObject a : articles(categoryId)) {
            out.add(pick(a, "article_id", "title", "subtitle", "content", "create_time", "cover"));
        }
        return out;
    }

    private JsonObject findRegion(JsonArray tree, String code) {
        for (JsonObject r : objects(tree)) {
            if (s(r, "RegionCode").equals(code)) return r;
            JsonObject c = r.has("children") ? findRegion(r.getAsJsonArray("children"), code) : null;
            if (c != null) return c;
        }
        return null;
    }

    private String regionName(String code) {
        JsonObject r = code.isEmpty() ? null : findRegion(data.getAsJsonArray("regions"), code);
        return r == null ? "" : s(r, "RegionName");
    }

    private String name(String list, String key, String id) {
        JsonObject o = find(list(list), key, id);
        return o == null ? "" : s(o, "name");
    }

    private List<JsonObject> list(String key) {
        return objects(data.getAsJsonArray(key));
    }

    private JsonArray listOf(String key, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list(key)) {
            out.add(pick(o, fields));
        }
        return out;
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private static JsonObject find(List<JsonObject> l, String key, String value) {
        for (JsonObject o : l) {
            if (s(o, key).equals(value)) return o;
        }
        return null;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // a copy of the fields; a field the source lacks becomes "" so the app's getString finds it
    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, src.has(k) && !src.get(k).isJsonNull() ? src.get(k) : new JsonPrimitive(""));
        }
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    static JsonObject ok(String msg, JsonObject data) {
        JsonObject o = obj("status", 1, "msg", msg);
        o.add("data", data);
        return o;
    }

    static JsonObject fail(String msg) {
        return obj("status", 0, "msg", msg);
    }
}
