package cloud.welsalia.sdk.auth.model;

/**
 * Profile fields to change; null fields stay as they are.
 */
public class ProfilePatchParam {
    public String name;
    public String picture;
    public String locale;
}
