// Stand-in for the app's backend (the server of ApiService), which can't be had here: see README.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

/**
 * The app's server, on a loopback port: the 18 requests of ApiService, with state kept per user
 * in memory. Its settings are stubs/data/backend.json. Answers are the envelope {code, message, data},
 * code 100 on success; a refused request gets another code and a message.
 * Run it alone with: mvn -q compile exec:java -Dexec.mainClass=backend.Backend
 */
public class Backend {
    private static final int OK = 100;
    private final Gson gson = new Gson();
    private final JsonObject settings;
    private final Map<String, User> usersByDevice = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();

    /** A refused request: its code and message go back in the envelope. */
    static class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class User {
        int id;
        String token;
        BigDecimal money = BigDecimal.ZERO;
        Set<LocalDate> loginDays = new HashSet<>();
        Set<String> watched = new HashSet<>();
        Map<String, JsonObject> plays = new HashMap<>();
        Map<String, TreeSet<Integer>> unlocked = new HashMap<>();
        Map<String, JsonObject> collects = new LinkedHashMap<>();
        Map<Integer, JsonObject> accounts = new TreeMap<>();
        Set<Integer> withdrawnTasks = new HashSet<>();
        List<JsonObject> orders = new ArrayList<>();
        List<JsonObject> feedback = new ArrayList<>();
    }

    public static void main(String[] args) throws IOException {
        URI url = URI.create(System.getProperty("api.url", "http://127.0.0.1:18080"));
        new Backend(url.getPort());
        System.out.println("backend listening on " + url);
    }

    public Backend(int port) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend.json")) {
            settings = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Whether a login gave out this token and no later login replaced it. */
    public synchronized boolean hasToken(String token) {
        return usersByToken.containsKey(token);
    }

    /** Binds an account of any type for the token's user; the app itself binds only Alipay (bindZfb). */
    public synchronized void bindAccount(String token, int accountType, String accountNum, String realName) {
        bind(usersByToken.get(token), accountType, accountNum, realName);
    }

    private static void bind(User user, int accountType, String accountNum, String realName) {
        JsonObject account = new JsonObject();
        account.addProperty("accountType", accountType);
        account.addProperty("accountNum", accountNum);
        account.addProperty("realName", realName);
        user.accounts.put(accountType, account);
    }

    /** The settings in force; a test may change them. */
    public JsonObject settings() {
        return settings;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        JsonObject pages = settings.getAsJsonObject("pages");
        if (pages.has(path)) {
            send(exchange, 200, "text/html; charset=utf-8", pages.get(path).getAsString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.equals("/packge/LeMi.apk")) {
            byte[] file = new byte[settings.getAsJsonObject("package").get("fileSize").getAsInt()];
            for (int i = 0; i < file.length; i++) {
                file[i] = (byte) i;
            }
            send(exchange, 200, "application/vnd.android.package-archive", file);
            return;
        }
        JsonObject params = params(exchange);
        JsonObject envelope = new JsonObject();
        try {
            JsonElement data = answer(path, params, base, exchange.getRequestHeaders().getFirst("Authorization"));
            envelope.addProperty("code", OK);
            envelope.addProperty("message", "success");
            envelope.add("data", data);
        } catch (Refused refused) {
            envelope.addProperty("code", refused.code);
            envelope.addProperty("message", refused.getMessage());
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement answer(String path, JsonObject params, String base, String token) throws Refused {
        switch (path) {
            case "/sso/login":
                return login(params);
            case "/config/getConFigByTypeList":
                JsonObject config = new JsonObject();
                for (String key : text(params, "key").split(",")) {
                    JsonElement value = settings.getAsJsonObject("config").get(key);
                    if (value != null) {
                        String url = value.getAsString();
                        config.addProperty(key, url.startsWith("/") ? base + url : url);
                    }
                }
                return config;
            case "/packge/getForcePackage":
                JsonObject pack = settings.getAsJsonObject("package").deepCopy();
                pack.remove("fileSize");
                pack.addProperty("fileUrl", base + "/packge/LeMi.apk");
                return pack;
            case "/transfer/getTransferList":
                return settings.get("transferList");
            case "/transfer/getTransferWay":
                return settings.get("transferWay");
        }
        User user = usersByToken.get(token);
        if (user == null) {
            throw new Refused(401, "登录已失效，请重新登录");
        }
        switch (path) {
            case "/sso/getUserInfo":
                return userInfo(user);
            case "/log/addUserLookPlayLog":
                return lookPlay(user, params);
            case "/shortPlay/shortPlay":
                String playId = required(params, "playId");
                JsonObject play = new JsonObject();
                for (String key : new String[]{"playMsg", "playName", "episodes", "playStatus", "playTitleUrl"}) {
                    play.add(key, params.get(key));
                }
                play.addProperty("playId", playId);
                user.plays.put(playId, play);
                JsonObject bean = play.deepCopy();
                bean.add("unlockEpisodes", unlockEpisodes(user, playId));
                return bean;
            case "/shortPlay/shortPlayUnlock":
                return unlock(user, params);
            case "/shortPlay/listShortPlayCollect":
                return gson.toJsonTree(user.collects.values());
            case "/shortPlay/addShortPlayCollect":
                JsonObject collect = params.deepCopy();
                collect.addProperty("playId", required(params, "playId"));
                user.collects.put(text(params, "playId"), collect);
                return null;
            case "/shortPlay/removeShortPlayCollect":
                if (user.collects.remove(required(params, "playId")) == null) {
                    throw new Refused(404, "未收藏该短剧");
                }
                return null;
            case "/log/accountFind":
                return gson.toJsonTree(user.accounts.values());
            case "/log/bindZfb":
                bind(user, 0, required(params, "account"), required(params, "realName"));
                return null;
            case "/noviceTask/getNoviceTask":
                JsonArray tasks = new JsonArray();
                for (JsonElement task : settings.getAsJsonArray("noviceTasks")) {
                    tasks.add(progress(user, task.getAsJsonObject()));
                }
                return tasks;
            case "/transfer/taskTransferOrder":
                return transfer(user, params);
            case "/transfer/listTransferOrder":
                return gson.toJsonTree(user.orders);
            case "/feed/addUserFeedBack":
                JsonObject feedback = new JsonObject();
                feedback.addProperty("msg", required(params, "msg"));
                feedback.addProperty("phone", required(params, "phone"));
                user.feedback.add(feedback);
                return null;
        }
        throw new Refused(404, "no such request: " + path);
    }

    /** One user per device, known by the OAID in userDeviceInfo; each login gets a fresh token. */
    private JsonElement login(JsonObject params) throws Refused {
        JsonElement device = params.get("userDeviceInfo");
        String oaid = device != null && device.isJsonObject() ? text(device.getAsJsonObject(), "oaid") : "";
        if (oaid.isEmpty()) {
            throw new Refused(400, "缺少设备标识");
        }
        User user = usersByDevice.get(oaid);
        if (user == null) {
            user = new User();
            user.id = usersByDevice.size() + 1;
            usersByDevice.put(oaid, user);
        }
        usersByToken.remove(user.token);
        user.token = UUID.randomUUID().toString();
        usersByToken.put(user.token, user);
        user.loginDays.add(LocalDate.now());
        JsonObject info = userInfo(user);
        info.addProperty("authToken", user.token);
        return info;
    }

    private JsonObject userInfo(User user) {
        JsonObject info = new JsonObject();
        info.addProperty("id", user.id);
        info.addProperty("nickName", "用户" + user.id);
        info.addProperty("headImg", "");
        info.addProperty("money", user.money);
        info.addProperty("completeGuideNum", user.withdrawnTasks.size());
        return info;
    }

    /** The first report of an episode earns the reward; a repeat earns nothing. */
    private JsonElement lookPlay(User user, JsonObject params) throws Refused {
        String episode = required(params, "playId") + ":" + required(params, "episodes");
        BigDecimal add = BigDecimal.ZERO;
        if (user.watched.add(episode)) {
            add = settings.get("rewardPerEpisode").getAsBigDecimal();
            user.money = user.money.add(add);
        }
        JsonObject result = new JsonObject();
        result.addProperty("addMoney", add);
        result.addProperty("allMoney", user.money);
        return result;
    }

    /** The drama's free first episodes, then those the user unlocked. */
    private JsonArray unlockEpisodes(User user, String playId) {
        TreeSet<Integer> episodes = new TreeSet<>(user.unlocked.getOrDefault(playId, new TreeSet<>()));
        int free = Math.min(settings.get("freeEpisodes").getAsInt(), user.plays.get(playId).get("episodes").getAsInt());
        for (int i = 1; i <= free; i++) {
            episodes.add(i);
        }
        return gson.toJsonTree(episodes).getAsJsonArray();
    }

    private JsonElement unlock(User user, JsonObject params) throws Refused {
        String playId = required(params, "playId");
        JsonObject play = user.plays.get(playId);
        if (play == null) {
            throw new Refused(404, "未找到该短剧");
        }
        int episode = params.get("episodes").getAsInt();
        if (episode < 1 || episode > play.get("episodes").getAsInt()) {
            throw new Refused(400, "没有第" + episode + "集");
        }
        user.unlocked.computeIfAbsent(playId, id -> new TreeSet<>()).add(episode);
        return unlockEpisodes(user, playId);
    }

    /** Status 0 until both the episodes watched and the login days reach the task's, 1 then, 2 once withdrawn. */
    private JsonObject progress(User user, JsonObject task) {
        JsonObject result = task.deepCopy();
        int played = user.watched.size();
        int days = user.loginDays.size();
        result.addProperty("copLogPlayNum", played);
        result.addProperty("copLoginNum", days);
        int status = played >= task.get("logPlayNum").getAsInt() && days >= task.get("loginNum").getAsInt() ? 1 : 0;
        result.addProperty("taskStatus", user.withdrawnTasks.contains(task.get("id").getAsInt()) ? 2 : status);
        return result;
    }

    private JsonElement transfer(User user, JsonObject params) throws Refused {
        int taskId = Integer.parseInt(required(params, "noviceTaskId"));
        JsonObject task = null;
        for (JsonElement t : settings.getAsJsonArray("noviceTasks")) {
            if (t.getAsJsonObject().get("id").getAsInt() == taskId) {
                task = progress(user, t.getAsJsonObject());
            }
        }
        if (task == null) {
            throw new Refused(404, "任务不存在");
        }
        int status = task.get("taskStatus").getAsInt();
        if (status != 1) {
            throw new Refused(400, status == 2 ? "该任务已提现" : "任务未完成");
        }
        int paymentType = Integer.parseInt(required(params, "paymentType"));
        JsonObject account = user.accounts.get(paymentType);
        if (account == null) {
            throw new Refused(400, "请先绑定提现账号");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", user.id + "-" + (user.orders.size() + 1));
        order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.addProperty("refundAmount", task.get("taskMoney").getAsString());
        order.addProperty("refundBody", task.get("taskName").getAsString());
        order.addProperty("paymentType", paymentType);
        order.addProperty("refundStatus", 1);
        order.addProperty("zfbAccount", account.get("accountNum").getAsString());
        order.addProperty("zfbName", account.get("realName").getAsString());
        user.orders.add(0, order);
        user.withdrawnTasks.add(taskId);
        return order;
    }

    private static String text(JsonObject params, String key) {
        JsonElement value = params.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String required(JsonObject params, String key) throws Refused {
        String value = text(params, key);
        if (value.isEmpty()) {
            throw new Refused(400, key + "不能为空");
        }
        return value;
    }

    /** The JSON body, with the query parameters added as strings. */
    private static JsonObject params(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject params = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
