/*
 * Shows topics as rows that each hold a drawable image and a name, using the topic_view layout.
 * getView inflates a row only when no recycled one is given and stores that row's two views in a
 * Holder tag, so later binds skip the lookups and only set the image and text.
 */
package Adapters;

import FentaVia.TopicsItem;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import garnovo.muslimspeakers.R;

import utilities.DebugLog;

public class TopicsListAdapter extends ArrayAdapter<TopicsItem> {
    private final Activity context;
    private final ArrayList<TopicsItem> topicsArrayList;
    /**
     * Static and shared by every instance, so each constructor call replaces it with the newest
     * context's inflater.
     */
    private static LayoutInflater inflater = null;

    public TopicsListAdapter(Activity context, ArrayList<TopicsItem> itemname) {
        super(context, R.layout.topic_view, itemname);

        this.context = context;
        this.topicsArrayList = itemname;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public class Holder{
        ImageView topicImage;
        TextView topicName;
    }

    @Override
    public int getCount() {
        return topicsArrayList.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder = null;
        View rowView = view;

        try{
            TopicsItem topicsItem = topicsArrayList.get(position);
            // A null view means nothing to recycle; otherwise the Holder set as the tag when the
            // row was first inflated is reused.
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.topic_view, null);
                holder = new Holder();
                holder.topicImage = (ImageView) rowView.findViewById(R.id.topicImage);
                holder.topicName = (TextView) rowView.findViewById(R.id.texttopicName);
                rowView.setTag(holder);
            } else {
                holder = (Holder) rowView.getTag();
            }

            // getTopicsImage returns a drawable resource id, so it is set directly on the
            // ImageView.
            holder.topicImage.setImageResource(topicsItem.getTopicsImage());
            holder.topicName.setText(topicsItem.getTopicName());

        }catch (Exception e){
            // Errors are logged and the row is still returned, possibly without its image or name
            // set.
            DebugLog.console(e,"[TopicsListAdapter]:Exception inside getView");
        }



        return rowView;
    }
}
