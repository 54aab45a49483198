package utilities;

/**
 * The backend's address and its calls. GET calls carry their query; POST calls are forms whose
 * field "action" names the call.
 */
public class ServerURLS {
    public static String serverName = System.getProperty("muslimspeakers.server", "http://localhost:8080/");

    public static final String getBayyansURL = "service?action=get_bayyans";
    public static final String BayyansBySpeaker = "service?action=get_bayyans&speaker=";
    public static final String BayyansByCategory = "service?action=get_bayyans&language=";
    public static final String verifyloginURL = "service?action=verify_login";
    public static final String getIdeaComments = "service?action=get_comments&idea_id=";
    public static final String getBookmark = "service?action=get_bookmarks&user_id=";

    public static final String addNewUser = "service";
    public static final String addNewBookmark = "service";
    public static final String addNewLike = "service";
    public static final String addNewComment = "service";
    public static final String addNewIdea = "service";
}
