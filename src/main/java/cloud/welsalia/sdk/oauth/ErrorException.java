/*
 * Carries an API error as an unchecked exception holding an Error record and fills in a localized
 * message for display. Some constructors build the Error from a label and description and look the
 * localized text up in XbaseErrorCode. The constructor that takes a parsed Error prefers the
 * server's LocalizedMessage detail and falls back to that lookup. getMessage returns the
 * description, and toString serialises the record to JSON through Utils.toJson.
 */
package cloud.welsalia.sdk.oauth;

import android.text.TextUtils;

import cloud.welsalia.sdk.XbaseErrorCode;

import com.google.gson.JsonObject;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * ErrorException contains the error result from api call.
 */

public class ErrorException extends RuntimeException {

    public Error error;

    public ErrorException(String error, String errorDescription) {
        super(errorDescription);
        this.error = new Error();
        this.error.error = error;
        this.error.errorDescription = errorDescription;
        this.error.localizedErrmsg = XbaseErrorCode.getErrorDescByLabelWithDef(error);
    }

    public ErrorException(int error_code, String error, String errorDescription) {
        this(error, errorDescription);
        this.error.error_code = error_code;
    }

    /**
     * The label goes to super, but getMessage is overridden to return errorDescription, so callers
     * of getMessage do not see the label.
     */
    public ErrorException(Error error) {
        super(error.error);
        this.error = error;
        String localizedErrmsg = extractServiceLocalizedMsg(error);
        if(TextUtils.isEmpty(localizedErrmsg)) {
            localizedErrmsg = XbaseErrorCode.getErrorDescByLabelWithDef(error.error);
        }
        this.error.localizedErrmsg = localizedErrmsg;
    }

    public ErrorException(String error) {
        super(error);
        this.error = new Error();
        this.error.error = error;
        this.error.localizedErrmsg = XbaseErrorCode.getErrorDescByLabelWithDef(error);
    }

    public ErrorException(int code) {
        // The name looked up for the code serves as both the label and the description.
        this(code, XbaseErrorCode.getNameByCode(code), XbaseErrorCode.getNameByCode(code));
    }

    public ErrorException(String error, String errorDescription, String uri) {
        this(error, errorDescription);
        this.error.errorUri = getURLPath(uri);
    }

    public static String SERVER_LOCALIZED_TAG = "type.googleapis.com/google.rpc.LocalizedMessage";
    private String extractServiceLocalizedMsg(Error error) {
        if(error.details == null || error.details.size() == 0) {
            return "";
        }
        for( JsonObject object :error.details) {
            if (SERVER_LOCALIZED_TAG.equals( object.get("@type").getAsString())) {
                return object.get("message").getAsString();
            }
        }
        return "";
    }

    public static class Error {
        public String error;
        public String errorDescription;
        public String errorUri;
        public int error_code = -1;
        public List<JsonObject> details;
        /**
         * Alternate detail list, used by getErrorDetails only when details is null or empty.
         */
        public List<JsonObject> error_details;
        public String localizedErrmsg;
    }

    /**
     * A path starting with "/" loses its query string, so "/v1/auth/token?x=1" becomes
     * "/v1/auth/token". Any other string is parsed as an absolute URL and only its path is kept; a
     * malformed value yields null.
     */
    public static String getURLPath(String uri) {
        if(uri.startsWith("/")) {
            int pos = uri.indexOf("?");
            if( pos > 0) return uri.substring(0, pos);
            return uri;
        }

        try {
            URL url = new URL(uri);
            return url.getPath();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getError() {
        return error.error;
    }

    public int getErrorCode() {
        return error.error_code;
    }

    public int getCode() {
        return getErrorCode();
    }

    /**
     * The error as JSON, in the server's field names.
     */
    public String getOriginJson() {
        return toString();
    }

    public Object getExtra() {
        return getErrorDetails();
    }
    public String getErrorDescription() {
        return error.errorDescription;
    }

    /**
     * Returns details if it is non-empty, otherwise error_details if that is non-empty, and null
     * when both are null or empty.
     */
    public List<JsonObject> getErrorDetails() {
        if(error.details!=null && error.details.size()>0){
            return error.details ;
        }
        if(error.error_details!=null && error.error_details.size()>0){
            return error.error_details;
        }
        return null;
    }



    public String getErrorURI() {
        return error.errorUri;
    }

    public String getLocalizedErrmsg(){
        return error.localizedErrmsg;
    }

    public void setLocalizedErrmsg(String errmsg){
        // Null or empty input is ignored, so the current localized message stays.
        if(!TextUtils.isEmpty(errmsg)) {
            this.error.localizedErrmsg = errmsg;
        }
    }

    /**
     * Sets the URI path through getURLPath and returns this, so the call can be chained onto
     * construction.
     */
    public ErrorException ErrorURI(String uri) {
        this.error.errorUri= getURLPath(uri);
        return this;
    }

    @Override
    public String getMessage() {
        return error.errorDescription;
    }

    @Override
    public String toString() {
        return Utils.toJson(error);
    }
}
