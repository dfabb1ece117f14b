/*
 * Stores each object as Gson JSON under one key, in a private preferences file named after the
 * object's runtime class, so saving and loading must use the same class.
 */
package com.ixvorio.byhm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixvorio.byhm.model.bean.LoginBean;

/**
 * Stores one object per class, as JSON in a preferences file named after the class.
 */
public class SharedPreferencesHelper {
    private static final String KEY = "json";

    public static SharedPreferences getSharedPreferences(Context context, Class<?> clazz) {
        return context.getSharedPreferences(clazz.getName(), Context.MODE_PRIVATE);
    }

    public static boolean save(Context context, Object object) {
        // commit writes synchronously and returns whether it succeeded; because getClass is used,
        // a subclass instance lands in its own file.
        return getSharedPreferences(context, object.getClass()).edit().putString(KEY, new Gson().toJson(object)).commit();
    }

    public static <T> T load(Context context, Class<T> clazz) {
        String json = getSharedPreferences(context, clazz).getString(KEY, null);
        // When nothing has been saved yet, this gives null rather than an empty object.
        return json == null ? null : new Gson().fromJson(json, clazz);
    }

    public static void remove(Context context, Class<?> clazz) {
        getSharedPreferences(context, clazz).edit().remove(KEY).commit();
    }

    public static LoginBean getLoginBean(Context context) {
        return load(context, LoginBean.class);
    }
}
