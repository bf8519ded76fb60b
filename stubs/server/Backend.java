/*
 * Stand-in for the app's own backend (which can't be had): a small HTTPS (port 443) and HTTP
 * (port 80) server on the address stubs/hosts gives the app's hosts (127.0.0.1), answering the
 * app's requests to service.example, shop.example and app.example from the plain seed file
 * stubs/server/seed.json. Its certificate is in stubs/server/stand-in.p12.
 * Replies are JSON in the shapes the app's beans read: code 200 with msg on success, "code":0 with
 * a Chinese msg on failure.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {

    private interface Route {
        JsonObject on(Map<String, String> p, JsonObject user) throws Exception;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Route> OPEN = new HashMap<>(), LOGIN = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>();      // 手机号 → 短信验证码
    private static final Map<String, String> tokens = new HashMap<>();     // token → 手机号
    private static final Map<String, JsonObject> orders = new HashMap<>(); // 订单号 → 订单
    private static HttpServer server;
    private static HttpsServer secure;
    private static JsonObject seed, users;
    private static int seq;

    public static synchronized void start() {
        if (server != null) return;
        try {
            seed = load();
            users = new JsonObject();
            codes.clear();
            tokens.clear();
            orders.clear();
            seq = 0;
            for (JsonElement u : arr("users")) register(u.getAsJsonObject());
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("service.example"), 80), 0);
            server.createContext("/", Backend::handle);
            server.start();
            // the same answers over TLS, with the certificate of stand-in.p12 (the host's trust store)
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream("stubs/server/stand-in.p12")) {
                keys.load(in, "stand-in".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "stand-in".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            secure = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("service.example"), 443), 0);
            secure.setHttpsConfigurator(new HttpsConfigurator(tls));
            secure.createContext("/", Backend::handle);
            secure.start();
        } catch (IOException | GeneralSecurityException e) {
            if (server != null) server.stop(0);
            server = null;
            throw new IllegalStateException("server stand-in did not start", e);
        }
    }

    public static void stop() {
        HttpServer plain, tls;
        synchronized (Backend.class) { // not held while stopping: stop waits for a request in hand
            plain = server;
            tls = secure;
            server = null;
            secure = null;
        }
        if (plain != null) plain.stop(0);
        if (tls != null) tls.stop(0);
    }

    // 测试用: 代替用户的短信收件箱
    public static synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    // 测试用, 只有测试自己调用: 代替一次已付款的 VIP 购买 (种子数据里没有 VIP 用户)
    public static synchronized void makeVip(String phone) {
        JsonObject user = users.has(phone) ? users.getAsJsonObject(phone) : newUser(phone);
        user.addProperty("level", 2);
        user.addProperty("grade_name", "VIP会员");
    }

    static {
        // service.example (RxJavaApi)
        open("app/index/classthird", (p, u) -> ok("", arr("tabs")));
        open("app/index/new_boutique", (p, u) -> ok("", arr("boutique")));
        open("app/index/centerad", (p, u) -> ok("", arr("centerad")));
        open("app/index/recommend", (p, u) -> ok("", arr("recommend")));
        open("app/index/vip_type", (p, u) -> ok("", arr("vip_cate")));
        open("app/travel/text", (p, u) -> ok("", j("phonetext", s(seed, "tel_hint"))));
        open("app/index/secondclass", (p, u) -> {
            JsonElement section = seed.getAsJsonObject("sections").get(v(p, "id"));
            return section == null ? fail("暂无该分类内容") : ok("", section);
        });
        open("app/spendmoney/category", (p, u) -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : arr("cates")) {
                if (!goods("", v(p, "goods_type"), s(c.getAsJsonObject(), "id")).isEmpty()) out.add(c);
            }
            return ok("", out);
        });
        open("app/spendmoney/translate", (p, u) -> goodsPage(p, goods(v(p, "keyword"), v(p, "goods_type"), v(p, "cate_id"))));
        open("app/spendmoney/hdkcategoods/leixing/3/go/1", (p, u) -> {
            List<JsonObject> cheap = new ArrayList<>();
            for (JsonObject g : goods("", "", "")) if (end(g).compareTo(new BigDecimal("9.9")) <= 0) cheap.add(g);
            return goodsPage(p, cheap);
        });
        open("app/login/send", (p, u) -> sms(v(p, "phone")));
        open("app/login/quick_login", (p, u) -> {
            String phone = v(p, "phone");
            if (v(p, "code").isEmpty() || !v(p, "code").equals(codes.get(phone))) return fail("验证码错误");
            codes.remove(phone);
            JsonObject user = users.has(phone) ? users.getAsJsonObject(phone) : newUser(phone);
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, phone);
            return ok("登录成功", j("token", token, "id", s(user, "id"), "phone", phone, "level", s(user, "level")));
        });
        login("app/index/savecar", (p, u) -> ok("", j("redirect_url", s(seed, "brand_oil") + "?mobile=" + s(u, "phone"))));
        login("app/index/fengchao", (p, u) -> ok("", seed.get("fengchao")));
        login("app/index/getphoneurl", (p, u) -> ok("", seed.get("phoneurl")));
        login("app/index/sine", Backend::sign);
        login("app/main/show", (p, u) -> ok("", pick(u, "nick_name", "phone", "grade_name", "level", "avatar", "ali_account", "name")));
        login("app/main/hk_account_money", (p, u) -> ok("", pick(u, "balance", "upmoney", "totalbalance", "dbalance", "totalupmoney")));
        login("app/push/is_haveing", (p, u) -> ok("", String.valueOf(where(list(u, "pushes"), "is_read", "0").size())));
        login("app/push/pushlist", (p, u) -> ok("", list(u, "pushes")));
        login("app/push/updatepush", (p, u) -> {
            JsonObject n = find(list(u, "pushes"), "id", v(p, "id"));
            if (n == null) return fail("消息不存在");
            n.addProperty("is_read", 1);
            return ok("已读");
        });
        login("app/push/del", (p, u) -> list(u, "pushes").remove(find(list(u, "pushes"), "id", v(p, "id"))) ? ok("删除成功") : fail("消息不存在"));
        login("app/newtravel/appointmentlist", (p, u) -> ok("", list(u, "subscribes")));
        login("app/travel/cancelappointment", (p, u) -> {
            JsonArray list = list(u, "subscribes");
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject o = list.get(i).getAsJsonObject();
                if ("已预约".equals(s(o, "statusInfo"))) {
                    o.addProperty("statusInfo", "已取消");
                    return ok("预约已取消");
                }
            }
            return fail("暂无可取消的预约");
        });
        login("app/oilcard/phonerecharge", (p, u) -> j("code", 200, "msg", "请求成功", "show", s(seed, "tel_show"), "result", arr("tel_types")));
        login("app/oilcard/rechargemobile", (p, u) -> {
            JsonObject t = find(arr("tel_types"), "id", v(p, "id"));
            if (t == null) return fail("请选择充值套餐");
            if (!v(p, "phone").matches("1\\d{10}")) return fail("手机号码不正确");
            String pay = new BigDecimal(s(t, "money")).multiply(new BigDecimal(s(t, "discount")))
                    .divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).toPlainString();
            JsonObject o = newOrder(u, "话费" + s(t, "money") + "元", pay);
            prepend(u, "tel_orders", j("id", s(o, "id"), "title", s(o, "title"), "desc", v(p, "phone") + "  ¥" + pay + "  待支付", "time", now()));
            return ok("下单成功", s(o, "id"));
        });
        login("app/newpay/zfb_pay", (p, u) -> {
            JsonObject o = order(u, v(p, "order_id"));
            return o == null ? fail("订单不存在") : j("code", 200, "msg", "请求成功", "data", aliOrder(o));
        });
        login("app/newpay/wechat_pay", (p, u) -> {
            JsonObject o = order(u, v(p, "order_id"));
            return o == null ? fail("订单不存在") : ok("", wxOrder(o));
        });
        login("app/login/cancellation", (p, u) -> {
            String phone = s(u, "phone");
            users.remove(phone);
            tokens.values().removeIf(phone::equals);
            return ok("注销成功");
        });
        login("app/my/saveheadpic", (p, u) -> {
            String size = v(p, "image.size");
            if (size.isEmpty() || "0".equals(size)) return fail("请选择图片");
            u.addProperty("avatar", img("avatar" + s(u, "id") + "_" + size));
            return ok("上传成功", j("avatar", s(u, "avatar")));
        });
        login("app/index/exchange_goods", (p, u) -> ok("", arr("score_goods")));
        login("app/index/integral_detailed", (p, u) -> ok("", list(u, "score_log")));
        login("app/index/exchange", (p, u) -> {
            JsonObject g = find(arr("score_goods"), "id", v(p, "id"));
            if (g == null) return fail("商品不存在");
            int need = g.get("integral").getAsInt(), score = u.get("score").getAsInt();
            if (score < need) return fail("积分不足");
            u.addProperty("score", score - need);
            prepend(u, "score_log", j("content", "兑换" + s(g, "name"), "created_at", now(), "integral", -need));
            return ok("兑换成功");
        });
        login("app/oilcard/myorderlist", (p, u) -> ok("", "tel".equals(v(p, "type")) ? list(u, "tel_orders") : new JsonArray()));
        login("app/oilcard/myoilcard", (p, u) -> ok("", list(u, "oil_cards")));
        login("app/oilcard/changeoilcard", (p, u) -> {
            String no = v(p, "card_number");
            if (!no.matches("\\d{16,19}")) return fail("请输入正确的油卡卡号");
            if (find(list(u, "oil_cards"), "title", no) != null) return fail("该油卡已添加");
            list(u, "oil_cards").add(j("id", String.valueOf(++seq), "title", no, "desc", "加油卡", "time", LocalDate.now().toString()));
            return ok("添加成功");
        });
        login("app/oilcard/deletecard", (p, u) -> list(u, "oil_cards").remove(find(list(u, "oil_cards"), "id", v(p, "id"))) ? ok("删除成功") : fail("油卡不存在"));
        login("app/index/luck_list", (p, u) -> ok("", arr("luck")));
        login("app/card/consumptionlog", (p, u) -> ok("", list(u, "account_log")));
        login("app/team/my_team_list_new", (p, u) -> ok("", list(u, "team")));
        login("app/userdata/username", (p, u) -> {
            if (v(p, "username").trim().isEmpty()) return fail("昵称不能为空");
            u.addProperty("nick_name", v(p, "username").trim());
            return ok("修改成功");
        });
        login("app/pay/getmoney", (p, u) -> ok("", seed.get("vip")));
        login("app/pay/zfb_pay", (p, u) -> j("code", 200, "msg", "请求成功", "data", aliOrder(newOrder(u, "VIP会员", s(seed.getAsJsonObject("vip"), "price")))));
        login("app/pay/wechat_pay", (p, u) -> ok("", wxOrder(newOrder(u, "VIP会员", s(seed.getAsJsonObject("vip"), "price")))));
        login("app/newtravel/sceniclist", (p, u) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr("scenic")) out.add(pick(e.getAsJsonObject(), "id", "title", "desc", "time"));
            return ok("", out);
        });
        login("app/newtravel/discount_scenic_info", (p, u) -> {
            JsonObject spot = find(arr("scenic"), "id", v(p, "id"));
            return spot == null ? fail("景区不存在") : ok("", j("ticket_list", spot.get("tickets")));
        });

        // shop.example (ApiService)
        open("app/shop/goods_type", (p, u) -> ok("", arr("cates")));
        open("app/shop/notice", (p, u) -> ok("", j("type", arr("notice").size() > 0 ? 1 : 0, "data", arr("notice"))));
        open("app/shop/last_coupons", (p, u) -> ok("", j("products", rows(goods("", "", ""), v(p, "page")))));
        open("app/shop/home_cate", (p, u) -> ok("", arr("home_cate")));
        open("app/shop/good_thing", (p, u) -> ok("", arr("good_thing")));
        open("app/shop/banner", (p, u) -> j("code", 200, "msg", "请求成功", "data", arr("banners")));
        open("app/shop/recommend", (p, u) -> ok("", arr("tiles")));
        open("app/shop/search_like", (p, u) -> ok("", arr("search_like")));
        open("app/shop/two_cate", (p, u) -> ok("", where(arr("subs"), "pid", v(p, "id"))));
        open("app/article/lists", (p, u) -> ok("", page(where(arr("articles"), "catid", v(p, "catid")), v(p, "page"))));
        open("app/shop/cate_goods", (p, u) -> {
            List<JsonObject> list = goods("", "", v(p, "cate_id"));
            if ("4".equals(v(p, "sort"))) list.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
            if ("0".equals(v(p, "sort"))) Collections.reverse(list);
            return ok("", rows(list, v(p, "page")));
        });
        open("app/shop/goods_detail", (p, u) -> {
            JsonObject g = find(arr("goods"), "id", v(p, "num_iid"));
            if (g == null) return fail("商品不存在");
            String id = s(g, "id");
            JsonArray pics = new JsonArray();
            pics.add(img("g" + id));
            pics.add(img("g" + id + "_2"));
            return ok("", j("title", s(g, "title"), "small_images", pics, "detail_images", pics, "price", s(g, "price"),
                    "coupon_price", end(g).toPlainString(), "coupon_money", s(g, "coupon"), "month_sales", s(g, "sales"),
                    "coupon_end_time", LocalDate.now().plusDays(7).toString(), "coupon_url", "http://app.example/coupon/" + id + ".html",
                    "shop_title", s(seed.getAsJsonObject("shops"), s(g, "type")), "shop_logo", img("shop" + s(g, "type")),
                    "fanli_money", fanli(g).toPlainString()));
        });
        open("app/user/send_sms", (p, u) -> sms(v(p, "phone")));
        login("app/user/info", (p, u) -> ok("", j("voucher", s(u, "voucher"))));
        login("app/user/orders", (p, u) -> ok("", u.has("orders") ? u.get("orders") : new JsonObject()));
        login("app/user/update_order", (p, u) -> v(p, "sessionkey").isEmpty() ? fail("请先授权淘宝") : ok("订单已同步"));
        login("app/user/sale_logs", (p, u) -> ok("", "1".equals(v(p, "type")) ? page(list(u, "sale_logs"), v(p, "page")) : new JsonArray()));
        login("app/user/card_recharge", (p, u) -> {
            JsonObject card = find(arr("cards"), "number", v(p, "card_number"));
            if (card == null || !s(card, "password").equals(v(p, "card_password"))) return fail("卡号或密码错误");
            if (card.has("used")) return fail("该卡已被使用");
            card.addProperty("used", s(u, "phone"));
            u.addProperty("voucher", String.valueOf(u.get("voucher").getAsInt() + card.get("voucher").getAsInt()));
            prepend(u, "account_log", j("id", String.valueOf(++seq), "title", "充值卡充值", "desc", "+" + s(card, "voucher") + "张话费券", "time", now()));
            return ok("充值成功");
        });
        login("app/user/bind_alipay", (p, u) -> {
            String tel = v(p, "tel");
            if (v(p, "name").isEmpty() || v(p, "ali_account").isEmpty()) return fail("请完善信息");
            if (v(p, "captcha").isEmpty() || !v(p, "captcha").equals(codes.get(tel))) return fail("验证码错误");
            codes.remove(tel);
            u.addProperty("ali_account", v(p, "ali_account"));
            u.addProperty("name", v(p, "name"));
            return ok("绑定成功");
        });
        login("app/user/withdraw", (p, u) -> {
            String key = "1".equals(v(p, "type")) ? "balance" : "2".equals(v(p, "type")) ? "upmoney" : null;
            if (key == null) return fail("提现类型有误");
            BigDecimal money = new BigDecimal(v(p, "money")), left = new BigDecimal(s(u, key)).subtract(money);
            if (money.signum() <= 0) return fail("提现金额有误");
            if (left.signum() < 0) return fail("可提现金额不足");
            u.addProperty(key, left.setScale(2, RoundingMode.HALF_UP).toPlainString());
            prepend(u, "sale_logs", j("money", money.setScale(2, RoundingMode.HALF_UP).toPlainString(), "status", "审核中", "created_at", now()));
            return ok("提现申请已提交");
        });
    }

    private static void open(String path, Route route) {
        OPEN.put(path, route);
    }

    // 需要登录的接口: 没有或不认识的 token 得到 "请先登录"
    private static void login(String path, Route route) {
        LOGIN.put(path, route);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "").toLowerCase(Locale.ROOT);
        if (!(ex instanceof HttpsExchange) && (OPEN.containsKey(path) || LOGIN.containsKey(path))) {
            ex.sendResponseHeaders(403, -1); // the API answers over TLS alone
            ex.close();
            return;
        }
        String type = "application/json; charset=utf-8";
        int status = 200;
        byte[] out;
        JsonObject reply;
        synchronized (Backend.class) {
            try {
                Map<String, String> p = params(ex);
                String phone = tokens.get(v(p, "token"));
                JsonObject user = phone == null ? null : users.getAsJsonObject(phone);
                if (OPEN.containsKey(path)) {
                    reply = OPEN.get(path).on(p, user);
                } else if (LOGIN.containsKey(path)) {
                    reply = user == null ? fail("请先登录") : LOGIN.get(path).on(p, user);
                } else {
                    reply = null;
                }
            } catch (Exception e) {
                reply = fail("请求参数有误");
            }
        }
        if (reply != null) {
            out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        } else if (!"GET".equals(ex.getRequestMethod())) {
            status = 404;
            out = GSON.toJson(fail("接口不存在")).getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("img/")) {
            type = "image/png";
            out = png(path);
        } else {
            String name = path.replaceAll(".*/", "").replaceAll("\\..*", "");
            type = "text/html; charset=utf-8";
            out = ("<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h3>" + name
                    + "</h3></body></html>").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    // 查询串、表单和 multipart 的参数; multipart 的文件部分记为 "<名字>.size" = 字节数
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(buf.toByteArray(), StandardCharsets.UTF_8), p);
        } else if (type.startsWith("multipart/")) {
            String body = new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
            for (String part : body.split(Pattern.quote("--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1")))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (head < 0 || !name.find() || name.start() > head) continue;
                String value = part.substring(head + 4, part.length() - 2);
                if (part.substring(0, head).contains("filename=")) {
                    p.put(name.group(1) + ".size", String.valueOf(value.length()));
                } else {
                    p.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
        return p;
    }

    private static void form(String text, Map<String, String> p) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static JsonObject load() throws IOException {
        File file = new File("stubs/server/seed.json");
        InputStream in = file.exists() ? new FileInputStream(file) : Backend.class.getResourceAsStream("seed.json");
        if (in == null) throw new IOException("seed.json not found");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    private static void register(JsonObject user) {
        if (!user.has("pushes")) user.add("pushes", arr("pushes").deepCopy());
        users.add(s(user, "phone"), user);
    }

    private static JsonObject newUser(String phone) {
        JsonObject user = seed.getAsJsonObject("new_user").deepCopy();
        user.addProperty("phone", phone);
        user.addProperty("id", String.valueOf(20000 + ++seq));
        register(user);
        return user;
    }

    private static JsonObject sms(String phone) {
        if (!phone.matches("1\\d{10}")) return fail("手机号格式不正确");
        codes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return ok("验证码已发送");
    }

    // 每天一次: 天数加一, 当天奖励记入积分; 同一天再签只回天数和 "今日已签到"
    private static JsonObject sign(Map<String, String> p, JsonObject u) {
        String today = LocalDate.now().toString();
        JsonArray rewards = arr("sign_rewards");
        boolean again = today.equals(s(u, "sign_date"));
        int day = u.has("sign_day") ? u.get("sign_day").getAsInt() : 0;
        if (!again) {
            int score = rewards.get(day % rewards.size()).getAsInt();
            u.addProperty("sign_day", ++day);
            u.addProperty("sign_date", today);
            u.addProperty("score", u.get("score").getAsInt() + score);
            prepend(u, "score_log", j("content", "签到奖励", "created_at", now(), "integral", score));
        }
        JsonArray reward = new JsonArray();
        for (JsonElement r : rewards) reward.add(j("nmoney", r.getAsString()));
        return j("code", 200, "msg", again ? "今日已签到" : "签到成功", "result", j("day", day, "reward", reward));
    }

    // 按关键词 (标题或 kw)、平台 (1 淘宝含天猫 2 天猫 3 拼多多; 空或 0 不限)、分类或子分类筛选
    private static List<JsonObject> goods(String keyword, String type, String cate) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr("goods")) {
            JsonObject g = e.getAsJsonObject();
            String t = s(g, "type");
            if ((keyword.isEmpty() || s(g, "title").contains(keyword) || s(g, "kw").contains(keyword))
                    && (type.isEmpty() || "0".equals(type) || type.equals(t) || "1".equals(type) && "2".equals(t))
                    && (cate.isEmpty() || "0".equals(cate) || cate.equals(s(g, "cate")) || cate.equals(s(g, "sub")))) {
                out.add(g);
            }
        }
        return out;
    }

    // 商品列表页; page 为下一次要请求的页码
    private static JsonObject goodsPage(Map<String, String> p, List<JsonObject> list) {
        JsonArray result = rows(list, v(p, "page"));
        int page = num(v(p, "page"));
        return j("code", 200, "msg", "请求成功", "banner", img("list" + v(p, "goods_type")), "page", result.size() > 0 ? page + 1 : page, "result", result);
    }

    // 一行商品带齐各列表 bean 读的字段名
    private static JsonArray rows(List<JsonObject> list, String page) {
        JsonArray all = new JsonArray();
        for (JsonObject g : list) {
            String id = s(g, "id"), title = s(g, "title"), pic = img("g" + id), end = end(g).toPlainString();
            all.add(j("num_iid", id, "itemid", id, "title", title, "d_title", title, "itemshorttitle", title,
                    "pict_url", pic, "pic", pic, "itempic", pic, "price", end, "coupon_price", end, "itemendprice", end,
                    "coupon_money", s(g, "coupon"), "month_sales", s(g, "sales"), "goods_type", g.get("type"),
                    "fanli_money", fanli(g).doubleValue()));
        }
        return page(all, page);
    }

    private static JsonArray page(JsonArray all, String page) {
        int from = (Math.max(1, num(page)) - 1) * 10;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + 10); i++) out.add(all.get(i));
        return out;
    }

    private static BigDecimal end(JsonObject g) {
        return new BigDecimal(s(g, "price")).subtract(new BigDecimal(s(g, "coupon"))).setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal fanli(JsonObject g) {
        return end(g).multiply(new BigDecimal(s(seed, "fanli_rate"))).setScale(2, RoundingMode.HALF_UP);
    }

    private static JsonObject newOrder(JsonObject u, String title, String money) {
        String id = "T" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + ++seq;
        JsonObject o = j("id", id, "phone", s(u, "phone"), "title", title, "money", money);
        orders.put(id, o);
        return o;
    }

    private static JsonObject order(JsonObject u, String id) {
        JsonObject o = orders.get(id);
        return o != null && s(o, "phone").equals(s(u, "phone")) ? o : null;
    }

    // 支付宝 App 支付的订单串, 由订单算出 (沙箱签名)
    private static String aliOrder(JsonObject o) throws Exception {
        String biz = GSON.toJson(j("out_trade_no", s(o, "id"), "total_amount", s(o, "money"), "subject", s(o, "title"),
                "product_code", "QUICK_MSECURITY_PAY"));
        // Alipay expects the timestamp as yyyy-MM-dd HH:mm:ss. The now() used here gives
        // yyyy-MM-dd HH:mm, which has no seconds.
        String text = "app_id=" + s(seed, "ali_app_id") + "&biz_content=" + URLEncoder.encode(biz, "UTF-8")
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + URLEncoder.encode(now(), "UTF-8") + "&version=1.0";
        // Alipay's RSA2 sign is an SHA256withRSA signature made with the merchant's private key
        // and Base64-encoded. Here the sign is only the hex SHA-256 digest of the order text, and
        // no key takes part, so Alipay's own checks would not accept it.
        return text + "&sign=" + digest("SHA-256", text);
    }

    // 微信 PayReq 的字段, 由订单算出
    private static JsonObject wxOrder(JsonObject o) throws Exception {
        // In WeChat Pay, prepayid is issued by WeChat's unified order call. Here it is derived
        // from the order id: "wx" followed by the first 30 hex digits of that id's SHA-256 digest.
        JsonObject r = j("appid", s(seed, "wx_app_id"), "noncestr", digest("MD5", UUID.randomUUID().toString()),
                "package", "Sign=WXPay", "partnerid", s(seed, "wx_mch_id"), "prepayid", "wx" + digest("SHA-256", s(o, "id")).substring(0, 30),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        // The keys come out in the order j() added them, which is already ASCII order. Unlike
        // WeChat Pay, no "key=" part with the merchant's API key is added, so the signed text ends
        // in a bare '&'.
        for (Map.Entry<String, JsonElement> e : r.entrySet()) text.append(e.getKey()).append('=').append(e.getValue().getAsString()).append('&');
        r.addProperty("sign", digest("MD5", text.toString()).toUpperCase(Locale.ROOT));
        return r;
    }

    private static String digest(String algorithm, String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    // 一张 8x8 的纯色 PNG, 颜色由名字决定
    private static byte[] png(String name) throws IOException {
        int color = name.hashCode(), w = 8;
        byte[] raw = new byte[w * (1 + 3 * w)];
        for (int i = 0; i < raw.length; i++) {
            int x = i % (1 + 3 * w);
            raw[i] = x == 0 ? 0 : (byte) (color >> (16 - 8 * ((x - 1) % 3)));
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(zip)) {
            d.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", zip.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.ISO_8859_1));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static JsonObject j(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static JsonObject ok(String msg, Object result) {
        return j("code", 200, "msg", msg.isEmpty() ? "请求成功" : msg, "result", result);
    }

    private static JsonObject ok(String msg) {
        return j("code", 200, "msg", msg);
    }

    private static JsonObject fail(String msg) {
        return j("code", 0, "msg", msg);
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) if (o.has(k)) out.add(k, o.get(k));
        return out;
    }

    private static JsonArray where(JsonArray a, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) if (value.equals(s(e.getAsJsonObject(), key))) out.add(e);
        return out;
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        JsonArray found = where(a, key, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static JsonArray arr(String key) {
        return seed.getAsJsonArray(key);
    }

    private static JsonArray list(JsonObject u, String key) {
        if (!u.has(key)) u.add(key, new JsonArray());
        return u.getAsJsonArray(key);
    }

    private static void prepend(JsonObject u, String key, JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        a.addAll(list(u, key));
        u.add(key, a);
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String v(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value;
    }

    private static int num(String text) {
        return text.isEmpty() ? 1 : Integer.parseInt(text);
    }

    private static String img(String name) {
        return "http://app.example/img/" + name + ".png";
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
