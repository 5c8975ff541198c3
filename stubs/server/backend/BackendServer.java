// Stand-in for the app's backend API (not served here): in-memory users, tesseract OCR and unpaid orders over JSON POST.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    private final Map<String, Boolean> users = new ConcurrentHashMap<>();
    private final Map<String, String> orders = new ConcurrentHashMap<>();
    private final SecureRandom r = new SecureRandom();
    private volatile int advert;
    private volatile String last;
    private HttpServer s;
    private ExecutorService e;

    private static final class F extends Exception {
        final int c;

        F(int c, String m) {
            super(m);
            this.c = c;
        }
    }

    public int start() throws IOException {
        s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.createContext("/", this::handle);
        s.setExecutor(e = Executors.newCachedThreadPool());
        s.start();
        return s.getAddress().getPort();
    }

    public void stop() {
        s.stop(0);
        e.shutdownNow();
    }

    public void setOpenAdvert(int v) {
        advert = v;
    }

    public void setVip(String token, boolean vip) {
        users.put(token, vip);
    }

    public String lastToken() {
        return last;
    }

    private void handle(HttpExchange x) throws IOException {
        JsonObject o = new JsonObject();
        try {
            if (!"POST".equals(x.getRequestMethod())) throw new F(405, "POST only");
            JsonElement b = JsonParser.parseReader(new InputStreamReader(x.getRequestBody(), StandardCharsets.UTF_8));
            JsonElement d = route(x.getRequestURI().getPath(), b.isJsonObject() ? b.getAsJsonObject() : new JsonObject(),
                    x.getRequestHeaders().getFirst("token"));
            o.addProperty("code", 0);
            o.addProperty("msg", "ok");
            o.add("data", d);
        } catch (F f) {
            o.addProperty("code", f.c);
            o.addProperty("msg", f.getMessage());
        } catch (Exception ex) {
            o.addProperty("code", 400);
            o.addProperty("msg", ex.toString());
        }
        byte[] out = new Gson().toJson(o).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(200, out.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement route(String p, JsonObject b, String t) throws Exception {
        switch (p) {
            case "/api/Home/IsOpenAdvert":
                return new JsonPrimitive(advert);
            case "/api/User/WxLogin":
                str(b, "code");
                String k = hex(32);
                users.put(k, false);
                last = k;
                return new JsonPrimitive(k);
            case "/api/User/GetInfo":
                JsonObject d = new JsonObject();
                d.addProperty("is_vip", user(t) ? 1 : 0);
                d.addProperty("IsFreeUse", false);
                d.addProperty("NotFreeUseErrorMsg", "当日免费次数已用完");
                return d;
            case "/api/Scan/Recognize":
                if (!user(t)) throw new F(403, "请先购买会员");
                return ocr(b);
            case "/api/Pay/CreateOrder":
                user(t);
                return order(str(b, "payType"), t);
            default:
                throw new F(404, "no such API: " + p);
        }
    }

    private boolean user(String t) throws F {
        Boolean v = t == null ? null : users.get(t);
        if (v == null) throw new F(401, "请重新登录");
        return v;
    }

    private static String str(JsonObject b, String k) throws F {
        JsonElement v = b.get(k);
        if (v == null || !v.isJsonPrimitive()) throw new F(400, "missing " + k);
        return v.getAsString();
    }

    private String hex(int n) {
        return String.format("%0" + n + "x", new BigInteger(4 * n, r));
    }

    private JsonElement ocr(JsonObject b) throws Exception {
        byte[] img = Base64.getDecoder().decode(str(b, "image"));
        String type = str(b, "type");
        Integer.parseInt(str(b, "side"));
        Path[] f = {Files.createTempFile("scan", ".img"), Files.createTempFile("scan", ".out"), Files.createTempFile("scan", ".err")};
        String s;
        try {
            Files.write(f[0], img);
            Process p = new ProcessBuilder("tesseract", f[0].toString(), "stdout")
                    .redirectOutput(f[1].toFile()).redirectError(f[2].toFile()).start();
            if (!p.waitFor(60, TimeUnit.SECONDS)) {
                p.destroyForcibly();
                throw new F(500, "tesseract timed out");
            }
            if (p.exitValue() != 0) throw new F(500, "tesseract failed: " + new String(Files.readAllBytes(f[2]), StandardCharsets.UTF_8).trim());
            s = new String(Files.readAllBytes(f[1]), StandardCharsets.UTF_8).trim();
        } finally {
            for (Path q : f) Files.deleteIfExists(q);
        }
        if (!"BankCard".equals(type)) return new JsonPrimitive(s);
        String name = "";
        for (String l : s.split("\n")) {
            String c = l.replaceAll("\\s", "");
            if (!c.isEmpty() && c.replaceAll("\\D", "").length() * 2 <= c.length()) {
                name = l.trim();
                break;
            }
        }
        String num = "";
        for (Matcher m = Pattern.compile("\\d+").matcher(s.replace(" ", "")); m.find(); )
            if (m.group().length() > num.length()) num = m.group();
        JsonObject c = new JsonObject();
        c.addProperty("bank_name", name);
        c.addProperty("bank_card_number", num);
        JsonArray a = new JsonArray();
        a.add(c);
        JsonObject d = new JsonObject();
        d.add("result", a);
        return d;
    }

    private JsonObject order(String type, String t) throws F {
        String no = System.currentTimeMillis() + hex(8);
        JsonObject d = new JsonObject();
        if ("wechat".equals(type)) {
            d.addProperty("appid", "wx" + hex(16));
            d.addProperty("partnerid", String.valueOf(1000000000L + r.nextInt(900000000)));
            d.addProperty("prepayid", "wx" + no + hex(6));
            d.addProperty("package", "Sign=WXPay");
            d.addProperty("noncestr", hex(32));
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            d.addProperty("sign", hex(32).toUpperCase());
        } else if ("alipay".equals(type)) {
            d.addProperty("orderInfo", "app_id=2021" + hex(12) + "&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + no
                    + "&subject=VIP&sign_type=RSA2&sign=" + hex(64));
        } else throw new F(400, "unsupported payType");
        orders.put(no, t + " " + type);
        return d;
    }
}
