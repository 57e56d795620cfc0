/*
 * Converts between JSON and the market's entity types using Gson. Each list type has a toJson
 * writer, a String reader and an InputStream reader, while single entities have only stream
 * readers. All stream readers go through one private load method that decodes UTF-8 and closes the
 * stream. The ...Real helpers parse a String and unwrap the list wrapper into its inner List.
 * Every call builds a fresh Gson, so calls share no state and need no ordering.
 */
package com.vs.data.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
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

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class ControlGson {
    private ControlGson() {
    }

    public static String toJson(AppCategoryList list) {
        final Gson gson = createGson();
        return gson.toJson(list);
    }

    /**
     * Returns null when the JSON is malformed, and Gson itself also returns null for a null or
     * empty string.
     */
    public static AppCategoryList loadAppCategoryList(String json) {
        AppCategoryList data;
        try {
            final Gson gson = createGson();
            data = gson.fromJson(json, AppCategoryList.class);
        } catch (JsonSyntaxException e) {
            data = null;
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The stream readers are the ones the loaders pass as HandleStream callbacks. They return null
     * for a null stream or any read or parse error.
     */
    public static AppCategoryList loadAppCategoryList(InputStream in) {
        final Gson gson = createGson();
        return load(in, AppCategoryList.class, gson);
    }

    public static String toJson(PhoneSummaryList list) {
        final Gson gson = createGson();
        return gson.toJson(list);
    }

    public static PhoneSummaryList loadPhoneSummaryList(String in) {
        PhoneSummaryList data;
        try {
            final Gson gson = createGson();
            data = gson.fromJson(in, PhoneSummaryList.class);
        } catch (JsonSyntaxException e) {
            data = null;
            e.printStackTrace();
        }
        return data;
    }

    public static PhoneSummaryList loadPhoneSummaryList(InputStream in) {
        final Gson gson = createGson();
        return load(in, PhoneSummaryList.class, gson);
    }

    public static String toJson(NewsList list) {
        final Gson gson = createGson();
        return gson.toJson(list);
    }

    /**
     * Unlike the other String readers, a syntax error here yields a new empty NewsList rather than
     * null, so callers receive a wrapper object instead of null.
     */
    public static NewsList loadNewsList(String in) {
        NewsList data;
        try {
            final Gson gson = createGson();
            data = gson.fromJson(in, NewsList.class);
        } catch (JsonSyntaxException e) {
            data = new NewsList();
            e.printStackTrace();
        }
        return data;
    }

    public static NewsList loadNewsList(InputStream in) {
        final Gson gson = createGson();
        return load(in, NewsList.class, gson);
    }

    public static String toJson(ApplicationSummaryList list) {
        final Gson gson = createGson();
        return gson.toJson(list);
    }

    public static ApplicationSummaryList loadApplicationSummaryList(String in) {
        ApplicationSummaryList data;
        try {
            final Gson gson = createGson();
            data = gson.fromJson(in, ApplicationSummaryList.class);
        } catch (JsonSyntaxException e) {
            data = null;
            e.printStackTrace();
        }
        return data;
    }

    public static ApplicationSummaryList loadApplicationSummaryList(InputStream in) {
        final Gson gson = createGson();
        return load(in, ApplicationSummaryList.class, gson);
    }

    public static Application loadApplication(InputStream in) {
        final Gson gson = createGson();
        return load(in, Application.class, gson);
    }

    public static News loadNews(InputStream in) {
        final Gson gson = createGson();
        return load(in, News.class, gson);
    }

    public static Phone loadPhone(InputStream in) {
        final Gson gson = createGson();
        return load(in, Phone.class, gson);
    }

    /**
     * Decodes the bytes as UTF-8 and lets Gson map them onto clazz. The try-with-resources closes
     * the reader, and with it the caller's stream. A null stream, or any exception while reading
     * or parsing, gives null.
     */
    private static <T> T load(InputStream in, Class<T> clazz, Gson gson) {
        T data;
        if (in != null) {
            try (final BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                data = gson.fromJson(reader, clazz);
            } catch (Exception e) {
                data = null;
                e.printStackTrace();
            }
        } else {
            data = null;
        }
        return data;
    }

    /**
     * Uses the default GsonBuilder configuration with no custom adapters or naming policy.
     */
    private static Gson createGson() {
        return new GsonBuilder().create();
    }

    /**
     * A failed parse becomes a new empty ArrayList, so this and getListApplicationSummaryReal give
     * callers a list object instead of null whenever parsing fails.
     */
    public static List<AppCategory> loadAppCategoryListReal(String in) {
        final AppCategoryList list = ControlGson.loadAppCategoryList(in);
        return null != list ? list.getListCategory() : new ArrayList<>();
    }

    public static List<ApplicationSummary> getListApplicationSummaryReal(String data) {
        final ApplicationSummaryList list = ControlGson.loadApplicationSummaryList(data);
        return null == list ? new ArrayList<>() : list.getListApplicationSummary();
    }

    public static List<News> loadListNewsReal(String in) {
        final NewsList list = ControlGson.loadNewsList(in);
        return null != list ? list.getListNews() : new ArrayList<>();
    }

    /**
     * Unlike the other ...Real helpers, this returns null rather than an empty list when parsing
     * fails, so callers must check for null.
     */
    public static List<PhoneSummary> loadPhoneSummaryListReal(String in) {
        final PhoneSummaryList list = ControlGson.loadPhoneSummaryList(in);
        return null != list ? list.getListPhoneSummary() : null;
    }


}
