/*
 * Stand-in for the shopping-guide HTTP API (the remote server behind network.ApiService: GET /api with the
 * route in the query parameter r) and for the web pages and pictures its answers link to. It runs in the same
 * JVM on 127.0.0.1 on a free port; tests and the launcher set the system property api.base.url to baseUrl().
 * Every answer is computed from the request and the data file api-data.json on the class path ("{base}" in it
 * becomes baseUrl()); times are relative to this server's clock.
 */
package com.sytetia.shoppingguide.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ApiStubServer {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int PAGE_SIZE = 20;
    private static final long HOUR = 3600000L;
    /** A 16x16 light grey PNG, served for every /img/*.png. */
    private static final String PNG =
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFElEQVR42mM4QyJgGNUwqmH4agAAWfdkH0+lDlAAAAAASUVORK5CYII=";

    private final HttpServer server;
    private final String baseUrl;
    private final JsonObject data;
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private final Set<String> emptyRobs = ConcurrentHashMap.newKeySet();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private ApiStubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        InputStream in = ApiStubServer.class.getResourceAsStream("/api-data.json");
        try (Scanner scanner = new Scanner(in, "UTF-8")) {
            String text = scanner.useDelimiter("\\A").next();
            data = new JsonParser().parse(text.replace("{base}", baseUrl)).getAsJsonObject();
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    public static ApiStubServer start() {
        try {
            ApiStubServer stub = new ApiStubServer();
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    /** Every later request of the route answers {"status": status} until clearFailures(). */
    public void failRoute(String route, int status) {
        failures.put(route, status);
    }

    /** Every later ddq/every request of the rob (1 rushing, 2 upcoming) lists no goods until clearFailures(). */
    public void emptyRob(String rob) {
        emptyRobs.add(rob);
    }

    public void clearFailures() {
        failures.clear();
        emptyRobs.clear();
    }

    public synchronized void setVersion(String versionName, int versionCode) {
        JsonObject version = data.getAsJsonObject("version");
        version.addProperty("version_name", versionName);
        version.addProperty("version_code", versionCode);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject pages = data.getAsJsonObject("pages");
        int code = HttpURLConnection.HTTP_OK;
        String type;
        byte[] body;
        if (path.equals("/api")) {
            type = "application/json; charset=utf-8";
            body = answer(query(exchange.getRequestURI().getRawQuery())).getBytes(UTF_8);
        } else if (path.startsWith("/img/") && path.endsWith(".png")) {
            type = "image/png";
            body = Base64.getDecoder().decode(PNG);
        } else if (path.startsWith("/page/") && pages.has(path.substring(6))) {
            type = "text/html; charset=utf-8";
            body = page(pages, path.substring(6)).getBytes(UTF_8);
        } else {
            code = HttpURLConnection.HTTP_NOT_FOUND;
            type = "text/plain";
            body = "not found".getBytes(UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String page(JsonObject pages, String name) {
        String title = str(pages.getAsJsonObject(name), "title");
        String link = str(pages.getAsJsonObject(name), "link");
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>";
        if (!link.isEmpty()) {
            html += "<p><a href=\"" + link + "\">" + str(pages.getAsJsonObject(link), "title") + "</a></p>";
        }
        return html + "</body></html>";
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private synchronized String answer(Map<String, String> query) {
        String route = String.valueOf(query.get("r"));
        JsonObject answer = new JsonObject();
        Integer failure = failures.get(route);
        JsonElement result = failure != null ? null : route(route, query);
        answer.addProperty("status", failure != null ? failure : result == null ? 1 : 0);
        if (result != null) {
            answer.add("data", result);
        }
        return gson.toJson(answer);
    }

    /** The data of a route, or null for an unknown route or id (status 1). */
    private JsonElement route(String route, Map<String, String> query) {
        switch (route) {
            case "goods/list":
                return goodsList(query);
            case "ddq/rounds":
                return rounds();
            case "ddq/every":
                return everyRush(query.get("rob"), query.get("type"));
            case "ddq/miu":
                return rushUrl(String.valueOf(query.get("id")));
            case "home/setlike":
                return setLike(String.valueOf(query.get("id")), "1".equals(query.get("type")));
            case "home/classify":
                return data.get("classify");
            case "home/config":
                return data.get("config");
            case "search/hot":
                return data.get("hot_words");
            case "search/suggest":
                return suggest(query.containsKey("keyword") ? query.get("keyword") : "");
            case "app/version":
                return data.get("version");
            default:
                return null;
        }
    }

    private JsonArray goodsList(Map<String, String> query) {
        String tag = query.get("tag");
        String cid = query.get("cid");
        String round = query.get("round");
        // A tag that names a category lists that category's goods, as its cid does.
        for (JsonElement classify : data.getAsJsonArray("classify")) {
            if (str(classify.getAsJsonObject(), "name").equals(tag)) {
                tag = null;
                cid = str(classify.getAsJsonObject(), "cid");
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if ((tag == null || tag.equals(str(goods, "tag")) || str(goods, "name").contains(tag))
                    && (cid == null || cid.equals(str(goods, "cid")))
                    && (round == null || round.equals(str(goods, "round")))) {
                list.add(goods);
            }
        }
        final int sort = toInt(query.get("sort"), 0);
        if (sort >= 1 && sort <= 4) {
            Collections.sort(list, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    switch (sort) {
                        case 1:
                            return Double.compare(num(b, "sales"), num(a, "sales"));
                        case 2:
                            return Double.compare(num(a, "price"), num(b, "price"));
                        case 3:
                            return Double.compare(num(b, "price"), num(a, "price"));
                        default:
                            return str(b, "add_time").compareTo(str(a, "add_time"));
                    }
                }
            });
        }
        int from = (Math.max(1, toInt(query.get("page"), 1)) - 1) * PAGE_SIZE;
        JsonArray page = new JsonArray();
        for (int i = from; i < list.size() && i < from + PAGE_SIZE; i++) {
            page.add(list.get(i));
        }
        return page;
    }

    /** Two-hour rounds from the start of the current hour: round_show is HH:mm of the start. */
    private JsonArray rounds() {
        long now = System.currentTimeMillis();
        JsonArray rounds = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("rounds")) {
            long start = now / HOUR * HOUR + element.getAsJsonObject().get("start_hours").getAsLong() * HOUR;
            JsonObject round = new JsonObject();
            round.addProperty("round", str(element.getAsJsonObject(), "round"));
            round.addProperty("round_show", new SimpleDateFormat("HH:mm").format(new Date(start)));
            round.addProperty("state", now >= start + 2 * HOUR ? 0 : now >= start ? 1 : 2);
            rounds.add(round);
        }
        return rounds;
    }

    /** start_time is the start of the current hour plus start_hours; server_time is now in seconds. */
    private JsonArray everyRush(String rob, String type) {
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("every")) {
            JsonObject stored = element.getAsJsonObject();
            if (!str(stored, "rob").equals(rob) || emptyRobs.contains(rob) || type != null && !type.equals(str(stored, "type"))) {
                continue;
            }
            JsonObject goods = new JsonObject();
            for (Map.Entry<String, JsonElement> field : stored.entrySet()) {
                if (!field.getKey().equals("start_hours")) {
                    goods.add(field.getKey(), field.getValue());
                }
            }
            long start = now / HOUR * HOUR + stored.get("start_hours").getAsLong() * HOUR;
            goods.addProperty("start_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(start)));
            goods.addProperty("server_time", now / 1000);
            list.add(goods);
        }
        return list;
    }

    private JsonObject rushUrl(String id) {
        for (JsonElement element : data.getAsJsonArray("every")) {
            if (id.equals(str(element.getAsJsonObject(), "id"))) {
                JsonObject result = new JsonObject();
                result.addProperty("url", baseUrl + "page/goods.html?id=" + id);
                return result;
            }
        }
        return null;
    }

    /** success 1 when the state changed (the count follows), 0 when it already was so. */
    private JsonObject setLike(String id, boolean like) {
        JsonObject state = data.getAsJsonObject("xbtj").getAsJsonObject(id);
        if (state == null) {
            return null;
        }
        boolean change = state.get("is_like").getAsInt() != (like ? 1 : 0);
        if (change) {
            state.addProperty("is_like", like ? 1 : 0);
            state.addProperty("like_num", state.get("like_num").getAsLong() + (like ? 1 : -1));
        }
        JsonObject result = new JsonObject();
        result.addProperty("success", change ? 1 : 0);
        return result;
    }

    /** Hot words, then goods names, that contain the keyword. */
    private JsonArray suggest(String keyword) {
        Set<String> words = new LinkedHashSet<>();
        for (JsonElement word : data.getAsJsonArray("hot_words")) {
            if (word.getAsString().contains(keyword)) {
                words.add(word.getAsString());
            }
        }
        for (JsonElement goods : data.getAsJsonArray("goods")) {
            if (str(goods.getAsJsonObject(), "name").contains(keyword)) {
                words.add(str(goods.getAsJsonObject(), "name"));
            }
        }
        JsonArray result = new JsonArray();
        for (String word : words) {
            result.add(word);
        }
        return result;
    }

    private static String str(JsonObject object, String key) {
        return object == null || !object.has(key) ? "" : object.get(key).getAsString();
    }

    private static double num(JsonObject object, String key) {
        return object.get(key).getAsDouble();
    }

    private static int toInt(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
