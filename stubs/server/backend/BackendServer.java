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
    private final SecureRandom random = new SecureRandom();
    private volatile int advert;
    private volatile String last;
    private HttpServer server;
    private ExecutorService executor;

    private static final class ApiFailure extends Exception {
        final int code;

        ApiFailure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor = Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public void setOpenAdvert(int value) {
        advert = value;
    }

    public void setVip(String token, boolean vip) {
        users.put(token, vip);
    }

    public String lastToken() {
        return last;
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new ApiFailure(405, "POST only");
            }
            JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            JsonElement data = route(exchange.getRequestURI().getPath(), body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(),
                    exchange.getRequestHeaders().getFirst("token"));
            reply.addProperty("code", 0);
            reply.addProperty("msg", "ok");
            reply.add("data", data);
        } catch (ApiFailure failure) {
            reply.addProperty("code", failure.code);
            reply.addProperty("msg", failure.getMessage());
        } catch (Exception error) {
            reply.addProperty("code", 400);
            reply.addProperty("msg", error.toString());
        }
        byte[] out = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private JsonElement route(String path, JsonObject body, String token) throws Exception {
        switch (path) {
            case "/api/Home/IsOpenAdvert":
                return new JsonPrimitive(advert);
            case "/api/User/WxLogin":
                str(body, "code");
                String newToken = hex(32);
                users.put(newToken, false);
                last = newToken;
                return new JsonPrimitive(newToken);
            case "/api/User/GetInfo":
                JsonObject info = new JsonObject();
                info.addProperty("is_vip", user(token) ? 1 : 0);
                info.addProperty("IsFreeUse", false);
                info.addProperty("NotFreeUseErrorMsg", "当日免费次数已用完");
                return info;
            case "/api/Scan/Recognize":
                if (!user(token)) {
                    throw new ApiFailure(403, "请先购买会员");
                }
                return ocr(body);
            case "/api/Pay/CreateOrder":
                user(token);
                return order(str(body, "payType"), token);
            default:
                throw new ApiFailure(404, "no such API: " + path);
        }
    }

    private boolean user(String token) throws ApiFailure {
        Boolean vip = token == null ? null : users.get(token);
        if (vip == null) {
            throw new ApiFailure(401, "请重新登录");
        }
        return vip;
    }

    private static String str(JsonObject body, String key) throws ApiFailure {
        JsonElement value = body.get(key);
        if (value == null || !value.isJsonPrimitive()) {
            throw new ApiFailure(400, "missing " + key);
        }
        return value.getAsString();
    }

    private String hex(int digits) {
        return String.format("%0" + digits + "x", new BigInteger(4 * digits, random));
    }

    private JsonElement ocr(JsonObject body) throws Exception {
        byte[] img = Base64.getDecoder().decode(str(body, "image"));
        String type = str(body, "type");
        Integer.parseInt(str(body, "side"));
        Path[] files = {Files.createTempFile("scan", ".img"), Files.createTempFile("scan", ".out"), Files.createTempFile("scan", ".err")};
        String text;
        try {
            Files.write(files[0], img);
            Process process = new ProcessBuilder("tesseract", files[0].toString(), "stdout")
                    .redirectOutput(files[1].toFile()).redirectError(files[2].toFile()).start();
            if (!process.waitFor(60, TimeUnit.SECONDS)) {
                process.destroyForcibly();
                throw new ApiFailure(500, "tesseract timed out");
            }
            if (process.exitValue() != 0) {
                throw new ApiFailure(500, "tesseract failed: " + new String(Files.readAllBytes(files[2]), StandardCharsets.UTF_8).trim());
            }
            text = new String(Files.readAllBytes(files[1]), StandardCharsets.UTF_8).trim();
        } finally {
            for (Path file : files) {
                Files.deleteIfExists(file);
            }
        }
        if (!"BankCard".equals(type)) {
            return new JsonPrimitive(text);
        }
        String name = "";
        for (String line : text.split("\n")) {
            String compact = line.replaceAll("\\s", "");
            if (!compact.isEmpty() && compact.replaceAll("\\D", "").length() * 2 <= compact.length()) {
                name = line.trim();
                break;
            }
        }
        String num = "";
        for (Matcher matcher = Pattern.compile("\\d+").matcher(text.replace(" ", "")); matcher.find(); ) {
            if (matcher.group().length() > num.length()) {
                num = matcher.group();
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("bank_name", name);
        card.addProperty("bank_card_number", num);
        JsonArray results = new JsonArray();
        results.add(card);
        JsonObject data = new JsonObject();
        data.add("result", results);
        return data;
    }

    private JsonObject order(String type, String token) throws ApiFailure {
        String orderNo = System.currentTimeMillis() + hex(8);
        JsonObject data = new JsonObject();
        if ("wechat".equals(type)) {
            // The appid, partner id, prepay id and sign are random hex rather than values issued
            // and signed under WeChat Pay's or Alipay's rules, so a real payment SDK will not
            // accept these orders.
            data.addProperty("appid", "wx" + hex(16));
            data.addProperty("partnerid", String.valueOf(1000000000L + random.nextInt(900000000)));
            data.addProperty("prepayid", "wx" + orderNo + hex(6));
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("noncestr", hex(32));
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", hex(32).toUpperCase());
        } else if ("alipay".equals(type)) {
            data.addProperty("orderInfo", "app_id=2021" + hex(12) + "&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + orderNo
                    + "&subject=VIP&sign_type=RSA2&sign=" + hex(64));
        } else {
            throw new ApiFailure(400, "unsupported payType");
        }
        orders.put(orderNo, token + " " + type);
        return data;
    }
}
