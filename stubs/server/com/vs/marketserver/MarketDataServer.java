/*
 * Small working replacement of the app's data server, which can't be had here. It answers the URL
 * formats of the app's string resources (base_url, URL_APP, URL_APP_CATEGORIES, news_url,
 * URL_NEWS_ITEM, devices_url, URL_DEVICE and their parameters) from the data file
 * stubs/market-data.json: every answer is computed from that file, with paging, filtering,
 * case-insensitive search and lookup by id; an unknown id or path answers 404. It also serves the
 * images that the data file names, the PNG files of stubs/images, at /images/.
 */
package com.vs.marketserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vs.appmarket.entity.AppCategory;
import com.vs.appmarket.entity.AppCategoryList;
import com.vs.appmarket.entity.Application;
import com.vs.appmarket.entity.ApplicationSummary;
import com.vs.appmarket.entity.ApplicationSummaryList;
import com.vs.appmarket.entity.News;
import com.vs.appmarket.entity.NewsList;
import com.vs.appmarket.entity.Phone;
import com.vs.appmarket.entity.PhoneSummary;
import com.vs.appmarket.entity.PhoneSummaryList;
import com.vs.appmarket.entity.SearchData;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class MarketDataServer {

    /**
     * The port of the URL strings in src/main/res/values/strings.xml.
     */
    public static final int PORT = 8089;
    /**
     * Small, so that every list has two pages or more.
     */
    public static final int PAGE_SIZE = 3;
    public static final Path DATA_FILE = Paths.get("stubs", "market-data.json");
    public static final Path IMAGES = Paths.get("stubs", "images");

    private static final String PREFIX = "/market/";
    private static final String IMAGES_PREFIX = "/images/";

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer server;

    public MarketDataServer() throws IOException {
        try (Reader reader = Files.newBufferedReader(DATA_FILE, StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext(PREFIX, this::handle);
        server.createContext(IMAGES_PREFIX, MarketDataServer::handleImage);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
        Object answer = answer(exchange.getRequestURI().getPath().substring(PREFIX.length()), params);
        byte[] body = (answer != null ? gson.toJson(answer) : "not found").getBytes(StandardCharsets.UTF_8);
        send(exchange, answer != null ? 200 : 404, "application/json; charset=utf-8", body);
    }

    /**
     * The PNG file of stubs/images with the path's name; 404 for a name that folder lacks.
     */
    private static void handleImage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(IMAGES_PREFIX.length());
        Path file = IMAGES.resolve(name);
        boolean found = !name.contains("/") && Files.isRegularFile(file);
        byte[] body = found ? Files.readAllBytes(file) : "not found".getBytes(StandardCharsets.UTF_8);
        send(exchange, found ? 200 : 404, found ? "image/png" : "text/plain; charset=utf-8", body);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    params.put(pair.substring(0, equals),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    /**
     * The answer to one request, or null for 404.
     */
    private Object answer(String action, Map<String, String> params) {
        switch (action) {
            case "apps":
                return appList(params, app -> true);
            case "appsonly":
                return appList(params, app -> !app.get("game").getAsBoolean());
            case "games":
                return appList(params, app -> app.get("game").getAsBoolean());
            case "app":
                return find(data.getAsJsonArray("apps"), "id", params.get("id"), Application.class);
            case "categories":
                return categories();
            case "news":
                return newsList(params);
            case "newsitem":
                return find(newsOf(params.get("package")), "id", params.get("id"), News.class);
            case "devices":
                return phoneList(params);
            case "device":
                return find(data.getAsJsonArray("phones"), "id", params.get("id"), Phone.class);
            default:
                return null;
        }
    }

    private ApplicationSummaryList appList(Map<String, String> params, Predicate<JsonObject> action) {
        String category = params.get("category");
        boolean newOnly = Boolean.parseBoolean(params.get("newonly"));
        List<JsonObject> found = select(data.getAsJsonArray("apps"), action
                .and(app -> category == null || category.equals(app.get("category").getAsString()))
                .and(app -> !newOnly || app.get("isNew").getAsBoolean())
                .and(matches(params.get("search"), "title")));
        int page = page(params);
        ApplicationSummaryList list = new ApplicationSummaryList();
        list.setListApplicationSummary(convert(page(found, page), ApplicationSummary.class));
        list.setSearchData(searchData(page, found.size()));
        return list;
    }

    private AppCategoryList categories() {
        Map<String, Long> counts = new LinkedHashMap<>();
        for (JsonElement app : data.getAsJsonArray("apps")) {
            counts.merge(app.getAsJsonObject().get("category").getAsString(), 1L, Long::sum);
        }
        List<AppCategory> listCategory = new ArrayList<>();
        counts.forEach((name, count) -> {
            AppCategory appCategory = new AppCategory();
            appCategory.setName(name);
            appCategory.setNoOfApps(count);
            listCategory.add(appCategory);
        });
        AppCategoryList list = new AppCategoryList();
        list.setListCategory(listCategory);
        return list;
    }

    /**
     * The news of a package; a package with no news has an empty list.
     */
    private JsonArray newsOf(String packageName) {
        JsonObject news = data.getAsJsonObject("news");
        return packageName != null && news.has(packageName) ? news.getAsJsonArray(packageName) : new JsonArray();
    }

    /**
     * The news list carries no text: the reader loads the whole item by id.
     */
    private NewsList newsList(Map<String, String> params) {
        List<JsonObject> found = select(newsOf(params.get("package")), matches(params.get("search"), "title", "text"));
        int page = page(params);
        List<JsonObject> summaries = new ArrayList<>();
        for (JsonObject news : page(found, page)) {
            JsonObject summary = news.deepCopy();
            summary.remove("text");
            summaries.add(summary);
        }
        NewsList list = new NewsList();
        list.setListNews(convert(summaries, News.class));
        list.setSearchData(searchData(page, found.size()));
        return list;
    }

    private PhoneSummaryList phoneList(Map<String, String> params) {
        List<JsonObject> found = select(data.getAsJsonArray("phones"), matches(params.get("search"), "name"));
        int page = page(params);
        PhoneSummaryList list = new PhoneSummaryList();
        list.setListPhoneSummary(convert(page(found, page), PhoneSummary.class));
        list.setSearchData(searchData(page, found.size()));
        return list;
    }

    /**
     * Matches every item without a search, else the items with the search in one of the fields,
     * ignoring case.
     */
    private static Predicate<JsonObject> matches(String search, String... fields) {
        if (search == null) {
            return item -> true;
        }
        String lowerSearch = search.toLowerCase(Locale.ROOT);
        return item -> {
            for (String field : fields) {
                if (item.has(field) && item.get(field).getAsString().toLowerCase(Locale.ROOT).contains(lowerSearch)) {
                    return true;
                }
            }
            return false;
        };
    }

    private static List<JsonObject> select(JsonArray items, Predicate<JsonObject> filter) {
        List<JsonObject> selected = new ArrayList<>();
        for (JsonElement item : items) {
            if (filter.test(item.getAsJsonObject())) {
                selected.add(item.getAsJsonObject());
            }
        }
        return selected;
    }

    private <T> T find(JsonArray items, String key, String value, Class<T> type) {
        List<JsonObject> found = select(items, item -> item.get(key).getAsString().equals(value));
        return found.isEmpty() ? null : gson.fromJson(found.get(0), type);
    }

    private <T> List<T> convert(List<JsonObject> items, Class<T> type) {
        return items.stream().map(item -> gson.fromJson(item, type)).collect(Collectors.toList());
    }

    private static int page(Map<String, String> params) {
        return Integer.parseInt(params.getOrDefault("page", "1"));
    }

    /**
     * Page 1 is the first; a page past the last is empty.
     */
    private static List<JsonObject> page(List<JsonObject> items, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + PAGE_SIZE));
    }

    private static SearchData searchData(int page, int total) {
        SearchData searchData = new SearchData();
        searchData.setPage(page);
        searchData.setPages((total + PAGE_SIZE - 1) / PAGE_SIZE);
        return searchData;
    }
}
