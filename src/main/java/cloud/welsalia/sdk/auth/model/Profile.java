package cloud.welsalia.sdk.auth.model;

/**
 * The signed-in user (sub is the user id).
 */
public class Profile {
    public String sub;
    public String name;
    public String picture;
    public String email;
    public String phoneNumber;
    public String locale;
}
