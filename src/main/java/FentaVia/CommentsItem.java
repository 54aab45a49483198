/*
 * Holds one comment's author name and text, which only the two-argument constructor sets; the
 * empty constructor leaves both null.
 */
package FentaVia;

public class CommentsItem {

    public String getCommentUser() {
        return commentUser;
    }

    String commentProfile;
    String commentUser;

    public String getComment() {
        return comment;
    }

    String comment;

    public CommentsItem(){

    }

    public CommentsItem(String user,String comment){
        this.commentUser = user;
        this.comment = comment;
    }
}
