package cloud.welsalia.sdk.oauth;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;

/**
 * Parses RFC 3339 / ISO 8601 dates as the server writes them.
 */
public class ISO8601Utils {
    public static Date parse(String date, ParsePosition pos) throws ParseException {
        return com.google.gson.internal.bind.util.ISO8601Utils.parse(date, pos);
    }
}
