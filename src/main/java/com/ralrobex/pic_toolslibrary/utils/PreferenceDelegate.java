/*
 * Reads and writes one SharedPreferences entry through getValue/setValue methods shaped for Kotlin
 * property delegation, with the KProperty argument unused. The static preferences must be assigned
 * before any read or write. On read, the runtime type of defaultValue picks the getter. On write,
 * the runtime type of the new value picks the putter. Long, String, Integer, Boolean and Float are
 * handled, and any other type throws IllegalArgumentException.
 */
package com.ralrobex.pic_toolslibrary.utils;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

/**
 * 介绍 : 将属性值保存到 SharedPreferences 的属性委托代理类
 */
public final class PreferenceDelegate<T> {

    /**
     * This is shared by every instance, and it stays null until assigned, so access before setup
     * throws NullPointerException.
     */
    public static SharedPreferences preferences;    //多个键值对的数据保存类

    public final String key; //键值
    /**
     * For example, new PreferenceDelegate<>("k", 0) reads through getInt. A null default matches
     * no branch, so every read throws.
     */
    public final T defaultValue; //默认值，同时决定保存的类型


    public PreferenceDelegate(String key, T defaultValue){
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * The casts to T are unchecked, so a mismatch between T and the stored type surfaces only
     * where the caller uses the result.
     */
    public T getValue(KProperty<?> property) {
        //根据需要类型，读取对应的值
        if (defaultValue instanceof Long) {
            return (T) Long.valueOf(preferences.getLong(key, (long) defaultValue));
        }else if (defaultValue instanceof String) {
            return (T) preferences.getString(key, (String) defaultValue);
        }else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(preferences.getInt(key, (int) defaultValue));
        }else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(preferences.getBoolean(key, (boolean) defaultValue));
        }else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(preferences.getFloat(key, (float) defaultValue));
        }else {
            throw new IllegalArgumentException("This type can be get from Preferences");
        }
    }
        /**
         * A null value matches no branch and throws, so an entry cannot be removed through this
         * method.
         */
        public void setValue(KProperty<?> property, T value) {
        //根据传入的类型，转化保存数据
        if (value instanceof Long) {
            // Each write opens its own editor and calls apply(), which updates memory at once and
            // writes to disk in the background. Writing a type other than defaultValue's makes
            // later reads throw ClassCastException from SharedPreferences.
            preferences.edit().putLong(key, (Long) value).apply();
        } else if (value instanceof String) {
            preferences.edit().putString(key, (String) value).apply();
        } else if (value instanceof Integer) {
            preferences.edit().putInt(key, (int) value).apply();
        } else if (value instanceof Boolean) {
            preferences.edit().putBoolean(key, (boolean) value).apply();
        } else if (value instanceof Float) {
            preferences.edit().putFloat(key, (float) value).apply();
        } else {
            throw new IllegalArgumentException("This type can be saved into Preferences");
        }
    }
}
