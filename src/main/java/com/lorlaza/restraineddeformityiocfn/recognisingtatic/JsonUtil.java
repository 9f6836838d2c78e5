/*
 * Uses a new default Gson on every call; null fields are left out of the output.
 */
package com.lorlaza.restraineddeformityiocfn.recognisingtatic;

import com.google.gson.Gson;

/**
 * Entities to JSON text.
 */
public class JsonUtil {

    public static String toJson(Object entity) {
        return new Gson().toJson(entity);
    }
}
