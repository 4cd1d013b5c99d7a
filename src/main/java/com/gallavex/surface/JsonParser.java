/*
 * Gives one shared parser that forwards JSON text to fastjson, either into an object of a given
 * reflective type or into a list of one element class.
 */
package com.gallavex.surface;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON reading over fastjson.
 */
public class JsonParser {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built parser to
     * other threads.
     */
    public static volatile JsonParser instance;

    public static JsonParser getInstance() {
        if (instance == null) {
            synchronized (JsonParser.class) {
                if (instance == null) {
                    instance = new JsonParser();
                }
            }
        }
        return instance;
    }

    /**
     * Taking a Type rather than a Class lets callers pass parameterized types.
     */
    public <T> T fromJson(String json, Type type) {
        return JSON.parseObject(json, type);
    }

    public <T> List<T> parseArray(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }
}
