/*
 * Holds a shared, preconfigured Gson instance and helpers built on it: JSON field names become
 * lower case with underscores, Dates pass through a UTC formatter and byte arrays travel as Base64
 * strings. appendObjectToURL relies on that naming, so its placeholders and query keys use the
 * underscored field names, and fromJson and toJson wrap the same instance.
 */
package cloud.welsalia.sdk.oauth;

import cloud.welsalia.sdk.oauth.base64.Base64;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class Utils {
  /**
   * Shared by every DateTypeAdapter, whose constructor switches it to UTC; it is declared before
   * GSON so it already exists when GSON's initializer builds that adapter. The quoted 'Z' is
   * literal text, so the output is correct only while the zone stays UTC.
   */
  public static DateFormat rfc3339 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
  public static final Gson GSON =
      new GsonBuilder()
          .enableComplexMapKeySerialization()
          .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
          .registerTypeHierarchyAdapter(Date.class, new DateTypeAdapter())
          .registerTypeHierarchyAdapter(byte[].class, new ByteArrayToBase64TypeAdapter())
          .create();

  public static class DateTypeAdapter
      implements JsonSerializer<Date>, JsonDeserializer<Date> {

    public DateTypeAdapter() {
      TimeZone utc = TimeZone.getTimeZone("UTC");
      rfc3339.setTimeZone(utc);
    }

    /**
     * Parses the element's text with ISO8601Utils from position 0; any exception yields the
     * current time instead of an error.
     */
    @Override
    public Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
      String asString = jsonElement.getAsString();
      try {
        return ISO8601Utils.parse(asString, new ParsePosition(0));
      } catch (Exception e) {
        return new Date();
      }
    }


    /**
     * If formatting throws, the stack trace is printed and null is returned as the element.
     */
    @Override
    public JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
      try {
        return new JsonPrimitive(rfc3339.format(date));
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      }
    }
  }

  public static class ByteArrayToBase64TypeAdapter
      implements JsonSerializer<byte[]>, JsonDeserializer<byte[]> {
    private ByteArrayToBase64TypeAdapter() {
    }

    public byte[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      return Base64.decode(json.getAsString());
    }

    public JsonElement serialize(byte[] src, Type typeOfSrc, JsonSerializationContext context) {
      return new JsonPrimitive(new String(Base64.encode(src)));
    }
  }

  /**
   * Example: url "/users/{user_id}/items", an object with fields userId 7 and page 2, and
   * replaceParamMap false give "/users/7/items?page=2"; with true the result is "/users/7/items".
   * The field matches the placeholder only because GSON turns userId into user_id. A value that is
   * not a JSON object, including null, which Gson turns into JsonNull, gives an empty string.
   */
  public static String appendObjectToURL(
      String url, Object object, boolean replaceParamMap) {
    String[] segments = url.split("/");

    LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();

    // 计算需要被替换的路径段数目
    int needReplace = 0;
    for (String item : segments) {
      if (!"".equals(item)) {
        if (item.indexOf("{") > -1 && item.indexOf("}") > -1) {
          needReplace++;
        }
        // Each non-empty segment is both key and starting value, so order is kept, empty segments
        // from doubled or edge slashes vanish and a repeated segment appears once.
        paramMap.put(item, item);
      }
    }

    // Converts an object into its JSON tree representation.
    JsonElement json = GSON.toJsonTree(object);
    if (null == json) {
      return "";
    }

    if (!json.isJsonObject()) {
      return "";
    }

    JsonObject jsonObject = (JsonObject) json;

    Set<Map.Entry<String, JsonElement>> entries = jsonObject.entrySet();

    StringBuilder sb = new StringBuilder();

    for (Map.Entry<String, JsonElement> entry : entries) {
      // Placeholders are replaced only while the count lasts; Gson leaves out null fields, so
      // those neither fill a placeholder nor join the query.
      if (needReplace > 0 && null != paramMap.get("{" + entry.getKey() + "}")) {
        needReplace--;
        paramMap.put("{" + entry.getKey() + "}", entry.getValue().getAsString());
      } else if (!replaceParamMap) {
        sb.append(entry.getKey());
        sb.append("=");
        sb.append(entry.getValue().getAsString());
        sb.append("&");
      }

      // With replaceParamMap true nothing is queued for the query, so the loop can stop once every
      // placeholder is filled.
      if (replaceParamMap && needReplace == 0) {
        break;
      }
    }

    String params = null;

    // 处理查询
    if (sb.length() > 0) {
      sb.deleteCharAt(sb.length() - 1);

      params = sb.toString();

      sb.delete(0, sb.length());
    }

    Set<String> keys = paramMap.keySet();
    for (String key : keys) {
      sb.append("/");
      sb.append(paramMap.get(key));
    }

    if (null != params) {
      sb.append("?");
      sb.append(params);
    }

    return sb.toString();
  }

  /**
   * A null class gives null without parsing; otherwise GSON parses with the same naming and
   * adapters it uses for output.
   */
  public static <T> T fromJson(String json, Class<T> tClass) {
    if (tClass == null) {
      return null;
    } else {
      return (T) GSON.fromJson(json, (Class<T>) tClass);
    }
  }

  public static String toJson(Object source) {
    return GSON.toJson(source);
  }
}
