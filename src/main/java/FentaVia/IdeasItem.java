/*
 * Holds one entry of the ideas list: an idea post, or an ad slot for IdeasAdapter when its type is
 * 1. Most fields are set once by the long constructor, and only the id, image URL, text and icon
 * resource have setters.
 */
package FentaVia;

public class IdeasItem {



    private String mIdeaId;
    /**
     * Read through getmType; IdeasAdapter treats 1 as an ad and any other value as an idea.
     */
    int mType;

    public IdeasItem() {

    }

    /**
     * The argument order differs from the field order, with the title fourth and the description
     * fifth, so swapping those two arguments mixes up the title and the text.
     */
    public IdeasItem(String idea_id,String user_id, String image_url,String Title,String desc,String byyan_link,String byyan_thumbnail,String ideabyName, String IdeaLiked,int iconRes, int type) {
        mIdeaId = idea_id;
        mImageURL = image_url;
        mText = desc;
        userId = user_id;
        this.ideabyName = ideabyName;
        this.IdeaTitle = Title;
        this.ideaLiked = IdeaLiked;
        this.byyanLink = byyan_link;
        this.byyanThumbnail = byyan_thumbnail;
        mIconRes = iconRes;
        mType = type;
    }

    private String mImageURL;

    private String mText;
    private String userId;

    public String getIdeaId() {
        return mIdeaId;
    }
    public void setIdeaId(String id) {
        mIdeaId = id;
    }
    public String getUserId() {
        return userId;
    }
    private String ideabyName;
    public String getImageURL() {
        return mImageURL;
    }

    public void setImageURL(String url) {
        mImageURL = url;
    }

    private String IdeaTitle;
    public String getIdeaTitle() {
        return IdeaTitle;
    }

    public String getText() {
        return mText;
    }

    public String getIdeabyName() {
        return ideabyName;
    }

    public String getIdeaLiked() {
        return ideaLiked;
    }

    public void setText(String desc) {
        mText = desc;
    }

    private String ideaLiked;
    private String byyanLink;

    public String getByyanLink() {
        return byyanLink;
    }

    private String byyanThumbnail;
    public String getByyanThumbnail() {
        return byyanThumbnail;
    }

    public int getmType() {
        return mType;
    }

    private int mIconRes;

    public int getIconRes() {
        return mIconRes;
    }

    public void setIconRes(int res) {
        mIconRes = res;
    }

    /**
     * Returns only the description, which is what IdeasAdapter.getItem hands out, and it is null
     * for items made with the empty constructor.
     */
    @Override
    public String toString() {
        return mText;
    }
}
