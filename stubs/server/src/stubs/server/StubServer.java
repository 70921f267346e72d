/*
 * Serves the app's API, storage and SMS calls on a loopback HttpServer, from state loaded out of
 * the seed JSON file on every start or reset. handle sends POST / to the multipart upload and GET
 * /files/ to stored bytes; every other request has its query and body merged by params and runs
 * through api under this server's lock. api's results are wrapped in the code/msg/data/total
 * envelope, and an ApiError becomes an error envelope that still has HTTP 200. Login tokens and
 * qiniu upload tokens are kept in state. auth checks the x-auth-token header against the stored
 * login tokens, only for routes in TOKEN_PATHS and the interview paths.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the servers the app talks to, which can't be had here: the API server behind
 * api/Api.java (every path it calls, plus /qiniu/token), the qiniu storage server behind api/QiNiu
 * (form upload to "/", downloads under /files/, which also serve the APK that
 * /system/version/check names) and the SMS gateway (each code is printed as
 * "SMS to &lt;phone&gt;: &lt;code&gt;"). Every start() loads a fresh state from
 * stubs/server/data.json (or the file named by -Dstubserver.data); the calls change it.
 * <p>
 * Protocol: HTTP 200 with {"code":0,"msg":"","data":...,"total":N}; total is the size of a data
 * array (a page), otherwise 0. Other codes carry a Chinese msg; 3000 means the x-auth-token
 * request header is missing or unknown on a call that needs it. Login, quick login and register
 * answer the token in the x-auth-token response header.
 */
public class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();
    static final Pattern INTERVIEW = Pattern.compile("/interviews/(\\d+)/videos/(latest|\\d+)(/create)?");
    /** The Api.java paths whose callers use NSTokenCallback (QiNiu's callers send no token). */
    static final Set<String> TOKEN_PATHS = Set.of(
            "GET /users/getverifycode", "POST /users/modify/password", "GET /user/info/get",
            "GET /codes/getmycode", "GET /codes/getcode", "GET /homepage/data", "GET /homepage/info",
            "GET /homepage/banner", "GET /company/position", "GET /share/company/name",
            "GET /report/list", "GET /report/investorproject", "GET /albums", "GET /review/list",
            "GET /review/detail", "POST /system/opinions", "POST /system/client/channel",
            "GET /messages/list", "GET /messages/getconfig", "POST /messages/setting",
            "GET /payment/weixin/app");

    private static volatile StubServer current;

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    private final String seed;
    private State state;

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        seed = Files.readString(dataFile(), StandardCharsets.UTF_8);
        state = State.load(seed, baseUrl);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with a fresh copy of the seed state. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            current = s;
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The live state; calls are served while holding this server's lock. */
    public State state() {
        return state;
    }

    /** Throws away every change and loads the seed again. */
    public synchronized void reset() {
        try {
            state = State.load(seed, baseUrl);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The last SMS code the most recently started server sent to this phone and not yet used. */
    public static String lastSmsCode(String phone) {
        StubServer s = current;
        if (s == null) return null;
        synchronized (s) {
            return s.state.smsCodes.get(phone);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stub server at " + s.baseUrl());
    }

    static Path dataFile() {
        String prop = System.getProperty("stubserver.data");
        if (prop != null) return Paths.get(prop);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/data.json");
            if (Files.exists(p)) return p;
        }
        throw new IllegalStateException("stubs/server/data.json not found from " + Paths.get("").toAbsolutePath());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("POST".equals(method) && "/".equals(path)) {
                upload(ex, body);
                return;
            }
            if ("GET".equals(method) && path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            Map<String, String> params = params(ex, body);
            JsonObject resp = new JsonObject();
            try {
                Object data;
                synchronized (this) {
                    data = api(method, path, params, ex.getRequestHeaders(), ex.getResponseHeaders());
                }
                JsonElement json = data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
                resp.addProperty("code", 0);
                resp.addProperty("msg", "");
                resp.add("data", json);
                resp.addProperty("total", json.isJsonArray() ? json.getAsJsonArray().size() : 0);
            } catch (ApiError e) {
                resp = error(e.code, e.getMessage());
            } catch (NumberFormatException e) {
                resp = error(1006, "参数错误");
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(resp).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(error(500, "服务器错误")).getBytes(StandardCharsets.UTF_8));
        }
    }

    static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", JsonNull.INSTANCE);
        o.addProperty("total", 0);
        return o;
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** Query parameters, plus a form-encoded or JSON body. */
    static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") || text.startsWith("{")) {
            if (!text.isEmpty()) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
                    else if (!e.getValue().isJsonNull()) p.put(e.getKey(), e.getValue().toString());
                }
            }
        } else {
            parseForm(text, p);
        }
        return p;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- storage

    /** Qiniu form upload: multipart fields token, key, file; answers the raw {"key","hash"}. */
    private void upload(HttpExchange ex, byte[] body) throws IOException {
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        Map<String, byte[]> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        JsonObject resp = new JsonObject();
        int status = 200;
        synchronized (this) {
            Long deadline = token == null ? null : state.uploadTokens.get(token);
            byte[] file = parts.get("file");
            // Only a token this server issued passes, found by exact string match and judged by
            // its stored deadline. The signature and scope inside the token are never checked,
            // unlike Qiniu, which verifies the token's HMAC against the account key and the bucket
            // scope.
            if (deadline == null || deadline < System.currentTimeMillis() / 1000) {
                status = 401;
                resp.addProperty("error", deadline == null ? "bad token" : "expired token");
            } else if (file == null) {
                status = 400;
                resp.addProperty("error", "file is empty");
            } else {
                // The hash here is hex SHA-1 of the file, unlike Qiniu's, which is its own etag in
                // URL-safe Base64. When the form has no key part, this hex string becomes the
                // stored key.
                String hash = HexFormat.of().formatHex(digest("SHA-1", file));
                String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
                state.files.put(key, file);
                resp.addProperty("key", key);
                resp.addProperty("hash", hash);
            }
        }
        send(ex, status, "application/json", GSON.toJson(resp).getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) return parts;
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        // ISO-8859-1 maps every byte to one char, so indexes and bytes survive the round trip.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (m.find()) parts.put(m.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private void serveFile(HttpExchange ex, String rawKey) throws IOException {
        String key = URLDecoder.decode(rawKey, StandardCharsets.UTF_8);
        byte[] bytes;
        synchronized (this) {
            bytes = state.files.get(key);
        }
        if (bytes == null) {
            send(ex, 404, "application/json", "{\"error\":\"file not found\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = key.endsWith(".png") ? "image/png" : key.endsWith(".jpg") ? "image/jpeg"
                : key.endsWith(".mp4") ? "video/mp4" : key.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
        send(ex, 200, type, bytes);
    }

    // ---------------------------------------------------------------- API

    private Object api(String method, String path, Map<String, String> p, Headers in, Headers out) {
        String route = method + " " + path;
        switch (route) {
            case "POST /users/login": {
                State.User u = state.user(String.valueOf(p.get("account")));
                if (u == null || !u.password.equals(p.get("password"))) throw new ApiError(1001, "手机号或密码错误");
                return loggedIn(u, out);
            }
            case "POST /users/register/phone": {
                String phone = checkPhone(p.get("phone"));
                if (state.user(phone) != null) throw new ApiError(1003, "该手机号已注册");
                String password = p.get("password");
                if (password == null || password.isEmpty()) throw new ApiError(1008, "请输入密码");
                int utype = utype(p.get("utype"));
                useSms(phone, p.get("code"));
                State.User u = newUser(phone, utype);
                u.password = password;
                return loggedIn(u, out);
            }
            case "POST /users/login/fast": {
                String phone = checkPhone(p.get("phone"));
                State.User u = state.user(phone);
                int utype = u == null ? utype(p.get("utype")) : u.utype;
                useSms(phone, p.get("code"));
                if (u == null) u = newUser(phone, utype);
                return loggedIn(u, out);
            }
            case "POST /users/verifycode":
            case "POST /users/getphonetoken":
                return sendSms(checkPhone(p.get("phone")));
            case "GET /system/version/check":
                return versionCheck(p);
            case "GET /system/synchro":
                return state.systemUrls;
            case "GET /qiniu/token":
                return uploadToken();
            case "GET /interviews/questions": {
                JsonArray list = new JsonArray();
                for (State.Question q : state.questions) list.add(question(q, null));
                return list;
            }
            default:
                break;
        }
        Matcher m = INTERVIEW.matcher(path);
        boolean interview = m.matches() && ("POST".equals(method) == (m.group(3) != null));
        if (!interview && !TOKEN_PATHS.contains(route)) throw new ApiError(404, "接口不存在");
        State.User u = auth(in);
        if (interview) return interview(u, m, p);
        switch (route) {
            case "GET /users/getverifycode":
                return sendSms(u.phone);
            case "POST /users/modify/password": {
                String pass = String.valueOf(p.get("newPassword"));
                if (pass.length() < 6 || pass.length() > 16) throw new ApiError(1008, "请输入6-16位的密码");
                useSms(u.phone, p.get("code"));
                u.password = pass;
                return "修改成功";
            }
            case "GET /user/info/get": {
                JsonObject o = new JsonObject();
                o.addProperty("name", u.name);
                o.addProperty("logo", u.logo);
                return o;
            }
            case "GET /codes/getmycode":
                return detect(myCode(u));
            case "GET /codes/getcode":
                return myCode(u).codeId;
            case "GET /homepage/data":
                return homePage(myCode(u));
            case "GET /homepage/info": {
                JsonObject o = new JsonObject();
                o.addProperty("reportCount", state.projects.size());
                o.addProperty("reviewMeetingCount", state.meetings.size());
                return o;
            }
            case "GET /homepage/banner": {
                List<JsonObject> banners = new ArrayList<>(state.banners);
                banners.sort(Comparator.comparingInt(b -> b.get("orderIndex").getAsInt()));
                List<JsonObject> top = new ArrayList<>(state.projects);
                top.sort(Comparator.comparingInt((JsonObject r) -> r.get("averageScore").getAsInt()).reversed());
                JsonArray reports = new JsonArray();
                for (JsonObject r : top.subList(0, Math.min(3, top.size()))) reports.add(project(u, r));
                JsonObject o = new JsonObject();
                o.add("bannerList", GSON.toJsonTree(banners));
                o.add("reportList", reports);
                return o;
            }
            case "GET /company/position": {
                State.Code c = codeParam(p);
                JsonObject o = new JsonObject();
                o.addProperty("position", c.position);
                o.addProperty("stage", c.stage);
                return o;
            }
            case "GET /share/company/name": {
                JsonObject o = new JsonObject();
                o.addProperty("companyName", codeParam(p).companyName);
                return o;
            }
            case "GET /report/list": {
                JsonArray list = new JsonArray();
                for (JsonObject r : page(state.projects, p)) list.add(project(u, r));
                return list;
            }
            case "GET /report/investorproject": {
                List<JsonObject> liked = new ArrayList<>();
                for (int id : u.likes) if (state.project(id) != null) liked.add(state.project(id));
                JsonArray list = new JsonArray();
                for (JsonObject r : page(liked, p)) list.add(project(u, r));
                return list;
            }
            case "GET /albums": {
                int type = p.containsKey("type") ? Integer.parseInt(p.get("type")) : 0;
                List<JsonObject> albums = new ArrayList<>();
                for (JsonObject a : state.albums) if (a.get("type").getAsInt() == type) albums.add(a);
                return GSON.toJsonTree(page(albums, p));
            }
            case "GET /review/list":
                return GSON.toJsonTree(page(state.meetings, p));
            case "GET /review/detail": {
                int codeId = Integer.parseInt(p.get("codeId"));
                for (JsonObject mt : state.meetings) if (mt.get("codeId").getAsInt() == codeId) return mt;
                throw new ApiError(1006, "评审会不存在");
            }
            case "POST /system/opinions": {
                String desc = p.get("desc");
                if (desc == null || desc.trim().isEmpty()) throw new ApiError(1006, "请输入反馈内容");
                JsonObject o = new JsonObject();
                o.addProperty("uid", u.id);
                o.addProperty("desc", desc);
                o.addProperty("time", System.currentTimeMillis());
                state.feedback.add(o);
                return "反馈成功";
            }
            case "POST /system/client/channel": {
                u.channel = GSON.toJsonTree(p).getAsJsonObject();
                return new JsonObject();
            }
            case "GET /messages/list":
                return GSON.toJsonTree(u.messages);
            case "GET /messages/getconfig": {
                JsonObject o = new JsonObject();
                o.addProperty("type", u.push);
                return o;
            }
            case "POST /messages/setting":
                u.push = p.containsKey("type") ? Boolean.parseBoolean(p.get("type")) : !u.push;
                return "设置成功";
            case "GET /payment/weixin/app":
                return payInfo(u, p);
            default:
                throw new ApiError(404, "接口不存在");
        }
    }

    private State.User auth(Headers in) {
        String token = in.getFirst("x-auth-token");
        Integer id = token == null ? null : state.tokens.get(token);
        State.User u = id == null ? null : state.userById(id);
        if (u == null) throw new ApiError(3000, "请先登录");
        return u;
    }

    private JsonObject loggedIn(State.User u, Headers out) {
        String token = UUID.randomUUID().toString().replace("-", "");
        state.tokens.put(token, u.id);
        out.set("x-auth-token", token);
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("phone", u.phone);
        o.addProperty("name", u.name);
        o.addProperty("logo", u.logo);
        o.addProperty("utype", u.utype);
        o.addProperty("investStatus", u.investStatus);
        o.addProperty("codeId", u.codeId);
        return o;
    }

    static String checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError(1004, "请输入正确的手机号");
        return phone;
    }

    static int utype(String s) {
        if ("1".equals(s) || "2".equals(s)) return Integer.parseInt(s);
        throw new ApiError(1005, "请选择身份");
    }

    private String sendSms(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        state.smsCodes.put(phone, code);
        // The code is only printed to standard output and kept in state, where lastSmsCode reads
        // it; no text message is sent, as a real SMS gateway would send one.
        System.out.println("SMS to " + phone + ": " + code);
        return "验证码已发送";
    }

    private void useSms(String phone, String code) {
        if (code == null || !code.equals(state.smsCodes.get(phone))) throw new ApiError(1002, "验证码错误");
        state.smsCodes.remove(phone);
    }

    /** A new user, with no avatar yet (no logo); a founder also gets a new project code with nothing done yet. */
    private State.User newUser(String phone, int utype) {
        State.User u = new State.User();
        u.id = state.users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        u.phone = phone;
        u.password = "";
        u.utype = utype;
        u.name = "用户" + phone.substring(phone.length() - 4);
        u.push = true;
        if (utype == 1) {
            State.Code c = new State.Code();
            int max = state.codes.stream().mapToInt(x -> x.codeId).max().orElse(1000);
            for (JsonObject r : state.projects) max = Math.max(max, r.get("codeId").getAsInt());
            c.codeId = max + 1;
            c.codeValue = String.format("c%05d", c.codeId);
            c.uid = u.id;
            c.companyName = "";
            c.position = "";
            c.status = 1;
            c.step = 1;
            c.bpCode = "";
            c.bpReportStatus = false;
            c.bpUrl = "";
            state.codes.add(c);
            u.codeId = c.codeId;
        }
        state.users.add(u);
        return u;
    }

    private State.Code myCode(State.User u) {
        State.Code c = state.code(u.codeId);
        if (c == null) throw new ApiError(1006, "暂无项目");
        return c;
    }

    private State.Code codeParam(Map<String, String> p) {
        State.Code c = state.code(Integer.parseInt(p.get("codeId")));
        if (c == null) throw new ApiError(1006, "项目不存在");
        return c;
    }

    static <T> List<T> page(List<T> all, Map<String, String> p) {
        int start = p.containsKey("start") ? Integer.parseInt(p.get("start")) : 0;
        int size = p.containsKey("size") ? Integer.parseInt(p.get("size")) : 10;
        if (start < 0 || size < 0) throw new ApiError(1006, "参数错误");
        return new ArrayList<>(all.subList(Math.min(start, all.size()), Math.min(start + size, all.size())));
    }

    /** A project as this user sees it: likeOrNot and joined follow the user's lists. */
    static JsonObject project(State.User u, JsonObject r) {
        JsonObject o = r.deepCopy();
        int id = r.get("id").getAsInt();
        o.addProperty("likeOrNot", u.likes.contains(id) ? 1 : 0);
        o.addProperty("joined", u.reserved.contains(id));
        return o;
    }

    private int answered(State.Code c) {
        int n = 0;
        for (State.Question q : state.questions) if (c.answers.containsKey(String.valueOf(q.qid))) n++;
        return n;
    }

    private JsonObject detect(State.Code c) {
        int n = state.questions.size();
        int done = answered(c);
        int maxIndex = 0;
        for (State.Question q : state.questions) {
            if (c.answers.containsKey(String.valueOf(q.qid))) maxIndex = Math.max(maxIndex, q.index);
        }
        JsonObject o = new JsonObject();
        o.addProperty("codeId", c.codeId);
        o.addProperty("codeValue", c.codeValue);
        o.addProperty("uid", c.uid);
        o.addProperty("status", c.status);
        o.addProperty("step", c.step);
        o.addProperty("testType", c.testType);
        o.addProperty("reportType", c.reportType);
        o.addProperty("basicInfoStatus", c.basicInfoStatus);
        o.addProperty("basicInfoProgress", c.basicInfoProgress);
        o.addProperty("teamInfoStatus", c.teamInfoStatus);
        o.addProperty("productInfoStatus", c.productInfoStatus);
        o.addProperty("financingInfoStatus", c.financingInfoStatus);
        o.addProperty("videoProgress", n == 0 ? 0 : done * 100 / n);
        o.addProperty("videoMaxIndex", maxIndex);
        o.addProperty("videoStatus", n > 0 && done == n);
        return o;
    }

    private JsonObject homePage(State.Code c) {
        int founders = 0, investors = 0, focus = 0;
        for (State.User x : state.users) {
            if (x.utype == 1) founders++;
            if (x.utype == 2) investors++;
            for (int id : x.likes) {
                JsonObject r = state.project(id);
                if (r != null && r.get("codeId").getAsInt() == c.codeId) focus++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("enterpriseNum", founders);
        o.addProperty("investorNum", investors);
        o.addProperty("testNum", c.testNum);
        o.addProperty("bpNum", c.bpNum);
        o.addProperty("vcNum", c.vcNum);
        o.addProperty("reportStatus", c.status == 5);
        o.addProperty("videoStatus", !state.questions.isEmpty() && answered(c) == state.questions.size());
        o.addProperty("bpStatus", c.bpStatus);
        o.addProperty("financingStatus", c.financingStatus);
        o.addProperty("focusCount", focus);
        o.addProperty("bpCode", c.bpCode);
        o.addProperty("bpReportStatus", c.bpReportStatus);
        o.addProperty("bpUrl", c.bpUrl);
        return o;
    }

    private JsonObject question(State.Question q, State.Code c) {
        JsonObject o = new JsonObject();
        o.addProperty("qid", q.qid);
        o.addProperty("index", q.index);
        o.addProperty("last", q.index == state.questions.size() ? 1 : 0);
        o.addProperty("orderIndex", q.index);
        o.addProperty("title", q.title);
        o.addProperty("question", q.question);
        o.addProperty("tip", q.tip);
        o.addProperty("videoUrl", c == null ? "" : c.answers.getOrDefault(String.valueOf(q.qid), ""));
        o.addProperty("exampleUrl", q.exampleUrl);
        return o;
    }

    /** latest: first unanswered question (null when all are answered); N: question N; N/create: answer qid N. */
    private Object interview(State.User u, Matcher m, Map<String, String> p) {
        State.Code c = state.code(Integer.parseInt(m.group(1)));
        if (c == null) throw new ApiError(1006, "项目不存在");
        if ("latest".equals(m.group(2))) {
            for (State.Question q : state.questions) {
                if (!c.answers.containsKey(String.valueOf(q.qid))) return question(q, c);
            }
            return JsonNull.INSTANCE;
        }
        int n = Integer.parseInt(m.group(2));
        for (State.Question q : state.questions) {
            if (m.group(3) == null && q.index == n) return question(q, c);
            if (m.group(3) != null && q.qid == n) {
                String url = p.get("videoUrl");
                if (url == null || url.isEmpty()) throw new ApiError(1006, "参数错误");
                c.answers.put(String.valueOf(q.qid), url);
                return "提交成功";
            }
        }
        throw new ApiError(1006, "问题不存在");
    }

    /** The newest version when its code is above the client's (query version or _v, else state.clientVersion). */
    private Object versionCheck(Map<String, String> p) {
        String sent = p.containsKey("version") ? p.get("version") : p.get("_v");
        int client = sent != null ? Integer.parseInt(sent) : state.clientVersion;
        State.Version newest = null;
        for (State.Version v : state.versions) if (newest == null || v.code > newest.code) newest = v;
        if (newest == null || newest.code <= client) throw new ApiError(1007, "已是最新版本");
        return newest;
    }

    private JsonObject payInfo(State.User u, Map<String, String> p) {
        JsonObject item = null;
        for (JsonObject i : state.pay.items) if (i.get("id").getAsString().equals(p.get("id"))) item = i;
        if (item == null) throw new ApiError(1006, "商品不存在");
        State.Code c = codeParam(p);
        // The prepayid is made up here from wx, the current milliseconds and eight random hex
        // digits, and the order is stored only in state. WeChat Pay instead returns the prepayid
        // from a unified-order request to its servers.
        String prepayid = "wx" + System.currentTimeMillis() + HexFormat.of().formatHex(randomBytes(4));
        String noncestr = HexFormat.of().formatHex(randomBytes(16));
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String signed = "appid=" + state.pay.appid + "&noncestr=" + noncestr + "&package=Sign=WXPay&partnerid="
                + state.pay.partnerid + "&prepayid=" + prepayid + "&timestamp=" + timestamp + "&key=" + state.pay.key;
        JsonObject order = new JsonObject();
        order.addProperty("prepayid", prepayid);
        order.addProperty("itemId", item.get("id").getAsString());
        order.addProperty("codeId", c.codeId);
        order.addProperty("uid", u.id);
        order.addProperty("price", item.get("price").getAsInt());
        order.addProperty("paid", false);
        state.orders.add(order);
        JsonObject o = new JsonObject();
        o.addProperty("appid", state.pay.appid);
        o.addProperty("partnerid", state.pay.partnerid);
        o.addProperty("prepayid", prepayid);
        o.addProperty("package", "Sign=WXPay");
        o.addProperty("noncestr", noncestr);
        o.addProperty("timestamp", timestamp);
        o.addProperty("sign", HexFormat.of().withUpperCase().formatHex(digest("MD5", signed.getBytes(StandardCharsets.UTF_8))));
        return o;
    }

    /** A qiniu-shaped upload token "ak:sign:policy" (the SDK reads scope and deadline from the policy). */
    private String uploadToken() {
        long deadline = System.currentTimeMillis() / 1000 + state.qiniu.expires;
        String policy = "{\"scope\":\"" + state.qiniu.bucket + "\",\"deadline\":" + deadline + "}";
        Base64.Encoder b64 = Base64.getUrlEncoder();
        String encoded = b64.encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        String sign;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(state.qiniu.secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            sign = b64.encodeToString(mac.doFinal(encoded.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String token = state.qiniu.accessKey + ":" + sign + ":" + encoded;
        state.uploadTokens.put(token, deadline);
        return token;
    }

    static byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
