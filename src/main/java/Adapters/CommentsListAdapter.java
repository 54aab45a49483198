/*
 * Shows a list of comments, one row per CommentsItem, with the commenting user's name above the
 * comment text. The row count is read from the passed-in list on each call, so it follows that
 * list's current size.
 */
package Adapters;

import FentaVia.CommentsItem;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;

import garnovo.muslimspeakers.R;

import utilities.AppController;
import utilities.DebugLog;

public class CommentsListAdapter extends ArrayAdapter<CommentsItem> {
    private final Activity context;
    private final ArrayList<CommentsItem> commentsItemArrayList;
    /**
     * Static, so every instance of this adapter shares it, and each constructor call replaces it
     * with the inflater of the newest context.
     */
    private static LayoutInflater inflater = null;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public CommentsListAdapter(Activity context, ArrayList<CommentsItem> itemname) {
        super(context, R.layout.comments_view, itemname);

        this.context = context;
        this.commentsItemArrayList = itemname;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public class Holder{
        TextView userName,usercomments;
    }

    @Override
    public int getCount() {
        return commentsItemArrayList.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A fresh row is inflated on each call and the recycled view is ignored, so the Holder is
        // never stored as a tag and only groups the two lookups.
        View rowView = inflater.inflate(R.layout.comments_view, null);

        try {

            Holder holder = new Holder();
            CommentsItem commentsItem = commentsItemArrayList.get(position);
            holder.userName= (TextView) rowView.findViewById(R.id.swipe_to_dissmiss_lv_social_name);
            holder.usercomments= (TextView) rowView.findViewById(R.id.swipe_to_dissmiss_lv_social_text);

            holder.userName.setText(commentsItem.getCommentUser());
            holder.usercomments.setText(commentsItem.getComment());
        }catch (Exception e){
            // Any failure while binding, such as an index outside the list, is logged and the row
            // is returned as inflated.
            DebugLog.console(e,"[CommentsListAdapter]:Exception inside getView");
        }

        return rowView;
    }

}
