/*
 * Shows one idea received through Intent extras: its title and text in two text views, its
 * byyan_link streamed as video through an ExoPlayer, and like, bookmark, comment and share icons.
 * bind_to_XML reads the extras, starts an interstitial ad whose display is counted in
 * SharedPreferences, and wires the views; it then calls createPlayer, attachPlayerView and
 * preparePlayer in that order, because each needs what the one before it set. Comments load from a
 * JSON array GET into a dialog, and likes, bookmarks and new comments are sent as POST form
 * parameters. Fields such as commentsList, listView, newComment and ideaLiked are shared between
 * the click handlers and the Volley callbacks that run later. onStop releases the player and
 * onRestart builds a new one.
 */
package garnovo.muslimspeakers;

import FentaVia.CommentsItem;

import Adapters.CommentsListAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import utilities.AppController;
import utilities.DebugLog;
import utilities.ServerURLS;

/**
 * One onClick serves all four icons by switching on the clicked view's id.
 */
public class IdeaDetails extends YouTubeBaseActivity implements View.OnClickListener  {
    TextView tv_Share,tv_bookmark,tv_Comment,tv_like,tvIdeaTitle,tvIdeaDetails;
    /**
     * ideaLiked starts as the idea_liked extra and is treated as liked only when it equals "1"
     * ignoring case. onClick sets it to "1" and the like error listener sets it back to "0".
     */
    String byyanLink,imageURL,ideaByUser,ideaId,ideaDetails,ideaLiked;
    Intent intent,in;
    String userId;
    AdView adView;
    String ideaTitle;
    RotateLoading rotateLoading;
    ImageLoader imageLoader=AppController.getInstance().getImageLoader();
    ArrayList<CommentsItem> commentsList=new ArrayList<>();
    CommentsListAdapter commentsListAdapter;
    /**
     * Holds only the base URL until bind_to_XML appends ideaId, so LoadDataFromServer must not run
     * before that.
     */
    String commentsURL=ServerURLS.serverName+ServerURLS.getIdeaComments;
    CommentsItem item;
    Button btnOk,btnCancel;
    Dialog dia;
    EditText etnewcomment;
    /**
     * newComment is set by the dialog's OK button and read by sendCommentToServer's getParams.
     */
    String newComment,comment,commentName,commentProfileImage;
    ListView listView;
    LinearLayout linerbtnslayout;
    private SimpleExoPlayerView simpleExoPlayerView;

    private Handler mainHandler;
    private LoadControl loadControl;
    private DataSource.Factory dataSourceFactory;
    /**
     * One static meter, shared by every instance, feeds the adaptive track selection and the data
     * source factories built with it.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    private MediaSource videoSource;
    private Uri uri;
    private TrackSelection.Factory videoTrackSelectionFactory;
    private TrackSelector trackSelector;
    private SimpleExoPlayer player;
    private String userAgent;

    private static final int RECOVERY_DIALOG_REQUEST = 1;

    private static final String VIDEO_URI = "";

    // Api key to access YouTube data
    public static final String API_KEY = "YOUR_YOUTUBE_API_KEY";
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.idea_details);

            // Keeps the screen awake for as long as this window is shown, so video playback is not
            // cut off by the display timeout.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // All view and player setup happens here, so an exception in onCreate's try leaves the
            // activity with an empty or partly bound layout.
            bind_to_XML();
        }
        catch (Exception e)
        {
            DebugLog.console(e,"[IdeaDetails]:Exception inside onCreate");
        }
    }

    int videoNumber=0;
    void bind_to_XML()
    {
        try {
            intent = getIntent();
            ideaTitle = intent.getStringExtra("idea_title");
            ideaDetails = intent.getStringExtra("idea_text");
            byyanLink = intent.getStringExtra("byyan_link");
            imageURL = intent.getStringExtra("user_image");
            ideaByUser = intent.getStringExtra("user_name");
            userId = intent.getStringExtra("user_id");
            ideaId = intent.getStringExtra("idea_id");
            ideaLiked = intent.getStringExtra("idea_liked");

            // Example: a base URL ending in "=" with ideaId "12" gives a URL ending in "=12".
            commentsURL = commentsURL + ideaId;

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.interstitialid));

            AdRequest adRequest=new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            // The preferences and editor are final so the anonymous AdListener below can use them.
            final SharedPreferences pref=getSharedPreferences("MuslimSpeakers", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = pref.edit();
            videoNumber=pref.getInt("VideoNo", 0);
            // Show the interstitial only on every fifth load, counting loads in preferences
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    // The counter moves only when an ad finishes loading. Traced from a stored 0:
                    // loads store 1, 2, 3 and 4 in turn, and the next load sees 4, writes 0 and
                    // shows the ad.
                    if (videoNumber == 4) {
                        editor.putInt("VideoNo", 0);
                        editor.commit();
                        interstitialAd.show();
                    } else {
                        videoNumber++;
                        editor.putInt("VideoNo", videoNumber);
                        editor.commit();
                    }
                }

                @Override
                public void onAdClosed() {
                    // Closing the ad only calls super, so nothing is reloaded and the activity
                    // stays as it was.
                    super.onAdClosed();
                }
            });

            tvIdeaTitle = (TextView) findViewById(R.id.tvIdeaTitle);
            tvIdeaDetails = (TextView) findViewById(R.id.ideadeatilstext);

            tv_like = (TextView) findViewById(R.id.list_item_sticky_header_social_icon_like);
            tv_bookmark = (TextView) findViewById(R.id.list_item_parallax_travel_icon_bookmark);
            tv_Comment = (TextView) findViewById(R.id.list_item_parallax_travel_icon_comment);
            tv_Share = (TextView) findViewById(R.id.list_item_parallax_travel_icon_share);
            simpleExoPlayerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
            // userAgent must be set before preparePlayer, because buildHttpDataSourceFactory reads
            // it.
            userAgent = Util.getUserAgent(this, "SimpleDashExoPlayer");
            createPlayer();
            attachPlayerView();
            preparePlayer();

            // This needs the idea_liked extra. If it is null, the exception goes to the catch
            // below and the listeners and texts set after this line stay unset.
            if (ideaLiked.equalsIgnoreCase("1")) {
                tv_like.setText(R.string.material_icon_like);
            }
            tv_like.setOnClickListener(this);
            tv_bookmark.setOnClickListener(this);
            tv_Comment.setOnClickListener(this);
            tv_Share.setOnClickListener(this);


            tvIdeaTitle.setText(ideaTitle);
            tvIdeaDetails.setText(ideaDetails);
        }
        catch (Exception e)
        {
            DebugLog.console(e,"[IdeaDetails]:Exception inside bind_to_XML");

        }

    }
    /**
     * Each call builds a new SimpleExoPlayer and overwrites the player field, so onRestart gets a
     * fresh instance after onStop released the old one.
     */
    public void createPlayer()
    {

            // A Handler created on the main thread is bound to its looper, and
            // ExtractorMediaSource delivers its events through it.
            mainHandler = new Handler();
            // The adaptive selection reads the shared bandwidthMeter to choose among tracks.
            videoTrackSelectionFactory = new AdaptiveVideoTrackSelection.Factory(bandwidthMeter);
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            loadControl = new DefaultLoadControl();
            player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, loadControl);


    }

    public void attachPlayerView() {
        // Binding the view before prepare lets the surface receive frames as soon as playback
        // starts.
        simpleExoPlayerView.setPlayer(player);
    }

    /**
     * Sets uri from byyanLink, wraps it in an extractor media source and asks the player to play
     * as soon as enough is buffered.
     */
    public void preparePlayer() {
        uriParse();
        dataSourceFactory = buildDataSourceFactory(bandwidthMeter);
        // The source's factory is built with a null meter, so its reads are not reported to
        // bandwidthMeter. The null listener passed below means load errors are not reported to
        // this class either.
        videoSource =
                new ExtractorMediaSource(uri, buildDataSourceFactory(null),
                        new DefaultExtractorsFactory(), mainHandler, null);

        player.prepare(videoSource);
        // With playWhenReady true, playback begins on its own once the player reaches the ready
        // state.
        player.setPlayWhenReady(true);
    }

    public void uriParse()
    {
        // byyanLink comes from the byyan_link extra, and preparePlayer needs this to run first.
        uri=Uri.parse(byyanLink);
    }
    private DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // DefaultDataSourceFactory handles local schemes such as file and content itself and sends
        // http and https reads to the HTTP factory built below.
        return new DefaultDataSourceFactory(this, bandwidthMeter,
                buildHttpDataSourceFactory(bandwidthMeter));
    }

    private HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // Every HTTP request for the video carries the userAgent built in bind_to_XML.
        return new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
    }
    @Override
    public void onClick(View v) {
        try {
            // Ids other than the four icons fall through the switch and do nothing.
            switch (v.getId()) {
                case R.id.list_item_sticky_header_social_icon_like:
                    // Like, bookmark and comment share this check on utilities.Util.UserName, and
                    // a match only shows a toast asking to log in. Share has no such check.
                    if (utilities.Util.UserName.equalsIgnoreCase("motta")) {
                        Toast.makeText(this, "Please login to like this video", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // Once ideaLiked is "1", repeat taps only show a toast, so a single like
                        // request is in flight at a time unless the error listener resets it.
                        if (ideaLiked.equalsIgnoreCase("1")) {
                            Toast.makeText(this, "Video is already liked by you.", Toast.LENGTH_SHORT).show();
                        } else {
                            // The icon and ideaLiked change before the server answers; the error
                            // listener undoes them, so a failed like can be tried again.
                            tv_like.setText(R.string.material_icon_like);
                            ideaLiked = "1";
                            submitLikeToServer();
                        }
                    }
                    break;
                case R.id.list_item_parallax_travel_icon_bookmark:
                    if (utilities.Util.UserName.equalsIgnoreCase("motta")) {
                        Toast.makeText(this, "Please login to Bookmark this video", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // No local state changes for a bookmark; the server's reply decides which
                        // toast follows.
                        Toast.makeText(IdeaDetails.this, "Checking status", Toast.LENGTH_SHORT).show();
                        submitBookmarkToServer();
                    }
                    break;
                case R.id.list_item_parallax_travel_icon_comment:
                    if (utilities.Util.UserName.equalsIgnoreCase("motta")) {
                        Toast.makeText(this, "Please login to Comment this video", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        ShowComments();
                    }
                    break;
                case R.id.list_item_parallax_travel_icon_share:
                    in = new Intent();
                    in.setAction(Intent.ACTION_SEND);
                    // The same byyan_link extra is played as a media URI in uriParse and shared
                    // here as the link.
                    in.putExtra(Intent.EXTRA_TEXT, "Idea Title:" + ideaTitle + "\n" + byyanLink);
                    in.setType("text/plain");
                    startActivity(in);

                    break;
            }
        }
        catch (Exception e)
        {
            DebugLog.console(e,"[IdeaDetails]:Exception inside onClick");
        }
    }
    /**
     * Each call builds a new dialog, binds its views into the shared fields and starts a fresh
     * load of the comments into it.
     */
    void ShowComments()
    {
        try {
            dia = new Dialog(this);
            dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dia.setContentView(R.layout.comments_list);

            // This layout and the comment box are made visible only in the load's success
            // listener; after an error they keep the visibility set in the layout.
            linerbtnslayout = ((LinearLayout) dia.findViewById(R.id.linerbtnslayout));

            listView = (ListView) dia.findViewById(R.id.lv_comments);
            etnewcomment = ((EditText) dia.findViewById(R.id.et_comment));
            rotateLoading=(RotateLoading) dia.findViewById(R.id.commentsrotateloading);

            // This must run after rotateLoading and listView are bound, because LoadDataFromServer
            // starts the spinner and its response fills listView.
            LoadDataFromServer(commentsURL);
            btnOk = (Button) dia.findViewById(R.id.button5);
            btnCancel = (Button) dia.findViewById(R.id.button4);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    newComment = etnewcomment.getText().toString().trim();
                    // The text is trimmed first, so input of only spaces counts as empty and gets
                    // the "Please write your comment" toast.
                    if (!newComment.isEmpty()) {
                        if (newComment.length() == 0) {
                        } else if (newComment.equals("")) {
                        } else if (newComment != null) {
                            // The new item is added to the shown list and the adapter rebuilt
                            // before the server replies, so the comment appears at once under the
                            // current user's name.
                            item = new CommentsItem(utilities.Util.UserName, newComment);
                            commentsList.add(item);
                            initializeAdapter();
                            sendCommentToServer();
                            // Clearing the box is done after the send, since getParams reads the
                            // newComment field and not the EditText.
                            etnewcomment.setText("");
                        }

                    } else {
                        Toast.makeText(IdeaDetails.this, "Please write your comment", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each ShowComments call builds a new dialog and rebinds listView,
                    // etnewcomment and rotateLoading to it, so this one is dismissed.
                    dia.dismiss();
                }
            });
            dia.show();
        }
        catch (Exception e)
        {
            DebugLog.console(e,"[IdeaDetails]:Exception inside ShowComments");
        }
    }

    /**
     * Clears commentsList, starts the spinner and queues a GET that expects a JSON array. On
     * success it reveals the input controls and hands the array to parseServerResponse; on failure
     * it stops the spinner and shows a retry toast.
     */
    void LoadDataFromServer(String url)
    {
        try {
            // Clearing first keeps a reopened dialog from showing each comment twice, since every
            // ShowComments call loads the full list again.
            if (!commentsList.isEmpty()) {
                commentsList.clear();
            }
            rotateLoading.start();

            DebugLog.console("[IdeaDetails]:Loading data from server with URL: " + url);
            // Tag used to cancel the request
            String tag_json_arry = "json_array_req";

            JsonArrayRequest req = new JsonArrayRequest(url,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            // The spinner is stopped in both listeners, so it never keeps spinning
                            // after a reply or an error.
                            rotateLoading.stop();
                            linerbtnslayout.setVisibility(View.VISIBLE);
                            etnewcomment.setVisibility(View.VISIBLE);

                            DebugLog.console(response.toString());
                            // Parsing json array response
                            parseServerResponse(response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    rotateLoading.stop();
                    DebugLog.console("Error: "
                            + error.getMessage());
                    Toast.makeText(IdeaDetails.this, "Please try again..", Toast.LENGTH_SHORT).show();

                }
            });

            // The request runs on AppController's shared queue under tag_json_arry.
            AppController.getInstance().addToRequestQueue(req, tag_json_arry);
        }
        catch (Exception e)
        {
            DebugLog.console(e,"[ProductsList]:Exception inside LoadDataFromServer");
        }
    }
    /**
     * Reads name, atual_comment and profile_image from each object in order and appends a
     * CommentsItem of name and comment. Example: an array of three objects adds three items and
     * then sets the adapter once. A missing key throws, so items parsed before it stay in the list
     * but the adapter is not set.
     */
    void parseServerResponse(JSONArray response)
    {
        try {
            DebugLog.console("[IdeaDetails]:Parsing Server data");

            for (int i = 0; i < response.length(); i++) {

                commentName = response.getJSONObject(i).get("name").toString();
                // The key atual_comment matches the form field name used by sendCommentToServer.
                comment = response.getJSONObject(i).get("atual_comment").toString();
                commentProfileImage = response.getJSONObject(i).get("profile_image").toString();
                DebugLog.console("Name:" + commentName + " comments:" + comment);

                item = new CommentsItem(commentName, comment);
                commentsList.add(item);

            }
            initializeAdapter();
        }
        catch(Exception e)
        {
            DebugLog.console(e,"[IdeaDetails]:Exception inside parseServerResponse");
        }
    }
    /**
     * Builds a new adapter over commentsList each time and sets it on the current dialog's
     * listView. An empty list shows a toast instead and leaves the listView's previous adapter in
     * place.
     */
    private void initializeAdapter() {
        try {
            if (commentsList.size() != 0) {
                commentsListAdapter = new CommentsListAdapter(IdeaDetails.this, commentsList);
                listView.setAdapter(commentsListAdapter);
            } else {
                Toast.makeText(this, "There is no Data.Try next time", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            DebugLog.console(e,"[IdeaDetails]:Exception inside initializeAdapter");
        }
    }


    /**
     * POSTs the bookmark as form fields. A reply body equal to "Already Exists", ignoring case,
     * shows the already-bookmarked toast, and any other successful body shows the saved toast.
     */
    void submitBookmarkToServer()
    {
        try {
            // Like, bookmark and comment calls go through the shared AppController queue, as the
            // comment list does.
            RequestQueue MyRequestQueue = AppController.getInstance().getRequestQueue();
            String MyUrl = ServerURLS.serverName + ServerURLS.addNewBookmark;

            DebugLog.console("[IdeaDetails]:Calling submitBookmarkToServer with url:"+MyUrl);

            StringRequest MyStringRequest = new StringRequest(Request.Method.POST, MyUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response)
                {
                    DebugLog.console("[IdeaDetails]:Success Server Response "+response.toString());
                    if(response.toString().equalsIgnoreCase("Already Exists"))
                    {
                        Toast.makeText(IdeaDetails.this, "Video is already bookmarked", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(IdeaDetails.this, "Saved in your bookmark list", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    DebugLog.console("[IdeaDetails]:Fail Server Response "+error.getMessage());
                    Toast.makeText(IdeaDetails.this, "Something went wrong.Please try again.", Toast.LENGTH_LONG).show();

                }
            }){
                @Override
                protected Map<String, String> getParams() {
                    // Volley sends these pairs as the form body. user_id comes from
                    // utilities.Util.UserID and idea_id from the intent's idea_id extra.
                    Map<String,String> MyData = new HashMap<String, String>();
                    MyData.put("action","add_new_bookmark");
                    MyData.put("user_id", utilities.Util.UserID);
                    MyData.put("idea_id",ideaId);
                    return MyData;
                }
            };

            MyRequestQueue.add(MyStringRequest);
        }
        catch (Exception e)
        {
            DebugLog.console(e,"[MainActivity]:Exception inside submitLikeToServer");
        }
    }
    /**
     * The success listener only logs. The error listener shows a toast and puts back the
     * empty-heart icon and ideaLiked "0" that onClick changed before sending.
     */
    void submitLikeToServer()
    {
        try {
            RequestQueue MyRequestQueue = AppController.getInstance().getRequestQueue();
            String MyUrl = ServerURLS.serverName + ServerURLS.addNewLike;

            DebugLog.console("[IdeaDetails]:Calling submitLikeToServer with url:"+MyUrl);

            StringRequest MyStringRequest = new StringRequest(Request.Method.POST, MyUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response)
                {
                    DebugLog.console("[IdeaDetails]:Success Server Response "+response.toString());
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    DebugLog.console("[IdeaDetails]:Fail Server Response "+error.getMessage());
                    Toast.makeText(IdeaDetails.this, "Something went wrong.Please try again.", Toast.LENGTH_LONG).show();
                    tv_like.setText(R.string.fontello_heart_empty);
                    ideaLiked = "0";
                }
            }){
                @Override
                protected Map<String, String> getParams() {
                    Map<String,String> MyData = new HashMap<String, String>();
                    MyData.put("action","add_new_like");
                    MyData.put("user_id", utilities.Util.UserID);
                    MyData.put("idea_id",ideaId);
                    return MyData;
                }
            };

            MyRequestQueue.add(MyStringRequest);
        }
        catch (Exception e)
        {
            DebugLog.console(e,"[MainActivity]:Exception inside submitLikeToServer");
        }
    }

    /**
     * Posts the comment as form fields with action add_new_comment. On success it only logs; on
     * error it shows a toast, and the item that OK already added to the list stays there.
     */
    void sendCommentToServer()
    {
        try {
            RequestQueue MyRequestQueue = AppController.getInstance().getRequestQueue();
            DebugLog.console("[MainActivity]:Calling SendDataToServer with userName:");

            String MyUrl = ServerURLS.serverName + ServerURLS.addNewComment;
            StringRequest MyStringRequest = new StringRequest(Request.Method.POST, MyUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response)
                {
                    DebugLog.console("[IdeaDetails]:Success Server Response "+response.toString());
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    DebugLog.console("[IdeaDetails]:Fail Server Response "+error.getMessage());
                    Toast.makeText(IdeaDetails.this, "Something went wrong.Please try again.", Toast.LENGTH_LONG).show();

                }
            }){
                @Override
                protected Map<String, String> getParams() {
                    Map<String,String> MyData = new HashMap<String, String>();
                    MyData.put("action","add_new_comment");
                    MyData.put("user_id", utilities.Util.UserID);
                    MyData.put("idea_id",ideaId);
                    // This is the trimmed text taken by the OK button, read when Volley builds the
                    // body.
                    MyData.put("atual_comment",newComment);
                    return MyData;
                }
            };
            MyRequestQueue.add(MyStringRequest);
        }
        catch (Exception e)
        {
            DebugLog.console(e,"[MainActivity]:Exception inside SendDataToServer");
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
        int id = item.getItemId();

        // Every item except action_settings closes the activity; action_settings does nothing, yet
        // true still marks it handled.
        if (id != R.id.action_settings)
        {
            finish();
        }

        return true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        try {
            createPlayer();
            attachPlayerView();
            preparePlayer();
        } catch (Exception e) {
            DebugLog.console(e,"[IdeaDetails]:Exception inside onRestart");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing in onStop frees the decoders and network connections while the activity is not
        // visible. onRestart builds a new player when the activity returns.
        if (player != null) {
            // The released player stays in the field until onRestart replaces it through
            // createPlayer.
            player.release();
        }
    }
}
