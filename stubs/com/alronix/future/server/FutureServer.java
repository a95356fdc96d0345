// Stand-in for the app's backend (ApiConstants.FutureHost, not reachable here): an HTTP server on 127.0.0.1 that
// undoes HeaderInterceptor's path cipher and sign and answers each endpoint with the BaseResult envelope from its in-memory state.
package com.alronix.future.server;

import com.alronix.future.libcommon.net.ApiConstants;
import com.alronix.future.libcommon.utils.AES;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * start() serves on a free port (or the one future.host already names) and sets the system property future.host,
 * which ApiConstants.FutureHost reads when it is first loaded. The path key is the app's own: AES.sKey, which SplashAct
 * sets from native-lib, read at each request. Each area registers its endpoints with on() from one class (Accounts, ...).
 */
public class FutureServer {
    static final String BASE = "/api/";
    static FutureServer running;

    final Gson gson = new Gson();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /* files the server hands out as they are (the room's songs, uploaded pictures, the default face), by path under the host */
    final Map<String, byte[]> files = new HashMap<>();
    /* the released versions (a test releases a newer one) */
    AppVersions versions;
    /* what happens inside the rooms, and their gifts, egg game and music */
    Rooms inRooms;
    RoomExtras roomExtras;
    /* friends and follows, which the profiles and honours read */
    Contacts contacts;
    final Accounts accounts = new Accounts(this);
    final RoomStore rooms = new RoomStore();
    private final HttpServer http;

    public interface Endpoint {
        Object answer(Call call);
    }

    /** A refused request: answered with this status (one of ApiConstants.Server) and message. */
    public static class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private FutureServer(int port) throws IOException {
        versions = new AppVersions(this);
        new RoomLists(this);
        Gifts gifts = new Gifts(this);
        inRooms = new Rooms(this);
        roomExtras = new RoomExtras(this, inRooms, gifts);
        new Wallet(this);
        new RedPackets(this);
        new Files(this);
        Groups groups = new Groups(this);
        contacts = new Contacts(this, groups);
        groups.contacts = contacts;
        new Moments(this, contacts);
        new FansChats(this, gifts, contacts);
        new Profiles(this);
        new Honours(this);
        new Certify(this);
        new Ranks(this, new Horns(this));
        new RoomIncome(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(BASE, this::serve);
        http.createContext("/music/", this::file);
        http.createContext("/file/", this::file);
        http.start();
    }

    /** Starts the server once per class loader and returns its base URL, the value of future.host. */
    public static synchronized String start() {
        if (running == null) {
            String host = System.getProperty("future.host", "");
            int port = host.startsWith("http://127.0.0.1:") ? URI.create(host).getPort() : 0;
            try {
                running = new FutureServer(port);
            } catch (IOException busy) {
                try {
                    running = new FutureServer(0);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            System.setProperty("future.host", "http://127.0.0.1:" + running.http.getAddress().getPort() + BASE);
        }
        return System.getProperty("future.host");
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** The last code the server sent to this phone (or mail), as its owner reads it. */
    public static String smsCode(String phone) {
        synchronized (running) {
            return running.accounts.codes.get(phone);
        }
    }

    void on(String endpoint, Endpoint answer) {
        endpoints.put(endpoint, answer);
    }

    /** The answer as the app's class sees it: src's fields that the VO class has, under its names. */
    JsonElement as(Class<?> vo, Object src) {
        return gson.toJsonTree(gson.fromJson(gson.toJsonTree(src), vo));
    }

    /** The address under which this server hands out the file kept at path (a key of files). */
    String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/" + path;
    }

    private void file(HttpExchange exchange) throws IOException {
        byte[] body = files.get(exchange.getRequestURI().getPath().substring(1));
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonObject result = new JsonObject();
        synchronized (this) {
            try {
                Call call = new Call(this, exchange);
                Endpoint endpoint = endpoints.get(call.endpoint);
                if (endpoint == null) {
                    code = 404;
                } else {
                    result.add("data", gson.toJsonTree(endpoint.answer(call)));
                    result.addProperty("status", ApiConstants.Server.SUCCESS);
                    result.addProperty("msg", "成功");
                }
            } catch (Fail fail) {
                result.addProperty("status", fail.status);
                result.addProperty("msg", fail.getMessage());
            }
        }
        byte[] body = result.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request: the endpoint decrypted from the path, its parameters (query, form and JSON body) and the token. */
    public static class Call {
        final String endpoint;
        final String token;
        final HttpExchange exchange;
        /* the body as sent (a multipart form's files) */
        final byte[] raw;
        private final FutureServer server;
        private final JsonObject params = new JsonObject();

        Call(FutureServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            this.exchange = exchange;
            token = exchange.getRequestHeaders().getFirst("token");
            endpoint = decode(exchange.getRequestURI().getRawPath().substring(BASE.length()));
            read(exchange.getRequestURI().getRawQuery());
            raw = exchange.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    params.add(e.getKey(), e.getValue());
                }
            } else if (!String.valueOf(header("Content-Type")).startsWith("multipart/")) {
                read(body);
            }
        }

        /* HeaderInterceptor keeps the endpoint's first character, then hex(AES(rest, iv = time + "000")) + md5(mobileNo + time + token) */
        private String decode(String path) {
            String time = header("time");
            String sign = BaseUtil.getSign(header("mobileNo") + time + (token == null ? "" : token));
            if (path.length() < 65 || time == null || !path.endsWith(sign)) {
                throw new Fail(ApiConstants.Server.SIGNERRO, "签名错误");
            }
            String hex = path.substring(1, path.length() - 32);
            byte[] bytes = new byte[hex.length() / 2];
            try {
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
                }
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES.sKey.getBytes(StandardCharsets.UTF_8), "AES"),
                        new IvParameterSpec((time + "000").getBytes(StandardCharsets.UTF_8)));
                return path.charAt(0) + new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new Fail(ApiConstants.Server.SIGNERRO, "签名错误");
            }
        }

        private void read(String pairs) {
            if (pairs == null || pairs.isEmpty()) return;
            for (String pair : pairs.split("&")) {
                String[] kv = pair.split("=", 2);
                params.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The parameter, or null when it is missing or empty. */
        String get(String name) {
            JsonElement value = params.get(name);
            return value == null || !value.isJsonPrimitive() || value.getAsString().isEmpty() ? null : value.getAsString();
        }

        /** The parameter as sent (arrays and objects of a JSON body too), or null. */
        JsonElement raw(String name) {
            return params.get(name);
        }

        /** The parameter; a missing one refuses the request with WRONG_PARAM. */
        String need(String name) {
            String value = get(name);
            if (value == null) throw new Fail(ApiConstants.Server.WRONG_PARAM, "参数错误: " + name);
            return value;
        }

        /** The user the token names; NO_LOGIN without a token, TOKEN_EXPIRE for one the server doesn't hold (any more). */
        User user() {
            if (token == null) throw new Fail(ApiConstants.Server.NO_LOGIN, "请先登录");
            User user = server.accounts.byToken.get(token);
            if (user == null) throw new Fail(ApiConstants.Server.TOKEN_EXPIRE, "登录已过期，请重新登录");
            return user;
        }
    }
}
