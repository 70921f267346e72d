/*
 * Keeps the logged-in user and the system URLs both in memory and as Gson JSON in the private
 * preferences file named session. load builds a session and reads both values back once. The save
 * methods set the field first and then write it, so getters see the new value at once while apply
 * stores it in the background.
 */
package com.zalmelio.ctchaonao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalmelio.ctchaonao.model.SystemUrl;
import com.zalmelio.ctchaonao.model.User;

/**
 * The logged-in user (with its token) and the last system URLs, kept as JSON in
 * SharedPreferences.
 */
public class Session {

    private static final String PREFS_NAME = "session";
    private static final String KEY_USER = "user";
    private static final String KEY_SYSTEM_URLS = "system_urls";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private User user;
    private SystemUrl systemUrls;

    private Session() {
        preferences = CNApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing, empty or unparsable entry yields null, so callers must allow for a null user and
     * null URLs.
     */
    public static Session load() {
        Session session = new Session();
        session.user = session.read(KEY_USER, User.class);
        session.systemUrls = session.read(KEY_SYSTEM_URLS, SystemUrl.class);
        return session;
    }

    public User getUser() {
        return user;
    }

    public void saveUser(User user) {
        this.user = user;
        // Saving null stores the JSON text null, which read turns back into null on the next load.
        preferences.edit().putString(KEY_USER, gson.toJson(user)).apply();
    }

    public SystemUrl getSystemUrls() {
        return systemUrls;
    }

    public void saveSystemUrls(SystemUrl systemUrls) {
        this.systemUrls = systemUrls;
        preferences.edit().putString(KEY_SYSTEM_URLS, gson.toJson(systemUrls)).apply();
    }

    /**
     * Forgets the user; the system URLs stay.
     */
    public void logout() {
        user = null;
        preferences.edit().remove(KEY_USER).apply();
    }

    private <T> T read(String key, Class<T> clazz) {
        String json = preferences.getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            // A bad entry is logged and treated as absent. It stays in preferences until it is
            // overwritten or, for the user, removed by logout.
            e.printStackTrace();
            return null;
        }
    }
}
