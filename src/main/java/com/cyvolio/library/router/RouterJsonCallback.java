/*
 * Adapts the varargs callback to a JSON result. The default call reads only the first argument,
 * parses a String into a JSONObject, and ignores any other type.
 */
package com.cyvolio.library.router;

import com.cyvolio.library.utils.JsonUtils;

import org.json.JSONObject;

public interface RouterJsonCallback extends RouterCallback {

    void onJsonResult(JSONObject data);

    @Override
    default Object call(Object... params) {
        Object data = params[0];
        if (data instanceof JSONObject) {
            onJsonResult((JSONObject) data);
        } else if (data instanceof String) {
            onJsonResult(JsonUtils.fromJsonString((String) data));
        }
        return null;
    }
}
