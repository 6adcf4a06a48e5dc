// Stand-in for the app's REST server: the API under /api/v1 with its state in memory and the operator's data from
// stubs/server/data.json, and the Qiniu upload host, whose files it serves back under /files/.
package com.loopeer.android.apps.gathertogether4android.stub;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ApiServer {
    interface Handler {
        Object handle(Request request) throws Exception;
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A list answered with the paging fields that PagedRequest reads. */
    static class Page {
        final List<JsonObject> items;

        Page(List<JsonObject> items) {
            this.items = items;
        }
    }

    static final Gson GSON = new Gson();
    static final String[] SCORE_ORDER = {"4", "5", "7", "2", "6", "3", "0", "1"};

    private final HttpServer http;
    private final ServerSocket upSocket;
    private final String base;
    public final JsonObject data;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> tables = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Set<String> likes = new LinkedHashSet<>();
    private final Set<String> follows = new LinkedHashSet<>();
    private final Set<String> upTokens = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000;

    public static ApiServer start() throws Exception {
        return new ApiServer("stubs/server/data.json");
    }

    ApiServer(String dataFile) throws Exception {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> file : data.getAsJsonObject("files").entrySet()) {
            files.put(file.getKey(), Base64.getDecoder().decode(file.getValue().getAsString()));
        }
        long now = now();
        for (JsonElement element : data.getAsJsonArray("events")) {
            JsonObject event = element.getAsJsonObject().deepCopy();
            long start = now + event.remove("start_in_hours").getAsLong() * 3600;
            event.addProperty("start_time", start);
            event.addProperty("end_time", start + event.remove("hours").getAsLong() * 3600);
            event.addProperty("status", "1");
            table("events").put(string(event, "id"), event);
        }
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "api-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        upSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread uploadThread = new Thread(this::acceptUploads, "qiniu-stand-in");
        uploadThread.setDaemon(true);
        uploadThread.start();
    }

    /** The value for RestClient's endpoint setting (system property api.endpoint). */
    public String url() {
        return base + "/api/v1";
    }

    /** The upload host for the Qiniu SDK's Configuration (Zone up address). */
    public String uploadHost() {
        return "http://127.0.0.1:" + upSocket.getLocalPort();
    }

    public void stop() throws Exception {
        http.stop(0);
        upSocket.close();
    }

    public synchronized String lastCaptcha(String phone) {
        return captchas.get(phone);
    }

    /** The push user id /system/registerPushId stored for an account, or null. */
    public synchronized String pushId(String accountId) {
        return string(get("accounts", accountId), "app_user_id");
    }

    /** Marks an event apply, venue booking or card order paid (by order id or charge id "ch_<id>"). */
    public synchronized boolean confirmPayment(String orderId) {
        String id = orderId.startsWith("ch_") ? orderId.substring(3) : orderId;
        String time = fmt(now());
        for (JsonObject apply : table("applies").values()) {
            if (id.equals(string(apply, "order_id")) && "2".equals(string(apply, "status"))) {
                apply.addProperty("status", "3");
                apply.addProperty("pay_time", time);
                return true;
            }
        }
        JsonObject booking = table("bookings").get(id);
        if (booking != null && "1".equals(string(booking, "status"))) {
            booking.addProperty("status", "2");
            booking.addProperty("pay_time", time);
            return true;
        }
        JsonObject order = table("cardOrders").get(id);
        if (order != null && "0".equals(string(order, "status"))) {
            order.addProperty("status", "1");
            order.addProperty("pay_time", time);
            return true;
        }
        return false;
    }

    /** Sets an event's audit status (AuditStatus code: 0 verifying, 1 passed, 2 rejected, 3 cancelled, 4 finished). */
    public synchronized void setEventStatus(String eventId, String status) {
        JsonObject event = get("events", eventId);
        event.addProperty("status", status);
        if ("2".equals(status)) {
            notice(string(event, "account_id"), "3", "0", eventId, null, "审核通知", "活动「" + string(event, "name") + "」未通过审核");
        }
    }

    /** The operator's review of an account's coach application: sets the certification's status and sends a COACH notice. */
    public synchronized void reviewCoachApplication(String accountId, boolean passed) {
        JsonObject certification = get("coaches", accountId);
        certification.addProperty("status", passed ? "1" : "2");
        certification.addProperty("is_coach", passed ? "1" : "0");
        notice(accountId, "3", "3", accountId, null, "认证通知", passed ? "您的教练认证已通过审核" : "您的教练认证未通过审核");
    }

    /** An official notice from the operator to every account: its title and its document (HTML), sent as an OFFICIAL notice. */
    public synchronized void sendOfficialNotice(String title, String document) {
        for (String accountId : new ArrayList<>(table("accounts").keySet())) {
            notice(accountId, "3", "4", "0", null, title, document);
        }
    }

    // ---- request plumbing ----

    class Request {
        final Map<String, String> params = new HashMap<>();
        String msg = "成功";
        JsonObject viewer() {
            String id = params.get("account_id");
            if (id == null || id.isEmpty()) {
                return null;
            }
            JsonObject account = table("accounts").get(id);
            if (account == null || !string(account, "token").equals(params.get("token"))) {
                throw new Fail(401, "登录已失效，请重新登录");
            }
            if (params.get("longitude") != null && params.get("latitude") != null) {
                account.addProperty("longitude", params.get("longitude"));
                account.addProperty("latitude", params.get("latitude"));
            }
            return account;
        }

        JsonObject user() {
            JsonObject account = viewer();
            if (account == null) {
                throw new Fail(401, "请先登录");
            }
            return account;
        }

        String value(String key) {
            String value = params.get(key);
            return value == null || value.isEmpty() ? null : value;
        }

        String need(String key) {
            String value = value(key);
            if (value == null) {
                throw new Fail(1, "请填写完整信息");
            }
            return value;
        }
    }

    private void exchange(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = read(exchange.getRequestBody());
            if (path.startsWith("/api/v1/")) {
                String out = api(exchange.getRequestMethod() + " " + path.substring(7), exchange, body);
                exchange.getResponseHeaders().set("Cache-Control", "no-store");
                send(exchange, 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/files/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path.substring(7));
                }
                if (file == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes());
                } else {
                    send(exchange, 200, fileType(path), file);
                }
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    private synchronized String api(String route, HttpExchange exchange, byte[] body) {
        JsonObject response = new JsonObject();
        Handler handler = routes.get(route);
        try {
            if (handler == null) {
                throw new Fail(404, "接口不存在");
            }
            Request request = new Request();
            params(exchange.getRequestURI().getRawQuery(), request.params);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                params(text, request.params);
            } else if (type.startsWith("application/json") && !text.trim().isEmpty()) {
                for (Map.Entry<String, JsonElement> field : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    if (field.getValue().isJsonPrimitive()) {
                        request.params.put(field.getKey(), field.getValue().getAsString());
                    }
                }
            }
            Object out = handler.handle(request);
            response.addProperty("code", 0);
            response.addProperty("message", out instanceof String ? (String) out : request.msg);
            if (out instanceof Page) {
                List<JsonObject> all = ((Page) out).items;
                int page = Math.max(1, Integer.parseInt(request.params.getOrDefault("page", "1")));
                int size = Math.max(1, Integer.parseInt(request.params.getOrDefault("page_size", "20")));
                JsonArray pageItems = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                    pageItems.add(all.get(i));
                }
                response.add("data", pageItems);
                response.addProperty("page", page);
                response.addProperty("page_size", size);
                response.addProperty("total_size", all.size());
            } else if (out != null && !(out instanceof String)) {
                response.add("data", GSON.toJsonTree(out));
            }
        } catch (Fail fail) {
            response.addProperty("code", fail.code);
            response.addProperty("message", fail.getMessage());
        } catch (Exception e) {
            response.addProperty("code", 1);
            e.printStackTrace();
            response.addProperty("message", "服务器错误，请稍后重试");
        }
        return GSON.toJson(response);
    }

    /**
     * Qiniu form upload on its own socket: the SDK wants the header name "X-Reqid" exactly, and
     * com.sun.net.httpserver rewrites header names' case.
     */
    private void acceptUploads() {
        while (!upSocket.isClosed()) {
            try (Socket socket = upSocket.accept()) {
                InputStream in = new BufferedInputStream(socket.getInputStream());
                OutputStream out = socket.getOutputStream();
                Map<String, String> headers = new HashMap<>();
                String header = line(in);
                while (!header.isEmpty()) {
                    int colon = header.indexOf(':');
                    if (colon > 0) {
                        headers.put(header.substring(0, colon).trim().toLowerCase(), header.substring(colon + 1).trim());
                    }
                    header = line(in);
                }
                if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes());
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                    int chunkSize = Integer.parseInt(line(in).split(";")[0].trim(), 16);
                    while (chunkSize > 0) {
                        body.write(readN(in, chunkSize));
                        line(in);
                        chunkSize = Integer.parseInt(line(in).split(";")[0].trim(), 16);
                    }
                } else {
                    body.write(readN(in, Integer.parseInt(headers.getOrDefault("content-length", "0"))));
                }
                int status = 200;
                String json;
                try {
                    json = GSON.toJson(upload(headers.get("content-type"), body.toByteArray()));
                } catch (Fail fail) {
                    status = 401;
                    json = "{\"error\":\"" + fail.getMessage() + "\"}";
                }
                byte[] answer = json.getBytes(StandardCharsets.UTF_8);
                out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Unauthorized") + "\r\nX-Reqid: stub" + System.nanoTime()
                        + "\r\nContent-Type: application/json\r\nContent-Length: " + answer.length + "\r\nConnection: close\r\n\r\n").getBytes());
                out.write(answer);
                out.flush();
            } catch (Exception e) {
                if (!upSocket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    static String line(InputStream in) throws Exception {
        StringBuilder text = new StringBuilder();
        int character = in.read();
        while (character >= 0 && character != '\n') {
            if (character != '\r') {
                text.append((char) character);
            }
            character = in.read();
        }
        return text.toString();
    }

    static byte[] readN(InputStream in, int count) throws Exception {
        byte[] bytes = new byte[count];
        int offset = 0;
        while (offset < count) {
            int read = in.read(bytes, offset, count - offset);
            if (read < 0) {
                throw new java.io.EOFException();
            }
            offset += read;
        }
        return bytes;
    }

    /** Multipart fields token, key, file: stores the file under its key once the token is one /system/initialize issued. */
    private JsonObject upload(String type, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        if (type != null && type.contains("boundary=")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0];
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (head < 0 || name < 0 || name > head) {
                    continue;
                }
                String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        byte[] file = parts.get("file");
        synchronized (this) {
            // Only membership in upTokens is checked here: the token's middle part is never
            // verified as a signature, and the put policy's deadline and scope are never read.
            // Qiniu, unlike this stub, rejects an upload whose token has a bad signature or has
            // expired.
            if (token == null || !upTokens.contains(token) || file == null) {
                throw new Fail(401, "上传凭证无效或缺少文件");
            }
            // Without a key field this stub names the file "f" plus the next sequence number.
            // Qiniu instead uses the file's content hash as its key when neither the request nor
            // the put policy sets one.
            String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : "f" + (++seq);
            files.put(key, file);
            JsonObject answer = new JsonObject();
            answer.addProperty("key", key);
            // This hash is the hex of Arrays.hashCode over the bytes. Qiniu's hash is the file's
            // etag, a SHA-1 based digest of its content, so this value never matches an etag the
            // client computes itself.
            answer.addProperty("hash", Integer.toHexString(Arrays.hashCode(file)));
            return answer;
        }
    }

    /** The type of a served file by its name's extension; uploaded photos' keys carry none and are JPEG. */
    static String fileType(String name) {
        if (name.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        String type = URLConnection.guessContentTypeFromName(name);
        return type == null ? "image/jpeg" : type;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] out) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read = in.read(buffer);
        while (read > 0) {
            bytes.write(buffer, 0, read);
            read = in.read(buffer);
        }
        return bytes.toByteArray();
    }

    static void params(String query, Map<String, String> into) throws Exception {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int separator = pair.indexOf('=');
            if (separator > 0) {
                into.put(URLDecoder.decode(pair.substring(0, separator), "UTF-8"), URLDecoder.decode(pair.substring(separator + 1), "UTF-8"));
            }
        }
    }

    // ---- small helpers ----

    Map<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, key -> new LinkedHashMap<>());
    }

    List<JsonObject> where(String tableName, Predicate<JsonObject> filter) {
        List<JsonObject> rows = table(tableName).values().stream().filter(filter).collect(Collectors.toList());
        Collections.reverse(rows);
        return rows;
    }

    static String string(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    static long number(JsonObject object, String key) {
        String value = string(object, key);
        return value == null || value.isEmpty() ? 0 : (long) Double.parseDouble(value);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String fmt(long sec) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(sec * 1000));
    }

    static long parseTime(String text) throws Exception {
        return new SimpleDateFormat(text.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm").parse(text).getTime() / 1000;
    }

    String id() {
        return String.valueOf(++seq);
    }

    JsonObject put(String tableName, JsonObject row) {
        if (string(row, "id") == null) {
            row.addProperty("id", id());
        }
        table(tableName).put(string(row, "id"), row);
        return row;
    }

    JsonObject get(String tableName, String id) {
        JsonObject row = id == null ? null : table(tableName).get(id);
        if (row == null) {
            throw new Fail(1, "记录不存在");
        }
        return row;
    }

    /** Turns stored image keys (comma separated) into the URLs the files are served at. */
    String url(String keys) {
        if (keys == null || keys.isEmpty()) {
            return keys;
        }
        List<String> out = new ArrayList<>();
        for (String key : keys.split(",")) {
            try {
                out.add(key.startsWith("http") || key.isEmpty() ? key : base + "/files/" + URLEncoder.encode(key, "UTF-8").replace("+", "%20").replace("%2F", "/"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return String.join(",", out);
    }

    static JsonObject copy(JsonObject src, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            if (src.has(key)) {
                copy.add(key, src.get(key));
            }
        }
        return copy;
    }

    static void set(JsonObject row, Request request, String... keys) {
        for (String key : keys) {
            if (request.params.containsKey(key)) {
                row.addProperty(key, request.params.get(key));
            }
        }
    }

    String distance(Request request, JsonObject place) {
        String lon = request.value("longitude");
        String lat = request.value("latitude");
        if (lon == null || lat == null || string(place, "longitude") == null || string(place, "latitude") == null) {
            return null;
        }
        return String.valueOf(Math.round(DistanceUtil.getDistance(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)),
                new LatLng(Double.parseDouble(string(place, "latitude")), Double.parseDouble(string(place, "longitude"))))));
    }

    JsonObject label(String id) {
        for (JsonElement element : data.getAsJsonArray("labels")) {
            JsonObject label = element.getAsJsonObject();
            if (id != null && id.equals(string(label, "id"))) {
                return label;
            }
            if (label.has("labels")) {
                for (JsonElement subLabel : label.getAsJsonArray("labels")) {
                    if (id != null && id.equals(string(subLabel.getAsJsonObject(), "id"))) {
                        return subLabel.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    JsonObject venue(String id) {
        for (JsonElement venue : data.getAsJsonArray("venues")) {
            if (venue.getAsJsonObject().get("id").getAsString().equals(id)) {
                return venue.getAsJsonObject();
            }
        }
        throw new Fail(1, "场馆不存在");
    }

    void score(JsonObject account, String type, long count) {
        JsonObject score = new JsonObject();
        score.addProperty("account_id", string(account, "id"));
        score.addProperty("score_type", type);
        score.addProperty("score_count", count);
        score.addProperty("score_time", now());
        put("scores", score);
    }

    void award(JsonObject account, String type) {
        JsonElement rule = data.getAsJsonObject("score_rules").get(type);
        if (rule != null) {
            score(account, type, rule.getAsLong());
        }
    }

    long points(String accountId, String type) {
        return where("scores", score -> accountId.equals(string(score, "account_id")) && (type == null || type.equals(string(score, "score_type"))))
                .stream().mapToLong(score -> number(score, "score_count")).sum();
    }

    void notice(String to, String type, String relType, String relId, JsonObject actor, String title, String content) {
        if (to == null || to.isEmpty() || (actor != null && to.equals(string(actor, "id")))) {
            return;
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("to", to);
        notice.addProperty("notice_type", type);
        notice.addProperty("relation_type", relType);
        notice.addProperty("relation_id", relId);
        notice.addProperty("title", title);
        notice.addProperty("content", content);
        notice.addProperty("publish_time", String.valueOf(now()));
        notice.addProperty("is_read", "0");
        if (actor != null) {
            notice.addProperty("relation_account_id", string(actor, "id"));
            notice.addProperty("accountId", string(actor, "id"));
        }
        put("notices", notice);
    }

    String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    void checkCaptcha(Request request) {
        String phone = request.need("phone");
        if (!request.need("captcha").equals(captchas.get(phone))) {
            throw new Fail(1, "验证码错误");
        }
        captchas.remove(phone);
    }

    /** A new account with its chat account on the chat stand-in and its sign-up points. */
    JsonObject newAccount() {
        JsonObject account = put("accounts", new JsonObject());
        account.addProperty("username", "u" + string(account, "id"));
        account.addProperty("im_password", token().substring(0, 12));
        EMChatManager.createAccountOnServer(string(account, "username"), string(account, "im_password"));
        account.addProperty("is_update", "0");
        award(account, "0");
        return account;
    }

    JsonObject byPhone(String phone) {
        for (JsonObject account : table("accounts").values()) {
            if (phone.equals(string(account, "phone"))) {
                return account;
            }
        }
        return null;
    }

    // ---- output shapes (the app's models) ----

    /** UserProfile; the caller's own profile also carries token, chat password and unread notices. */
    JsonObject profile(JsonObject account, JsonObject viewer, Request request) {
        String id = string(account, "id");
        JsonObject profile = copy(account, "id", "phone", "nickname", "sex", "address", "summary", "label", "age", "username", "is_update",
                "union_id", "longitude", "latitude");
        profile.addProperty("avatar", url(string(account, "avatar")));
        profile.addProperty("scores", String.valueOf(points(id, null)));
        profile.addProperty("fans_count", String.valueOf(follows.stream().filter(follow -> follow.endsWith(">" + id)).count()));
        profile.addProperty("follow_count", String.valueOf(follows.stream().filter(follow -> follow.startsWith(id + ">")).count()));
        profile.addProperty("feed_count", String.valueOf(where("feeds", feed -> id.equals(string(feed, "account_id"))).size()));
        profile.addProperty("publish_activity_count", String.valueOf(where("events", event -> id.equals(string(event, "account_id"))).size()));
        profile.addProperty("join_activity_count", String.valueOf(where("applies", apply -> id.equals(string(apply, "account_id")) && active(apply)).size()));
        profile.addProperty("book_count", String.valueOf(where("bookings", booking -> id.equals(string(booking, "account_id"))).size()));
        profile.addProperty("is_coach", isCoach(id));
        profile.addProperty("is_follow", viewer != null && follows.contains(string(viewer, "id") + ">" + id) ? "1" : "0");
        String distance = distance(request, account);
        if (distance != null) {
            profile.addProperty("distance", distance);
        }
        if (viewer == account) {
            profile.addProperty("token", string(account, "token"));
            profile.addProperty("im_password", string(account, "im_password"));
            String[] keys = {"comment_notice", "like_notice", "activity_notice", "system_notice"};
            for (int i = 0; i < 4; i++) {
                String type = String.valueOf(i);
                long unread = where("notices", notice -> id.equals(string(notice, "to")) && type.equals(string(notice, "notice_type")) && "0".equals(string(notice, "is_read"))).size();
                if (unread > 0) {
                    profile.addProperty(keys[i], String.valueOf(unread));
                }
            }
        }
        return profile;
    }

    /** The short user shape of Applicant / follow lists. */
    JsonObject person(String accountId) {
        JsonObject account = table("accounts").get(accountId);
        JsonObject person = new JsonObject();
        person.addProperty("id", accountId);
        person.addProperty("account_id", accountId);
        if (account != null) {
            person.addProperty("nickname", string(account, "nickname"));
            person.addProperty("label", string(account, "label"));
            person.addProperty("avatar", url(string(account, "avatar")));
            person.addProperty("is_coach", isCoach(accountId));
        }
        return person;
    }

    String isCoach(String accountId) {
        return "1".equals(string(table("coaches").get(accountId), "status")) ? "1" : "0";
    }

    boolean active(JsonObject apply) {
        String status = string(apply, "status");
        return "1".equals(status) || "2".equals(status) || "3".equals(status);
    }

    JsonObject myApply(String eventId, JsonObject viewer) {
        if (viewer == null) {
            return null;
        }
        List<JsonObject> applies = where("applies", apply -> eventId.equals(string(apply, "activity_id")) && string(viewer, "id").equals(string(apply, "account_id")));
        return applies.isEmpty() ? null : applies.get(0);
    }

    /** Activity2 as seen by the viewer. */
    JsonObject event(JsonObject event, JsonObject viewer, Request request) {
        String id = string(event, "id");
        JsonObject shown = event.deepCopy();
        shown.addProperty("image", url(string(event, "image")));
        JsonObject label = label(string(event, "label_id"));
        if (label != null) {
            shown.addProperty("label_name", string(label, "name"));
            shown.addProperty("label_image", url(string(label, "image")));
        }
        JsonObject owner = table("accounts").get(string(event, "account_id"));
        if (owner != null) {
            shown.addProperty("nickname", string(owner, "nickname"));
            shown.addProperty("avatar", url(string(owner, "avatar")));
            shown.addProperty("is_coach", isCoach(string(owner, "id")));
        }
        if (passed(event) && number(event, "end_time") < now()) {
            shown.addProperty("status", "4");
        }
        shown.addProperty("join_count", where("applies", apply -> id.equals(string(apply, "activity_id")) && active(apply)).size());
        shown.addProperty("comment_count", String.valueOf(where("comments", comment -> id.equals(string(comment, "activity_id"))).size()));
        JsonObject mine = myApply(id, viewer);
        if (mine != null) {
            shown.addProperty("apply_status", string(mine, "status"));
            shown.addProperty("order_id", string(mine, "order_id"));
        }
        if (viewer != null) {
            shown.addProperty("cancel_number", number(viewer, "cancel_" + id));
        }
        String distance = distance(request, event);
        if (distance != null) {
            shown.addProperty("distance", distance);
        }
        return shown;
    }

    JsonObject comment(JsonObject comment) {
        JsonObject shown = comment.deepCopy();
        shown.addProperty("image", url(string(comment, "image")));
        JsonObject author = person(string(comment, "account_id"));
        shown.addProperty("nickname", string(author, "nickname"));
        shown.addProperty("avatar", string(author, "avatar"));
        shown.addProperty("is_coach", string(author, "is_coach"));
        JsonObject reply = table("accounts").get(string(comment, "reply_account_id"));
        if (reply != null) {
            shown.addProperty("commented_nickname", string(reply, "nickname"));
        }
        return shown;
    }

    List<JsonObject> comments(Predicate<JsonObject> filter) {
        return where("comments", filter).stream().map(this::comment).collect(Collectors.toList());
    }

    JsonObject feed(JsonObject feed, JsonObject viewer) {
        String id = string(feed, "id");
        JsonObject shown = feed.deepCopy();
        JsonObject author = table("accounts").get(string(feed, "account_id"));
        shown.addProperty("image", url(string(feed, "image")));
        shown.addProperty("nickname", string(author, "nickname"));
        shown.addProperty("avatar", url(string(author, "avatar")));
        shown.addProperty("is_coach", isCoach(string(author, "id")));
        if (string(author, "sex") != null && string(author, "sex").matches("\\d")) {
            shown.addProperty("sex", Integer.parseInt(string(author, "sex")));
        }
        JsonArray labels = new JsonArray();
        if (string(author, "label") != null) {
            for (String label : string(author, "label").split(",")) {
                if (!label.isEmpty()) {
                    labels.add(label);
                }
            }
        }
        shown.add("label", labels);
        shown.addProperty("like_count", String.valueOf(likes.stream().filter(like -> like.startsWith(id + ">")).count()));
        if (viewer != null && likes.contains(id + ">" + string(viewer, "id"))) {
            shown.addProperty("like_id", id);
        }
        List<JsonObject> comments = comments(comment -> id.equals(string(comment, "feed_id")));
        shown.addProperty("comment_count", String.valueOf(comments.size()));
        shown.add("comments", GSON.toJsonTree(comments.subList(0, Math.min(3, comments.size()))));
        return shown;
    }

    JsonObject venueOut(JsonObject venue, Request request) {
        String id = string(venue, "id");
        JsonObject shown = venue.deepCopy();
        shown.remove("slots");
        shown.addProperty("image", url(string(venue, "image")));
        for (JsonElement card : shown.getAsJsonArray("cards")) {
            card.getAsJsonObject().addProperty("image", url(string(card.getAsJsonObject(), "image")));
        }
        List<JsonObject> comments = where("comments", comment -> id.equals(string(comment, "venue_id")));
        shown.addProperty("comment_count", String.valueOf(comments.size()));
        List<JsonObject> stars = comments.stream().filter(comment -> string(comment, "star") != null).collect(Collectors.toList());
        if (!stars.isEmpty()) {
            shown.addProperty("scores", String.format(Locale.US, "%.1f", stars.stream().mapToLong(comment -> number(comment, "star")).average().getAsDouble()));
        }
        shown.addProperty("book_count", String.valueOf(where("bookings", booking -> id.equals(string(booking, "venue_id")) && !"6".equals(string(booking, "status"))).size()));
        JsonObject label = label(string(venue, "venue_label_id"));
        if (label != null) {
            shown.addProperty("venue_label_name", string(label, "name"));
        }
        String distance = distance(request, venue);
        if (distance != null) {
            shown.addProperty("distance", distance);
        }
        return shown;
    }

    JsonObject card(String cardId) {
        for (JsonElement venue : data.getAsJsonArray("venues")) {
            for (JsonElement card : venue.getAsJsonObject().getAsJsonArray("cards")) {
                if (cardId.equals(string(card.getAsJsonObject(), "id"))) {
                    JsonObject shown = card.getAsJsonObject().deepCopy();
                    shown.addProperty("venue_id", string(venue.getAsJsonObject(), "id"));
                    shown.addProperty("venue_name", string(venue.getAsJsonObject(), "name"));
                    return shown;
                }
            }
        }
        throw new Fail(1, "卡不存在");
    }

    /** Every bookable slot of a venue for its coming days; booked ones answer support_book "1". */
    List<JsonObject> slots(JsonObject venue) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject schedule = venue.getAsJsonObject("slots");
        if (schedule == null) {
            return out;
        }
        Set<String> taken = new HashSet<>();
        for (JsonObject booking : table("bookings").values()) {
            if (!"5".equals(string(booking, "status")) && !"6".equals(string(booking, "status"))) {
                taken.addAll(Arrays.asList(string(booking, "venue_book_time_ids").split(",")));
            }
        }
        Calendar day = Calendar.getInstance();
        for (int dayIndex = 0; dayIndex < schedule.get("days").getAsInt(); dayIndex++) {
            for (JsonElement time : schedule.getAsJsonArray("times")) {
                String[] hourMinute = time.getAsString().split(":");
                Calendar start = (Calendar) day.clone();
                start.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourMinute[0]));
                start.set(Calendar.MINUTE, Integer.parseInt(hourMinute[1]));
                start.set(Calendar.SECOND, 0);
                long sec = start.getTimeInMillis() / 1000;
                for (JsonElement field : schedule.getAsJsonArray("fields")) {
                    JsonObject slot = new JsonObject();
                    String id = string(venue, "id") + "_" + sec + "_" + field.getAsString();
                    slot.addProperty("id", id);
                    slot.addProperty("venue_id", string(venue, "id"));
                    slot.addProperty("book_time", String.valueOf(sec));
                    slot.addProperty("field", field.getAsString());
                    slot.addProperty("field_name", string(schedule, "field_name"));
                    slot.addProperty("price", string(schedule, "price"));
                    slot.addProperty("support_book", taken.contains(id) || sec < now() ? "1" : "0");
                    out.add(slot);
                }
            }
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        return out;
    }

    JsonObject charge(String orderId, long amount, Request request) {
        JsonObject charge = new JsonObject();
        charge.addProperty("id", "ch_" + orderId);
        charge.addProperty("object", "charge");
        charge.addProperty("order_no", orderId);
        charge.addProperty("amount", amount);
        charge.addProperty("channel", new String[]{"wx", "alipay", "upacp"}[Integer.parseInt(request.params.getOrDefault("pay_way", "1"))]);
        charge.addProperty("currency", "cny");
        charge.addProperty("paid", false);
        return charge;
    }

    JsonObject editEvent(JsonObject event, Request request) throws Exception {
        event.remove("sex");
        set(event, request, "name", "label_id", "address", "sex", "summary", "image", "city", "longitude", "latitude");
        if (request.value("join_limit") != null) {
            event.addProperty("join_limit", Integer.parseInt(request.value("join_limit")));
        }
        if (request.value("start_time") != null) {
            event.addProperty("start_time", parseTime(request.value("start_time")));
        }
        if (request.value("end_time") != null) {
            event.addProperty("end_time", parseTime(request.value("end_time")));
        }
        return event;
    }

    void tellApplicants(JsonObject event, JsonObject actor, String relType, String text) {
        for (JsonObject apply : where("applies", apply -> string(event, "id").equals(string(apply, "activity_id")) && active(apply))) {
            notice(string(apply, "account_id"), "2", relType, string(event, "id"), actor, "活动通知", "活动「" + string(event, "name") + "」" + text);
        }
    }

    List<JsonObject> events(Request request, JsonObject viewer, Predicate<JsonObject> filter) {
        return where("events", filter).stream().map(event -> event(event, viewer, request)).collect(Collectors.toList());
    }

    boolean passed(JsonObject event) {
        return "1".equals(string(event, "status"));
    }

    static boolean has(JsonObject row, String key, String text) {
        return string(row, key) != null && string(row, key).contains(text);
    }

    // ---- the routes: every path of the app's api/*.java interfaces ----

    void on(String route, Handler handler) {
        routes.put(route, handler);
    }

    private void routes() {
        // account
        on("GET /account/captcha", request -> {
            String phone = request.need("phone");
            String code = String.format("%04d", random.nextInt(10000));
            captchas.put(phone, code);
            System.out.println("[ApiServer] captcha for " + phone + ": " + code); // the text it would send
            return "验证码已发送";
        });
        on("POST /account/register", request -> {
            if (byPhone(request.need("phone")) != null) {
                throw new Fail(1, "该手机号已注册");
            }
            checkCaptcha(request);
            JsonObject account = newAccount();
            account.addProperty("phone", request.need("phone"));
            account.addProperty("password", request.need("password"));
            account.addProperty("token", token());
            account.addProperty("sex", "2");
            request.msg = "注册成功";
            return profile(account, account, request);
        });
        on("POST /account/login", request -> {
            JsonObject account = byPhone(request.need("phone"));
            if (account == null || !request.need("password").equals(string(account, "password"))) {
                throw new Fail(1, "手机号或密码错误");
            }
            account.addProperty("token", token());
            return profile(account, account, request);
        });
        on("POST /account/quickLogin", request -> {
            String union = request.need("union_id");
            String way = request.need("register_way");
            JsonObject account = null;
            for (JsonObject known : table("accounts").values()) {
                if (union.equals(string(known, "union_id")) && way.equals(string(known, "register_way"))) {
                    account = known;
                }
            }
            if (account == null) {
                account = newAccount();
                set(account, request, "nickname", "avatar", "sex", "union_id", "register_way");
            }
            account.addProperty("token", token());
            return profile(account, account, request);
        });
        on("POST /account/forgetPassword", request -> {
            JsonObject account = byPhone(request.need("phone"));
            if (account == null) {
                throw new Fail(1, "该手机号未注册");
            }
            checkCaptcha(request);
            account.addProperty("password", request.need("password"));
            account.addProperty("token", token());
            return profile(account, account, request);
        });
        on("POST /account/updatePassword", request -> {
            JsonObject account = request.user();
            if (!request.need("old_password").equals(string(account, "password"))) {
                throw new Fail(1, "原密码错误");
            }
            account.addProperty("password", request.need("password"));
            return profile(account, account, request);
        });
        on("POST /account/update", request -> {
            JsonObject account = request.user();
            set(account, request, "nickname", "sex", "label", "age", "address", "summary");
            if (request.value("image") != null) {
                account.addProperty("avatar", request.value("image"));
            }
            if ("0".equals(string(account, "is_update")) && string(account, "nickname") != null && string(account, "label") != null) {
                account.addProperty("is_update", "1");
                award(account, "1");
            }
            return profile(account, account, request);
        });
        on("POST /account/avatar", request -> {
            JsonObject account = request.user();
            account.addProperty("avatar", request.need("avatar"));
            return profile(account, account, request);
        });
        on("GET /account/detail", request -> {
            JsonObject me = request.viewer();
            JsonObject account = request.value("scan_account_id") != null ? get("accounts", request.value("scan_account_id")) : request.user();
            return profile(account, me, request);
        });
        on("GET /account/usernameDetail", request -> {
            request.viewer();
            for (JsonObject account : table("accounts").values()) {
                if (request.need("username").equals(string(account, "username"))) {
                    JsonObject user = copy(account, "id", "username", "nickname", "phone");
                    user.addProperty("avatar", url(string(account, "avatar")));
                    return user;
                }
            }
            throw new Fail(1, "用户不存在");
        });
        on("GET /account/scoreList", request -> {
            String id = string(request.user(), "id");
            List<String> scores = new ArrayList<>();
            for (String type : SCORE_ORDER) {
                scores.add(String.valueOf(points(id, type)));
            }
            return scores;
        });
        // events
        on("GET /activity/list", request -> {
            JsonObject me = request.viewer();
            String city = request.value("city");
            String label = request.value("label_id");
            String day = request.value("activity_time");
            String sex = request.value("sex");
            String type = request.value("activity_type");
            return new Page(events(request, me, event -> passed(event) && (city == null || city.equals(string(event, "city")))
                    && (label == null || label.equals(string(event, "label_id")) || label.equals(string(label(string(event, "label_id")), "parent_id")))
                    && (sex == null || sex.equals(string(event, "sex")))
                    && (type == null || type.equals(string(event, "account_id") == null || string(event, "account_id").isEmpty() ? "0" : "1"))
                    && (day == null || day.equals(String.valueOf(dayOfWeek(number(event, "start_time")))))));
        });
        on("GET /activity/search", request -> {
            JsonObject me = request.viewer();
            String city = request.value("city");
            String query = request.value("content") == null ? "" : request.value("content");
            return new Page(events(request, me, event -> passed(event) && (city == null || city.equals(string(event, "city")))
                    && (has(event, "name", query) || has(event, "summary", query) || has(event, "address", query))));
        });
        on("GET /activity/hotList", request -> {
            JsonObject me = request.viewer();
            List<JsonObject> hot = events(request, me, event -> passed(event) && number(event, "end_time") > now());
            hot.sort((first, second) -> Long.compare(number(second, "join_count"), number(first, "join_count")));
            return hot.subList(0, Math.min(5, hot.size()));
        });
        on("GET /activity/detail", request -> event(get("events", request.need("activity_id")), request.viewer(), request));
        on("GET /activity/publishList", request -> {
            JsonObject me = request.viewer();
            String id = request.value("scan_account_id") != null ? request.value("scan_account_id") : string(request.user(), "id");
            return new Page(events(request, me, event -> id.equals(string(event, "account_id"))));
        });
        on("GET /activity/applyList", request -> {
            JsonObject me = request.viewer();
            String id = request.value("scan_account_id") != null ? request.value("scan_account_id") : string(request.user(), "id");
            Set<String> ids = where("applies", apply -> id.equals(string(apply, "account_id")) && active(apply)).stream().map(apply -> string(apply, "activity_id")).collect(Collectors.toSet());
            return new Page(events(request, me, event -> ids.contains(string(event, "id"))));
        });
        on("POST /activity/submit", request -> {
            JsonObject me = request.user();
            JsonObject event = new JsonObject();
            event.addProperty("account_id", string(me, "id"));
            event.addProperty("fee", 0);
            event.addProperty("status", "1");
            put("events", editEvent(event, request));
            award(me, "4");
            return "发布成功";
        });
        on("POST /activity/edit", request -> {
            JsonObject event = owned(request);
            editEvent(event, request).addProperty("status", "1");
            return "修改成功";
        });
        on("POST /activity/update", request -> {
            JsonObject event = owned(request);
            set(event, request, "address", "city", "longitude", "latitude");
            event.addProperty("start_time", parseTime(request.need("start_time")));
            event.addProperty("end_time", parseTime(request.need("end_time")));
            tellApplicants(event, request.user(), "5", "的时间或地点已修改");
            return "修改成功";
        });
        on("POST /activity/cancel", request -> {
            JsonObject event = owned(request);
            event.addProperty("status", "3");
            tellApplicants(event, request.user(), "0", "已被发起人取消");
            for (JsonObject apply : where("applies", apply -> string(event, "id").equals(string(apply, "activity_id")) && "3".equals(string(apply, "status")))) {
                apply.addProperty("status", "4");
            }
            return "活动已取消";
        });
        // enrolment and payment
        on("POST /activityApply/submit", request -> {
            JsonObject me = request.user();
            JsonObject event = get("events", request.need("activity_id"));
            if (!passed(event)) {
                throw new Fail(1, "活动不可报名");
            }
            JsonObject mine = myApply(string(event, "id"), me);
            if (mine != null && active(mine)) {
                throw new Fail(1, "您已报名");
            }
            if (where("applies", apply -> string(event, "id").equals(string(apply, "activity_id")) && active(apply)).size() >= number(event, "join_limit")) {
                throw new Fail(1, "报名人数已满");
            }
            if (string(event, "sex") != null && !string(event, "sex").isEmpty() && !string(event, "sex").equals(string(me, "sex"))) {
                throw new Fail(1, "该活动限制性别");
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("activity_id", string(event, "id"));
            apply.addProperty("account_id", string(me, "id"));
            apply.addProperty("phone", request.need("phone"));
            apply.addProperty("summary", request.value("summary"));
            apply.addProperty("apply_time", now());
            apply.addProperty("status", number(event, "fee") > 0 ? "2" : "1");
            if (number(event, "fee") > 0) {
                apply.addProperty("order_id", id());
            }
            put("applies", apply);
            award(me, "5");
            notice(string(event, "account_id"), "2", "2", string(event, "id"), me, "报名通知", string(me, "nickname") + " 报名了活动「" + string(event, "name") + "」");
            JsonObject answer = new JsonObject();
            answer.addProperty("id", string(apply, "order_id"));
            return answer;
        });
        on("GET /activityApply/list", request -> {
            JsonObject me = request.viewer();
            JsonObject event = get("events", request.need("activity_id"));
            List<JsonObject> applicants = new ArrayList<>();
            for (JsonObject apply : where("applies", apply -> string(event, "id").equals(string(apply, "activity_id")) && active(apply))) {
                JsonObject applicant = person(string(apply, "account_id"));
                applicant.addProperty("id", string(apply, "id"));
                applicant.addProperty("activity_id", string(event, "id"));
                applicant.addProperty("apply_time", number(apply, "apply_time"));
                applicant.addProperty("summary", string(apply, "summary"));
                if (me != null && (string(me, "id").equals(string(event, "account_id")) || string(me, "id").equals(string(apply, "account_id")))) {
                    applicant.addProperty("phone", string(apply, "phone"));
                }
                applicants.add(applicant);
            }
            return new Page(applicants);
        });
        on("POST /activityApply/cancel", request -> {
            JsonObject me = request.user();
            JsonObject apply = myApply(request.need("activity_id"), me);
            if (apply == null || !active(apply)) {
                throw new Fail(1, "您未报名该活动");
            }
            String key = "cancel_" + request.need("activity_id");
            if (number(me, key) >= 2) {
                throw new Fail(1, "取消次数已达上限");
            }
            me.addProperty(key, number(me, key) + 1);
            if ("3".equals(string(apply, "status"))) {
                apply.addProperty("status", "4");
            } else {
                table("applies").remove(string(apply, "id"));
            }
            return "已取消报名";
        });
        on("POST /activityApply/pay", request -> {
            JsonObject me = request.user();
            JsonObject apply = unpaid(request, me);
            apply.addProperty("pay_way", request.value("pay_way"));
            return charge(string(apply, "order_id"), number(get("events", string(apply, "activity_id")), "fee"), request);
        });
        on("POST /activityApply/scorePay", request -> {
            JsonObject me = request.user();
            JsonObject apply = unpaid(request, me);
            long fee = number(get("events", string(apply, "activity_id")), "fee");
            if (points(string(me, "id"), null) < fee) {
                throw new Fail(1, "您的积分不够支付该活动");
            }
            score(me, "7", -fee);
            apply.addProperty("status", "3");
            apply.addProperty("pay_way", "score");
            return "兑换成功";
        });
        // comments
        on("GET /comment/list", request -> {
            request.viewer();
            String activityId = request.value("activity_id");
            String venueId = request.value("venue_id");
            String feedId = request.value("feed_id");
            return new Page(comments(comment -> (activityId != null && activityId.equals(string(comment, "activity_id")))
                    || (venueId != null && venueId.equals(string(comment, "venue_id"))) || (feedId != null && feedId.equals(string(comment, "feed_id")))));
        });
        on("POST /comment/submit", request -> {
            JsonObject me = request.user();
            JsonObject comment = new JsonObject();
            comment.addProperty("account_id", string(me, "id"));
            set(comment, request, "content", "comment_type", "activity_id", "venue_id", "feed_id", "image", "star", "reply_account_id");
            comment.addProperty("publish_time", String.valueOf(now()));
            String owner;
            if (request.value("activity_id") != null) {
                owner = string(get("events", request.value("activity_id")), "account_id");
            } else if (request.value("feed_id") != null) {
                owner = string(get("feeds", request.value("feed_id")), "account_id");
            } else if (request.value("venue_id") != null && venue(request.value("venue_id")) != null) {
                owner = null;
            } else {
                throw new Fail(1, "缺少评论对象");
            }
            put("comments", comment);
            award(me, "3");
            String relType = request.value("activity_id") != null ? "0" : "1";
            String relId = request.value("activity_id") != null ? request.value("activity_id") : request.value("feed_id");
            String to = request.value("reply_account_id") != null ? request.value("reply_account_id") : owner;
            if (relId != null) {
                notice(to, "0", relType, relId, me, "评论通知", string(me, "nickname") + "：" + request.value("content"));
            }
            return comment(comment);
        });
        on("POST /comment/delete", request -> {
            JsonObject me = request.user();
            JsonObject comment = get("comments", request.need("comment_id"));
            if (!string(me, "id").equals(string(comment, "account_id"))) {
                throw new Fail(1, "只能删除自己的评论");
            }
            table("comments").remove(string(comment, "id"));
            return "已删除";
        });
        // feed
        on("POST /feed/submit", request -> {
            JsonObject me = request.user();
            JsonObject feed = new JsonObject();
            feed.addProperty("account_id", string(me, "id"));
            set(feed, request, "content", "image", "activity_id", "activity_name", "latitude", "longitude");
            feed.addProperty("publish_time", now());
            put("feeds", feed);
            award(me, "2");
            return "发布成功";
        });
        on("GET /feed/list", request -> {
            JsonObject me = request.viewer();
            String scanAccountId = request.value("scan_account_id");
            boolean mine = "1".equals(request.value("condition"));
            if (mine) {
                request.user();
            }
            return new Page(where("feeds", feed -> (scanAccountId == null || scanAccountId.equals(string(feed, "account_id")))
                    && (!mine || follows.contains(string(me, "id") + ">" + string(feed, "account_id")))).stream().map(feed -> feed(feed, me)).collect(Collectors.toList()));
        });
        on("GET /feed/search", request -> {
            JsonObject me = request.viewer();
            String query = request.value("content") == null ? "" : request.value("content");
            return new Page(where("feeds", feed -> has(feed, "content", query) || has(feed, "activity_name", query)).stream().map(feed -> feed(feed, me)).collect(Collectors.toList()));
        });
        on("GET /feed/detail", request -> feed(get("feeds", request.need("feed_id")), request.viewer()));
        on("POST /feed/like", request -> {
            JsonObject me = request.user();
            JsonObject feed = get("feeds", request.need("feed_id"));
            String key = string(feed, "id") + ">" + string(me, "id");
            if ("1".equals(request.value("like_type"))) {
                likes.remove(key);
            } else if (likes.add(key)) {
                notice(string(feed, "account_id"), "1", "1", string(feed, "id"), me, "点赞通知", string(me, "nickname") + " 赞了你的分享");
            }
            return feed(feed, me);
        });
        on("POST /feed/delete", request -> {
            JsonObject me = request.user();
            JsonObject feed = get("feeds", request.need("feed_id"));
            if (!string(me, "id").equals(string(feed, "account_id"))) {
                throw new Fail(1, "只能删除自己的分享");
            }
            table("feeds").remove(string(feed, "id"));
            return "已删除";
        });
        on("POST /feed/report", request -> {
            JsonObject report = new JsonObject();
            report.addProperty("account_id", string(request.user(), "id"));
            set(report, request, "feed_id", "content", "reason");
            get("feeds", request.need("feed_id"));
            put("reports", report);
            return "举报成功";
        });
        on("POST /feed/threeFeed", request -> {
            award(request.user(), "6");
            return "分享成功";
        });
        on("GET /feed/activityNames", request -> {
            String id = string(request.user(), "id");
            Set<String> joined = where("applies", apply -> id.equals(string(apply, "account_id")) && active(apply)).stream().map(apply -> string(apply, "activity_id")).collect(Collectors.toSet());
            return where("events", event -> id.equals(string(event, "account_id")) || joined.contains(string(event, "id"))).stream().map(event -> copy(event, "id", "name")).collect(Collectors.toList());
        });
        on("GET /feed/accountSearch", request -> {
            JsonObject me = request.viewer();
            String sex = request.value("sex");
            String sort = request.value("distance");
            List<JsonObject> people = where("accounts", account -> account != me && (sex == null || sex.equals(string(account, "sex")))).stream().map(account -> profile(account, me, request)).collect(Collectors.toList());
            if (sort != null) {
                people.sort(Comparator.comparingDouble(person -> (string(person, "distance") == null ? 1e12 : Double.parseDouble(string(person, "distance"))) * ("1".equals(sort) && string(person, "distance") != null ? -1 : 1)));
            }
            return new Page(people);
        });
        // people and notices
        on("POST /accountFollow/submit", request -> {
            JsonObject me = request.user();
            JsonObject other = get("accounts", request.need("follow_account_id"));
            String key = string(me, "id") + ">" + string(other, "id");
            if ("0".equals(request.value("follow_type"))) {
                follows.remove(key);
            } else {
                follows.add(key);
            }
            return profile(other, me, request);
        });
        on("GET /accountFollow/list", request -> {
            request.viewer();
            String id = request.value("scan_account_id") != null ? request.value("scan_account_id") : string(request.user(), "id");
            boolean fans = "1".equals(request.value("follow_type"));
            List<JsonObject> people = new ArrayList<>();
            for (String follow : follows) {
                String[] followerAndFollowed = follow.split(">");
                if (followerAndFollowed[fans ? 1 : 0].equals(id)) {
                    people.add(person(followerAndFollowed[fans ? 0 : 1]));
                }
            }
            return new Page(people);
        });
        on("GET /notice/list", request -> {
            String id = string(request.user(), "id");
            String type = request.need("notice_type");
            List<JsonObject> notices = new ArrayList<>();
            for (JsonObject notice : where("notices", notice -> id.equals(string(notice, "to")) && type.equals(string(notice, "notice_type")))) {
                JsonObject shown = notice.deepCopy();
                JsonObject actor = person(string(notice, "relation_account_id") == null ? "" : string(notice, "relation_account_id"));
                shown.addProperty("nickname", string(actor, "nickname"));
                shown.addProperty("avatar", string(actor, "avatar"));
                shown.addProperty("image", string(actor, "avatar"));
                notices.add(shown);
                notice.addProperty("is_read", "1");
            }
            return new Page(notices);
        });
        on("POST /notice/delete", request -> {
            String id = string(request.user(), "id");
            String type = request.need("notice_type");
            table("notices").values().removeIf(notice -> id.equals(string(notice, "to")) && type.equals(string(notice, "notice_type")));
            return "已清空";
        });
        // coach certification
        on("POST /coachCert/submit", request -> {
            JsonObject me = request.user();
            JsonObject certification = new JsonObject();
            certification.addProperty("id", string(me, "id"));
            certification.addProperty("account_id", string(me, "id"));
            set(certification, request, "name", "sex", "club", "summary", "image");
            certification.addProperty("status", "0");
            certification.addProperty("is_coach", "0");
            certification.addProperty("is_edit", "0");
            put("coaches", certification);
            return "已提交审核";
        });
        on("GET /coachCert/detail", request -> {
            JsonObject certification = table("coaches").get(string(request.user(), "id"));
            if (certification == null) {
                return new JsonObject();
            }
            JsonObject shown = certification.deepCopy();
            shown.addProperty("image", url(string(certification, "image")));
            return shown;
        });
        // system
        on("GET /system/initialize", request -> {
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", "uploads");
            policy.addProperty("deadline", now() + 7 * 86400);
            // The token has Qiniu's three-part colon-separated shape, but the middle part is a
            // random UUID rather than an HMAC-SHA1 signature over the encoded policy. The upload
            // socket accepts it only because it was added to upTokens here.
            String upToken = "stub:" + token() + ":" + Base64.getUrlEncoder().encodeToString(GSON.toJson(policy).getBytes(StandardCharsets.UTF_8));
            upTokens.add(upToken);
            JsonObject answer = new JsonObject();
            answer.addProperty("up_token", upToken);
            return answer;
        });
        on("GET /system/label", request -> {
            request.viewer();
            String type = request.need("label_type");
            String city = request.value("city");
            JsonArray out = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("labels")) {
                JsonObject label = element.getAsJsonObject();
                if (type.equals(string(label, "type")) && (city == null || string(label, "city") == null || city.equals(string(label, "city")))) {
                    out.add(label);
                }
            }
            return out;
        });
        on("GET /system/city", request -> data.get("cities"));
        on("GET /system/document", request -> {
            JsonElement document = data.getAsJsonObject("documents").get(request.need("type"));
            if (document == null) {
                throw new Fail(1, "文档不存在");
            }
            JsonObject answer = new JsonObject();
            answer.add("content", document);
            return answer;
        });
        on("GET /system/version", request -> {
            JsonObject version = data.getAsJsonObject("version").deepCopy();
            version.addProperty("url", url(string(version, "url")));
            return version;
        });
        on("POST /system/registerPushId", request -> {
            JsonObject me = request.user();
            set(me, request, "app_user_id", "app_channel_id");
            return "成功";
        });
        on("POST /system/feedback", request -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("account_id", string(request.user(), "id"));
            feedback.addProperty("content", request.need("content"));
            feedback.addProperty("contact", request.value("contact"));
            put("feedback", feedback);
            return "感谢您的反馈";
        });
        on("GET /advert/list", request -> {
            JsonObject advert = data.getAsJsonObject("advert").deepCopy();
            advert.addProperty("image", url(string(advert, "image")));
            return advert;
        });
        on("GET /carousel/list", request -> {
            request.viewer();
            JsonArray out = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("carousels")) {
                JsonObject carousel = element.getAsJsonObject().deepCopy();
                carousel.addProperty("image", url(string(carousel, "image")));
                if (request.value("relation_type") == null || request.value("relation_type").equals(string(carousel, "relation_type"))) {
                    out.add(carousel);
                }
            }
            return out;
        });
        // venues and bookings
        on("GET /venue/list", request -> {
            request.viewer();
            String city = request.value("city");
            String label = request.value("venue_label_id");
            String district = request.value("district_label_id");
            List<JsonObject> venues = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("venues")) {
                JsonObject venue = element.getAsJsonObject();
                if ((city == null || city.equals(string(venue, "city"))) && (label == null || label.equals(string(venue, "venue_label_id")))
                        && (district == null || district.equals(string(venue, "district_label_id")))) {
                    venues.add(venueOut(venue, request));
                }
            }
            return new Page(venues);
        });
        on("GET /venue/search", request -> {
            request.viewer();
            String city = request.value("city");
            String query = request.value("content") == null ? "" : request.value("content");
            List<JsonObject> venues = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("venues")) {
                JsonObject venue = element.getAsJsonObject();
                if ((city == null || city.equals(string(venue, "city"))) && (has(venue, "name", query) || has(venue, "address", query))) {
                    venues.add(venueOut(venue, request));
                }
            }
            return new Page(venues);
        });
        on("GET /venue/detail", request -> {
            request.viewer();
            return venueOut(venue(request.need("venue_id")), request);
        });
        on("GET /venueBook/bookTimeList", request -> {
            request.viewer();
            return slots(venue(request.need("venue_id")));
        });
        on("POST /venueBook/submit", request -> {
            JsonObject me = request.user();
            JsonObject venue = venue(request.need("venue_id"));
            if (!"0".equals(string(venue, "support_book"))) {
                throw new Fail(1, "该场馆不支持预订");
            }
            Map<String, JsonObject> free = new HashMap<>();
            for (JsonObject slot : slots(venue)) {
                if ("0".equals(string(slot, "support_book"))) {
                    free.put(string(slot, "id"), slot);
                }
            }
            long amount = 0;
            List<String> times = new ArrayList<>();
            List<String> fields = new ArrayList<>();
            for (String slotId : request.need("venue_book_time_ids").split(",")) {
                JsonObject slot = free.get(slotId);
                if (slot == null) {
                    throw new Fail(1, "所选时段已被预订");
                }
                amount += number(slot, "price");
                times.add(fmt(number(slot, "book_time")));
                fields.add(string(slot, "field"));
            }
            JsonObject booking = new JsonObject();
            set(booking, request, "name", "sex", "contact", "venue_id", "venue_book_time_ids");
            booking.addProperty("account_id", string(me, "id"));
            booking.addProperty("book_no", "B" + System.currentTimeMillis());
            booking.addProperty("amount", amount);
            booking.addProperty("book_times", String.join(",", times));
            booking.addProperty("fields", String.join(",", fields));
            booking.addProperty("field_name", string(venue.getAsJsonObject("slots"), "field_name"));
            booking.addProperty("status", amount > 0 ? "1" : "2");
            booking.addProperty("submit_time", fmt(now()));
            put("bookings", booking);
            return booking(booking);
        });
        on("GET /venueBook/detail", request -> booking(mine(request, "bookings", "venue_book_id")));
        on("POST /venueBook/pay", request -> {
            JsonObject booking = mine(request, "bookings", "venue_book_id");
            if (!"1".equals(string(booking, "status"))) {
                throw new Fail(1, "订单不是待支付状态");
            }
            booking.addProperty("pay_way", request.value("pay_way"));
            return charge(string(booking, "id"), number(booking, "amount"), request);
        });
        on("POST /venueBook/refund", request -> {
            JsonObject booking = mine(request, "bookings", "venue_book_id");
            if (!"2".equals(string(booking, "status")) || !"0".equals(string(venue(string(booking, "venue_id")), "support_refund"))) {
                throw new Fail(1, "该订单不能退款");
            }
            booking.addProperty("status", "5");
            booking.addProperty("refund_time", fmt(now()));
            return "已申请退款";
        });
        // cards
        on("GET /card/detail", request -> {
            request.viewer();
            JsonObject card = card(request.need("card_id"));
            card.addProperty("image", url(string(card, "image")));
            return card;
        });
        on("POST /card/submit", request -> {
            JsonObject me = request.user();
            JsonObject card = card(request.need("card_id"));
            int number = Integer.parseInt(request.need("number"));
            if (number < 1) {
                throw new Fail(1, "数量错误");
            }
            JsonObject order = new JsonObject();
            order.addProperty("card_id", string(card, "id"));
            order.addProperty("card_name", string(card, "name"));
            order.addProperty("venue_id", string(card, "venue_id"));
            order.addProperty("venue_name", string(card, "venue_name"));
            order.addProperty("account_id", string(me, "id"));
            order.addProperty("order_no", "C" + System.currentTimeMillis());
            order.addProperty("status", "0");
            order.addProperty("number", number);
            order.addProperty("fee", number(card, "now_price") * number);
            order.addProperty("image", string(card, "image"));
            order.addProperty("is_refund", string(card, "is_refund"));
            order.addProperty("submit_time", fmt(now()));
            set(order, request, "name", "phone");
            put("cardOrders", order);
            return purchase(order);
        });
        on("GET /card/orderDetail", request -> purchase(mine(request, "cardOrders", "order_id")));
        on("POST /card/pay", request -> {
            JsonObject order = mine(request, "cardOrders", "card_order_id");
            if (!"0".equals(string(order, "status"))) {
                throw new Fail(1, "订单不是待支付状态");
            }
            order.addProperty("pay_way", request.value("pay_way"));
            return charge(string(order, "id"), number(order, "fee"), request);
        });
        on("POST /card/refund", request -> {
            JsonObject order = mine(request, "cardOrders", "card_order_id");
            if (!"1".equals(string(order, "status")) || !"0".equals(string(order, "is_refund"))) {
                throw new Fail(1, "该订单不能退款");
            }
            order.addProperty("status", "2");
            order.addProperty("apply_refund_time", fmt(now()));
            return "已申请退款";
        });
    }

    static int dayOfWeek(long sec) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(sec * 1000);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    JsonObject owned(Request request) {
        JsonObject event = get("events", request.need("activity_id"));
        if (!string(request.user(), "id").equals(string(event, "account_id"))) {
            throw new Fail(1, "只能修改自己发布的活动");
        }
        return event;
    }

    JsonObject unpaid(Request request, JsonObject me) {
        for (JsonObject apply : where("applies", apply -> string(me, "id").equals(string(apply, "account_id")) && "2".equals(string(apply, "status")))) {
            if (string(apply, "order_id").equals(request.value("order_id")) || string(apply, "activity_id").equals(request.value("activity_id"))) {
                return apply;
            }
        }
        throw new Fail(1, "没有待支付的报名");
    }

    JsonObject mine(Request request, String table, String key) {
        JsonObject row = get(table, request.need(key));
        if (!string(request.user(), "id").equals(string(row, "account_id"))) {
            throw new Fail(1, "记录不存在");
        }
        return row;
    }

    JsonObject booking(JsonObject booking) {
        JsonObject shown = booking.deepCopy();
        JsonObject venue = venue(string(booking, "venue_id"));
        shown.addProperty("venue_name", string(venue, "name"));
        shown.addProperty("venue_image", url(string(venue, "image")));
        shown.addProperty("support_refund", string(venue, "support_refund"));
        return shown;
    }

    JsonObject purchase(JsonObject order) {
        JsonObject shown = order.deepCopy();
        shown.addProperty("image", url(string(order, "image")));
        return shown;
    }
}
