/*
 * Each constant carries a value type and a default, and IConfigKey exposes them so that one
 * generic reader and writer can serve every setting. getKey returns the constant's own name, so
 * the identifier itself is the stored key. Renaming or removing a constant leaves any value saved
 * under the old name unreachable. The boxed class of each default should match its declared type,
 * so a Long setting needs -1L and not -1.
 */
package com.cyvolio.library.config;

import androidx.annotation.Nullable;

/**
 * Every stored setting of the app, kept in one SharedPreferences file. The SP key is the constant's
 * name; the default is what Config.getValue returns while nothing is stored.
 */
public enum BaseConfigKey implements IConfigKey {
    // account and login
    ACCESS_TOKEN(ValueType.String, ""),
    /**
     * The -1 defaults here and on USER_ID and USER_SEX mark a value that was never stored, as
     * distinct from a real one.
     */
    TOKEN_EXPIRES(ValueType.Long, -1L),
    USER_ID(ValueType.Long, -1L),
    OPEN_ID(ValueType.String, ""),
    USER_NAME(ValueType.String, ""),
    USER_AVATAR(ValueType.String, ""),
    USER_AVATAR_TYPE(ValueType.String, ""),
    USER_SEX(ValueType.Int, -1),
    USER_CURRENT_PHONE(ValueType.String, ""),
    HISTORY_PHONE_NUM(ValueType.String, ""),
    SMS_AUTH_REGIONS(ValueType.String, ""),
    USER_PROTOCOL(ValueType.Boolean, false),
    OSS_SECRETKEY_ID(ValueType.String, ""),
    ACCOUNT_USER_MEMBER(ValueType.String, ""),
    USER_ACCOUNT(ValueType.String, ""),
    USER_PREFERENCE(ValueType.String, ""),

    // app and device, read by the HTTP header builders
    DEVICE_ID(ValueType.String, ""),
    APP_CHANNEL(ValueType.String, "android_google"),
    APP_ICON_ALIAS(ValueType.String, "HomeActivity"),
    APP_THEME_MODE(ValueType.Int, 1),
    APP_UPGRADE_SHOW_TIME(ValueType.Long, 0L),
    GOOGLE_AD_ID(ValueType.String, ""),
    GOOGLE_PAY_TOKEN(ValueType.String, ""),

    // chat reading settings: sizes 12/14/16 sp, line heights 2/4/6 dp, speeds 10/25/50 ms
    CHAT_READ_SIZE(ValueType.Int, 14),
    CHAT_READ_LINE_HEIGHT(ValueType.Int, 4),
    CHAT_READ_SPEED(ValueType.Int, 50),
    IS_SET_CHAT_READ_LINE_HEIGHT(ValueType.Boolean, false),
    CHAT_ACTION_READ_SIZE(ValueType.Int, 14),
    CHAT_ACTION_READ_LINE_HEIGHT(ValueType.Int, 4),
    CHAT_ACTION_READ_SPEED(ValueType.Int, 50),
    IS_SET_CHAT_ACTION_READ_LINE_HEIGHT(ValueType.Boolean, false),
    CHAT_PAGE_NIGHT(ValueType.Boolean, false),
    LAST_TEXT_SEED_SETTING(ValueType.String, ""),
    LAST_TEXT_SIZE_SETTING(ValueType.String, ""),

    // chat
    CHAT_MODELS(ValueType.String, "[]"),
    LAST_SELECT_MODEL(ValueType.String, "gpt-3.5-turbo"),
    OPEN_MODEL_SETTING(ValueType.Boolean, false),
    OPEN_MODEL_STREAM(ValueType.Boolean, false),
    OPEN_STREAM_DELAY(ValueType.Boolean, false),
    SHOW_CHAT_MESSAGE_LOG(ValueType.Boolean, false),
    SHOW_CHAT_TXT_ANIM(ValueType.Boolean, true),
    SYSTEM_DESC(ValueType.String, ""),
    OPEN_CHAT_RESPONSE(ValueType.String, ""),
    LAST_OPEN_SESSION(ValueType.Int, -1),
    CHAT_BOTTOM_TOOLS_CLOSE(ValueType.String, ""),
    CHAT_SKIP_SESSION_ID(ValueType.String, ""),
    CHAT_TOOLS_OPEN_SESSION(ValueType.String, ""),
    CHAT_STORY_SCENE(ValueType.String, ""),
    CHAT_USE_COST(ValueType.String, ""),
    USE_CHAT_POWER(ValueType.Int, 0),
    USER_LIMIT_POWER(ValueType.Int, 60),
    WAVE_DURATION(ValueType.Long, 60L),
    /**
     * The key is this exact spelling, lowercase t included, because getKey returns name().
     * Correcting the case would orphan any stored count.
     */
    REVELATION_CLICK_TIPS_COUNt(ValueType.Int, 0),

    // scenes and maps
    SCENE_FILTER_CONFIG(ValueType.String, ""),
    MAP_RESOURCES_DOWNLOAD(ValueType.String, ""),
    MAP_RES_UNZIP(ValueType.Boolean, false),
    IMAGE_ACTION_URL(ValueType.String, ""),

    // shop
    IS_PAYING(ValueType.Boolean, false),
    IS_BUY_SUPER_VALUE(ValueType.Boolean, false),
    IS_SHOW_SUPER_VALUE(ValueType.Boolean, false),
    IS_SHOW_FIRST_NO_POWER(ValueType.Boolean, false),
    SUPER_GOODS(ValueType.String, ""),
    SUPER_GOODS_CHARGE(ValueType.String, ""),
    /**
     * The default is the text of an empty JSON object, so parsing it before any write gives no
     * limits.
     */
    GOODS_LIMIT_STR(ValueType.String, "{}");

    /**
     * Every constant returns this one name, so all settings share a single file.
     */
    private static final String FILE_NAME = "base_config";

    private final ValueType type;
    /**
     * Typed Object so that one field can hold String, Long, Integer and Boolean defaults; nothing
     * here checks it against type.
     */
    private final Object def;

    BaseConfigKey(ValueType type, Object def) {
        this.type = type;
        this.def = def;
    }

    @Override
    public String getFileName() {
        return FILE_NAME;
    }

    @Override
    public String getKey() {
        // Tying the stored key to the identifier means changing a constant's name changes where
        // its value is read from.
        return name();
    }

    @Override
    public ValueType getType() {
        return type;
    }

    /**
     * Every constant in this enum passes a non-null default, although the interface allows null.
     */
    @Nullable
    @Override
    public Object getDefault() {
        return def;
    }
}
