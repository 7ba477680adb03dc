/*
 * Wraps one private SharedPreferences file behind a static instance. init must run before get,
 * which returns null until then. init keeps the application context, so no Activity is held.
 * Writes use apply, which updates memory at once and saves to disk in the background. Missing keys
 * read as false or "".
 */
package com.zs.paypay.modulebase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's one SharedPreferences file: flags, stored JSON, the signed-in user and the app
 * versions the user chose to ignore.
 */
public class Preference {

    private static final String FILE_NAME = "recycle_preference";
    private static final String KEY_USER_JSON = "userJson";
    private static final String KEY_IGNORE_VERSION = "ignoreVersionSet";

    private static Preference sPreference;
    private final SharedPreferences mPreferences;

    private Preference(Context context) {
        mPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Every call replaces the instance; repeat calls read the same file, because the file name
        // is fixed.
        sPreference = new Preference(context.getApplicationContext());
    }

    public static Preference get() {
        return sPreference;
    }

    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public void setString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public String getUserJson() {
        return getString(KEY_USER_JSON);
    }

    public void setUserJson(String json) {
        setString(KEY_USER_JSON, json);
    }

    /**
     * A copy the caller may change; null when no version was ignored yet.
     */
    public Set<String> getIgnoreVersionSet() {
        Set<String> versions = mPreferences.getStringSet(KEY_IGNORE_VERSION, null);
        // The set from getStringSet must not be changed in place, so callers get their own HashSet
        // copy.
        return versions == null ? null : new HashSet<>(versions);
    }

    public void setIgnoreVersionSet(String version) {
        // Builds on the copy and writes a new set back; adding a version already present leaves
        // the contents unchanged but still writes.
        Set<String> versions = getIgnoreVersionSet();
        if (versions == null) {
            versions = new HashSet<>();
        }
        versions.add(version);
        mPreferences.edit().putStringSet(KEY_IGNORE_VERSION, versions).apply();
    }
}
