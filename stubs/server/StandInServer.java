/*
 * Stand-in for the app's server (UserApi and SearchApi), which can't be had: a small HTTP server on
 * loopback over the goods of data.json beside this file (its path can be set with the system
 * property standin.data). Users, SMS codes and orders live in memory and start empty; activation,
 * event and conversion reports are recorded for tests to read. Answers have the shapes that
 * core/callback/data and the screens parse. Run: java server.StandInServer [port] (default 8080).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class StandInServer {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    private final HttpServer http;
    public final JSONObject config;
    private final JSONArray categories;
    private final JSONObject shops, materials;
    private final List<JSONObject> goods = new ArrayList<>();
    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final List<JSONObject> orders = Collections.synchronizedList(new ArrayList<>());
    private final Random random = new Random();
    private String base;

    /** Reports received, in order: each holds the request's parameters. */
    public final List<Map<String, String>> activations = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> events = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> converts = new CopyOnWriteArrayList<>();

    private StandInServer(int port) throws IOException {
        String path = System.getProperty("standin.data", "stubs/server/data.json");
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        config = data.getJSONObject("config");
        categories = data.getJSONArray("categories");
        shops = data.getJSONObject("shops");
        materials = data.getJSONObject("materials");
        for (int i = 0; i < data.getJSONArray("goods").size(); i++) {
            goods.add(data.getJSONArray("goods").getJSONObject(i));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        server.base = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/";
        return server;
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server stand-in at " + server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), p);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        String path = exchange.getRequestURI().getPath().substring(1);
        p.put("_caller", exchange.getRemoteAddress().getAddress().getHostAddress());
        p.put("_local", String.valueOf(exchange.getRemoteAddress().getAddress().isLoopbackAddress()));
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("img/")) {
            body = PNG;
            type = "image/png";
        } else if (path.startsWith("h5/")) {
            body = ("<html><body><h1>" + path.substring(3) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            Object answer;
            try {
                answer = route(path, p);
            } catch (RuntimeException e) {
                answer = fail(-1, String.valueOf(e));
            }
            body = answer == null ? new byte[0] : JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private Object route(String path, Map<String, String> p) {
        switch (path) {
            case "app/settings": return ok(config.getString("settings"));
            case "app/splash": return ok(config.getString("splash"));
            case "app/popup": return ok(config.getString("popup"));
            case "app/bottom": return ok(JSON.toJSONString(absolute(config.getJSONObject("bottom"))));
            case "app/banners": return ok(absolute(config.getJSONArray("banners")));
            case "app/activate": activations.add(p); return ok("1");
            case "event/report": events.add(p); return ok("1");
            case "event/convert": converts.add(p); return ok("1");
            case "client/info": return new JSONObject().fluentPut("cip", p.get("_caller"))
                    .fluentPut("cname", Boolean.parseBoolean(p.get("_local")) ? "本机" : "未知");
            case "user/sms": return sendSms(p);
            case "user/register": return register(p);
            case "user/login": return login(p);
            case "user/info": return user(p) == null ? fail(-1, "请重新登录") : ok(view(user(p)));
            case "user/logoff": return logoff(p);
            case "order/commit": return commitOrder(p);
            case "order/list": return orderList(p);
            case "user/password": return change(p, "password", p.get("pwd"));
            case "user/wechat": return change(p, "wechat", p.get("wechat"));
            case "user/gifts": return ok(absolute(config.getJSONArray("gifts")));
            case "user/exchange": return exchange(p);
            case "user/exchange/list": return user(p) == null ? fail(-1, "请重新登录") : ok(user(p).getOrDefault("exchanges", new JSONArray()));
            case "goods/categories": return categories();
            case "goods/list": return ok(page(taobao(g -> "-1".equals(p.get("cid")) ? named(p, g) : cid(p, "cid", g)), p, 20, this::hdk));
            case "goods/videos": return ok(page(taobao(g -> g.getBooleanValue("video")), p, 20, this::hdk)).fluentPut("min_id", 2);
            case "goods/rank": return ok(page(sorted(taobao(g -> true), "sales", false), p, 20, this::camel));
            case "goods/rank/list": return ok(page(sorted(taobao(g -> true), "sales", false), p, 20, this::hdk));
            case "goods/materials": return ok(page(material(p.get("mid")), p, 20, this::camel));
            case "goods/nine": return ok(page(pick(g -> after(g) <= 9.9 && cid(p, "index", g)), p, 20, this::ztk));
            case "goods/guess": return ok(page(guess(p), p, 20, this::ztk));
            case "search/smart": return smartSearch(p);
            case "search/taobao": return taobaoSearch(p);
            case "search/pdd": return pddSearch(p);
            case "search/material": return ok(new JSONObject().fluentPut("list",
                    page(pick(g -> cid(p, "cid", g)), p, 20, this::camel)));
            case "convert/taobao": return convertTaobao(p);
            case "convert/pdd": return convertPdd(p);
            case "goods/detail": return goodsDetail(p);
            case "goods/pdd/detail": return find(p.get("sid")) == null ? fail(-6, "商品不存在") : ok(pddDetail(find(p.get("sid"))));
            case "goods/video/detail": return find(p.get("sid")) == null ? fail(-6, "商品不存在")
                    : ok(new JSONArray().fluentAdd(videoDetail(find(p.get("sid")))));
            default: return null;
        }
    }

    // ---- answers

    private static JSONObject ok(Object data) {
        return new JSONObject().fluentPut("code", 1).fluentPut("error", 0).fluentPut("data", data);
    }

    private static JSONObject fail(int code, String message) {
        return new JSONObject().fluentPut("code", code).fluentPut("error", code == 0 ? -1 : code).fluentPut("msg", message);
    }

    private Object absolute(Object value) {
        String text = JSON.toJSONString(value).replace("\"h5/", "\"" + base + "h5/").replace("\"img/", "\"" + base + "img/");
        return JSON.parse(text);
    }

    // ---- users and orders

    private Object sendSms(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        if (!phone.matches("\\d{11}")) return fail(0, "手机号不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return ok(code);
    }

    private Object register(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        if (users.containsKey(phone)) return fail(-4, "用户已存在");
        if (!p.getOrDefault("sms", "").equals(smsCodes.get(phone))) return fail(-2, "验证码错误");
        JSONObject user = new JSONObject().fluentPut("phone", phone).fluentPut("password", p.get("password"))
                .fluentPut("pid", "p" + (10000 + users.size())).fluentPut("utoken", token())
                .fluentPut("wechat", "").fluentPut("zwechat", "").fluentPut("points", 0L);
        users.put(phone, user);
        smsCodes.remove(phone);
        return ok(view(user));
    }

    private Object login(Map<String, String> p) {
        JSONObject user = users.get(p.getOrDefault("phone", ""));
        if (user == null) return fail(-3, "用户不存在");
        boolean byPassword = "1".equals(p.get("type"));
        String expected = byPassword ? user.getString("password") : smsCodes.get(user.getString("phone"));
        if (expected == null || !expected.equals(p.get("pwd"))) return fail(-2, byPassword ? "密码错误" : "验证码错误");
        user.put("utoken", token());
        return ok(view(user));
    }

    private JSONObject user(Map<String, String> p) {
        for (JSONObject user : users.values()) {
            if (user.getString("pid").equals(p.get("pid")) && user.getString("utoken").equals(p.get("utoken"))) return user;
        }
        return null;
    }

    private static JSONObject view(JSONObject user) {
        JSONObject copy = new JSONObject(new HashMap<>(user));
        copy.remove("password");
        return copy;
    }

    private Object logoff(Map<String, String> p) {
        JSONObject user = user(p);
        if (user == null) return fail(-1, "请重新登录");
        users.remove(user.getString("phone"));
        return ok("1");
    }

    private Object commitOrder(Map<String, String> p) {
        JSONObject user = user(p);
        String oid = p.getOrDefault("oid", "");
        if (user == null) return fail(-1, "请重新登录");
        if (oid.isEmpty() || orders.stream().anyMatch(o -> o.getString("oid").equals(oid))) return fail(-5, "订单已提交");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        orders.add(new JSONObject().fluentPut("oid", oid).fluentPut("pid", user.getString("pid"))
                .fluentPut("otype", p.get("otype")).fluentPut("dstatus", 0).fluentPut("sname", "订单 " + oid)
                .fluentPut("sicon", base + "img/order.png").fluentPut("fmoney", "0.00").fluentPut("scode", "0")
                .fluentPut("ctime", now).fluentPut("jtime", ""));
        return ok("1");
    }

    private Object orderList(Map<String, String> p) {
        JSONObject user = user(p);
        if (user == null) return fail(-1, "请重新登录");
        String state = p.getOrDefault("state", "10");
        List<JSONObject> mine;
        synchronized (orders) {
            mine = orders.stream().filter(o -> o.getString("pid").equals(user.getString("pid"))
                    && ("10".equals(state) || o.getString("dstatus").equals(state))).collect(Collectors.toList());
        }
        return ok(new JSONObject().fluentPut("total", mine.size()).fluentPut("list", page(mine, p, 20, o -> o)));
    }

    private Object change(Map<String, String> p, String field, String value) {
        JSONObject user = user(p);
        if (user == null) return fail(-1, "请重新登录");
        if (value == null || value.isEmpty()) return fail(-7, "内容不能为空");
        user.put(field, value);
        return ok("1");
    }

    /** Exchanges rcode points for a red packet; answers the points left. */
    private Object exchange(Map<String, String> p) {
        JSONObject user = user(p);
        if (user == null) return fail(-1, "请重新登录");
        long cost = Long.parseLong(p.getOrDefault("rcode", "0"));
        if (cost <= 0 || user.getLongValue("points") < cost) return fail(-8, "积分不足");
        user.put("points", user.getLongValue("points") - cost);
        if (!user.containsKey("exchanges")) user.put("exchanges", new JSONArray());
        user.getJSONArray("exchanges").add(0, new JSONObject().fluentPut("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()))
                .fluentPut("dmoney", String.format("%.2f元", cost / 100f)).fluentPut("dstatus", 0).fluentPut("qcode", token()));
        return ok(user.getLongValue("points"));
    }

    /** The shop confirmed an order: it is credited and its points go to the user who submitted it. */
    public void settle(String oid, long points) {
        for (JSONObject order : orders) {
            if (!order.getString("oid").equals(oid)) continue;
            order.fluentPut("dstatus", 1).fluentPut("scode", String.valueOf(points))
                    .fluentPut("jtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            for (JSONObject user : users.values()) {
                if (user.getString("pid").equals(order.getString("pid"))) user.put("points", user.getLongValue("points") + points);
            }
        }
    }

    private String token() {
        return Long.toHexString(random.nextLong());
    }

    // ---- goods

    private JSONObject find(String id) {
        for (JSONObject g : goods) {
            if (g.getString("id").equals(id)) return g;
        }
        return null;
    }

    private List<JSONObject> pick(Predicate<JSONObject> filter) {
        return goods.stream().filter(filter).collect(Collectors.toList());
    }

    /** Taobao and Tmall goods only: the lists whose shape can't tell a PDD item from a Taobao one. */
    private List<JSONObject> taobao(Predicate<JSONObject> filter) {
        return pick(g -> g.getIntValue("platform") != 2 && filter.test(g));
    }

    /** The goods data.json lists under a material id; none for an id it doesn't list. */
    private List<JSONObject> material(String mid) {
        JSONArray ids = materials.getJSONArray(mid);
        return pick(g -> ids != null && ids.contains(g.getString("id")));
    }

    /** The category parameter is absent, 0, or the product's category. */
    private static boolean cid(Map<String, String> p, String key, JSONObject g) {
        String value = p.get(key);
        return value == null || value.isEmpty() || "0".equals(value) || value.equals(g.getString("cid"));
    }

    /** A sub-category pick (cid -1) asks by name: the products whose title holds it. */
    private static boolean named(Map<String, String> p, JSONObject g) {
        return g.getString("title").contains(p.getOrDefault("name", ""));
    }

    private static float after(JSONObject g) {
        return Math.round((g.getFloatValue("price") - g.getFloatValue("coupon")) * 100) / 100f;
    }

    private static List<JSONObject> sorted(List<JSONObject> list, String field, boolean ascending) {
        Comparator<JSONObject> order = Comparator.comparingDouble(g -> "price".equals(field) ? after(g) : g.getDoubleValue(field));
        list.sort(ascending ? order : order.reversed());
        return list;
    }

    private static <T> JSONArray page(List<T> list, Map<String, String> p, int defaultSize, java.util.function.Function<T, Object> shape) {
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        int size = Integer.parseInt(p.getOrDefault("size", String.valueOf(defaultSize)));
        JSONArray result = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            result.add(shape.apply(list.get(i)));
        }
        return result;
    }

    private List<JSONObject> keyword(Map<String, String> p, Predicate<JSONObject> platform) {
        String q = p.getOrDefault("q", "").trim();
        List<JSONObject> found = pick(g -> platform.test(g) && (q.isEmpty() || Arrays.stream(q.split("\\s+"))
                .anyMatch(word -> g.getString("title").contains(word) || g.getString("desc").contains(word))));
        return "1".equals(p.get("coupon")) ? found.stream().filter(g -> g.getFloatValue("coupon") > 0).collect(Collectors.toList()) : found;
    }

    private List<JSONObject> guess(Map<String, String> p) {
        JSONObject like = find(p.get("id"));
        List<JSONObject> list = pick(g -> like == null || (g.getIntValue("cid") == like.getIntValue("cid") && g != like));
        return sorted(list, "sales", false);
    }

    private Object smartSearch(Map<String, String> p) {
        String q = p.getOrDefault("q", "");
        for (JSONObject g : goods) {
            if (q.contains(g.getString("id"))) {
                return new JSONObject().fluentPut("error", 0).fluentPut("search_type", 2).fluentPut("result", 1).fluentPut("data", tbk(g));
            }
        }
        return taobaoSearch(p);
    }

    /** sort: tens 1 sales / 2 price, units 0 high first / 1 low first; anything else by relevance. */
    private Object taobaoSearch(Map<String, String> p) {
        List<JSONObject> found = keyword(p, g -> g.getIntValue("platform") != 2);
        int sort = Integer.parseInt(p.getOrDefault("sort", "0"));
        if (sort == 10 || sort == 11 || sort == 20 || sort == 21) {
            sorted(found, sort / 10 == 1 ? "sales" : "price", sort % 10 == 1);
        }
        return new JSONObject().fluentPut("error", 0).fluentPut("search_type", 1).fluentPut("total_results", found.size())
                .fluentPut("result_list", page(found, p, 20, this::tbk));
    }

    /** sort: 3/4 price low/high first, 5/6 sales low/high first; opt a category. */
    private Object pddSearch(Map<String, String> p) {
        List<JSONObject> found = keyword(p, g -> g.getIntValue("platform") == 2 && cid(p, "opt", g));
        int sort = Integer.parseInt(p.getOrDefault("sort", "0"));
        if (sort >= 3 && sort <= 6) {
            sorted(found, sort <= 4 ? "price" : "sales", sort % 2 == 1);
        }
        return ok(new JSONObject().fluentPut("total", found.size()).fluentPut("list", page(found, p, 20, this::pdd)));
    }

    private Object convertTaobao(Map<String, String> p) {
        JSONObject g = find(p.get("sid"));
        if (g == null || g.getIntValue("platform") == 2) return fail(-6, "商品不存在");
        converts.add(p);
        String code = Integer.toString(Math.abs((g.getString("id") + converts.size()).hashCode()), 36);
        JSONObject data = new JSONObject().fluentPut("coupon_short_url", "https://s.click.taobao.com/" + code)
                .fluentPut("coupon_click_url", g.getFloatValue("coupon") > 0 ? couponUrl(g) : itemUrl(g))
                .fluentPut("tbk_pwd", "￥" + code.toUpperCase() + "￥");
        return new JSONObject().fluentPut("error", 0).fluentPut("result", g.getFloatValue("coupon") > 0 ? 1 : 0).fluentPut("data", data);
    }

    private Object convertPdd(Map<String, String> p) {
        JSONObject g = find(p.get("sid"));
        if (g == null || g.getIntValue("platform") != 2) return fail(-6, "商品不存在");
        converts.add(p);
        String code = Integer.toString(Math.abs((g.getString("id") + converts.size()).hashCode()), 36);
        JSONObject data = new JSONObject().fluentPut("url", itemUrl(g)).fluentPut("shortUrl", "https://p.pinduoduo.com/" + code)
                .fluentPut("mobileUrl", itemUrl(g)).fluentPut("mobileShortUrl", "https://p.pinduoduo.com/" + code);
        return ok(data).fluentPut("result", g.getFloatValue("coupon") > 0 ? 1 : 0);
    }

    private Object goodsDetail(Map<String, String> p) {
        JSONObject g = find(p.get("sid"));
        if (g == null) return fail(-6, "商品不存在");
        JSONArray pics = new JSONArray();
        for (String pic : pics(g)) {
            pics.add(new JSONObject().fluentPut("img", pic).fluentPut("width", 750).fluentPut("height", 750));
        }
        JSONObject data = new JSONObject().fluentPut("goodsId", g.getString("id")).fluentPut("title", g.getString("title"))
                .fluentPut("mainPic", pic(g)).fluentPut("originalPrice", g.getFloatValue("price")).fluentPut("actualPrice", after(g))
                .fluentPut("couponPrice", g.getFloatValue("coupon")).fluentPut("monthSales", g.getLongValue("sales"))
                .fluentPut("shopType", g.getIntValue("platform")).fluentPut("shopName", g.getString("shop")).fluentPut("shopLevel", shop(g, "shopLevel"))
                .fluentPut("dsrScore", shop(g, "dsrScore")).fluentPut("serviceScore", shop(g, "serviceScore")).fluentPut("shipScore", shop(g, "shipScore"))
                .fluentPut("imgs", String.join(",", pics(g))).fluentPut("detailPics", pics).fluentPut("fcode", g.getFloatValue("fcode"))
                .fluentPut("couponLink", couponUrl(g)).fluentPut("itemLink", itemUrl(g));
        return new JSONObject().fluentPut("error", 0).fluentPut("data", data);
    }

    private JSONObject categories() {
        JSONArray list = new JSONArray();
        for (int i = 0; i < categories.size(); i++) {
            JSONObject c = categories.getJSONObject(i);
            JSONArray subs = new JSONArray();
            for (Object sub : c.getJSONArray("subs")) {
                subs.add(new JSONObject().fluentPut("son_name", sub).fluentPut("imgurl", base + "img/" + c.getString("cid") + ".png"));
            }
            list.add(new JSONObject().fluentPut("cid", c.getString("cid")).fluentPut("main_name", c.getString("name"))
                    .fluentPut("data", new JSONArray().fluentAdd(new JSONObject().fluentPut("info", subs))));
        }
        return new JSONObject().fluentPut("code", 1).fluentPut("general_classify", list);
    }

    // ---- the shapes of a product

    private String pic(JSONObject g) {
        return base + "img/" + g.getString("id") + ".png";
    }

    private List<String> pics(JSONObject g) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 3; i++) list.add(base + "img/" + g.getString("id") + "_" + i + ".png");
        return list;
    }

    private static String itemUrl(JSONObject g) {
        return g.getIntValue("platform") == 2 ? "https://mobile.yangkeduo.com/goods.html?goods_id=" + g.getString("id")
                : "https://item.taobao.com/item.htm?id=" + g.getString("id");
    }

    private static String couponUrl(JSONObject g) {
        return g.getFloatValue("coupon") > 0 ? "https://uland.taobao.com/coupon/edetail?itemId=" + g.getString("id") : "";
    }

    private JSONObject tbk(JSONObject g) {
        return new JSONObject().fluentPut("item_id", g.getString("id")).fluentPut("title", g.getString("title"))
                .fluentPut("pict_url", pic(g)).fluentPut("white_image", "").fluentPut("zk_final_price", g.getFloatValue("price"))
                .fluentPut("reserve_price", g.getFloatValue("price")).fluentPut("coupon", g.getFloatValue("coupon"))
                .fluentPut("user_type", g.getIntValue("platform")).fluentPut("volume", g.getLongValue("sales"))
                .fluentPut("sales", g.getLongValue("sales")).fluentPut("shop_title", g.getString("shop"))
                .fluentPut("provcity", g.getString("city")).fluentPut("fcode", g.getFloatValue("fcode"))
                .fluentPut("coupon_share_url", couponUrl(g)).fluentPut("item_url", itemUrl(g));
    }

    private JSONObject hdk(JSONObject g) {
        return new JSONObject().fluentPut("itemid", g.getString("id")).fluentPut("itemtitle", g.getString("title"))
                .fluentPut("itemshorttitle", g.getString("short")).fluentPut("itemdesc", g.getString("desc"))
                .fluentPut("itempic", pic(g)).fluentPut("itemprice", g.getFloatValue("price")).fluentPut("itemendprice", after(g))
                .fluentPut("couponmoney", g.getFloatValue("coupon")).fluentPut("itemsale", g.getLongValue("sales"))
                .fluentPut("shoptype", g.getIntValue("platform") == 1 ? "B" : "C").fluentPut("fcode", g.getFloatValue("fcode"))
                .fluentPut("tkmoney", String.valueOf(g.getFloatValue("fcode"))).fluentPut("videoid", g.getBooleanValue("video") ? g.getString("id") : "")
                .fluentPut("couponurl", couponUrl(g));
    }

    private JSONObject camel(JSONObject g) {
        return new JSONObject().fluentPut("itemId", g.getString("id")).fluentPut("title", g.getString("title"))
                .fluentPut("pictUrl", pic(g)).fluentPut("zkFinalPrice", String.valueOf(g.getFloatValue("price")))
                .fluentPut("reservePrice", String.valueOf(g.getFloatValue("price"))).fluentPut("couponAmount", g.getFloatValue("coupon"))
                .fluentPut("userType", g.getIntValue("platform")).fluentPut("volume", g.getLongValue("sales"))
                .fluentPut("fcode", g.getFloatValue("fcode")).fluentPut("couponShareUrl", couponUrl(g)).fluentPut("itemUrl", itemUrl(g));
    }

    private JSONObject ztk(JSONObject g) {
        return new JSONObject().fluentPut("tao_id", g.getString("id")).fluentPut("title", g.getString("title"))
                .fluentPut("pict_url", pic(g)).fluentPut("size", g.getFloatValue("price")).fluentPut("quanhou_jiage", after(g))
                .fluentPut("coupon_info_money", g.getFloatValue("coupon")).fluentPut("volume", g.getLongValue("sales"))
                .fluentPut("sales_tip", g.getString("sales")).fluentPut("user_type", g.getIntValue("platform"))
                .fluentPut("fcode", g.getIntValue("fcode")).fluentPut("coupon_click_url", couponUrl(g)).fluentPut("item_url", itemUrl(g));
    }

    private JSONObject pdd(JSONObject g) {
        return new JSONObject().fluentPut("goods_id", g.getString("id")).fluentPut("goods_name", g.getString("title"))
                .fluentPut("goods_thumbnail_url", pic(g)).fluentPut("min_group_price", g.getFloatValue("price"))
                .fluentPut("min_normal_price", g.getFloatValue("price")).fluentPut("coupon_discount", g.getFloatValue("coupon"))
                .fluentPut("sales_tip", g.getString("sales")).fluentPut("opt_id", g.getString("cid"))
                .fluentPut("opt_name", categoryName(g)).fluentPut("mall_name", g.getString("shop")).fluentPut("fcode", g.getFloatValue("fcode"));
    }

    private JSONObject pddDetail(JSONObject g) {
        return pdd(g).fluentPut("goods_gallery_urls", pics(g)).fluentPut("descTxt", shop(g, "descTxt"))
                .fluentPut("lgstTxt", shop(g, "lgstTxt")).fluentPut("servTxt", shop(g, "servTxt"));
    }

    /** A rating of the product's shop, from the shops of data.json. */
    private String shop(JSONObject g, String rating) {
        return shops.getJSONObject(g.getString("shop")).getString(rating);
    }

    private JSONObject videoDetail(JSONObject g) {
        List<String> small = new ArrayList<>(pics(g));
        small.add(0, pic(g));
        return new JSONObject().fluentPut("itemid", g.getString("id")).fluentPut("itemtitle", g.getString("title"))
                .fluentPut("itemshorttitle", g.getString("short")).fluentPut("itemdesc", g.getString("desc"))
                .fluentPut("itempic", pic(g)).fluentPut("smallImageList", small);
    }

    private String categoryName(JSONObject g) {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.getJSONObject(i).getIntValue("cid") == g.getIntValue("cid")) return categories.getJSONObject(i).getString("name");
        }
        return "";
    }
}
