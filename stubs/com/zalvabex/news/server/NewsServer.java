// Stand-in for the lock-screen news feed and its ad service (outside servers, not reachable here): an HTTP server on
// 127.0.0.1 (JDK httpserver, gson) that serves the feed paged by the keys and sizes NetPageIndex gives, the articles and
// their pictures, ads in turn, and counts the ads' reports (show, impression, click, download, install), from its state.
package com.zalvabex.news.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * start() serves on a free port and sets the system property news.host, which the news SDK's repositories read.
 * The feed holds 100 articles, keyed by their number (the newest has the highest); the first page is the newest,
 * a load-more page the next older than startKey, a refresh page those newer than newKey.
 */
public class NewsServer {
    private static final String[] EVENTS = {"show", "impression", "click", "download", "install"};
    private static NewsServer running;
    private final HttpServer http;
    private final String host;
    private final List<Map<String, Object>> articles = new ArrayList<>();
    private final List<Map<String, Object>> ads = new ArrayList<>();
    private final Map<String, Integer> reports = new HashMap<>();
    private int nextAd;

    private NewsServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        for (int i = 1; i <= 100; i++) {
            List<String> images = new ArrayList<>();
            for (int p = 0; p < (i % 3 == 2 ? 3 : i % 3); p++) images.add(host + "img/" + i + "_" + p + ".png");
            articles.add(row("key", String.valueOf(i), "title", "新闻 " + i, "source", "新闻源", "url", host + "article/" + i,
                    "images", images, "displayType", i % 3));
        }
        for (int i = 1; i <= 6; i++) {
            ads.add(row("adId", "a" + i, "title", "广告 " + i, "url", host + "ad/" + i,
                    "images", Collections.singletonList(host + "img/ad" + i + ".png"), "mType", i == 3 ? "1" : i == 5 ? "2" : "0",
                    "downLink", i == 3 ? host + "apk/" + i + ".apk" : null, "deepLink", i == 5 ? "news-ad://open/" + i : null));
        }
        http.createContext("/", this::serve);
        http.start();
    }

    public static synchronized String start() {
        if (running == null) {
            try {
                running = new NewsServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("news.host", running.host);
        }
        return running.host;
    }

    /** Takes the services off the network: every request fails as with no connection. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** How often the ad was reported for the event. */
    public static synchronized int reports(String adId, String event) {
        return running.reports.getOrDefault(adId + "/" + event, 0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        byte[] body;
        String type = "application/json; charset=utf-8";
        synchronized (NewsServer.class) {
            JsonObject answer = new JsonObject();
            try {
                Object data;
                if (path.equals("news/list")) data = page(query);
                else if (path.equals("ads/list")) data = ads(number(query, "size"));
                else if (path.equals("ads/report")) data = report(query.get("adId"), query.get("event"));
                else data = null;
                if (data != null) {
                    answer.addProperty("code", "0");
                    answer.addProperty("msg", "ok");
                    answer.add("data", new Gson().toJsonTree(data));
                }
            } catch (IllegalArgumentException e) {
                answer.addProperty("code", "1");
                answer.addProperty("msg", e.getMessage());
            }
            if (answer.has("code")) body = answer.toString().getBytes(StandardCharsets.UTF_8);
            else if (path.startsWith("img/")) {
                body = picture(path);
                type = "image/png";
            } else {
                body = ("<html><body><h1>" + path + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /* newest first: the newest `size`, or the next `size` older than startKey, or those newer than newKey */
    private List<Map<String, Object>> page(Map<String, String> q) {
        int size = number(q, "size");
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = articles.size() - 1; i >= 0 && page.size() < size; i--) {
            int key = i + 1;
            if ("1".equals(q.get("first")) || "1".equals(q.get("loadMore")) && key < number(q, "startKey")
                    || !"1".equals(q.get("loadMore")) && key > number(q, "newKey")) {
                page.add(articles.get(i));
            }
        }
        return page;
    }

    /* the next `size` ads in turn */
    private List<Map<String, Object>> ads(int size) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < size; i++) list.add(ads.get(nextAd++ % ads.size()));
        return list;
    }

    private int report(String adId, String event) {
        if (!Arrays.asList(EVENTS).contains(event) || ads.stream().noneMatch(a -> a.get("adId").equals(adId))) {
            throw new IllegalArgumentException("unknown ad or event");
        }
        return reports.merge(adId + "/" + event, 1, Integer::sum);
    }

    /* a plain picture, its colour from its name */
    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.4f, 0.85f);
        for (int x = 0; x < 120; x++) for (int y = 0; y < 80; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static int number(Map<String, String> q, String name) {
        try {
            return Integer.parseInt(q.get(name));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad " + name);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    private static Map<String, Object> row(Object... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) row.put((String) pairs[i], pairs[i + 1]);
        return row;
    }
}
