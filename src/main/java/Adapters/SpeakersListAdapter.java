/*
 * Shows speakers as rows that each hold a drawable image and a name, reusing the topic_view row
 * layout. getView reuses a recycled row when one is given and keeps the row's two views in a
 * Holder stored as its tag, so the view lookups happen only when a row is first inflated.
 */
package Adapters;

import FentaVia.SpeakerItem;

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

public class SpeakersListAdapter extends ArrayAdapter<SpeakerItem> {
    private final Activity context;
    private final ArrayList<SpeakerItem> speakersArrayList;
    /**
     * Static and shared by all instances, so each new adapter overwrites it with its own context's
     * inflater.
     */
    private static LayoutInflater inflater = null;
    public SpeakersListAdapter(Activity context, ArrayList<SpeakerItem> itemname) {
        super(context, R.layout.topic_view, itemname);

        this.context = context;
        this.speakersArrayList = itemname;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public class Holder{
        ImageView speakerImage;
        TextView speakerName;
    }

    @Override
    public int getCount() {
        return speakersArrayList.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        Holder holder = null;
        View rowView = view;

        try {

            SpeakerItem speakerItem = speakersArrayList.get(position);
            // A null view means there is nothing to recycle; otherwise the Holder set as the tag
            // on first inflation is read back.
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.topic_view, null);
                holder = new Holder();
                holder.speakerImage = (ImageView) rowView.findViewById(R.id.topicImage);
                holder.speakerName = (TextView) rowView.findViewById(R.id.texttopicName);
                rowView.setTag(holder);
            } else {
                holder = (Holder) rowView.getTag();
            }

            // The speaker image is a drawable resource id, so it is set directly rather than
            // loaded from a URL.
            holder.speakerImage.setImageResource(speakerItem.getSpeakerImage());
            holder.speakerName.setText(speakerItem.getSpeakerName());
        }catch (Exception e){
            // Failures are logged and the row is returned as it stands, which may leave its image
            // and name unbound.
            DebugLog.console(e,"[SpeakersListAdapter]:Exception inside getView");
        }

        return rowView;
    }
}
