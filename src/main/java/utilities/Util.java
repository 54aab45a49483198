package utilities;

/**
 * The signed-in user. "motta" in every field marks a guest.
 */
public class Util {
    public static String UserName = "motta";
    public static String UserID = "motta";
    public static String UserEmail = "motta";
    public static String UserProfileImage = "motta";
}
