/*
 * Shows the current user's bookmarked ideas in a list fetched from the server. onCreate sets the
 * layout and the Up arrow, then bind_to_XML appends Util.UserID to the bookmark URL and
 * LoadDataFromServer queues a Volley JSON array request through AppController. A successful
 * response goes to parseServerResponse, which builds one IdeasItem per array element, and then to
 * initializeAdapter, which puts them in the ListView or shows a toast when there are none. A
 * network error shows a toast and keeps the screen open, while a parsing error shows a toast and
 * closes the activity.
 */
package garnovo.muslimspeakers;

import FentaVia.IdeasItem;

import Adapters.IdeasAdapter;

import DataBase.IdeasDataBase;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.victor.loading.rotate.RotateLoading;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;

import java.util.ArrayList;

import org.json.JSONArray;

import utilities.AppController;
import utilities.DebugLog;
import utilities.ServerURLS;
import utilities.Util;

public class Bookmarks extends AppCompatActivity {

    Intent in;
    ListView listView;
    ArrayList<IdeasItem> ideasList = new ArrayList<>();
    IdeasAdapter ideasAdapter;
    IdeasItem item;
    ContextMenuDialogFragment mMenuDialogFragment;
    RotateLoading rotateLoading;
    CoordinatorLayout coordinatorLayout;
    /**
     * Only ideaLiked has an initializer, and its value "3" is passed unchanged into every item
     * built in parseServerResponse.
     */
    String ideaId, ideaByName, ideaTitle, ideaDescription, ideaLiked = "3";
    String ideaByProfileImage;
    String userId;

    TextView tvsideHeaderName;
    ImageView ivsideProfileImage;
    MenuItem nav_register;
    IdeasDataBase dataBase;

    String videoId, thumbnail, byyanlink;
    /**
     * Holds only the base address until bind_to_XML appends the user id.
     */
    String URLtoHit = ServerURLS.serverName + ServerURLS.getBookmark;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookmark);

        dataBase = new IdeasDataBase(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        bind_to_XML();
    }

    void bind_to_XML() {

        try {
            rotateLoading = (RotateLoading) findViewById(R.id.rotateloading);

            listView = (ListView) findViewById(R.id.lv_bookmarks);
            listView.setFitsSystemWindows(true);

            // Appends in place to the field, so this step relies on running once per activity
            // instance. The id is whatever was last stored in Util.UserID, for example by
            // IdeasDataBase.checkLoginStatus.
            URLtoHit = URLtoHit + Util.UserID;
            LoadDataFromServer(URLtoHit);

        } catch (Exception e) {
            DebugLog.console(e, "[MainActivity]:Exception inside bind_to_XML");
        }
    }

    void LoadDataFromServer(String url) {
        try {
            // Started here and stopped in both the success and the error callback, so it stops
            // whichever way the request ends.
            rotateLoading.start();
            DebugLog.console("[MainActivity]:Loading data from server " + url);

            // Tag used to cancel the request
            String tag_json_arry = "json_array_req";

            // Volley delivers both callbacks on the main thread, which lets them touch views and
            // show toasts directly.
            JsonArrayRequest req = new JsonArrayRequest(url,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            rotateLoading.stop();
                            parseServerResponse(response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    DebugLog.console("Error: " + error.getMessage());
                    rotateLoading.stop();
                    Toast.makeText(Bookmarks.this, "Something went wrong.Please try again..", Toast.LENGTH_SHORT).show();

                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(req, tag_json_arry);
        } catch (Exception e) {
            DebugLog.console(e, "[MainActivity]:Exception inside LoadDataFromServer");
        }
    }

    void parseServerResponse(JSONArray response) {
        try {
            DebugLog.console("[MainActivity]:Parsing Server data");
            // Cleared first so that a later response replaces the list instead of adding to it.
            ideasList.clear();

            // Each element must have all seven keys; a missing key throws and jumps to the catch,
            // which discards the items parsed so far and closes the screen. An empty array skips
            // the loop and reaches initializeAdapter's empty-list toast.
            for (int i = 0; i < response.length(); i++) {

                userId = response.getJSONObject(i).get("speakers_id").toString();
                ideaId = response.getJSONObject(i).get("idea_id").toString();
                ideaByName = response.getJSONObject(i).get("speaker_name").toString();
                ideaByProfileImage = response.getJSONObject(i).get("speaker_image").toString();
                ideaTitle = response.getJSONObject(i).get("title").toString();
                ideaDescription = response.getJSONObject(i).get("description").toString();
                videoId = response.getJSONObject(i).get("video_id").toString();
                // The thumbnail address is built from the video id rather than read from the
                // response.
                thumbnail = "http://img.youtube.com/vi/" + videoId + "/0.jpg";
                byyanlink = response.getJSONObject(i).get("video_link").toString();
                DebugLog.console("By:" + ideaByName + " , Idea Title:" + ideaTitle + ", Idea liked status:" + ideaLiked);

                // Every bookmark is created with the empty-heart icon and a final argument of 0,
                // whatever the server sent.
                item = new IdeasItem(ideaId, userId, ideaByProfileImage, ideaTitle, ideaDescription,
                        byyanlink, thumbnail, ideaByName, ideaLiked, R.string.fontello_heart_empty, 0);
                ideasList.add(item);
            }

            initializeAdapter();

        } catch (Exception ex) {
            Toast.makeText(this, "No Idea in your bookmark list", Toast.LENGTH_SHORT).show();
            DebugLog.console(ex, "[Bookmarks]:Exception inside parseServerResponse");
            finish();

        }
    }

    private void initializeAdapter() {
        try {
            // An adapter is set only when there are items, so an empty result leaves the ListView
            // without one.
            if (ideasList.size() != 0) {
                ideasAdapter = new IdeasAdapter(this, ideasList);
                listView.setAdapter(ideasAdapter);
            } else {
                Toast.makeText(this, "There is no Data.Try next time", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            DebugLog.console(e, "[Bookmarks]:Exception inside initializeAdapter");
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.second_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than settings (including Home/Up) closes the screen.
        int id = item.getItemId();

        if (id != R.id.action_settings) {
            finish();
        }

        // Returning true for every item marks it handled, so choosing settings leaves the screen
        // open and has no other effect.
        return true;
    }

}
