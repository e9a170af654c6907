package com.cyvolio.lib_api;

import org.json.JSONArray;

import java.util.List;

/**
 * Result of a streamed chat request.
 */
public interface HttpReceiveCallback {
    void onHttpReceiveCallback(int status, int messageType, String resp, List<String> messages, JSONArray seqs);
}
