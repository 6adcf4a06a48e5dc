// Stands in for the app's REST server (under /api/v1, state in memory, operator data from stubs/server/data.json) and the Qiniu upload host (files served back under /files/).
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
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ApiServer {
    interface Handler { Object handle(Req r) throws Exception; }

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** A list answered with the paging fields that PagedRequest reads. */
    static class Page { final List<JsonObject> items; Page(List<JsonObject> items) { this.items = items; } }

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
            t("events").put(g(ev, "id"), ev);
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
    public synchronized String pushId(String accountId) { return g(get("accounts", accountId), "app_user_id"); }

    /** Marks an event apply, venue booking or card order paid (by order id or charge id "ch_<id>"). */
    public synchronized boolean confirmPayment(String orderId) {
        String id = orderId.startsWith("ch_") ? orderId.substring(3) : orderId;
        String time = fmt(now());
        for (JsonObject a : t("applies").values())
            if (id.equals(g(a, "order_id")) && "2".equals(g(a, "status"))) { a.addProperty("status", "3"); a.addProperty("pay_time", time); return true; }
        JsonObject b = t("bookings").get(id);
        if (b != null && "1".equals(g(b, "status"))) { b.addProperty("status", "2"); b.addProperty("pay_time", time); return true; }
        JsonObject c = t("cardOrders").get(id);
        if (c != null && "0".equals(g(c, "status"))) { c.addProperty("status", "1"); c.addProperty("pay_time", time); return true; }
        return false;
    }

    /** Sets an event's audit status (AuditStatus code: 0 verifying, 1 passed, 2 rejected, 3 cancelled, 4 finished). */
    public synchronized void setEventStatus(String eventId, String status) {
        JsonObject e = get("events", eventId);
        e.addProperty("status", status);
        if ("2".equals(status)) notice(g(e, "account_id"), "3", "0", eventId, null, "审核通知", "活动「" + g(e, "name") + "」未通过审核");
    }

    // ---- request plumbing ----

    class Req {
        final Map<String, String> p = new HashMap<>();
        String msg = "成功";
        JsonObject viewer() {
            String id = p.get("account_id");
            if (id == null || id.isEmpty()) return null;
            JsonObject a = t("accounts").get(id);
            if (a == null || !g(a, "token").equals(p.get("token"))) throw new Fail(401, "登录已失效，请重新登录");
            if (p.get("longitude") != null && p.get("latitude") != null) { a.addProperty("longitude", p.get("longitude")); a.addProperty("latitude", p.get("latitude")); }
            return a;
        }
        JsonObject user() { JsonObject a = viewer(); if (a == null) throw new Fail(401, "请先登录"); return a; }
        String s(String k) { String v = p.get(k); return v == null || v.isEmpty() ? null : v; }
        String need(String k) { String v = s(k); if (v == null) throw new Fail(1, "缺少参数 " + k); return v; }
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
                byte[] f;
                synchronized (this) { f = files.get(path.substring(7)); }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", f);
            } else send(ex, 404, "text/plain", "not found".getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private synchronized String api(String route, HttpExchange ex, byte[] body) {
        JsonObject res = new JsonObject();
        Handler h = routes.get(route);
        try {
            if (h == null) throw new Fail(404, "没有这个接口 " + route);
            Req r = new Req();
            params(ex.getRequestURI().getRawQuery(), r.p);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) params(text, r.p);
            else if (type.startsWith("application/json") && !text.trim().isEmpty())
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet())
                    if (e.getValue().isJsonPrimitive()) r.p.put(e.getKey(), e.getValue().getAsString());
            Object out = h.handle(r);
            res.addProperty("code", 0);
            res.addProperty("message", out instanceof String ? (String) out : r.msg);
            if (out instanceof Page) {
                List<JsonObject> all = ((Page) out).items;
                int page = Math.max(1, Integer.parseInt(r.p.getOrDefault("page", "1")));
                int size = Math.max(1, Integer.parseInt(r.p.getOrDefault("page_size", "20")));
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
            res.addProperty("message", String.valueOf(e));
        }
        return GSON.toJson(res);
    }

    /**
     * Qiniu form upload on its own socket: the SDK wants the header name "X-Reqid" exactly, and
     * com.sun.net.httpserver rewrites header names' case.
     */
    private void acceptUploads() {
        while (!upSocket.isClosed())
            try (Socket s = upSocket.accept()) {
                InputStream in = new BufferedInputStream(s.getInputStream());
                OutputStream out = s.getOutputStream();
                Map<String, String> h = new HashMap<>();
                for (String l; !(l = line(in)).isEmpty(); )
                    if (l.indexOf(':') > 0) h.put(l.substring(0, l.indexOf(':')).trim().toLowerCase(), l.substring(l.indexOf(':') + 1).trim());
                if ("100-continue".equalsIgnoreCase(h.get("expect"))) out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes());
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if ("chunked".equalsIgnoreCase(h.get("transfer-encoding")))
                    for (int n; (n = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) body.write(readN(in, n));
                else body.write(readN(in, Integer.parseInt(h.getOrDefault("content-length", "0"))));
                int status = 200;
                String json;
                try { json = GSON.toJson(upload(h.get("content-type"), body.toByteArray())); }
                catch (Fail f) { status = 401; json = "{\"error\":\"" + f.getMessage() + "\"}"; }
                byte[] b = json.getBytes(StandardCharsets.UTF_8);
                out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Unauthorized") + "\r\nX-Reqid: stub" + System.nanoTime()
                        + "\r\nContent-Type: application/json\r\nContent-Length: " + b.length + "\r\nConnection: close\r\n\r\n").getBytes());
                out.write(b);
                out.flush();
            } catch (Exception e) {
                if (!upSocket.isClosed()) e.printStackTrace();
            }
    }

    static String line(InputStream in) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) >= 0 && c != '\n'; ) if (c != '\r') sb.append((char) c);
        return sb.toString();
    }

    static byte[] readN(InputStream in, int n) throws Exception {
        byte[] b = new byte[n];
        for (int off = 0, r; off < n; off += r) if ((r = in.read(b, off, n - off)) < 0) throw new java.io.EOFException();
        return b;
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
            if (token == null || !upTokens.contains(token) || file == null) throw new Fail(401, "bad token or no file");
            String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : "f" + (++seq);
            files.put(key, file);
            JsonObject o = new JsonObject();
            o.addProperty("key", key);
            o.addProperty("hash", Integer.toHexString(Arrays.hashCode(file)));
            return o;
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] out) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    static void params(String s, Map<String, String> into) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    // ---- small helpers ----

    Map<String, JsonObject> t(String name) { return tables.computeIfAbsent(name, k -> new LinkedHashMap<>()); }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> l = t(table).values().stream().filter(p).collect(Collectors.toList());
        Collections.reverse(l);
        return l;
    }

    static String g(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }

    static long n(JsonObject o, String k) { String v = g(o, k); return v == null || v.isEmpty() ? 0 : (long) Double.parseDouble(v); }

    static long now() { return System.currentTimeMillis() / 1000; }

    static String fmt(long sec) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(sec * 1000)); }

    static long parseTime(String s) throws Exception {
        return new SimpleDateFormat(s.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm").parse(s).getTime() / 1000;
    }

    String id() { return String.valueOf(++seq); }

    JsonObject put(String table, JsonObject o) { if (g(o, "id") == null) o.addProperty("id", id()); t(table).put(g(o, "id"), o); return o; }

    JsonObject get(String table, String id) {
        JsonObject o = id == null ? null : t(table).get(id);
        if (o == null) throw new Fail(1, "记录不存在");
        return o;
    }

    /** Turns stored image keys (comma separated) into the URLs the files are served at. */
    String url(String keys) {
        if (keys == null || keys.isEmpty()) return keys;
        List<String> out = new ArrayList<>();
        for (String k : keys.split(","))
            try { out.add(k.startsWith("http") || k.isEmpty() ? k : base + "/files/" + URLEncoder.encode(k, "UTF-8").replace("+", "%20").replace("%2F", "/")); }
            catch (Exception e) { throw new RuntimeException(e); }
        return String.join(",", out);
    }

    static JsonObject copy(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k));
        return o;
    }

    static void set(JsonObject o, Req r, String... keys) { for (String k : keys) if (r.p.containsKey(k)) o.addProperty(k, r.p.get(k)); }

    String distance(Req r, JsonObject o) {
        String lon = r.s("longitude"), lat = r.s("latitude");
        if (lon == null || lat == null || g(o, "longitude") == null || g(o, "latitude") == null) return null;
        return String.valueOf(Math.round(DistanceUtil.getDistance(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)),
                new LatLng(Double.parseDouble(g(o, "latitude")), Double.parseDouble(g(o, "longitude"))))));
    }

    JsonObject label(String id) {
        for (JsonElement e : data.getAsJsonArray("labels")) {
            JsonObject l = e.getAsJsonObject();
            if (id != null && id.equals(g(l, "id"))) return l;
            if (l.has("labels")) for (JsonElement s : l.getAsJsonArray("labels"))
                if (id != null && id.equals(g(s.getAsJsonObject(), "id"))) return s.getAsJsonObject();
        }
        return null;
    }

    JsonObject venue(String id) {
        for (JsonElement e : data.getAsJsonArray("venues")) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new Fail(1, "场馆不存在");
    }

    void score(JsonObject acc, String type, long count) {
        JsonObject s = new JsonObject();
        s.addProperty("account_id", g(acc, "id"));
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
        return where("scores", s -> accId.equals(g(s, "account_id")) && (type == null || type.equals(g(s, "score_type"))))
                .stream().mapToLong(s -> n(s, "score_count")).sum();
    }

    void notice(String to, String type, String relType, String relId, JsonObject actor, String title, String content) {
        if (to == null || to.isEmpty() || (actor != null && to.equals(g(actor, "id")))) return;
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
            o.addProperty("relation_account_id", g(actor, "id"));
            o.addProperty("accountId", g(actor, "id"));
        }
        put("notices", o);
    }

    String token() { return UUID.randomUUID().toString().replace("-", ""); }

    void checkCaptcha(Req r) {
        String phone = r.need("phone");
        if (!r.need("captcha").equals(captchas.get(phone))) throw new Fail(1, "验证码错误");
        captchas.remove(phone);
    }

    /** A new account with its chat account on the chat stand-in and its sign-up points. */
    JsonObject newAccount() {
        JsonObject a = put("accounts", new JsonObject());
        a.addProperty("username", "u" + g(a, "id"));
        a.addProperty("im_password", token().substring(0, 12));
        EMChatManager.createAccountOnServer(g(a, "username"), g(a, "im_password"));
        a.addProperty("is_update", "0");
        award(a, "0");
        return a;
    }

    JsonObject byPhone(String phone) {
        for (JsonObject a : t("accounts").values()) if (phone.equals(g(a, "phone"))) return a;
        return null;
    }

    // ---- output shapes (the app's models) ----

    /** UserProfile; the caller's own profile also carries token, chat password and unread notices. */
    JsonObject profile(JsonObject a, JsonObject viewer, Req r) {
        String id = g(a, "id");
        JsonObject o = copy(a, "id", "phone", "nickname", "sex", "address", "summary", "label", "age", "username", "is_update",
                "union_id", "longitude", "latitude");
        o.addProperty("avatar", url(g(a, "avatar")));
        o.addProperty("scores", String.valueOf(points(id, null)));
        o.addProperty("fans_count", String.valueOf(follows.stream().filter(f -> f.endsWith(">" + id)).count()));
        o.addProperty("follow_count", String.valueOf(follows.stream().filter(f -> f.startsWith(id + ">")).count()));
        o.addProperty("feed_count", String.valueOf(where("feeds", f -> id.equals(g(f, "account_id"))).size()));
        o.addProperty("publish_activity_count", String.valueOf(where("events", e -> id.equals(g(e, "account_id"))).size()));
        o.addProperty("join_activity_count", String.valueOf(where("applies", x -> id.equals(g(x, "account_id")) && active(x)).size()));
        o.addProperty("book_count", String.valueOf(where("bookings", b -> id.equals(g(b, "account_id"))).size()));
        o.addProperty("is_coach", isCoach(id));
        o.addProperty("is_follow", viewer != null && follows.contains(g(viewer, "id") + ">" + id) ? "1" : "0");
        String d = distance(r, a);
        if (d != null) o.addProperty("distance", d);
        if (viewer == a) {
            o.addProperty("token", g(a, "token"));
            o.addProperty("im_password", g(a, "im_password"));
            String[] keys = {"comment_notice", "like_notice", "activity_notice", "system_notice"};
            for (int i = 0; i < 4; i++) {
                String type = String.valueOf(i);
                long unread = where("notices", x -> id.equals(g(x, "to")) && type.equals(g(x, "notice_type")) && "0".equals(g(x, "is_read"))).size();
                if (unread > 0) o.addProperty(keys[i], String.valueOf(unread));
            }
        }
        return o;
    }

    /** The short user shape of Applicant / follow lists. */
    JsonObject person(String accId) {
        JsonObject a = t("accounts").get(accId), o = new JsonObject();
        o.addProperty("id", accId);
        o.addProperty("account_id", accId);
        if (a != null) {
            o.addProperty("nickname", g(a, "nickname"));
            o.addProperty("label", g(a, "label"));
            o.addProperty("avatar", url(g(a, "avatar")));
            o.addProperty("is_coach", isCoach(accId));
        }
        return o;
    }

    String isCoach(String accId) { return "1".equals(g(t("coaches").get(accId), "status")) ? "1" : "0"; }

    boolean active(JsonObject apply) { String s = g(apply, "status"); return "1".equals(s) || "2".equals(s) || "3".equals(s); }

    JsonObject myApply(String eventId, JsonObject viewer) {
        if (viewer == null) return null;
        List<JsonObject> l = where("applies", x -> eventId.equals(g(x, "activity_id")) && g(viewer, "id").equals(g(x, "account_id")));
        return l.isEmpty() ? null : l.get(0);
    }

    /** Activity2 as seen by the viewer. */
    JsonObject event(JsonObject e, JsonObject viewer, Req r) {
        String id = g(e, "id");
        JsonObject o = e.deepCopy();
        o.addProperty("image", url(g(e, "image")));
        JsonObject label = label(g(e, "label_id"));
        if (label != null) {
            o.addProperty("label_name", g(label, "name"));
            o.addProperty("label_image", url(g(label, "image")));
        }
        JsonObject owner = t("accounts").get(g(e, "account_id"));
        if (owner != null) {
            o.addProperty("nickname", g(owner, "nickname"));
            o.addProperty("avatar", url(g(owner, "avatar")));
            o.addProperty("is_coach", isCoach(g(owner, "id")));
        }
        if (passed(e) && n(e, "end_time") < now()) o.addProperty("status", "4");
        o.addProperty("join_count", where("applies", x -> id.equals(g(x, "activity_id")) && active(x)).size());
        o.addProperty("comment_count", String.valueOf(where("comments", c -> id.equals(g(c, "activity_id"))).size()));
        JsonObject mine = myApply(id, viewer);
        if (mine != null) {
            o.addProperty("apply_status", g(mine, "status"));
            o.addProperty("order_id", g(mine, "order_id"));
        }
        if (viewer != null) o.addProperty("cancel_number", n(viewer, "cancel_" + id));
        String d = distance(r, e);
        if (d != null) o.addProperty("distance", d);
        return o;
    }

    JsonObject comment(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("image", url(g(c, "image")));
        JsonObject a = person(g(c, "account_id"));
        o.addProperty("nickname", g(a, "nickname"));
        o.addProperty("avatar", g(a, "avatar"));
        o.addProperty("is_coach", g(a, "is_coach"));
        JsonObject reply = t("accounts").get(g(c, "reply_account_id"));
        if (reply != null) o.addProperty("commented_nickname", g(reply, "nickname"));
        return o;
    }

    List<JsonObject> comments(Predicate<JsonObject> p) { return where("comments", p).stream().map(this::comment).collect(Collectors.toList()); }

    JsonObject feed(JsonObject f, JsonObject viewer) {
        String id = g(f, "id");
        JsonObject o = f.deepCopy(), a = t("accounts").get(g(f, "account_id"));
        o.addProperty("image", url(g(f, "image")));
        o.addProperty("nickname", g(a, "nickname"));
        o.addProperty("avatar", url(g(a, "avatar")));
        o.addProperty("is_coach", isCoach(g(a, "id")));
        if (g(a, "sex") != null && g(a, "sex").matches("\\d")) o.addProperty("sex", Integer.parseInt(g(a, "sex")));
        JsonArray labels = new JsonArray();
        if (g(a, "label") != null) for (String l : g(a, "label").split(",")) if (!l.isEmpty()) labels.add(l);
        o.add("label", labels);
        o.addProperty("like_count", String.valueOf(likes.stream().filter(l -> l.startsWith(id + ">")).count()));
        if (viewer != null && likes.contains(id + ">" + g(viewer, "id"))) o.addProperty("like_id", id);
        List<JsonObject> cs = comments(c -> id.equals(g(c, "feed_id")));
        o.addProperty("comment_count", String.valueOf(cs.size()));
        o.add("comments", GSON.toJsonTree(cs.subList(0, Math.min(3, cs.size()))));
        return o;
    }

    JsonObject venueOut(JsonObject v, Req r) {
        String id = g(v, "id");
        JsonObject o = v.deepCopy();
        o.remove("slots");
        o.addProperty("image", url(g(v, "image")));
        for (JsonElement c : o.getAsJsonArray("cards")) c.getAsJsonObject().addProperty("image", url(g(c.getAsJsonObject(), "image")));
        List<JsonObject> cs = where("comments", c -> id.equals(g(c, "venue_id")));
        o.addProperty("comment_count", String.valueOf(cs.size()));
        List<JsonObject> stars = cs.stream().filter(c -> g(c, "star") != null).collect(Collectors.toList());
        if (!stars.isEmpty()) o.addProperty("scores", String.format(Locale.US, "%.1f", stars.stream().mapToLong(c -> n(c, "star")).average().getAsDouble()));
        o.addProperty("book_count", String.valueOf(where("bookings", b -> id.equals(g(b, "venue_id")) && !"6".equals(g(b, "status"))).size()));
        JsonObject label = label(g(v, "venue_label_id"));
        if (label != null) o.addProperty("venue_label_name", g(label, "name"));
        String d = distance(r, v);
        if (d != null) o.addProperty("distance", d);
        return o;
    }

    JsonObject card(String cardId) {
        for (JsonElement v : data.getAsJsonArray("venues"))
            for (JsonElement c : v.getAsJsonObject().getAsJsonArray("cards"))
                if (cardId.equals(g(c.getAsJsonObject(), "id"))) {
                    JsonObject o = c.getAsJsonObject().deepCopy();
                    o.addProperty("venue_id", g(v.getAsJsonObject(), "id"));
                    o.addProperty("venue_name", g(v.getAsJsonObject(), "name"));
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
        for (JsonObject b : t("bookings").values())
            if (!"5".equals(g(b, "status")) && !"6".equals(g(b, "status"))) taken.addAll(Arrays.asList(g(b, "venue_book_time_ids").split(",")));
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
                    String id = g(v, "id") + "_" + sec + "_" + field.getAsString();
                    o.addProperty("id", id);
                    o.addProperty("venue_id", g(v, "id"));
                    o.addProperty("book_time", String.valueOf(sec));
                    o.addProperty("field", field.getAsString());
                    o.addProperty("field_name", g(s, "field_name"));
                    o.addProperty("price", g(s, "price"));
                    o.addProperty("support_book", taken.contains(id) || sec < now() ? "1" : "0");
                    out.add(o);
                }
            }
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        return out;
    }

    JsonObject charge(String orderId, long amount, Req r) {
        JsonObject c = new JsonObject();
        c.addProperty("id", "ch_" + orderId);
        c.addProperty("object", "charge");
        c.addProperty("order_no", orderId);
        c.addProperty("amount", amount);
        c.addProperty("channel", new String[]{"wx", "alipay", "upacp"}[Integer.parseInt(r.p.getOrDefault("pay_way", "1"))]);
        c.addProperty("currency", "cny");
        c.addProperty("paid", false);
        return c;
    }

    JsonObject editEvent(JsonObject e, Req r) throws Exception {
        e.remove("sex");
        set(e, r, "name", "label_id", "address", "sex", "summary", "image", "city", "longitude", "latitude");
        if (r.s("join_limit") != null) e.addProperty("join_limit", Integer.parseInt(r.s("join_limit")));
        if (r.s("start_time") != null) e.addProperty("start_time", parseTime(r.s("start_time")));
        if (r.s("end_time") != null) e.addProperty("end_time", parseTime(r.s("end_time")));
        return e;
    }

    void tellApplicants(JsonObject e, JsonObject actor, String relType, String text) {
        for (JsonObject x : where("applies", x -> g(e, "id").equals(g(x, "activity_id")) && active(x)))
            notice(g(x, "account_id"), "2", relType, g(e, "id"), actor, "活动通知", "活动「" + g(e, "name") + "」" + text);
    }

    List<JsonObject> events(Req r, JsonObject viewer, Predicate<JsonObject> p) {
        return where("events", p).stream().map(e -> event(e, viewer, r)).collect(Collectors.toList());
    }

    boolean passed(JsonObject e) { return "1".equals(g(e, "status")); }

    static boolean has(JsonObject o, String k, String text) { return g(o, k) != null && g(o, k).contains(text); }

    // ---- the routes: every path of the app's api/*.java interfaces ----

    void on(String route, Handler h) { routes.put(route, h); }

    private void routes() {
        // account
        on("GET /account/captcha", r -> {
            String phone = r.need("phone"), code = String.format("%04d", random.nextInt(10000));
            captchas.put(phone, code);
            System.out.println("[ApiServer] captcha for " + phone + ": " + code); // the text it would send
            return "验证码已发送";
        });
        on("POST /account/register", r -> {
            if (byPhone(r.need("phone")) != null) throw new Fail(1, "该手机号已注册");
            checkCaptcha(r);
            JsonObject a = newAccount();
            a.addProperty("phone", r.need("phone"));
            a.addProperty("password", r.need("password"));
            a.addProperty("token", token());
            a.addProperty("sex", "2");
            r.msg = "注册成功";
            return profile(a, a, r);
        });
        on("POST /account/login", r -> {
            JsonObject a = byPhone(r.need("phone"));
            if (a == null || !r.need("password").equals(g(a, "password"))) throw new Fail(1, "手机号或密码错误");
            a.addProperty("token", token());
            return profile(a, a, r);
        });
        on("POST /account/quickLogin", r -> {
            String union = r.need("union_id"), way = r.need("register_way");
            JsonObject a = null;
            for (JsonObject x : t("accounts").values()) if (union.equals(g(x, "union_id")) && way.equals(g(x, "register_way"))) a = x;
            if (a == null) {
                a = newAccount();
                set(a, r, "nickname", "avatar", "sex", "union_id", "register_way");
            }
            a.addProperty("token", token());
            return profile(a, a, r);
        });
        on("POST /account/forgetPassword", r -> {
            JsonObject a = byPhone(r.need("phone"));
            if (a == null) throw new Fail(1, "该手机号未注册");
            checkCaptcha(r);
            a.addProperty("password", r.need("password"));
            a.addProperty("token", token());
            return profile(a, a, r);
        });
        on("POST /account/updatePassword", r -> {
            JsonObject a = r.user();
            if (!r.need("old_password").equals(g(a, "password"))) throw new Fail(1, "原密码错误");
            a.addProperty("password", r.need("password"));
            return profile(a, a, r);
        });
        on("POST /account/update", r -> {
            JsonObject a = r.user();
            set(a, r, "nickname", "sex", "label", "age", "address", "summary");
            if (r.s("image") != null) a.addProperty("avatar", r.s("image"));
            if ("0".equals(g(a, "is_update")) && g(a, "nickname") != null && g(a, "label") != null) {
                a.addProperty("is_update", "1");
                award(a, "1");
            }
            return profile(a, a, r);
        });
        on("POST /account/avatar", r -> {
            JsonObject a = r.user();
            a.addProperty("avatar", r.need("avatar"));
            return profile(a, a, r);
        });
        on("GET /account/detail", r -> {
            JsonObject me = r.viewer();
            JsonObject a = r.s("scan_account_id") != null ? get("accounts", r.s("scan_account_id")) : r.user();
            return profile(a, me, r);
        });
        on("GET /account/usernameDetail", r -> {
            r.viewer();
            for (JsonObject a : t("accounts").values())
                if (r.need("username").equals(g(a, "username"))) {
                    JsonObject o = copy(a, "id", "username", "nickname", "phone");
                    o.addProperty("avatar", url(g(a, "avatar")));
                    return o;
                }
            throw new Fail(1, "用户不存在");
        });
        on("GET /account/scoreList", r -> {
            String id = g(r.user(), "id");
            List<String> l = new ArrayList<>();
            for (String type : SCORE_ORDER) l.add(String.valueOf(points(id, type)));
            return l;
        });
        // events
        on("GET /activity/list", r -> {
            JsonObject me = r.viewer();
            String city = r.s("city"), label = r.s("label_id"), day = r.s("activity_time"), sex = r.s("sex"), type = r.s("activity_type");
            return new Page(events(r, me, e -> passed(e) && (city == null || city.equals(g(e, "city")))
                    && (label == null || label.equals(g(e, "label_id")) || label.equals(g(label(g(e, "label_id")), "parent_id")))
                    && (sex == null || sex.equals(g(e, "sex")))
                    && (type == null || type.equals(g(e, "account_id") == null || g(e, "account_id").isEmpty() ? "0" : "1"))
                    && (day == null || day.equals(String.valueOf(dayOfWeek(n(e, "start_time")))))));
        });
        on("GET /activity/search", r -> {
            JsonObject me = r.viewer();
            String city = r.s("city"), q = r.s("content") == null ? "" : r.s("content");
            return new Page(events(r, me, e -> passed(e) && (city == null || city.equals(g(e, "city")))
                    && (has(e, "name", q) || has(e, "summary", q) || has(e, "address", q))));
        });
        on("GET /activity/hotList", r -> {
            JsonObject me = r.viewer();
            List<JsonObject> l = events(r, me, e -> passed(e) && n(e, "end_time") > now());
            l.sort((a, b) -> Long.compare(n(b, "join_count"), n(a, "join_count")));
            return l.subList(0, Math.min(5, l.size()));
        });
        on("GET /activity/detail", r -> event(get("events", r.need("activity_id")), r.viewer(), r));
        on("GET /activity/publishList", r -> {
            JsonObject me = r.viewer();
            String id = r.s("scan_account_id") != null ? r.s("scan_account_id") : g(r.user(), "id");
            return new Page(events(r, me, e -> id.equals(g(e, "account_id"))));
        });
        on("GET /activity/applyList", r -> {
            JsonObject me = r.viewer();
            String id = r.s("scan_account_id") != null ? r.s("scan_account_id") : g(r.user(), "id");
            Set<String> ids = where("applies", x -> id.equals(g(x, "account_id")) && active(x)).stream().map(x -> g(x, "activity_id")).collect(Collectors.toSet());
            return new Page(events(r, me, e -> ids.contains(g(e, "id"))));
        });
        on("POST /activity/submit", r -> {
            JsonObject me = r.user();
            JsonObject e = new JsonObject();
            e.addProperty("account_id", g(me, "id"));
            e.addProperty("fee", 0);
            e.addProperty("status", "1");
            put("events", editEvent(e, r));
            award(me, "4");
            return "发布成功";
        });
        on("POST /activity/edit", r -> {
            JsonObject e = owned(r);
            editEvent(e, r).addProperty("status", "1");
            return "修改成功";
        });
        on("POST /activity/update", r -> {
            JsonObject e = owned(r);
            set(e, r, "address", "city", "longitude", "latitude");
            e.addProperty("start_time", parseTime(r.need("start_time")));
            e.addProperty("end_time", parseTime(r.need("end_time")));
            tellApplicants(e, r.user(), "5", "的时间或地点已修改");
            return "修改成功";
        });
        on("POST /activity/cancel", r -> {
            JsonObject e = owned(r);
            e.addProperty("status", "3");
            tellApplicants(e, r.user(), "0", "已被发起人取消");
            for (JsonObject x : where("applies", x -> g(e, "id").equals(g(x, "activity_id")) && "3".equals(g(x, "status")))) x.addProperty("status", "4");
            return "活动已取消";
        });
        // enrolment and payment
        on("POST /activityApply/submit", r -> {
            JsonObject me = r.user(), e = get("events", r.need("activity_id"));
            if (!passed(e)) throw new Fail(1, "活动不可报名");
            JsonObject mine = myApply(g(e, "id"), me);
            if (mine != null && active(mine)) throw new Fail(1, "您已报名");
            if (where("applies", x -> g(e, "id").equals(g(x, "activity_id")) && active(x)).size() >= n(e, "join_limit")) throw new Fail(1, "报名人数已满");
            if (g(e, "sex") != null && !g(e, "sex").isEmpty() && !g(e, "sex").equals(g(me, "sex"))) throw new Fail(1, "该活动限制性别");
            JsonObject x = new JsonObject();
            x.addProperty("activity_id", g(e, "id"));
            x.addProperty("account_id", g(me, "id"));
            x.addProperty("phone", r.need("phone"));
            x.addProperty("summary", r.s("summary"));
            x.addProperty("apply_time", now());
            x.addProperty("status", n(e, "fee") > 0 ? "2" : "1");
            if (n(e, "fee") > 0) x.addProperty("order_id", id());
            put("applies", x);
            award(me, "5");
            notice(g(e, "account_id"), "2", "2", g(e, "id"), me, "报名通知", g(me, "nickname") + " 报名了活动「" + g(e, "name") + "」");
            return new JsonObject();
        });
        on("GET /activityApply/list", r -> {
            JsonObject me = r.viewer(), e = get("events", r.need("activity_id"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : where("applies", x -> g(e, "id").equals(g(x, "activity_id")) && active(x))) {
                JsonObject o = person(g(x, "account_id"));
                o.addProperty("id", g(x, "id"));
                o.addProperty("activity_id", g(e, "id"));
                o.addProperty("apply_time", n(x, "apply_time"));
                o.addProperty("summary", g(x, "summary"));
                if (me != null && (g(me, "id").equals(g(e, "account_id")) || g(me, "id").equals(g(x, "account_id")))) o.addProperty("phone", g(x, "phone"));
                l.add(o);
            }
            return new Page(l);
        });
        on("POST /activityApply/cancel", r -> {
            JsonObject me = r.user(), x = myApply(r.need("activity_id"), me);
            if (x == null || !active(x)) throw new Fail(1, "您未报名该活动");
            String key = "cancel_" + r.need("activity_id");
            if (n(me, key) >= 2) throw new Fail(1, "取消次数已达上限");
            me.addProperty(key, n(me, key) + 1);
            if ("3".equals(g(x, "status"))) x.addProperty("status", "4");
            else t("applies").remove(g(x, "id"));
            return "已取消报名";
        });
        on("POST /activityApply/pay", r -> {
            JsonObject me = r.user(), x = unpaid(r, me);
            x.addProperty("pay_way", r.s("pay_way"));
            return charge(g(x, "order_id"), n(get("events", g(x, "activity_id")), "fee"), r);
        });
        on("POST /activityApply/scorePay", r -> {
            JsonObject me = r.user(), x = unpaid(r, me);
            long fee = n(get("events", g(x, "activity_id")), "fee");
            if (points(g(me, "id"), null) < fee) throw new Fail(1, "积分不足");
            score(me, "7", -fee);
            x.addProperty("status", "3");
            x.addProperty("pay_way", "score");
            return "兑换成功";
        });
        // comments
        on("GET /comment/list", r -> {
            r.viewer();
            String a = r.s("activity_id"), v = r.s("venue_id"), f = r.s("feed_id");
            return new Page(comments(c -> (a != null && a.equals(g(c, "activity_id"))) || (v != null && v.equals(g(c, "venue_id"))) || (f != null && f.equals(g(c, "feed_id")))));
        });
        on("POST /comment/submit", r -> {
            JsonObject me = r.user(), c = new JsonObject();
            c.addProperty("account_id", g(me, "id"));
            set(c, r, "content", "comment_type", "activity_id", "venue_id", "feed_id", "image", "star", "reply_account_id");
            c.addProperty("publish_time", String.valueOf(now()));
            String owner;
            if (r.s("activity_id") != null) owner = g(get("events", r.s("activity_id")), "account_id");
            else if (r.s("feed_id") != null) owner = g(get("feeds", r.s("feed_id")), "account_id");
            else if (r.s("venue_id") != null && venue(r.s("venue_id")) != null) owner = null;
            else throw new Fail(1, "缺少评论对象");
            put("comments", c);
            award(me, "3");
            String rel = r.s("activity_id") != null ? "0" : "1", relId = r.s("activity_id") != null ? r.s("activity_id") : r.s("feed_id");
            String to = r.s("reply_account_id") != null ? r.s("reply_account_id") : owner;
            if (relId != null) notice(to, "0", rel, relId, me, "评论通知", g(me, "nickname") + "：" + r.s("content"));
            return comment(c);
        });
        on("POST /comment/delete", r -> {
            JsonObject me = r.user(), c = get("comments", r.need("comment_id"));
            if (!g(me, "id").equals(g(c, "account_id"))) throw new Fail(1, "只能删除自己的评论");
            t("comments").remove(g(c, "id"));
            return "已删除";
        });
        // feed
        on("POST /feed/submit", r -> {
            JsonObject me = r.user(), f = new JsonObject();
            f.addProperty("account_id", g(me, "id"));
            set(f, r, "content", "image", "activity_id", "activity_name", "latitude", "longitude");
            f.addProperty("publish_time", now());
            put("feeds", f);
            award(me, "2");
            return "发布成功";
        });
        on("GET /feed/list", r -> {
            JsonObject me = r.viewer();
            String scan = r.s("scan_account_id");
            boolean mine = "1".equals(r.s("condition"));
            if (mine) r.user();
            return new Page(where("feeds", f -> (scan == null || scan.equals(g(f, "account_id")))
                    && (!mine || follows.contains(g(me, "id") + ">" + g(f, "account_id")))).stream().map(f -> feed(f, me)).collect(Collectors.toList()));
        });
        on("GET /feed/search", r -> {
            JsonObject me = r.viewer();
            String q = r.s("content") == null ? "" : r.s("content");
            return new Page(where("feeds", f -> has(f, "content", q) || has(f, "activity_name", q)).stream().map(f -> feed(f, me)).collect(Collectors.toList()));
        });
        on("GET /feed/detail", r -> feed(get("feeds", r.need("feed_id")), r.viewer()));
        on("POST /feed/like", r -> {
            JsonObject me = r.user(), f = get("feeds", r.need("feed_id"));
            String key = g(f, "id") + ">" + g(me, "id");
            if ("1".equals(r.s("like_type"))) likes.remove(key);
            else if (likes.add(key)) notice(g(f, "account_id"), "1", "1", g(f, "id"), me, "点赞通知", g(me, "nickname") + " 赞了你的分享");
            return feed(f, me);
        });
        on("POST /feed/delete", r -> {
            JsonObject me = r.user(), f = get("feeds", r.need("feed_id"));
            if (!g(me, "id").equals(g(f, "account_id"))) throw new Fail(1, "只能删除自己的分享");
            t("feeds").remove(g(f, "id"));
            return "已删除";
        });
        on("POST /feed/report", r -> {
            JsonObject x = new JsonObject();
            x.addProperty("account_id", g(r.user(), "id"));
            set(x, r, "feed_id", "content", "reason");
            get("feeds", r.need("feed_id"));
            put("reports", x);
            return "举报成功";
        });
        on("POST /feed/threeFeed", r -> {
            award(r.user(), "6");
            return "分享成功";
        });
        on("GET /feed/activityNames", r -> {
            String id = g(r.user(), "id");
            Set<String> joined = where("applies", x -> id.equals(g(x, "account_id")) && active(x)).stream().map(x -> g(x, "activity_id")).collect(Collectors.toSet());
            return where("events", e -> id.equals(g(e, "account_id")) || joined.contains(g(e, "id"))).stream().map(e -> copy(e, "id", "name")).collect(Collectors.toList());
        });
        on("GET /feed/accountSearch", r -> {
            JsonObject me = r.viewer();
            String sex = r.s("sex"), sort = r.s("distance");
            List<JsonObject> l = where("accounts", a -> a != me && (sex == null || sex.equals(g(a, "sex")))).stream().map(a -> profile(a, me, r)).collect(Collectors.toList());
            if (sort != null) l.sort(Comparator.comparingDouble(a -> (g(a, "distance") == null ? 1e12 : Double.parseDouble(g(a, "distance"))) * ("1".equals(sort) && g(a, "distance") != null ? -1 : 1)));
            return new Page(l);
        });
        // people and notices
        on("POST /accountFollow/submit", r -> {
            JsonObject me = r.user(), other = get("accounts", r.need("follow_account_id"));
            String key = g(me, "id") + ">" + g(other, "id");
            if ("0".equals(r.s("follow_type"))) follows.remove(key);
            else follows.add(key);
            return profile(other, me, r);
        });
        on("GET /accountFollow/list", r -> {
            r.viewer();
            String id = r.s("scan_account_id") != null ? r.s("scan_account_id") : g(r.user(), "id");
            boolean fans = "1".equals(r.s("follow_type"));
            List<JsonObject> l = new ArrayList<>();
            for (String f : follows) {
                String[] ab = f.split(">");
                if (ab[fans ? 1 : 0].equals(id)) l.add(person(ab[fans ? 0 : 1]));
            }
            return new Page(l);
        });
        on("GET /notice/list", r -> {
            String id = g(r.user(), "id"), type = r.need("notice_type");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : where("notices", x -> id.equals(g(x, "to")) && type.equals(g(x, "notice_type")))) {
                JsonObject o = x.deepCopy();
                JsonObject actor = person(g(x, "relation_account_id") == null ? "" : g(x, "relation_account_id"));
                o.addProperty("nickname", g(actor, "nickname"));
                o.addProperty("avatar", g(actor, "avatar"));
                o.addProperty("image", g(actor, "avatar"));
                l.add(o);
                x.addProperty("is_read", "1");
            }
            return new Page(l);
        });
        on("POST /notice/delete", r -> {
            String id = g(r.user(), "id"), type = r.need("notice_type");
            t("notices").values().removeIf(x -> id.equals(g(x, "to")) && type.equals(g(x, "notice_type")));
            return "已清空";
        });
        // coach certification
        on("POST /coachCert/submit", r -> {
            JsonObject me = r.user(), c = new JsonObject();
            c.addProperty("id", g(me, "id"));
            c.addProperty("account_id", g(me, "id"));
            set(c, r, "name", "sex", "club", "summary", "image");
            c.addProperty("status", "0");
            c.addProperty("is_coach", "0");
            c.addProperty("is_edit", "0");
            put("coaches", c);
            return "已提交审核";
        });
        on("GET /coachCert/detail", r -> {
            JsonObject c = t("coaches").get(g(r.user(), "id"));
            if (c == null) return new JsonObject();
            JsonObject o = c.deepCopy();
            o.addProperty("image", url(g(c, "image")));
            return o;
        });
        // system
        on("GET /system/initialize", r -> {
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", "uploads");
            policy.addProperty("deadline", now() + 7 * 86400);
            String tok = "stub:" + token() + ":" + Base64.getUrlEncoder().encodeToString(GSON.toJson(policy).getBytes(StandardCharsets.UTF_8));
            upTokens.add(tok);
            JsonObject o = new JsonObject();
            o.addProperty("up_token", tok);
            return o;
        });
        on("GET /system/label", r -> {
            r.viewer();
            String type = r.need("label_type"), city = r.s("city");
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("labels")) {
                JsonObject l = e.getAsJsonObject();
                if (type.equals(g(l, "type")) && (city == null || g(l, "city") == null || city.equals(g(l, "city")))) out.add(l);
            }
            return out;
        });
        on("GET /system/city", r -> data.get("cities"));
        on("GET /system/document", r -> {
            JsonElement doc = data.getAsJsonObject("documents").get(r.need("type"));
            if (doc == null) throw new Fail(1, "文档不存在");
            JsonObject o = new JsonObject();
            o.add("content", doc);
            return o;
        });
        on("GET /system/version", r -> {
            JsonObject v = data.getAsJsonObject("version").deepCopy();
            v.addProperty("url", url(g(v, "url")));
            return v;
        });
        on("POST /system/registerPushId", r -> {
            JsonObject me = r.user();
            set(me, r, "app_user_id", "app_channel_id");
            return "成功";
        });
        on("POST /system/feedback", r -> {
            JsonObject x = new JsonObject();
            x.addProperty("account_id", g(r.user(), "id"));
            x.addProperty("content", r.need("content"));
            x.addProperty("contact", r.s("contact"));
            put("feedback", x);
            return "感谢您的反馈";
        });
        on("GET /advert/list", r -> {
            JsonObject a = data.getAsJsonObject("advert").deepCopy();
            a.addProperty("image", url(g(a, "image")));
            return a;
        });
        on("GET /carousel/list", r -> {
            r.viewer();
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("carousels")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("image", url(g(c, "image")));
                if (r.s("relation_type") == null || r.s("relation_type").equals(g(c, "relation_type"))) out.add(c);
            }
            return out;
        });
        // venues and bookings
        on("GET /venue/list", r -> {
            r.viewer();
            String city = r.s("city"), label = r.s("venue_label_id"), district = r.s("district_label_id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("venues")) {
                JsonObject v = e.getAsJsonObject();
                if ((city == null || city.equals(g(v, "city"))) && (label == null || label.equals(g(v, "venue_label_id")))
                        && (district == null || district.equals(g(v, "district_label_id")))) l.add(venueOut(v, r));
            }
            return new Page(l);
        });
        on("GET /venue/search", r -> {
            r.viewer();
            String city = r.s("city"), q = r.s("content") == null ? "" : r.s("content");
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("venues")) {
                JsonObject v = e.getAsJsonObject();
                if ((city == null || city.equals(g(v, "city"))) && (has(v, "name", q) || has(v, "address", q))) l.add(venueOut(v, r));
            }
            return new Page(l);
        });
        on("GET /venue/detail", r -> { r.viewer(); return venueOut(venue(r.need("venue_id")), r); });
        on("GET /venueBook/bookTimeList", r -> { r.viewer(); return slots(venue(r.need("venue_id"))); });
        on("POST /venueBook/submit", r -> {
            JsonObject me = r.user(), v = venue(r.need("venue_id"));
            if (!"0".equals(g(v, "support_book"))) throw new Fail(1, "该场馆不支持预订");
            Map<String, JsonObject> free = new HashMap<>();
            for (JsonObject s : slots(v)) if ("0".equals(g(s, "support_book"))) free.put(g(s, "id"), s);
            long amount = 0;
            List<String> times = new ArrayList<>(), fields = new ArrayList<>();
            for (String sid : r.need("venue_book_time_ids").split(",")) {
                JsonObject s = free.get(sid);
                if (s == null) throw new Fail(1, "所选时段已被预订");
                amount += n(s, "price");
                times.add(fmt(n(s, "book_time")));
                fields.add(g(s, "field"));
            }
            JsonObject b = new JsonObject();
            set(b, r, "name", "sex", "contact", "venue_id", "venue_book_time_ids");
            b.addProperty("account_id", g(me, "id"));
            b.addProperty("book_no", "B" + System.currentTimeMillis());
            b.addProperty("amount", amount);
            b.addProperty("book_times", String.join(",", times));
            b.addProperty("fields", String.join(",", fields));
            b.addProperty("field_name", g(v.getAsJsonObject("slots"), "field_name"));
            b.addProperty("status", amount > 0 ? "1" : "2");
            b.addProperty("submit_time", fmt(now()));
            put("bookings", b);
            return booking(b);
        });
        on("GET /venueBook/detail", r -> booking(mine(r, "bookings", "venue_book_id")));
        on("POST /venueBook/pay", r -> {
            JsonObject b = mine(r, "bookings", "venue_book_id");
            if (!"1".equals(g(b, "status"))) throw new Fail(1, "订单不是待支付状态");
            b.addProperty("pay_way", r.s("pay_way"));
            return charge(g(b, "id"), n(b, "amount"), r);
        });
        on("POST /venueBook/refund", r -> {
            JsonObject b = mine(r, "bookings", "venue_book_id");
            if (!"2".equals(g(b, "status")) || !"0".equals(g(venue(g(b, "venue_id")), "support_refund"))) throw new Fail(1, "该订单不能退款");
            b.addProperty("status", "5");
            b.addProperty("refund_time", fmt(now()));
            return "已申请退款";
        });
        // cards
        on("GET /card/detail", r -> {
            r.viewer();
            JsonObject c = card(r.need("card_id"));
            c.addProperty("image", url(g(c, "image")));
            return c;
        });
        on("POST /card/submit", r -> {
            JsonObject me = r.user(), c = card(r.need("card_id"));
            int number = Integer.parseInt(r.need("number"));
            if (number < 1) throw new Fail(1, "数量错误");
            JsonObject o = new JsonObject();
            o.addProperty("card_id", g(c, "id"));
            o.addProperty("card_name", g(c, "name"));
            o.addProperty("venue_id", g(c, "venue_id"));
            o.addProperty("venue_name", g(c, "venue_name"));
            o.addProperty("account_id", g(me, "id"));
            o.addProperty("order_no", "C" + System.currentTimeMillis());
            o.addProperty("status", "0");
            o.addProperty("number", number);
            o.addProperty("fee", n(c, "now_price") * number);
            o.addProperty("image", g(c, "image"));
            o.addProperty("is_refund", g(c, "is_refund"));
            o.addProperty("submit_time", fmt(now()));
            set(o, r, "name", "phone");
            put("cardOrders", o);
            return purchase(o);
        });
        on("GET /card/orderDetail", r -> purchase(mine(r, "cardOrders", "order_id")));
        on("POST /card/pay", r -> {
            JsonObject o = mine(r, "cardOrders", "card_order_id");
            if (!"0".equals(g(o, "status"))) throw new Fail(1, "订单不是待支付状态");
            o.addProperty("pay_way", r.s("pay_way"));
            return charge(g(o, "id"), n(o, "fee"), r);
        });
        on("POST /card/refund", r -> {
            JsonObject o = mine(r, "cardOrders", "card_order_id");
            if (!"1".equals(g(o, "status")) || !"0".equals(g(o, "is_refund"))) throw new Fail(1, "该订单不能退款");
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

    JsonObject owned(Req r) {
        JsonObject e = get("events", r.need("activity_id"));
        if (!g(r.user(), "id").equals(g(e, "account_id"))) throw new Fail(1, "只能修改自己发布的活动");
        return e;
    }

    JsonObject unpaid(Req r, JsonObject me) {
        for (JsonObject x : where("applies", x -> g(me, "id").equals(g(x, "account_id")) && "2".equals(g(x, "status"))))
            if (g(x, "order_id").equals(r.s("order_id")) || g(x, "activity_id").equals(r.s("activity_id"))) return x;
        throw new Fail(1, "没有待支付的报名");
    }

    JsonObject mine(Req r, String table, String key) {
        JsonObject o = get(table, r.need(key));
        if (!g(r.user(), "id").equals(g(o, "account_id"))) throw new Fail(1, "记录不存在");
        return o;
    }

    JsonObject booking(JsonObject b) {
        JsonObject o = b.deepCopy(), v = venue(g(b, "venue_id"));
        o.addProperty("venue_name", g(v, "name"));
        o.addProperty("venue_image", url(g(v, "image")));
        o.addProperty("support_refund", g(v, "support_refund"));
        return o;
    }

    JsonObject purchase(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("image", url(g(c, "image")));
        return o;
    }
}
