package com.cyvolio.common.utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * MIME type of a file from its extension.
 */
public class MapTable {

    public static String getMIMEType(String path) {
        if (path == null) {
            return "*/*";
        }
        int dot = path.lastIndexOf('.');
        // A name with no dot or a trailing dot, such as "photo.", has no extension.
        if (dot < 0 || dot == path.length() - 1) {
            return "*/*";
        }
        // "IMG.JPG" becomes "jpg" whatever the device language.
        String ext = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }
}
