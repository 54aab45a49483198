/*
 * The main screen loads a paged feed of video entries from a server into a ListView through
 * Volley. It also lets the user switch that feed to a drawer speaker, a context-menu category or
 * the default listing, and handles drawer, account, share and email actions. Every feed switch
 * follows the same order: reset queryNo to 0, rebuild URLtoHit, clear ideasList, then call
 * LoadDataFromServer. The response is parsed into ideasList; the first page creates the adapter
 * and later pages only notify it. Paging is driven from onScroll and gated by the shared loading
 * flag, which the request callbacks set and clear.
 */
package garnovo.muslimspeakers;

import FentaVia.IdeasItem;
import FentaVia.SpeakerItem;
import FentaVia.TopicsItem;

import Adapters.IdeasAdapter;
import Adapters.SpeakersListAdapter;
import Adapters.TopicsListAdapter;

import DataBase.IdeasDataBase;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.Types.BoomType;
import com.nightonke.boommenu.Types.ButtonType;
import com.nightonke.boommenu.Types.PlaceType;
import com.victor.loading.rotate.RotateLoading;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;
import com.yalantis.contextmenu.lib.MenuObject;
import com.yalantis.contextmenu.lib.MenuParams;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import utilities.AppController;
import utilities.DebugLog;
import utilities.ServerURLS;
import utilities.Util;

/**
 * The activity is its own listener for the navigation drawer, the context menu (click and long
 * click), the boom menu sub-buttons and list scrolling, so all these callbacks below read and
 * write the same fields.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, OnMenuItemClickListener, OnMenuItemLongClickListener, BoomMenuButton.OnSubButtonClickListener, AbsListView.OnScrollListener {
    LinearLayout linearAccount, linearSaved, linearShare;
    FragmentManager fragmentManager;
    ListView listView;
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later, so only a second
     * press inside that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    Intent in;
    Menu menu;
    Animation animationRotate;
    MenuItem tvheader, menuRefresh;
    CoordinatorLayout coordinatorLayout;
    String sharemessage = "Dear Please try this beautiful islamic app called Muslim Speakers.Here is the link https://play.google.com/store/apps/details?id=garnovo.muslimspeakers";
    //Volley variables
    ArrayList<IdeasItem> ideasList = new ArrayList<>();
    IdeasAdapter ideasAdapter;
    RotateLoading rotateLoading;
    String ideaId, userId, ideaByName, ideaByProfileImage, ideaTitle, ideaDescription, videoId, thumbnail, byyanlink;
    /**
     * The same value "3" is passed into every IdeasItem built in parseServerResponse.
     */
    String ideaLiked = "3";
    IdeasItem item;
    /**
     * Page index sent to the server as the queryNo parameter; 0 means a fresh feed (spinner shown,
     * new adapter) and each scroll-triggered load adds one.
     */
    int queryNo = 0;
    /**
     * Current feed URL without the queryNo parameter; LoadDataFromServer appends queryNo to a
     * local copy, so repeated paging never piles parameters onto this field.
     */
    String URLtoHit = ServerURLS.serverName + ServerURLS.getBayyansURL;
    /**
     * Opened and closed around each single call rather than held open for the activity's lifetime.
     */
    IdeasDataBase dataBase = new IdeasDataBase(this);
    TextView tvAccount;
    DrawerLayout drawer;
    BoomMenuButton boomMenuButton;
    ImageView ivsideProfileImage;
    ContextMenuDialogFragment mMenuDialogFragment;
    /**
     * Guards onWindowFocusChanged so the boom menu is built only on the first focus gain, not
     * every time the window regains focus.
     */
    private boolean init = false;
    /**
     * How close, in rows, the first visible item may come to the end of the list before the next
     * page is requested.
     */
    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotal = 0;
    /**
     * Starts true so onScroll requests nothing until the first page has arrived; true also blocks
     * paging while a request is in flight or after a one-element or failed response.
     */
    private boolean loading = true;
    ListView listtopics, listSpeakers;
    TopicsItem topicsItem;
    SpeakerItem speakerItem;
    ArrayList<TopicsItem> topicsArray = new ArrayList<>();
    ArrayList<SpeakerItem> speakersArray = new ArrayList<>();
    TopicsListAdapter topicsListAdapter;
    SpeakersListAdapter speakersListAdapter;

    //Override functions
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The stored login status is checked here, before bind_to_XML, whose guest checks read
        // Util.UserName and Util.UserID.
        dataBase.open();
        dataBase.checkLoginStatus();
        dataBase.close();
        bind_to_XML();
        // The welcome Snackbar is shown only when Util.UserName is not "motta", the value the code
        // treats as a guest throughout.
        if (!Util.UserName.equalsIgnoreCase("motta")) {
            welcomeUser();
        }
    }

    //Background functions
    void welcomeUser() {
        // The Snackbar's action label carries the user name, and its click handler is empty, so
        // the action only displays the name.
        try {
            coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
            // Create the Snackbar
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "Welcome ", Snackbar.LENGTH_LONG).setAction(Util.UserName, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // Get the Snackbar's text view
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            // This reaches into the Snackbar's own text view by the snackbar_text id; any failure
            // is caught below, so the welcome may simply not appear.
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(this, R.color.Goldenrod));
            // Show the Snackbar
            snackbar.show();
        } catch (Exception e) {
            DebugLog.console(e, "[MainActivity]:Exception inside welcomeUser");
        }
    }

    /**
     * Binds views, wires the drawer and listeners, fills the two drawer lists, builds the context
     * menu, and finally starts the first feed load; the whole body is in one try, so an exception
     * midway leaves later steps undone.
     */
    void bind_to_XML() {
        try {
            fragmentManager = getSupportFragmentManager();
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            // The toggle links the toolbar's hamburger icon to the drawer; syncState makes the
            // icon match the drawer's current open or closed state.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();
            ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
            linearAccount = (LinearLayout) findViewById(R.id.linearAccount);
            tvAccount = (TextView) findViewById(R.id.tvAccount);
            linearSaved = (LinearLayout) findViewById(R.id.linearSaved);
            linearShare = (LinearLayout) findViewById(R.id.linearShare);
            rotateLoading = (RotateLoading) findViewById(R.id.rotateloading);
            animationRotate = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise);
            listView = (ListView) findViewById(R.id.lv_main);
            // Registering the activity as scroll listener is what drives page loading through
            // onScroll.
            listView.setOnScrollListener(this);
            boomMenuButton = (BoomMenuButton) findViewById(R.id.boom);
            listView.setFitsSystemWindows(true);
            listtopics = (ListView) findViewById(R.id.listtopics);
            listSpeakers = (ListView) findViewById(R.id.listSpeakers);
            // The drawer's account entry doubles as login or logout, so its label is set from the
            // same guest check its click handler uses.
            if (!Util.UserName.equalsIgnoreCase("motta"))//user is not guest change text to logout
            {
                tvAccount.setText("Logout");
            } else {
                tvAccount.setText("Account");
            }
            // Both drawer lists are filled before their click listeners are attached below.
            initializationTopicsAdapter();
            initializationSpeakerAdapter();
            //listeners
            linearAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START);
                    }
                    // A guest is sent to the login page; otherwise the stored status for
                    // Util.UserEmail is set to "NO" and the label returns to "Account".
                    if (Util.UserName.equalsIgnoreCase("motta"))//user is guest
                    {
                        in = new Intent(MainActivity.this, LoginPage.class);
                        startActivity(in);
                    } else {
                        dataBase.open();
                        dataBase.updateLoginStatus(Util.UserEmail, "NO");
                        dataBase.close();
                        tvAccount.setText("Account");
                        Toast.makeText(MainActivity.this, "You are logout", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            linearSaved.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START);
                    }
                    // Bookmarks check Util.UserID against the guest value, while the account entry
                    // checks Util.UserName.
                    if (!Util.UserID.equalsIgnoreCase("motta"))//user is not guest
                    {
                        in = new Intent(MainActivity.this, Bookmarks.class);
                        startActivity(in);
                    } else {
                        Toast.makeText(MainActivity.this, "Please login first to see your bookmarks", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            linearShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START);
                    }
                    // An implicit ACTION_SEND with plain text lets the system offer any app that
                    // accepts shared text.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, sharemessage);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                }
            });
            listSpeakers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped SpeakerItem is stored in speakerItem, but the request below uses
                    // only the row position.
                    speakerItem = speakersArray.get(position);
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START);
                    }
                    // Switching speaker restarts paging from page 0, so the response builds a new
                    // adapter instead of appending.
                    queryNo = 0;
                    if (!Util.UserID.equalsIgnoreCase("motta"))//user is not guest,add user ID e.g OK
                    {
                        // The row index is sent as the speaker parameter, so the drawer order must
                        // match the server's numbering, e.g. the third row sends 2; signed-in
                        // users also send userID.
                        URLtoHit = ServerURLS.serverName + ServerURLS.BayyansBySpeaker + position + "&userID=" + Util.UserID;
                    } else {
                        URLtoHit = ServerURLS.serverName + ServerURLS.BayyansBySpeaker + position;
                    }
                    // Clearing the list and notifying before the request keeps the old speaker's
                    // rows from showing while the new page loads.
                    ideasList.clear();
                    if (ideasAdapter != null) ideasAdapter.notifyDataSetChanged();
                    LoadDataFromServer(URLtoHit, queryNo);
                }
            });
            // The context menu fragment is built once here and reused each time the toolbar item
            // shows it.
            initMenuFragment();
            // userID is appended to the initial URL only for signed-in users; this runs once, so
            // the field carries it for all later pages.
            if (!Util.UserID.equalsIgnoreCase("motta"))//user is not guest,add user ID e.g OK
            {
                URLtoHit = URLtoHit + "&userID=" + Util.UserID;
                LoadDataFromServer(URLtoHit, queryNo);
            } else {
                LoadDataFromServer(URLtoHit, queryNo);
            }
        } catch (Exception ex) {
            DebugLog.console(ex, "[MainActivity]:Exception inside bind_to_XML");
        }
    }

    /**
     * Fills the drawer's topics list with fixed labels and icons; no item click listener is set on
     * this list in this code.
     */
    void initializationTopicsAdapter() {
        try {
            topicsArray.add(new TopicsItem("Divorce", R.drawable.divorce));
            topicsArray.add(new TopicsItem("Domestic violence", R.drawable.violence));
            topicsArray.add(new TopicsItem("Unemployment", R.drawable.unemployment));
            topicsArray.add(new TopicsItem("Police brutality", R.drawable.police));
            topicsArray.add(new TopicsItem("American Imperialism", R.drawable.american));
            topicsArray.add(new TopicsItem("Capitalism", R.drawable.capitalism));
            topicsArray.add(new TopicsItem("Crime", R.drawable.crime));
            topicsListAdapter = new TopicsListAdapter(this, topicsArray);
            listtopics.setAdapter(topicsListAdapter);
        } catch (Exception ex) {
            DebugLog.console(ex, "[MainActivity]:Exception inside bind_to_XML");
        }
    }

    /**
     * Fills the drawer's speaker list in a fixed order, because a row's index is sent to the
     * server as the speaker parameter.
     */
    void initializationSpeakerAdapter() {
        try {
            speakersArray.add(new SpeakerItem("Maulana Tariq Jameel", R.drawable.tariq));
            speakersArray.add(new SpeakerItem("Nouman Ali Khan", R.drawable.nouman));
            speakersArray.add(new SpeakerItem("Dr Zakir Naik", R.drawable.zakir));
            speakersArray.add(new SpeakerItem("Mufti Menk", R.drawable.menik));
            speakersArray.add(new SpeakerItem("Dr Tahir-ul-Qadri", R.drawable.tahir));
            speakersArray.add(new SpeakerItem("Muhammad Raza SaQib", R.drawable.saqib));
            speakersArray.add(new SpeakerItem("Dr Bilal Philips", R.drawable.philips));
            speakersArray.add(new SpeakerItem("Yusuf Estes", R.drawable.yusufestes));
            speakersArray.add(new SpeakerItem("Javed Ahmad Ghamidi", R.drawable.javed));
            speakersArray.add(new SpeakerItem("Maulana Ilyas Qadri", R.drawable.illyas));
            speakersArray.add(new SpeakerItem("Dr. Israr Ahmad", R.drawable.israr));
            speakersArray.add(new SpeakerItem("Ahmed Deedat", R.drawable.ahmeddeedat));
            speakersArray.add(new SpeakerItem("The Deen Show", R.drawable.deenshow));
            speakersArray.add(new SpeakerItem("Yasmin Mogahed", R.drawable.yasminmogahed));
            speakersArray.add(new SpeakerItem("Mirza Yawar Baig", R.drawable.yawarbaig));
            speakersArray.add(new SpeakerItem("Hamza Tzortzis", R.drawable.hamzatzortzis));
            speakersArray.add(new SpeakerItem("Hamza Yusuf", R.drawable.hamzayusuf));
            speakersListAdapter = new SpeakersListAdapter(this, speakersArray);
            listSpeakers.setAdapter(speakersListAdapter);
        } catch (Exception ex) {
            DebugLog.console(ex, "[MainActivity]:Exception inside bind_to_XML");
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // lastInScreen is computed but the load test below uses only the two temp values.
        int lastInScreen = firstVisibleItem + visibleItemCount;

        // temp is how many rows are not on screen, and temp2 is the first visible index plus the
        // threshold of 5.
        int temp = totalItemCount - visibleItemCount;
        int temp2 = firstVisibleItem + visibleThreshold;
        // A page loads once the off-screen row count is no more than temp2, and only if no load is
        // active; e.g. total 20, visible 6, first visible 10 gives 14 <= 15, so page queryNo+1 is
        // fetched.
        if ((temp <= (temp2)) && (!loading)) {
            // queryNo is advanced before the request, and it stays advanced even if that request
            // fails.
            queryNo += 1;
            DebugLog.console("you have reached end of list, load more data temp" + temp + " temp2" + temp2);
            LoadDataFromServer(URLtoHit, queryNo);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    //override functions
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The library needs the view to be laid out before it is built, so this waits for window
        // focus, and init makes it run just once.
        if (init) return;
        init = true;

        // Now we can obtain the drawables for buttons
        Drawable[] drawables = new Drawable[3];
        int[] drawablesResource = new int[]{
                R.drawable.addvideo,
                R.drawable.reportvideo,
                R.drawable.suggestions};
        for (int i = 0; i < 3; i++)
            drawables[i] = ContextCompat.getDrawable(this, drawablesResource[i]);

        // Now with Builder, we init the BoomMenuButton
        int[][] colors = new int[3][2];
        // Column 0 holds colorPrimary and column 1 colorPrimaryDark; all three sub-buttons below
        // are given row 0.
        for (int i = 0; i < 3; i++) {
            colors[i][1] = ContextCompat.getColor(this, R.color.colorPrimaryDark);
            colors[i][0] = ContextCompat.getColor(this, R.color.colorPrimary);

        }

        // Here with the method .addSubButton() which has 3 arguments,
        // the first is the drawable image, the second is the color of the button, the third is the subbutton text.
        new BoomMenuButton.Builder()
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.addvideo), colors[0], "Upload Video")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.reportvideo), colors[0], "Report Video")
                .addSubButton(ContextCompat.getDrawable(this, R.drawable.suggestions), colors[0], "Suggestions")
                .button(ButtonType.HAM)
                .boom(BoomType.PARABOLA)
                .place(PlaceType.HAM_3_1)
                .subButtonTextColor(ContextCompat.getColor(this, R.color.Black))
                .subButtonsShadow(com.nightonke.boommenu.Util.getInstance().dp2px(2.0F), com.nightonke.boommenu.Util.getInstance().dp2px(2.0F))
                .onSubButtonClick(this)
                .init(boomMenuButton);
    }

    /**
     * Boom menu sub-button callback; the button is identified by its shown text, not its index.
     */
    @Override
    public void onClick(int buttonIndex) {
        // The text is compared ignoring case, so renaming a sub-button label in the builder also
        // requires changing the string checked here.
        if (boomMenuButton.getTextViews()[buttonIndex].getText().toString().equalsIgnoreCase("Upload Video")) {
            Toast.makeText(this, "Please choose email application", Toast.LENGTH_SHORT).show();
            multiline = "*Speaker Name:\n*Title:\n*Description:\n*Topic:";
            EmailUs("Muslim Speakers:Upload Video", multiline);
        } else if (boomMenuButton.getTextViews()[buttonIndex].getText().toString().equalsIgnoreCase("Report Video")) {
            Toast.makeText(this, "Please choose email application", Toast.LENGTH_SHORT).show();
            multiline = "*Speaker Name:\n*Title:\n*Description:";
            EmailUs("Muslim Speakers:Report Video", multiline);
        } else {
            // Any label other than the first two, including "Suggestions", falls to this branch
            // and opens a suggestions email.
            Toast.makeText(this, "Please choose email application", Toast.LENGTH_SHORT).show();
            multiline = "*Please write in details:";
            EmailUs("Muslim Speakers:Suggestions", multiline);
        }
    }

    /**
     * Holds the email body template chosen in onClick just before EmailUs is called.
     */
    String multiline;

    /**
     * Opens an email composer with the given subject and body, letting the user pick an app
     * through a chooser.
     */
    void EmailUs(String title, String des) {
        String[] TO = {"feedback@app.example"};
        // Subject and body go into the mailto URI as query parameters, which appendQueryParameter
        // encodes, so newlines in the templates survive.
        Uri uri = Uri.parse("mailto:")
                .buildUpon()
                .appendQueryParameter("subject", title)
                .appendQueryParameter("body", des)
                .build();
        // ACTION_SENDTO with a mailto URI limits the chooser to email apps; the recipient is also
        // given through EXTRA_EMAIL.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    }

    /*MENU FRAGEMENT*/
    private void initMenuFragment() {
        MenuParams menuParams = new MenuParams();
        menuParams.setActionBarSize((int) getResources().getDimension(R.dimen.tool_bar_height));
        menuParams.setMenuObjects(getMenuObjects());
        // With outside closing turned off, the menu is dismissed only through its own items, such
        // as the third close item.
        menuParams.setClosableOutside(false);
        // set other settings to meet your needs
        mMenuDialogFragment = ContextMenuDialogFragment.newInstance(menuParams);
        // The activity handles both item clicks and long clicks of this menu.
        mMenuDialogFragment.setItemClickListener(this);
        mMenuDialogFragment.setItemLongClickListener(this);
    }

    /**
     * Builds the context menu items in a fixed order; onMenuItemClick depends on that order, with
     * positions 0 and 1 as categories and 2 as the close icon.
     */
    private List<MenuObject> getMenuObjects() {
        List<MenuObject> menuObjects = new ArrayList<>();

        MenuObject send = new MenuObject("English Speakers");
        send.setResource(R.drawable.english);

        MenuObject like = new MenuObject("Urdu Speakers");
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.urdu);
        like.setBitmap(b);

        // The third item has no title, only the close icon, and its click triggers no load.
        MenuObject addFav = new MenuObject();
        addFav.setResource(R.drawable.icn_close);

        menuObjects.add(send);
        menuObjects.add(like);
        menuObjects.add(addFav);
        return menuObjects;
    }

    /**
     * Switching category resets paging to page 0 before the new URL is built.
     */
    @Override
    public void onMenuItemClick(View clickedView, int position) {
        queryNo = 0;
        DebugLog.console("position clicked:" + position);
        // Position 2 is the close item, so only positions 0 and 1 reload the feed.
        if (position != 2)//if cross image not clicked
        {
            if (!Util.UserID.equalsIgnoreCase("motta"))//user is not guest,add user ID e.g OK
            {
                // The menu position is sent as the category parameter, e.g. "Urdu Speakers" at
                // position 1 sends 1.
                URLtoHit = ServerURLS.serverName + ServerURLS.BayyansByCategory + position + "&userID=" + Util.UserID;
            } else {
                URLtoHit = ServerURLS.serverName + ServerURLS.BayyansByCategory + position;
            }
            // As with speaker switching, old rows are cleared before the new page arrives.
            ideasList.clear();
            if (ideasAdapter != null) ideasAdapter.notifyDataSetChanged();
            LoadDataFromServer(URLtoHit, queryNo);
        }
    }

    /**
     * Long clicks only show the position in a toast and change no state.
     */
    @Override
    public void onMenuItemLongClick(View clickedView, int position) {
        Toast.makeText(this, "Long clicked on position: " + position, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends one Volley GET for a page of the feed and hands a usable reply to parseServerResponse;
     * the page sent is the field queryNo.
     */
    void LoadDataFromServer(String url, int requestNo) {
        try {
            // loading is set before the request is queued so onScroll cannot start a second
            // request for the same page.
            loading = true;
            // Only this local copy gets the queryNo parameter; the caller's URLtoHit is left
            // unchanged for the next page.
            url += "&queryNo=" + queryNo;
            // The spinner is shown only for a fresh feed, not for pages appended while scrolling.
            if (queryNo == 0) {
                rotateLoading.start();
            }
            DebugLog.console("[MainActivity]:Loading data from server " + url);
            String tag_json_arry = "json_array_req";
            JsonArrayRequest req = new JsonArrayRequest(url,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            // A one-element array is treated as end of data: loading stays true,
                            // which stops further scroll paging until the feed is reset; any other
                            // length, including zero, is parsed and paging is re-enabled.
                            if (response.length() != 1) {
                                loading = false;
                                rotateLoading.stop();
                                parseServerResponse(response);
                            } else {
                                rotateLoading.stop();
                                loading = true;
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request leaves loading true, so scrolling does not retry
                    // automatically; refresh or a new selection starts again from page 0.
                    loading = true;
                    DebugLog.console("Error: " + error.getMessage());
                    rotateLoading.stop();
                    Toast.makeText(MainActivity.this, "Unable to load.Please try again..", Toast.LENGTH_SHORT).show();
                }
            });
            // The request is queued on the shared queue from AppController under a fixed tag;
            // callbacks run later, after this method returns.
            AppController.getInstance().addToRequestQueue(req, tag_json_arry);

        } catch (Exception ex) {
            // Failing to build or queue the request also blocks paging.
            loading = true;
            DebugLog.console(ex, "[MainActivity]:Exception inside LoadDataFromServer");
        }
    }

    /**
     * Turns each JSON object into list entries, appending to ideasList, then either builds the
     * adapter or refreshes it depending on the page.
     */
    void parseServerResponse(JSONArray response) {
        try {
            DebugLog.console("[MainActivity]:Parsing Server data");
            // Each key is read with get, so a missing key throws; the catch below then skips the
            // remaining objects, but rows already added stay in the list.
            for (int i = 0; i < response.length(); i++) {
                userId = response.getJSONObject(i).get("speakers_id").toString();
                ideaId = response.getJSONObject(i).get("idea_id").toString();
                ideaByName = response.getJSONObject(i).get("speaker_name").toString();
                ideaByProfileImage = response.getJSONObject(i).get("speaker_image").toString();
                ideaTitle = response.getJSONObject(i).get("title").toString();
                ideaDescription = response.getJSONObject(i).get("description").toString();
                videoId = response.getJSONObject(i).get("video_id").toString();
                // The thumbnail URL is built from video_id instead of being read from the
                // response.
                thumbnail = "http://img.youtube.com/vi/" + videoId + "/0.jpg";
                byyanlink = response.getJSONObject(i).get("video_link").toString();
                DebugLog.console("By:" + ideaByName + " , Idea Title:" + ideaTitle);
                // Every fourth object (indices 0, 4, 8, ...) adds two entries, the second
                // identical except for a final argument of 1; e.g. 8 objects give 10 entries.
                if (i % 4 == 0) {
                    item = new IdeasItem(ideaId, userId, ideaByProfileImage, ideaTitle, ideaDescription, byyanlink, thumbnail, ideaByName, ideaLiked, R.string.fontello_heart_empty, 0);
                    ideasList.add(item);
                    item = new IdeasItem(ideaId, userId, ideaByProfileImage, ideaTitle, ideaDescription, byyanlink, thumbnail, ideaByName, ideaLiked, R.string.fontello_heart_empty, 1);
                    ideasList.add(item);
                } else {
                    item = new IdeasItem(ideaId, userId, ideaByProfileImage, ideaTitle, ideaDescription, byyanlink, thumbnail, ideaByName, ideaLiked, R.string.fontello_heart_empty, 0);
                    ideasList.add(item);
                }

            }
            // Page 0 needs a new adapter because the list was cleared; later pages only notify,
            // which assumes the adapter from page 0 exists.
            if (queryNo == 0) {
                initializeAdapter();
            } else {
                ideasAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            // Any parsing failure is shown to the user as this toast.
            Toast.makeText(this, "No Idea exist yet", Toast.LENGTH_SHORT).show();
            DebugLog.console(ex, "[MainActivity]:Exception inside parseServerResponse");
        }
    }

    /**
     * Attaches a new adapter to ideasList, or shows a toast and leaves the old adapter in place
     * when the list is empty.
     */
    private void initializeAdapter() {
        try {
            // An empty first page, such as a zero-length response, ends here without creating an
            // adapter.
            if (ideasList.size() != 0) {
                ideasAdapter = new IdeasAdapter(this, ideasList);
                listView.setAdapter(ideasAdapter);
            } else {
                Toast.makeText(this, "There is no Data.Try next time", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            DebugLog.console(ex, "[MainActivity]:Exception inside initializeAdapter");
        }
    }

    /**
     * Drawer menu handler; it always returns true so the selected item is shown as checked, and it
     * closes the drawer after any choice.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        try {
            // Handle navigation view item clicks here.
            int id = item.getItemId();
            // Home has no action; selecting it only closes the drawer below.
            if (id == R.id.nav_home) {
            } else if (id == R.id.nav_personal) {
                if (!Util.UserID.equalsIgnoreCase("motta"))//user is not guest
                {
                    in = new Intent(this, SubmitIdea.class);
                    startActivity(in);
                } else {
                    Toast.makeText(this, "Please login to submit an idea", Toast.LENGTH_SHORT).show();
                }

            } else if (id == R.id.nav_utilities) {
                if (!Util.UserID.equalsIgnoreCase("motta"))//user is not guest
                {
                    in = new Intent(this, Bookmarks.class);
                    startActivity(in);
                } else {
                    Toast.makeText(this, "Please login first to see your bookmarks", Toast.LENGTH_SHORT).show();
                }


            } else if (id == R.id.nav_register) {
                // Same login or logout split as the account entry, but the logout path here does
                // not change the tvAccount label.
                if (Util.UserName.equalsIgnoreCase("motta"))//user is guest
                {
                    in = new Intent(this, LoginPage.class);
                    startActivity(in);
                } else {
                    dataBase.open();
                    dataBase.updateLoginStatus(Util.UserEmail, "NO");
                    dataBase.close();
                }

            }
            // The drawer is closed for every item, including home and the guest branches.
            drawer.closeDrawer(GravityCompat.START);
        } catch (Exception e) {
            DebugLog.console(e, "[MainActivity]:Exception inside onNavigationItemSelected");
        }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The refresh item is stored each time the menu is prepared, so menuRefresh always points
        // at the current menu's item.
        menuRefresh = menu.findItem(R.id.action_refresh);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Refresh returns to the default feed from page 0, clearing the list before the request.
        if (id == R.id.action_refresh) {
            Toast.makeText(this, "Reloading...", Toast.LENGTH_SHORT).show();
            queryNo = 0;
            // URLtoHit is reset to the base URL first so userID is not appended twice after
            // several refreshes.
            URLtoHit = ServerURLS.serverName + ServerURLS.getBayyansURL;
            ideasList.clear();
            if (ideasAdapter != null) ideasAdapter.notifyDataSetChanged();
            // Only signed-in users get the userID parameter, the same rule as the first load.
            if (!Util.UserID.equalsIgnoreCase("motta"))//user is not guest,add user ID e.g OK
            {
                URLtoHit = URLtoHit + "&userID=" + Util.UserID;
                LoadDataFromServer(URLtoHit, queryNo);
            } else {
                LoadDataFromServer(URLtoHit, queryNo);
            }
        }
        if (id == R.id.context_menu) {
            // The fragment is looked up by tag so a second tap while the menu is open does not add
            // a duplicate dialog.
            if (fragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG) == null) {
                mMenuDialogFragment.show(fragmentManager, ContextMenuDialogFragment.TAG);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back first closes an open drawer, then closes an open boom menu, and only then uses the
     * double-press exit check.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // The exit check runs only when the boom menu is closed; otherwise this press just
            // dismisses the menu.
            if (boomMenuButton.isClosed()) {
                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed();
                } else {
                    this.doubleBackToExitPressedOnce = true;
                    Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();
                    // The flag is reset after 2000 ms on the main thread, so a second press after
                    // that counts as a first press again.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            doubleBackToExitPressedOnce = false;
                        }
                    }, 2000);
                }
            } else {
                boomMenuButton.dismiss();
            }
        }
    }
}
