package com.cyvolio.library.config;

/**
 * Value kinds Config.getValue can read for an IConfigKey.
 */
public enum ValueType {
    Int,
    Long,
    Boolean,
    String,
    FLOAT
}
