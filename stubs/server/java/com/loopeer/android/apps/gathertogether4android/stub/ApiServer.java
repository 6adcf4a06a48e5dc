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
    private final Set<String> likes = new LinkedHashSet<>(), follows = new LinkedHashSet<>(), upTokens = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000;

    public static ApiServer start() throws Exception {
        return new ApiServer("stubs/server/data.json");
    }

    ApiServer(String dataFile) throws Exception {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> f : data.getAsJsonObject("files").entrySet())
            files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));
        long now = now();
        for (JsonElement e : data.getAsJsonArray("events")) {
            JsonObject ev = e.getAsJsonObject().deepCopy();
            long start = now + ev.remove("start_in_hours").getAsLong() * 3600;
            ev.addProperty("start_time", start);
            ev.addProperty("end_time", start + ev.remove("hours").getAsLong() * 3600);
            ev.addProperty("status", "1");
            table("events").put(string(ev, "id"), ev);
        }
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(run -> {
            Thread th = new Thread(run, "api-stand-in");
            th.setDaemon(true);
            return th;
        }));
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        upSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread up = new Thread(this::acceptUploads, "qiniu-stand-in");
        up.setDaemon(true);
        up.start();
    }

    /** The value for RestClient's endpoint setting (system property api.endpoint). */
    public String url() { return base + "/api/v1"; }

    /** The upload host for the Qiniu SDK's Configuration (Zone up address). */
    public String uploadHost() { return "http://127.0.0.1:" + upSocket.getLocalPort(); }

    public void stop() throws Exception {
        http.stop(0);
        upSocket.close();
    }

    public synchronized String lastCaptcha(String phone) { return captchas.get(phone); }

    /** The push user id /system/registerPushId stored for an account, or null. */
    public synchronized String pushId(String accountId) { return string(get("accounts", accountId), "app_user_id"); }

    /** Marks an event apply, venue booking or card order paid (by order id or charge id "ch_<id>"). */
    public synchronized boolean confirmPayment(String orderId) {
        String id = orderId.startsWith("ch_") ? orderId.substring(3) : orderId;
        String time = fmt(now());
        for (JsonObject a : table("applies").values())
            if (id.equals(string(a, "order_id")) && "2".equals(string(a, "status"))) {
                a.addProperty("status", "3");
                a.addProperty("pay_time", time);
                return true;
            }
        JsonObject b = table("bookings").get(id);
        if (b != null && "1".equals(string(b, "status"))) {
            b.addProperty("status", "2");
            b.addProperty("pay_time", time);
            return true;
        }
        JsonObject c = table("cardOrders").get(id);
        if (c != null && "0".equals(string(c, "status"))) {
            c.addProperty("status", "1");
            c.addProperty("pay_time", time);
            return true;
        }
        return false;
    }

    /** Sets an event's audit status (AuditStatus code: 0 verifying, 1 passed, 2 rejected, 3 cancelled, 4 finished). */
    public synchronized void setEventStatus(String eventId, String status) {
        JsonObject e = get("events", eventId);
        e.addProperty("status", status);
        if ("2".equals(status)) notice(string(e, "account_id"), "3", "0", eventId, null, "审核通知", "活动「" + string(e, "name") + "」未通过审核");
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
        for (String accountId : new ArrayList<>(table("accounts").keySet())) notice(accountId, "3", "4", "0", null, title, document);
    }

    // ---- request plumbing ----

    class Request {
        final Map<String, String> params = new HashMap<>();
        String msg = "成功";
        JsonObject viewer() {
            String id = params.get("account_id");
            if (id == null || id.isEmpty()) return null;
            JsonObject a = table("accounts").get(id);
            if (a == null || !string(a, "token").equals(params.get("token"))) throw new Fail(401, "登录已失效，请重新登录");
            if (params.get("longitude") != null && params.get("latitude") != null) {
                a.addProperty("longitude", params.get("longitude"));
                a.addProperty("latitude", params.get("latitude"));
            }
            return a;
        }

        JsonObject user() {
            JsonObject a = viewer();
            if (a == null) throw new Fail(401, "请先登录");
            return a;
        }

        String value(String key) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? null : v;
        }

        String need(String key) {
            String v = value(key);
            if (v == null) throw new Fail(1, "请填写完整信息");
            return v;
        }
    }

    private void exchange(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = read(ex.getRequestBody());
            if (path.startsWith("/api/v1/")) {
                String out = api(ex.getRequestMethod() + " " + path.substring(7), ex, body);
                ex.getResponseHeaders().set("Cache-Control", "no-store");
                send(ex, 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path.substring(7));
                }
                if (file == null) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, fileType(path), file);
            } else send(ex, 404, "text/plain", "not found".getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private synchronized String api(String route, HttpExchange ex, byte[] body) {
        JsonObject res = new JsonObject();
        Handler handler = routes.get(route);
        try {
            if (handler == null) throw new Fail(404, "接口不存在");
            Request request = new Request();
            params(ex.getRequestURI().getRawQuery(), request.params);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) params(text, request.params);
            else if (type.startsWith("application/json") && !text.trim().isEmpty())
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet())
                    if (e.getValue().isJsonPrimitive()) request.params.put(e.getKey(), e.getValue().getAsString());
            Object out = handler.handle(request);
            res.addProperty("code", 0);
            res.addProperty("message", out instanceof String ? (String) out : request.msg);
            if (out instanceof Page) {
                List<JsonObject> all = ((Page) out).items;
                int page = Math.max(1, Integer.parseInt(request.params.getOrDefault("page", "1")));
                int size = Math.max(1, Integer.parseInt(request.params.getOrDefault("page_size", "20")));
                JsonArray arr = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) arr.add(all.get(i));
                res.add("data", arr);
                res.addProperty("page", page);
                res.addProperty("page_size", size);
                res.addProperty("total_size", all.size());
            } else if (out != null && !(out instanceof String)) res.add("data", GSON.toJsonTree(out));
        } catch (Fail f) {
            res.addProperty("code", f.code);
            res.addProperty("message", f.getMessage());
        } catch (Exception e) {
            res.addProperty("code", 1);
            e.printStackTrace();
            res.addProperty("message", "服务器错误，请稍后重试");
        }
        return GSON.toJson(res);
    }

    /**
     * Qiniu form upload on its own socket: the SDK wants the header name "X-Reqid" exactly, and
     * com.sun.net.httpserver rewrites header names' case.
     */
    private void acceptUploads() {
        while (!upSocket.isClosed())
            try (Socket socket = upSocket.accept()) {
                InputStream in = new BufferedInputStream(socket.getInputStream());
                OutputStream out = socket.getOutputStream();
                Map<String, String> headers = new HashMap<>();
                String header = line(in);
                while (!header.isEmpty()) {
                    int colon = header.indexOf(':');
                    if (colon > 0) headers.put(header.substring(0, colon).trim().toLowerCase(), header.substring(colon + 1).trim());
                    header = line(in);
                }
                if ("100-continue".equalsIgnoreCase(headers.get("expect"))) out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes());
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                    int chunkSize = Integer.parseInt(line(in).split(";")[0].trim(), 16);
                    while (chunkSize > 0) {
                        body.write(readN(in, chunkSize));
                        line(in);
                        chunkSize = Integer.parseInt(line(in).split(";")[0].trim(), 16);
                    }
                } else body.write(readN(in, Integer.parseInt(headers.getOrDefault("content-length", "0"))));
                int status = 200;
                String json;
                try {
                    json = GSON.toJson(upload(headers.get("content-type"), body.toByteArray()));
                } catch (Fail f) {
                    status = 401;
                    json = "{\"error\":\"" + f.getMessage() + "\"}";
                }
                byte[] answer = json.getBytes(StandardCharsets.UTF_8);
                out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Unauthorized") + "\r\nX-Reqid: stub" + System.nanoTime()
                        + "\r\nContent-Type: application/json\r\nContent-Length: " + answer.length + "\r\nConnection: close\r\n\r\n").getBytes());
                out.write(answer);
                out.flush();
            } catch (Exception e) {
                if (!upSocket.isClosed()) e.printStackTrace();
            }
    }

    static String line(InputStream in) throws Exception {
        StringBuilder text = new StringBuilder();
        int c = in.read();
        while (c >= 0 && c != '\n') {
            if (c != '\r') text.append((char) c);
            c = in.read();
        }
        return text.toString();
    }

    static byte[] readN(InputStream in, int count) throws Exception {
        byte[] bytes = new byte[count];
        int offset = 0;
        while (offset < count) {
            int read = in.read(bytes, offset, count - offset);
            if (read < 0) throw new java.io.EOFException();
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
                int head = part.indexOf("\r\n\r\n"), name = part.indexOf("name=\"");
                if (head < 0 || name < 0 || name > head) continue;
                String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        byte[] file = parts.get("file");
        synchronized (this) {
            if (token == null || !upTokens.contains(token) || file == null) throw new Fail(401, "上传凭证无效或缺少文件");
            String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : "f" + (++seq);
            files.put(key, file);
            JsonObject o = new JsonObject();
            o.addProperty("key", key);
            o.addProperty("hash", Integer.toHexString(Arrays.hashCode(file)));
            return o;
        }
    }

    /** The type of a served file by its name's extension; uploaded photos' keys carry none and are JPEG. */
    static String fileType(String name) {
        if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
        String type = URLConnection.guessContentTypeFromName(name);
        return type == null ? "image/jpeg" : type;
    }

    static void send(HttpExchange ex, int status, String type, byte[] out) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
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

    static void params(String s, Map<String, String> into) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    // ---- small helpers ----

    Map<String, JsonObject> table(String name) { return tables.computeIfAbsent(name, k -> new LinkedHashMap<>()); }

    List<JsonObject> where(String tableName, Predicate<JsonObject> p) {
        List<JsonObject> l = table(tableName).values().stream().filter(p).collect(Collectors.toList());
        Collections.reverse(l);
        return l;
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long number(JsonObject o, String key) {
        String v = string(o, key);
        return v == null || v.isEmpty() ? 0 : (long) Double.parseDouble(v);
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    static String fmt(long sec) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(sec * 1000)); }

    static long parseTime(String s) throws Exception {
        return new SimpleDateFormat(s.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm").parse(s).getTime() / 1000;
    }

    String id() { return String.valueOf(++seq); }

    JsonObject put(String tableName, JsonObject o) {
        if (string(o, "id") == null) o.addProperty("id", id());
        table(tableName).put(string(o, "id"), o);
        return o;
    }

    JsonObject get(String tableName, String id) {
        JsonObject o = id == null ? null : table(tableName).get(id);
        if (o == null) throw new Fail(1, "记录不存在");
        return o;
    }

    /** Turns stored image keys (comma separated) into the URLs the files are served at. */
    String url(String keys) {
        if (keys == null || keys.isEmpty()) return keys;
        List<String> out = new ArrayList<>();
        for (String k : keys.split(","))
            try {
                out.add(k.startsWith("http") || k.isEmpty() ? k : base + "/files/" + URLEncoder.encode(k, "UTF-8").replace("+", "%20").replace("%2F", "/"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        return String.join(",", out);
    }

    static JsonObject copy(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k));
        return o;
    }

    static void set(JsonObject o, Request request, String... keys) {
        for (String k : keys) if (request.params.containsKey(k)) o.addProperty(k, request.params.get(k));
    }

    String distance(Request request, JsonObject o) {
        String lon = request.value("longitude"), lat = request.value("latitude");
        if (lon == null || lat == null || string(o, "longitude") == null || string(o, "latitude") == null) return null;
        return String.valueOf(Math.round(DistanceUtil.getDistance(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)),
                new LatLng(Double.parseDouble(string(o, "latitude")), Double.parseDouble(string(o, "longitude"))))));
    }

    JsonObject label(String id) {
        for (JsonElement e : data.getAsJsonArray("labels")) {
            JsonObject l = e.getAsJsonObject();
            if (id != null && id.equals(string(l, "id"))) return l;
            if (l.has("labels")) for (JsonElement s : l.getAsJsonArray("labels"))
                if (id != null && id.equals(string(s.getAsJsonObject(), "id"))) return s.getAsJsonObject();
        }
        return null;
    }

    JsonObject venue(String id) {
        for (JsonElement e : data.getAsJsonArray("venues")) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new Fail(1, "场馆不存在");
    }

    void score(JsonObject acc, String type, long count) {
        JsonObject s = new JsonObject();
        s.addProperty("account_id", string(acc, "id"));
        s.addProperty("score_type", type);
        s.addProperty("score_count", count);
        s.addProperty("score_time", now());
        put("scores", s);
    }

    void award(JsonObject acc, String type) {
        JsonElement rule = data.getAsJsonObject("score_rules").get(type);
        if (rule != null) score(acc, type, rule.getAsLong());
    }

    long points(String accId, String type) {
        return where("scores", s -> accId.equals(string(s, "account_id")) && (type == null || type.equals(string(s, "score_type"))))
                .stream().mapToLong(s -> number(s, "score_count")).sum();
    }

    void notice(String to, String type, String relType, String relId, JsonObject actor, String title, String content) {
        if (to == null || to.isEmpty() || (actor != null && to.equals(string(actor, "id")))) return;
        JsonObject o = new JsonObject();
        o.addProperty("to", to);
        o.addProperty("notice_type", type);
        o.addProperty("relation_type", relType);
        o.addProperty("relation_id", relId);
        o.addProperty("title", title);
        o.addProperty("content", content);
        o.addProperty("publish_time", String.valueOf(now()));
        o.addProperty("is_read", "0");
        if (actor != null) {
            o.addProperty("relation_account_id", string(actor, "id"));
            o.addProperty("accountId", string(actor, "id"));
        }
        put("notices", o);
    }

    String token() { return UUID.randomUUID().toString().replace("-", ""); }

    void checkCaptcha(Request request) {
        String phone = request.need("phone");
        if (!request.need("captcha").equals(captchas.get(phone))) throw new Fail(1, "验证码错误");
        captchas.remove(phone);
    }

    /** A new account with its chat account on the chat stand-in and its sign-up points. */
    JsonObject newAccount() {
        JsonObject a = put("accounts", new JsonObject());
        a.addProperty("username", "u" + string(a, "id"));
        a.addProperty("im_password", token().substring(0, 12));
        EMChatManager.createAccountOnServer(string(a, "username"), string(a, "im_password"));
        a.addProperty("is_update", "0");
        award(a, "0");
        return a;
    }

    JsonObject byPhone(String phone) {
        for (JsonObject a : table("accounts").values()) if (phone.equals(string(a, "phone"))) return a;
        return null;
    }

    // ---- output shapes (the app's models) ----

    /** UserProfile; the caller's own profile also carries token, chat password and unread notices. */
    JsonObject profile(JsonObject a, JsonObject viewer, Request request) {
        String id = string(a, "id");
        JsonObject o = copy(a, "id", "phone", "nickname", "sex", "address", "summary", "label", "age", "username", "is_update",
                "union_id", "longitude", "latitude");
        o.addProperty("avatar", url(string(a, "avatar")));
        o.addProperty("scores", String.valueOf(points(id, null)));
        o.addProperty("fans_count", String.valueOf(follows.stream().filter(f -> f.endsWith(">" + id)).count()));
        o.addProperty("follow_count", String.valueOf(follows.stream().filter(f -> f.startsWith(id + ">")).count()));
        o.addProperty("feed_count", String.valueOf(where("feeds", f -> id.equals(string(f, "account_id"))).size()));
        o.addProperty("publish_activity_count", String.valueOf(where("events", e -> id.equals(string(e, "account_id"))).size()));
        o.addProperty("join_activity_count", String.valueOf(where("applies", x -> id.equals(string(x, "account_id")) && active(x)).size()));
        o.addProperty("book_count", String.valueOf(where("bookings", b -> id.equals(string(b, "account_id"))).size()));
        o.addProperty("is_coach", isCoach(id));
        o.addProperty("is_follow", viewer != null && follows.contains(string(viewer, "id") + ">" + id) ? "1" : "0");
        String d = distance(request, a);
        if (d != null) o.addProperty("distance", d);
        if (viewer == a) {
            o.addProperty("token", string(a, "token"));
            o.addProperty("im_password", string(a, "im_password"));
            String[] keys = {"comment_notice", "like_notice", "activity_notice", "system_notice"};
            for (int i = 0; i < 4; i++) {
                String type = String.valueOf(i);
                long unread = where("notices", x -> id.equals(string(x, "to")) && type.equals(string(x, "notice_type")) && "0".equals(string(x, "is_read"))).size();
                if (unread > 0) o.addProperty(keys[i], String.valueOf(unread));
            }
        }
        return o;
    }

    /** The short user shape of Applicant / follow lists. */
    JsonObject person(String accId) {
        JsonObject a = table("accounts").get(accId), o = new JsonObject();
        o.addProperty("id", accId);
        o.addProperty("account_id", accId);
        if (a != null) {
            o.addProperty("nickname", string(a, "nickname"));
            o.addProperty("label", string(a, "label"));
            o.addProperty("avatar", url(string(a, "avatar")));
            o.addProperty("is_coach", isCoach(accId));
        }
        return o;
    }

    String isCoach(String accId) { return "1".equals(string(table("coaches").get(accId), "status")) ? "1" : "0"; }

    boolean active(JsonObject apply) {
        String status = string(apply, "status");
        return "1".equals(status) || "2".equals(status) || "3".equals(status);
    }

    JsonObject myApply(String eventId, JsonObject viewer) {
        if (viewer == null) return null;
        List<JsonObject> l = where("applies", x -> eventId.equals(string(x, "activity_id")) && string(viewer, "id").equals(string(x, "account_id")));
        return l.isEmpty() ? null : l.get(0);
    }

    /** Activity2 as seen by the viewer. */
    JsonObject event(JsonObject e, JsonObject viewer, Request request) {
        String id = string(e, "id");
        JsonObject o = e.deepCopy();
        o.addProperty("image", url(string(e, "image")));
        JsonObject label = label(string(e, "label_id"));
        if (label != null) {
            o.addProperty("label_name", string(label, "name"));
            o.addProperty("label_image", url(string(label, "image")));
        }
        JsonObject owner = table("accounts").get(string(e, "account_id"));
        if (owner != null) {
            o.addProperty("nickname", string(owner, "nickname"));
            o.addProperty("avatar", url(string(owner, "avatar")));
            o.addProperty("is_coach", isCoach(string(owner, "id")));
        }
        if (passed(e) && number(e, "end_time") < now()) o.addProperty("status", "4");
        o.addProperty("join_count", where("applies", x -> id.equals(string(x, "activity_id")) && active(x)).size());
        o.addProperty("comment_count", String.valueOf(where("comments", c -> id.equals(string(c, "activity_id"))).size()));
        JsonObject mine = myApply(id, viewer);
        if (mine != null) {
            o.addProperty("apply_status", string(mine, "status"));
            o.addProperty("order_id", string(mine, "order_id"));
        }
        if (viewer != null) o.addProperty("cancel_number", number(viewer, "cancel_" + id));
        String d = distance(request, e);
        if (d != null) o.addProperty("distance", d);
        return o;
    }

    JsonObject comment(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("image", url(string(c, "image")));
        JsonObject a = person(string(c, "account_id"));
        o.addProperty("nickname", string(a, "nickname"));
        o.addProperty("avatar", string(a, "avatar"));
        o.addProperty("is_coach", string(a, "is_coach"));
        JsonObject reply = table("accounts").get(string(c, "reply_account_id"));
        if (reply != null) o.addProperty("commented_nickname", string(reply, "nickname"));
        return o;
    }

    List<JsonObject> comments(Predicate<JsonObject> p) { return where("comments", p).stream().map(this::comment).collect(Collectors.toList()); }

    JsonObject feed(JsonObject f, JsonObject viewer) {
        String id = string(f, "id");
        JsonObject o = f.deepCopy(), a = table("accounts").get(string(f, "account_id"));
        o.addProperty("image", url(string(f, "image")));
        o.addProperty("nickname", string(a, "nickname"));
        o.addProperty("avatar", url(string(a, "avatar")));
        o.addProperty("is_coach", isCoach(string(a, "id")));
        if (string(a, "sex") != null && string(a, "sex").matches("\\d")) o.addProperty("sex", Integer.parseInt(string(a, "sex")));
        JsonArray labels = new JsonArray();
        if (string(a, "label") != null) for (String l : string(a, "label").split(",")) if (!l.isEmpty()) labels.add(l);
        o.add("label", labels);
        o.addProperty("like_count", String.valueOf(likes.stream().filter(l -> l.startsWith(id + ">")).count()));
        if (viewer != null && likes.contains(id + ">" + string(viewer, "id"))) o.addProperty("like_id", id);
        List<JsonObject> cs = comments(c -> id.equals(string(c, "feed_id")));
        o.addProperty("comment_count", String.valueOf(cs.size()));
        o.add("comments", GSON.toJsonTree(cs.subList(0, Math.min(3, cs.size()))));
        return o;
    }

    JsonObject venueOut(JsonObject v, Request request) {
        String id = string(v, "id");
        JsonObject o = v.deepCopy();
        o.remove("slots");
        o.addProperty("image", url(string(v, "image")));
        for (JsonElement c : o.getAsJsonArray("cards")) c.getAsJsonObject().addProperty("image", url(string(c.getAsJsonObject(), "image")));
        List<JsonObject> cs = where("comments", c -> id.equals(string(c, "venue_id")));
        o.addProperty("comment_count", String.valueOf(cs.size()));
        List<JsonObject> stars = cs.stream().filter(c -> string(c, "star") != null).collect(Collectors.toList());
        if (!stars.isEmpty()) o.addProperty("scores", String.format(Locale.US, "%.1f", stars.stream().mapToLong(c -> number(c, "star")).average().getAsDouble()));
        o.addProperty("book_count", String.valueOf(where("bookings", b -> id.equals(string(b, "venue_id")) && !"6".equals(string(b, "status"))).size()));
        JsonObject label = label(string(v, "venue_label_id"));
        if (label != null) o.addProperty("venue_label_name", string(label, "name"));
        String d = distance(request, v);
        if (d != null) o.addProperty("distance", d);
        return o;
    }

    JsonObject card(String cardId) {
        for (JsonElement v : data.getAsJsonArray("venues"))
            for (JsonElement c : v.getAsJsonObject().getAsJsonArray("cards"))
                if (cardId.equals(string(c.getAsJsonObject(), "id"))) {
                    JsonObject o = c.getAsJsonObject().deepCopy();
                    o.addProperty("venue_id", string(v.getAsJsonObject(), "id"));
                    o.addProperty("venue_name", string(v.getAsJsonObject(), "name"));
                    return o;
                }
        throw new Fail(1, "卡不存在");
    }

    /** Every bookable slot of a venue for its coming days; booked ones answer support_book "1". */
    List<JsonObject> slots(JsonObject v) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject s = v.getAsJsonObject("slots");
        if (s == null) return out;
        Set<String> taken = new HashSet<>();
        for (JsonObject b : table("bookings").values())
            if (!"5".equals(string(b, "status")) && !"6".equals(string(b, "status"))) taken.addAll(Arrays.asList(string(b, "venue_book_time_ids").split(",")));
        Calendar day = Calendar.getInstance();
        for (int d = 0; d < s.get("days").getAsInt(); d++) {
            for (JsonElement time : s.getAsJsonArray("times")) {
                String[] hm = time.getAsString().split(":");
                Calendar c = (Calendar) day.clone();
                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
                c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
                c.set(Calendar.SECOND, 0);
                long sec = c.getTimeInMillis() / 1000;
                for (JsonElement field : s.getAsJsonArray("fields")) {
                    JsonObject o = new JsonObject();
                    String id = string(v, "id") + "_" + sec + "_" + field.getAsString();
                    o.addProperty("id", id);
                    o.addProperty("venue_id", string(v, "id"));
                    o.addProperty("book_time", String.valueOf(sec));
                    o.addProperty("field", field.getAsString());
                    o.addProperty("field_name", string(s, "field_name"));
                    o.addProperty("price", string(s, "price"));
                    o.addProperty("support_book", taken.contains(id) || sec < now() ? "1" : "0");
                    out.add(o);
                }
            }
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        return out;
    }

    JsonObject charge(String orderId, long amount, Request request) {
        JsonObject c = new JsonObject();
        c.addProperty("id", "ch_" + orderId);
        c.addProperty("object", "charge");
        c.addProperty("order_no", orderId);
        c.addProperty("amount", amount);
        c.addProperty("channel", new String[]{"wx", "alipay", "upacp"}[Integer.parseInt(request.params.getOrDefault("pay_way", "1"))]);
        c.addProperty("currency", "cny");
        c.addProperty("paid", false);
        return c;
    }

    JsonObject editEvent(JsonObject e, Request request) throws Exception {
        e.remove("sex");
        set(e, request, "name", "label_id", "address", "sex", "summary", "image", "city", "longitude", "latitude");
        if (request.value("join_limit") != null) e.addProperty("join_limit", Integer.parseInt(request.value("join_limit")));
        if (request.value("start_time") != null) e.addProperty("start_time", parseTime(request.value("start_time")));
        if (request.value("end_time") != null) e.addProperty("end_time", parseTime(request.value("end_time")));
        return e;
    }

    void tellApplicants(JsonObject e, JsonObject actor, String relType, String text) {
        for (JsonObject x : where("applies", x -> string(e, "id").equals(string(x, "activity_id")) && active(x)))
            notice(string(x, "account_id"), "2", relType, string(e, "id"), actor, "活动通知", "活动「" + string(e, "name") + "」" + text);
    }

    List<JsonObject> events(Request request, JsonObject viewer, Predicate<JsonObject> p) {
        return where("events", p).stream().map(e -> event(e, viewer, request)).collect(Collectors.toList());
    }

    boolean passed(JsonObject e) { return "1".equals(string(e, "status")); }

    static boolean has(JsonObject o, String k, String text) { return string(o, k) != null && string(o, k).contains(text); }

    // ---- the routes: every path of the app's api/*.java interfaces ----

    void on(String route, Handler handler) { routes.put(route, handler); }

    private void routes() {
        // account
        on("GET /account/captcha", request -> {
            String phone = request.need("phone"), code = String.format("%04d", random.nextInt(10000));
            captchas.put(phone, code);
            System.out.println("[ApiServer] captcha for " + phone + ": " + code); // the text it would send
            return "验证码已发送";
        });
        on("POST /account/register", request -> {
            if (byPhone(request.need("phone")) != null) throw new Fail(1, "该手机号已注册");
            checkCaptcha(request);
            JsonObject a = newAccount();
            a.addProperty("phone", request.need("phone"));
            a.addProperty("password", request.need("password"));
            a.addProperty("token", token());
            a.addProperty("sex", "2");
            request.msg = "注册成功";
            return profile(a, a, request);
        });
        on("POST /account/login", request -> {
            JsonObject a = byPhone(request.need("phone"));
            if (a == null || !request.need("password").equals(string(a, "password"))) throw new Fail(1, "手机号或密码错误");
            a.addProperty("token", token());
            return profile(a, a, request);
        });
        on("POST /account/quickLogin", request -> {
            String union = request.need("union_id"), way = request.need("register_way");
            JsonObject a = null;
            for (JsonObject x : table("accounts").values()) if (union.equals(string(x, "union_id")) && way.equals(string(x, "register_way"))) a = x;
            if (a == null) {
                a = newAccount();
                set(a, request, "nickname", "avatar", "sex", "union_id", "register_way");
            }
            a.addProperty("token", token());
            return profile(a, a, request);
        });
        on("POST /account/forgetPassword", request -> {
            JsonObject a = byPhone(request.need("phone"));
            if (a == null) throw new Fail(1, "该手机号未注册");
            checkCaptcha(request);
            a.addProperty("password", request.need("password"));
            a.addProperty("token", token());
            return profile(a, a, request);
        });
        on("POST /account/updatePassword", request -> {
            JsonObject a = request.user();
            if (!request.need("old_password").equals(string(a, "password"))) throw new Fail(1, "原密码错误");
            a.addProperty("password", request.need("password"));
            return profile(a, a, request);
        });
        on("POST /account/update", request -> {
            JsonObject a = request.user();
            set(a, request, "nickname", "sex", "label", "age", "address", "summary");
            if (request.value("image") != null) a.addProperty("avatar", request.value("image"));
            if ("0".equals(string(a, "is_update")) && string(a, "nickname") != null && string(a, "label") != null) {
                a.addProperty("is_update", "1");
                award(a, "1");
            }
            return profile(a, a, request);
        });
        on("POST /account/avatar", request -> {
            JsonObject a = request.user();
            a.addProperty("avatar", request.need("avatar"));
            return profile(a, a, request);
        });
        on("GET /account/detail", request -> {
            JsonObject me = request.viewer();
            JsonObject a = request.value("scan_account_id") != null ? get("accounts", request.value("scan_account_id")) : request.user();
            return profile(a, me, request);
        });
        on("GET /account/usernameDetail", request -> {
            request.viewer();
            for (JsonObject a : table("accounts").values())
                if (request.need("username").equals(string(a, "username"))) {
                    JsonObject o = copy(a, "id", "username", "nickname", "phone");
                    o.addProperty("avatar", url(string(a, "avatar")));
                    return o;
                }
            throw new Fail(1, "用户不存在");
        });
        on("GET /account/scoreList", request -> {
            String id = string(request.user(), "id");
            List<String> l = new ArrayList<>();
            for (String type : SCORE_ORDER) l.add(String.valueOf(points(id, type)));
            return l;
        });
        // events
        on("GET /activity/list", request -> {
            JsonObject me = request.viewer();
            String city = request.value("city"), label = request.value("label_id"), day = request.value("activity_time"), sex = request.value("sex"), type = request.value("activity_type");
            return new Page(events(request, me, e -> passed(e) && (city == null || city.equals(string(e, "city")))
                    && (label == null || label.equals(string(e, "label_id")) || label.equals(string(label(string(e, "label_id")), "parent_id")))
                    && (sex == null || sex.equals(string(e, "sex")))
                    && (type == null || type.equals(string(e, "account_id") == null || string(e, "account_id").isEmpty() ? "0" : "1"))
                    && (day == null || day.equals(String.valueOf(dayOfWeek(number(e, "start_time")))))));
        });
        on("GET /activity/search", request -> {
            JsonObject me = request.viewer();
            String city = request.value("city"), q = request.value("content") == null ? "" : request.value("content");
            return new Page(events(request, me, e -> passed(e) && (city == null || city.equals(string(e, "city")))
                    && (has(e, "name", q) || has(e, "summary", q) || has(e, "address", q))));
        });
        on("GET /activity/hotList", request -> {
            JsonObject me = request.viewer();
            List<JsonObject> l = events(request, me, e -> passed(e) && number(e, "end_time") > now());
            l.sort((a, b) -> Long.compare(number(b, "join_count"), number(a, "join_count")));
            return l.subList(0, Math.min(5, l.size()));
        });
        on("GET /activity/detail", request -> event(get("events", request.need("activity_id")), request.viewer(), request));
        on("GET /activity/publishList", request -> {
            JsonObject me = request.viewer();
            String id = request.value("scan_account_id") != null ? request.value("scan_account_id") : string(request.user(), "id");
            return new Page(events(request, me, e -> id.equals(string(e, "account_id"))));
        });
        on("GET /activity/applyList", request -> {
            JsonObject me = request.viewer();
            String id = request.value("scan_account_id") != null ? request.value("scan_account_id") : string(request.user(), "id");
            Set<String> ids = where("applies", x -> id.equals(string(x, "account_id")) && active(x)).stream().map(x -> string(x, "activity_id")).collect(Collectors.toSet());
            return new Page(events(request, me, e -> ids.contains(string(e, "id"))));
        });
        on("POST /activity/submit", request -> {
            JsonObject me = request.user();
            JsonObject e = new JsonObject();
            e.addProperty("account_id", string(me, "id"));
            e.addProperty("fee", 0);
            e.addProperty("status", "1");
            put("events", editEvent(e, request));
            award(me, "4");
            return "发布成功";
        });
        on("POST /activity/edit", request -> {
            JsonObject e = owned(request);
            editEvent(e, request).addProperty("status", "1");
            return "修改成功";
        });
        on("POST /activity/update", request -> {
            JsonObject e = owned(request);
            set(e, request, "address", "city", "longitude", "latitude");
            e.addProperty("start_time", parseTime(request.need("start_time")));
            e.addProperty("end_time", parseTime(request.need("end_time")));
            tellApplicants(e, request.user(), "5", "的时间或地点已修改");
            return "修改成功";
        });
        on("POST /activity/cancel", request -> {
            JsonObject e = owned(request);
            e.addProperty("status", "3");
            tellApplicants(e, request.user(), "0", "已被发起人取消");
            for (JsonObject x : where("applies", x -> string(e, "id").equals(string(x, "activity_id")) && "3".equals(string(x, "status")))) x.addProperty("status", "4");
            return "活动已取消";
        });
        // enrolment and payment
        on("POST /activityApply/submit", request -> {
            JsonObject me = request.user(), e = get("events", request.need("activity_id"));
            if (!passed(e)) throw new Fail(1, "活动不可报名");
            JsonObject mine = myApply(string(e, "id"), me);
            if (mine != null && active(mine)) throw new Fail(1, "您已报名");
            if (where("applies", x -> string(e, "id").equals(string(x, "activity_id")) && active(x)).size() >= number(e, "join_limit")) throw new Fail(1, "报名人数已满");
            if (string(e, "sex") != null && !string(e, "sex").isEmpty() && !string(e, "sex").equals(string(me, "sex"))) throw new Fail(1, "该活动限制性别");
            JsonObject x = new JsonObject();
            x.addProperty("activity_id", string(e, "id"));
            x.addProperty("account_id", string(me, "id"));
            x.addProperty("phone", request.need("phone"));
            x.addProperty("summary", request.value("summary"));
            x.addProperty("apply_time", now());
            x.addProperty("status", number(e, "fee") > 0 ? "2" : "1");
            if (number(e, "fee") > 0) x.addProperty("order_id", id());
            put("applies", x);
            award(me, "5");
            notice(string(e, "account_id"), "2", "2", string(e, "id"), me, "报名通知", string(me, "nickname") + " 报名了活动「" + string(e, "name") + "」");
            JsonObject answer = new JsonObject();
            answer.addProperty("id", string(x, "order_id"));
            return answer;
        });
        on("GET /activityApply/list", request -> {
            JsonObject me = request.viewer(), e = get("events", request.need("activity_id"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : where("applies", x -> string(e, "id").equals(string(x, "activity_id")) && active(x))) {
                JsonObject o = person(string(x, "account_id"));
                o.addProperty("id", string(x, "id"));
                o.addProperty("activity_id", string(e, "id"));
                o.addProperty("apply_time", number(x, "apply_time"));
                o.addProperty("summary", string(x, "summary"));
                if (me != null && (string(me, "id").equals(string(e, "account_id")) || string(me, "id").equals(string(x, "account_id")))) o.addProperty("phone", string(x, "phone"));
                l.add(o);
            }
            return new Page(l);
        });
        on("POST /activityApply/cancel", request -> {
            JsonObject me = request.user(), x = myApply(request.need("activity_id"), me);
            if (x == null || !active(x)) throw new Fail(1, "您未报名该活动");
            String key = "cancel_" + request.need("activity_id");
            if (number(me, key) >= 2) throw new Fail(1, "取消次数已达上限");
            me.addProperty(key, number(me, key) + 1);
            if ("3".equals(string(x, "status"))) x.addProperty("status", "4");
            else table("applies").remove(string(x, "id"));
            return "已取消报名";
        });
        on("POST /activityApply/pay", request -> {
            JsonObject me = request.user(), x = unpaid(request, me);
            x.addProperty("pay_way", request.value("pay_way"));
            return charge(string(x, "order_id"), number(get("events", string(x, "activity_id")), "fee"), request);
        });
        on("POST /activityApply/scorePay", request -> {
            JsonObject me = request.user(), x = unpaid(request, me);
            long fee = number(get("events", string(x, "activity_id")), "fee");
            if (points(string(me, "id"), null) < fee) throw new Fail(1, "您的积分不够支付该活动");
            score(me, "7", -fee);
            x.addProperty("status", "3");
            x.addProperty("pay_way", "score");
            return "兑换成功";
        });
        // comments
        on("GET /comment/list", request -> {
            request.viewer();
            String a = request.value("activity_id"), v = request.value("venue_id"), f = request.value("feed_id");
            return new Page(comments(c -> (a != null && a.equals(string(c, "activity_id"))) || (v != null && v.equals(string(c, "venue_id"))) || (f != null && f.equals(string(c, "feed_id")))));
        });
        on("POST /comment/submit", request -> {
            JsonObject me = request.user(), c = new JsonObject();
            c.addProperty("account_id", string(me, "id"));
            set(c, request, "content", "comment_type", "activity_id", "venue_id", "feed_id", "image", "star", "reply_account_id");
            c.addProperty("publish_time", String.valueOf(now()));
            String owner;
            if (request.value("activity_id") != null) owner = string(get("events", request.value("activity_id")), "account_id");
            else if (request.value("feed_id") != null) owner = string(get("feeds", request.value("feed_id")), "account_id");
            else if (request.value("venue_id") != null && venue(request.value("venue_id")) != null) owner = null;
            else throw new Fail(1, "缺少评论对象");
            put("comments", c);
            award(me, "3");
            String rel = request.value("activity_id") != null ? "0" : "1", relId = request.value("activity_id") != null ? request.value("activity_id") : request.value("feed_id");
            String to = request.value("reply_account_id") != null ? request.value("reply_account_id") : owner;
            if (relId != null) notice(to, "0", rel, relId, me, "评论通知", string(me, "nickname") + "：" + request.value("content"));
            return comment(c);
        });
        on("POST /comment/delete", request -> {
            JsonObject me = request.user(), c = get("comments", request.need("comment_id"));
            if (!string(me, "id").equals(string(c, "account_id"))) throw new Fail(1, "只能删除自己的评论");
            table("comments").remove(string(c, "id"));
            return "已删除";
        });
        // feed
        on("POST /feed/submit", request -> {
            JsonObject me = request.user(), f = new JsonObject();
            f.addProperty("account_id", string(me, "id"));
            set(f, request, "content", "image", "activity_id", "activity_name", "latitude", "longitude");
            f.addProperty("publish_time", now());
            put("feeds", f);
            award(me, "2");
            return "发布成功";
        });
        on("GET /feed/list", request -> {
            JsonObject me = request.viewer();
            String scan = request.value("scan_account_id");
            boolean mine = "1".equals(request.value("condition"));
            if (mine) request.user();
            return new Page(where("feeds", f -> (scan == null || scan.equals(string(f, "account_id")))
                    && (!mine || follows.contains(string(me, "id") + ">" + string(f, "account_id")))).stream().map(f -> feed(f, me)).collect(Collectors.toList()));
        });
        on("GET /feed/search", request -> {
            JsonObject me = request.viewer();
            String q = request.value("content") == null ? "" : request.value("content");
            return new Page(where("feeds", f -> has(f, "content", q) || has(f, "activity_name", q)).stream().map(f -> feed(f, me)).collect(Collectors.toList()));
        });
        on("GET /feed/detail", request -> feed(get("feeds", request.need("feed_id")), request.viewer()));
        on("POST /feed/like", request -> {
            JsonObject me = request.user(), f = get("feeds", request.need("feed_id"));
            String key = string(f, "id") + ">" + string(me, "id");
            if ("1".equals(request.value("like_type"))) likes.remove(key);
            else if (likes.add(key)) notice(string(f, "account_id"), "1", "1", string(f, "id"), me, "点赞通知", string(me, "nickname") + " 赞了你的分享");
            return feed(f, me);
        });
        on("POST /feed/delete", request -> {
            JsonObject me = request.user(), f = get("feeds", request.need("feed_id"));
            if (!string(me, "id").equals(string(f, "account_id"))) throw new Fail(1, "只能删除自己的分享");
            table("feeds").remove(string(f, "id"));
            return "已删除";
        });
        on("POST /feed/report", request -> {
            JsonObject x = new JsonObject();
            x.addProperty("account_id", string(request.user(), "id"));
            set(x, request, "feed_id", "content", "reason");
            get("feeds", request.need("feed_id"));
            put("reports", x);
            return "举报成功";
        });
        on("POST /feed/threeFeed", request -> {
            award(request.user(), "6");
            return "分享成功";
        });
        on("GET /feed/activityNames", request -> {
            String id = string(request.user(), "id");
            Set<String> joined = where("applies", x -> id.equals(string(x, "account_id")) && active(x)).stream().map(x -> string(x, "activity_id")).collect(Collectors.toSet());
            return where("events", e -> id.equals(string(e, "account_id")) || joined.contains(string(e, "id"))).stream().map(e -> copy(e, "id", "name")).collect(Collectors.toList());
        });
        on("GET /feed/accountSearch", request -> {
            JsonObject me = request.viewer();
            String sex = request.value("sex"), sort = request.value("distance");
            List<JsonObject> l = where("accounts", a -> a != me && (sex == null || sex.equals(string(a, "sex")))).stream().map(a -> profile(a, me, request)).collect(Collectors.toList());
            if (sort != null) l.sort(Comparator.comparingDouble(a -> (string(a, "distance") == null ? 1e12 : Double.parseDouble(string(a, "distance"))) * ("1".equals(sort) && string(a, "distance") != null ? -1 : 1)));
            return new Page(l);
        });
        // people and notices
        on("POST /accountFollow/submit", request -> {
            JsonObject me = request.user(), other = get("accounts", request.need("follow_account_id"));
            String key = string(me, "id") + ">" + string(other, "id");
            if ("0".equals(request.value("follow_type"))) follows.remove(key);
            else follows.add(key);
            return profile(other, me, request);
        });
        on("GET /accountFollow/list", request -> {
            request.viewer();
            String id = request.value("scan_account_id") != null ? request.value("scan_account_id") : string(request.user(), "id");
            boolean fans = "1".equals(request.value("follow_type"));
            List<JsonObject> l = new ArrayList<>();
            for (String f : follows) {
                String[] ab = f.split(">");
                if (ab[fans ? 1 : 0].equals(id)) l.add(person(ab[fans ? 0 : 1]));
            }
            return new Page(l);
        });
        on("GET /notice/list", request -> {
            String id = string(request.user(), "id"), type = request.need("notice_type");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : where("notices", x -> id.equals(string(x, "to")) && type.equals(string(x, "notice_type")))) {
                JsonObject o = x.deepCopy();
                JsonObject actor = person(string(x, "relation_account_id") == null ? "" : string(x, "relation_account_id"));
                o.addProperty("nickname", string(actor, "nickname"));
                o.addProperty("avatar", string(actor, "avatar"));
                o.addProperty("image", string(actor, "avatar"));
                l.add(o);
                x.addProperty("is_read", "1");
            }
            return new Page(l);
        });
        on("POST /notice/delete", request -> {
            String id = string(request.user(), "id"), type = request.need("notice_type");
            table("notices").values().removeIf(x -> id.equals(string(x, "to")) && type.equals(string(x, "notice_type")));
            return "已清空";
        });
        // coach certification
        on("POST /coachCert/submit", request -> {
            JsonObject me = request.user(), c = new JsonObject();
            c.addProperty("id", string(me, "id"));
            c.addProperty("account_id", string(me, "id"));
            set(c, request, "name", "sex", "club", "summary", "image");
            c.addProperty("status", "0");
            c.addProperty("is_coach", "0");
            c.addProperty("is_edit", "0");
            put("coaches", c);
            return "已提交审核";
        });
        on("GET /coachCert/detail", request -> {
            JsonObject c = table("coaches").get(string(request.user(), "id"));
            if (c == null) return new JsonObject();
            JsonObject o = c.deepCopy();
            o.addProperty("image", url(string(c, "image")));
            return o;
        });
        // system
        on("GET /system/initialize", request -> {
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", "uploads");
            policy.addProperty("deadline", now() + 7 * 86400);
            String tok = "stub:" + token() + ":" + Base64.getUrlEncoder().encodeToString(GSON.toJson(policy).getBytes(StandardCharsets.UTF_8));
            upTokens.add(tok);
            JsonObject o = new JsonObject();
            o.addProperty("up_token", tok);
            return o;
        });
        on("GET /system/label", request -> {
            request.viewer();
            String type = request.need("label_type"), city = request.value("city");
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("labels")) {
                JsonObject l = e.getAsJsonObject();
                if (type.equals(string(l, "type")) && (city == null || string(l, "city") == null || city.equals(string(l, "city")))) out.add(l);
            }
            return out;
        });
        on("GET /system/city", request -> data.get("cities"));
        on("GET /system/document", request -> {
            JsonElement doc = data.getAsJsonObject("documents").get(request.need("type"));
            if (doc == null) throw new Fail(1, "文档不存在");
            JsonObject o = new JsonObject();
            o.add("content", doc);
            return o;
        });
        on("GET /system/version", request -> {
            JsonObject v = data.getAsJsonObject("version").deepCopy();
            v.addProperty("url", url(string(v, "url")));
            return v;
        });
        on("POST /system/registerPushId", request -> {
            JsonObject me = request.user();
            set(me, request, "app_user_id", "app_channel_id");
            return "成功";
        });
        on("POST /system/feedback", request -> {
            JsonObject x = new JsonObject();
            x.addProperty("account_id", string(request.user(), "id"));
            x.addProperty("content", request.need("content"));
            x.addProperty("contact", request.value("contact"));
            put("feedback", x);
            return "感谢您的反馈";
        });
        on("GET /advert/list", request -> {
            JsonObject a = data.getAsJsonObject("advert").deepCopy();
            a.addProperty("image", url(string(a, "image")));
            return a;
        });
        on("GET /carousel/list", request -> {
            request.viewer();
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("carousels")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("image", url(string(c, "image")));
                if (request.value("relation_type") == null || request.value("relation_type").equals(string(c, "relation_type"))) out.add(c);
            }
            return out;
        });
        // venues and bookings
        on("GET /venue/list", request -> {
            request.viewer();
            String city = request.value("city"), label = request.value("venue_label_id"), district = request.value("district_label_id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("venues")) {
                JsonObject v = e.getAsJsonObject();
                if ((city == null || city.equals(string(v, "city"))) && (label == null || label.equals(string(v, "venue_label_id")))
                        && (district == null || district.equals(string(v, "district_label_id")))) l.add(venueOut(v, request));
            }
            return new Page(l);
        });
        on("GET /venue/search", request -> {
            request.viewer();
            String city = request.value("city"), q = request.value("content") == null ? "" : request.value("content");
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("venues")) {
                JsonObject v = e.getAsJsonObject();
                if ((city == null || city.equals(string(v, "city"))) && (has(v, "name", q) || has(v, "address", q))) l.add(venueOut(v, request));
            }
            return new Page(l);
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
            JsonObject me = request.user(), v = venue(request.need("venue_id"));
            if (!"0".equals(string(v, "support_book"))) throw new Fail(1, "该场馆不支持预订");
            Map<String, JsonObject> free = new HashMap<>();
            for (JsonObject s : slots(v)) if ("0".equals(string(s, "support_book"))) free.put(string(s, "id"), s);
            long amount = 0;
            List<String> times = new ArrayList<>(), fields = new ArrayList<>();
            for (String sid : request.need("venue_book_time_ids").split(",")) {
                JsonObject s = free.get(sid);
                if (s == null) throw new Fail(1, "所选时段已被预订");
                amount += number(s, "price");
                times.add(fmt(number(s, "book_time")));
                fields.add(string(s, "field"));
            }
            JsonObject b = new JsonObject();
            set(b, request, "name", "sex", "contact", "venue_id", "venue_book_time_ids");
            b.addProperty("account_id", string(me, "id"));
            b.addProperty("book_no", "B" + System.currentTimeMillis());
            b.addProperty("amount", amount);
            b.addProperty("book_times", String.join(",", times));
            b.addProperty("fields", String.join(",", fields));
            b.addProperty("field_name", string(v.getAsJsonObject("slots"), "field_name"));
            b.addProperty("status", amount > 0 ? "1" : "2");
            b.addProperty("submit_time", fmt(now()));
            put("bookings", b);
            return booking(b);
        });
        on("GET /venueBook/detail", request -> booking(mine(request, "bookings", "venue_book_id")));
        on("POST /venueBook/pay", request -> {
            JsonObject b = mine(request, "bookings", "venue_book_id");
            if (!"1".equals(string(b, "status"))) throw new Fail(1, "订单不是待支付状态");
            b.addProperty("pay_way", request.value("pay_way"));
            return charge(string(b, "id"), number(b, "amount"), request);
        });
        on("POST /venueBook/refund", request -> {
            JsonObject b = mine(request, "bookings", "venue_book_id");
            if (!"2".equals(string(b, "status")) || !"0".equals(string(venue(string(b, "venue_id")), "support_refund"))) throw new Fail(1, "该订单不能退款");
            b.addProperty("status", "5");
            b.addProperty("refund_time", fmt(now()));
            return "已申请退款";
        });
        // cards
        on("GET /card/detail", request -> {
            request.viewer();
            JsonObject c = card(request.need("card_id"));
            c.addProperty("image", url(string(c, "image")));
            return c;
        });
        on("POST /card/submit", request -> {
            JsonObject me = request.user(), c = card(request.need("card_id"));
            int number = Integer.parseInt(request.need("number"));
            if (number < 1) throw new Fail(1, "数量错误");
            JsonObject o = new JsonObject();
            o.addProperty("card_id", string(c, "id"));
            o.addProperty("card_name", string(c, "name"));
            o.addProperty("venue_id", string(c, "venue_id"));
            o.addProperty("venue_name", string(c, "venue_name"));
            o.addProperty("account_id", string(me, "id"));
            o.addProperty("order_no", "C" + System.currentTimeMillis());
            o.addProperty("status", "0");
            o.addProperty("number", number);
            o.addProperty("fee", number(c, "now_price") * number);
            o.addProperty("image", string(c, "image"));
            o.addProperty("is_refund", string(c, "is_refund"));
            o.addProperty("submit_time", fmt(now()));
            set(o, request, "name", "phone");
            put("cardOrders", o);
            return purchase(o);
        });
        on("GET /card/orderDetail", request -> purchase(mine(request, "cardOrders", "order_id")));
        on("POST /card/pay", request -> {
            JsonObject o = mine(request, "cardOrders", "card_order_id");
            if (!"0".equals(string(o, "status"))) throw new Fail(1, "订单不是待支付状态");
            o.addProperty("pay_way", request.value("pay_way"));
            return charge(string(o, "id"), number(o, "fee"), request);
        });
        on("POST /card/refund", request -> {
            JsonObject o = mine(request, "cardOrders", "card_order_id");
            if (!"1".equals(string(o, "status")) || !"0".equals(string(o, "is_refund"))) throw new Fail(1, "该订单不能退款");
            o.addProperty("status", "2");
            o.addProperty("apply_refund_time", fmt(now()));
            return "已申请退款";
        });
    }

    static int dayOfWeek(long sec) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(sec * 1000);
        return c.get(Calendar.DAY_OF_WEEK);
    }

    JsonObject owned(Request request) {
        JsonObject e = get("events", request.need("activity_id"));
        if (!string(request.user(), "id").equals(string(e, "account_id"))) throw new Fail(1, "只能修改自己发布的活动");
        return e;
    }

    JsonObject unpaid(Request request, JsonObject me) {
        for (JsonObject x : where("applies", x -> string(me, "id").equals(string(x, "account_id")) && "2".equals(string(x, "status"))))
            if (string(x, "order_id").equals(request.value("order_id")) || string(x, "activity_id").equals(request.value("activity_id"))) return x;
        throw new Fail(1, "没有待支付的报名");
    }

    JsonObject mine(Request request, String table, String key) {
        JsonObject o = get(table, request.need(key));
        if (!string(request.user(), "id").equals(string(o, "account_id"))) throw new Fail(1, "记录不存在");
        return o;
    }

    JsonObject booking(JsonObject b) {
        JsonObject o = b.deepCopy(), v = venue(string(b, "venue_id"));
        o.addProperty("venue_name", string(v, "name"));
        o.addProperty("venue_image", url(string(v, "image")));
        o.addProperty("support_refund", string(v, "support_refund"));
        return o;
    }

    JsonObject purchase(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("image", url(string(c, "image")));
        return o;
    }
}
