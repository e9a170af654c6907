/*
 * Describes one stored setting: its file, key, value type and default.
 */
package com.cyvolio.library.config;

import androidx.annotation.Nullable;

public interface IConfigKey {

    String getFileName();

    String getKey();

    ValueType getType();

    @Nullable
    Object getDefault();
}
