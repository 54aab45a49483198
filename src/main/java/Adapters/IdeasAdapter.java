/*
 * Feeds a list that mixes idea posts and native ad slots, choosing one of two row layouts from
 * each item's type. getItemViewType reads the item's type value. getView then inflates or reuses
 * the matching layout, caches its views in a ViewHolder, and either binds text, images and click
 * handlers for an idea or loads an ad for an ad slot. A tap on the poster image opens a profile
 * screen, and a tap on the description or thumbnail opens a detail screen; each passes the item's
 * fields as intent extras through the shared Intent field.
 */
package Adapters;

import FentaVia.IdeasItem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;

import garnovo.muslimspeakers.IdeaDetails;
import garnovo.muslimspeakers.R;
import garnovo.muslimspeakers.User_Profile;

import utilities.AppController;
import utilities.DebugLog;

/**
 * Sticky header adapter. Displays both ideas and native ads.
 */
public class IdeasAdapter extends BaseAdapter implements View.OnClickListener {


    /**
     * Held by reference, not copied, so changes the caller makes to this list show up on the next
     * redraw.
     */
    private ArrayList<IdeasItem> mIdeasList;

    /**
     * View type codes must stay within 0 to TYPE_MAX_COUNT minus one, because the ListView uses
     * them to pick its pool of recycled rows.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_AD = 1;
    private static final int TYPE_MAX_COUNT = 2;
    private LayoutInflater mInflater;
    private final Context mContext;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public IdeasAdapter(Activity context, ArrayList<IdeasItem> ideasList) {

        this.mContext = context;
        mIdeasList = ideasList;
        mInflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Ids here are positions, so an id follows the slot rather than the item when the list
     * changes.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }
    @Override
    public int getCount() {
        return mIdeasList.size();
    }

    /**
     * Returns the item's description text through IdeasItem.toString, not the item itself.
     */
    @Override
    public String getItem(int position) {
        return mIdeasList.get(position).toString();
    }

    @Override
    public long getItemId(int position) {
        return (position);
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    /**
     * Only an item type of 1 yields TYPE_AD; any other value, for example 0 or 5, stays TYPE_ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        int type = TYPE_ITEM;
        IdeasItem tempObject = mIdeasList.get(position);
        switch (tempObject.getmType()) {
            case 1:
                type = TYPE_AD;
                break;
        }
        return type;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder holder = null;

        try {

            // The type is read first, and the ListView hands back only recycled rows of that same
            // type, so the ViewHolder read from a reused row matches its layout.
            int type = getItemViewType(position);
            final IdeasItem item = mIdeasList.get(position);

            System.out.println("getView " + position + " " + convertView + " type = " + type);
            if (convertView == null) {
                holder = new ViewHolder();
                switch (type) {
                    case TYPE_ITEM:
                        // Passing the parent with false gives the row the parent's layout params
                        // without attaching it, since the ListView adds the row itself.
                        convertView = mInflater.inflate(R.layout.list_item_sticky_header, parent, false);
                        holder.image = (NetworkImageView) convertView.findViewById(R.id.social_image);
                        holder.name = (TextView) convertView.findViewById(R.id.social_name);
                        holder.thumbnail = (NetworkImageView) convertView.findViewById(R.id.item_image);
                        holder.tv_title = (TextView) convertView.findViewById(R.id.byyantitle);
                        holder.tv_desc = (TextView) convertView.findViewById(R.id.list_item_sticky_header_social_text);
                        Typeface roboto = Typeface.createFromAsset(mContext.getAssets(),"fonts/MaterialDesignIcons.ttf");

                        // The image's listener is replaced during binding below, while the name
                        // keeps this adapter as its listener, and this adapter's onClick reads the
                        // position tag set during binding.
                        holder.image.setOnClickListener(this);
                        holder.name.setOnClickListener(this);

                        convertView.setTag(holder);
                        break;
                    case TYPE_AD:
                        convertView = mInflater.inflate(R.layout.listviewads, parent, false);
                        holder.nativeAdView = (NativeExpressAdView) convertView.findViewById(R.id.nativead);

                        convertView.setTag(holder);
                        break;

                }
            }else {
                // A reused row already carries its ViewHolder, so the findViewById lookups are not
                // repeated.
                holder = (ViewHolder) convertView.getTag();
            }

            switch (type) {
                case TYPE_ITEM:

                    holder.image.setImageUrl(item.getImageURL(), imageLoader);
                    holder.thumbnail.setImageUrl(item.getByyanThumbnail(), imageLoader);
                    holder.name.setText(item.getIdeabyName());
                    holder.tv_title.setText(item.getIdeaTitle());
                    holder.tv_desc.setText(item.getText());
                    // These position tags are what this adapter's own onClick reads back from a
                    // tapped view.
                    holder.image.setTag(position);
                    holder.name.setTag(position);

                    // New listeners are set on every bind, so a recycled row captures the item now
                    // shown in it, not the item it was first built for.
                    holder.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                           in = new Intent(mContext, User_Profile.class);
                            in.putExtra("user_id", item.getUserId());
                            in.putExtra("user_name", item.getIdeabyName());
                            in.putExtra("user_image", item.getImageURL());
                            mContext.startActivity(in);
                        }
                    });

                    // The description and thumbnail listeners send the same eight extras to the
                    // detail screen.
                    holder.tv_desc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            in = new Intent(mContext, IdeaDetails.class);
                            in.putExtra("user_image", item.getImageURL());
                            in.putExtra("user_name", item.getIdeabyName());
                            in.putExtra("user_id", item.getUserId());
                            in.putExtra("idea_id", item.getIdeaId());
                            in.putExtra("idea_title", item.getIdeaTitle());
                            in.putExtra("idea_text", item.getText());
                            in.putExtra("byyan_link", item.getByyanLink());
                            in.putExtra("idea_liked", item.getIdeaLiked());
                            mContext.startActivity(in);

                        }
                    });
                    holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            in = new Intent(mContext, IdeaDetails.class);
                            in.putExtra("user_image", item.getImageURL());
                            in.putExtra("user_name", item.getIdeabyName());
                            in.putExtra("user_id", item.getUserId());
                            in.putExtra("idea_id", item.getIdeaId());
                            in.putExtra("idea_title", item.getIdeaTitle());
                            in.putExtra("idea_text", item.getText());
                            in.putExtra("byyan_link", item.getByyanLink());
                            in.putExtra("idea_liked", item.getIdeaLiked());
                            mContext.startActivity(in);

                        }
                    });

                    break;

                case TYPE_AD:

                    // A new ad request is built and loaded on every bind of an ad row, including
                    // when a recycled row is shown again.
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice("439C4A2EB2296305D049DE5AA2A693FB")
                            .build();

                    holder.nativeAdView.loadAd(adRequest);
                    break;
            }
        }catch (Exception e){
            // Binding errors are only logged, and the method still returns convertView in whatever
            // state it had reached.
            DebugLog.console(e,"[IdeasAdapter]:Exception inside getView");
        }

        return convertView;
    }


    /**
     * Shared by every click listener of every row; each click overwrites it with a new Intent
     * before starting the activity.
     */
    Intent in;

    @Override
    public void onClick(View v) {

        // Unboxes the position that getView stored as this view's tag.
        int location = (int) v.getTag();

        switch (v.getId()){


        }


    }


    /**
     * Holds one row's views. Idea fields stay null on ad rows, and nativeAdView stays null on idea
     * rows.
     */
    private static class ViewHolder {

        public NetworkImageView image;
        public NetworkImageView thumbnail;
        public TextView tv_title;
        public TextView tv_desc;
        public TextView name;
        public String StringuserID;
        NativeExpressAdView nativeAdView;

    }

}
