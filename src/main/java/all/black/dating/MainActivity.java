/*
 * Hosts a configurable web wrapper: settings loaded from PreferenceStore decide the toolbar look,
 * which side-menu style is built (left or right drawer, top or bottom drag sheet, or a floating
 * button with a dialog), a horizontal footer menu, and the first URL shown in the WebView. Menu
 * entries, footer items, banners and notification matches all end up in openUrl. openUrl either
 * hands the URL to an outside app according to the popout rules, or loads it in the WebView and
 * sends OneSignal tags for matching segment URLs. The fields filled in onCreate and initViews
 * (appData, rulesPojo, segment lists, toolbar, webView) are shared by every later callback, so
 * initViews must set them before any URL is opened. ChromeClient shows popup windows in a dialog
 * and runs the file chooser round trip through onActivityResult, while back presses and touches
 * close whichever menu is open before falling back to web history.
 */
package all.black.dating;

import ResponseModelClass.AddRulesPojo;
import ResponseModelClass.Data;
import ResponseModelClass.PopoutUrl;
import ResponseModelClass.ResponseString;
import ResponseModelClass.Sidemenulinks;

import act.TrackingReceiver;

import all.black.dating.adapters.MenuAdapter;
import all.black.dating.fragments.SideMenuFragment;
import all.black.dating.models.MenuItemModel;
import all.black.dating.screens.SplashScreen;
import all.black.dating.storage.PreferenceStore;
import all.black.dating.utils.ItemCheckListener;
import all.black.dating.utils.MenuSorter;
import all.black.dating.utils.NetworkUtils;
import all.black.dating.utils.ThemedArrowDrawable;
import all.black.dating.utils.ToolbarDrawerToggle;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.android.material.navigation.NavigationView;
import com.onesignal.OneSignal;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import libs.BottomSheetBehavior;
import libs.MovableFloatingActionButton;
import libs.SideMenuDialogFragment;
import libs.TopSheetBehavior;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares its view and settings fields with every inner class; one main WebView is reused for all
 * navigation, and popups get their own WebView inside a dialog.
 */
public class MainActivity extends AppCompatActivity {

    WebView webView;
    ProgressDialog progressDialog;
    /**
     * Fallback toolbar title, set from settings in applySettings; openUrl uses it whenever the
     * title it is given is null or empty.
     */
    String topTitle;
    /**
     * Title passed to openUrl when a banner link is opened.
     */
    public static String defaultTitle = "Home";
    /**
     * tagsExtra and urlExtra come from intent extras in initViews; openFromTag opens urlExtra with
     * tagsExtra as the title when no notification tag matched.
     */
    String tagsExtra;
    String tagsAdapterExtra;
    String urlExtra;
    private NavigationView navView;
    private DrawerLayout drawerLayout;


    /**
     * Order matters: the stored data and rules must be loaded before initViews, because initViews
     * reads appData and rulesPojo at once and, through applySettings, already opens the first URL.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The window resizes rather than pans when the keyboard opens, so web form fields stay
        // above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Analytics setup runs before the layout is inflated and touches no views.
        initAppsFlyer();
        setContentView(R.layout.activity_main);
        this.appContext = getApplicationContext();
        this.dataManager = new PreferenceStore(this);
        this.appData = dataManager.getData();
        rulesPojo = dataManager.getRules();

        initViews();
    }

    /**
     * At most one pending file-chooser result; ChromeClient.onShowFileChooser stores it, and
     * onActivityResult answers and clears it.
     */
    public ValueCallback<Uri[]> fileChooserCallback;

    /**
     * Serves the main WebView and every popup WebView, since each popup gets its own ChromeClient.
     * All of them share the single popupWebView and dialog fields, so opening another popup
     * replaces the references to the previous one.
     */
    class ChromeClient extends WebChromeClient {
        @Override
        public void onCloseWindow(WebView window) {
            // Both fields are null until a popup has been created; the empty catches let a close
            // request from a page pass when no popup exists.
            try {
                popupWebView.destroy();
            } catch (Exception ignored) {
            }
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

            // The popup WebView is built on the application context; only the dialog that holds it
            // uses the activity.
            popupWebView = new WebView(MainActivity.this.appContext);

            popupWebView.setVerticalScrollBarEnabled(false);
            popupWebView.setHorizontalScrollBarEnabled(false);
            popupWebView.setWebViewClient(new WebClient());
            popupWebView.setWebChromeClient(new ChromeClient());
            popupWebView.getSettings().setJavaScriptEnabled(true);
            popupWebView.getSettings().setSavePassword(true);
            popupWebView.getSettings().setDomStorageEnabled(true);
            popupWebView.getSettings().setSaveFormData(true);
            // A fixed mobile browser user-agent string is set for popup pages only; the main
            // WebView keeps its default.
            String userAgent = "Mozilla/5.0 (Linux; Android 8.0.0; Pixel 2 XL Build/OPD1.170816.004) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/67.0.3396.87 Mobile Safari/537.36";
            popupWebView.getSettings().setUserAgentString(userAgent);

            // The dialog wraps the popup WebView; its Close button destroys the popup before
            // dismissing, the same steps onCloseWindow takes when the page closes itself.
            dialog = new AlertDialog.Builder(MainActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).create();
            dialog.setTitle("");
            dialog.setView(popupWebView);
            dialog.setButton("Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    popupWebView.destroy();
                    dialog.dismiss();
                }
            });
            dialog.show();

            // Dialog windows carry these flags by default, which keeps the soft keyboard from
            // serving inputs inside the popup page; clearing them after show() lets the WebView
            // take text input.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

            // Cookies, including third-party ones on Lollipop and later, are accepted so popup
            // flows that set cookies can complete.
            CookieManager manager = CookieManager.getInstance();
            manager.setAcceptCookie(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                manager.setAcceptThirdPartyCookies(popupWebView, true);

            // Handing the new WebView back through the transport and sending the message is what
            // makes the WebView load the requested window into it; returning true reports that a
            // window was created.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(popupWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // The WebView expects one answer per callback; an older callback still waiting is
            // answered with null, which cancels it, before the new one is kept.
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
                fileChooserCallback = null;
            }

            fileChooserCallback = filePathCallback;

            // createIntent builds the chooser intent from the page's accepted types and its
            // multiple-selection flag; request code 100 is the one onActivityResult checks for.
            Intent intent = fileChooserParams.createIntent();
            try {
                startActivityForResult(intent, 100);
                return true;

            } catch (ActivityNotFoundException e) {
                // When no app can handle the intent, the callback is dropped and false is
                // returned, so the WebView treats the chooser as not shown.
                fileChooserCallback = null;
                Toast.makeText(MainActivity.this, "Cannot open file chooser",
                        Toast.LENGTH_LONG).show();
                return false;
            }
        }


    }

    /**
     * Starts AppsFlyer with a listener that only writes the received conversion and attribution
     * data, or the error text, to the log under LOG_TAG. It then starts tracking and calls
     * TrackingReceiver.init with the application context.
     */
    private void initAppsFlyer() {
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // One log line per attribute, key and value.
                for (String attrName : conversionData.keySet())
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet())
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }
        };

        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(getApplication());
        TrackingReceiver.init(getApplicationContext());
    }

    /**
     * Fills the drawer's RecyclerView from sideMenuLinks, which initViews has already sorted with
     * MenuSorter. Enabled links are recorded in menuLinkMap by label, but the adapter still
     * receives every link in array order, so a click position indexes straight back into
     * sideMenuLinks. The while loop handles one link per pass and returns once the adapter is set.
     */
    private void setupSideMenu() {
        String dataString = "null";
        // A font name other than the string "null" is loaded from assets as font/<name>.ttf;
        // Typeface.createFromAsset throws if that asset is absent.
        if (!this.appData.getSide_menu_settings().getMenu_item_font().equals(dataString)) {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "font/" + this.appData.getSide_menu_settings().getMenu_item_font() + ".ttf");
        }
        int i = 0;
        while (true) {
            MenuItemModel menuItemModel;
            if (i < sideMenuLinks.length) {
                menuUrls = new ArrayList();
                menuLabels = new ArrayList();
                menuUrls.add(sideMenuLinks[i].getSide_menu_url());
                menuLabels.add(sideMenuLinks[i].getSide_menu_label());
                // A link whose status is Disable, in any letter case, is kept out of menuLinkMap;
                // the others are stored label to URL, and a repeated label keeps the later URL.
                if (sideMenuLinks[i].getSide_menu_status().equalsIgnoreCase("Disable")) {
                    menuUrls.remove(sideMenuLinks[i].getSide_menu_url());
                    menuLabels.remove(sideMenuLinks[i].getSide_menu_label());
                } else {
                    this.menuLinkMap.put(sideMenuLinks[i].getSide_menu_label(), sideMenuLinks[i].getSide_menu_url());
                }
                i++;
            } else {
                ArrayList menuItems = new ArrayList();

                // Built from all links, enabled or not, in sideMenuLinks order, so adapter
                // positions line up with the click handler below.
                for (Sidemenulinks sidemenulink : sideMenuLinks) {
                    menuItemModel = new MenuItemModel(sidemenulink.getSide_menu_label(), sidemenulink.getSide_menu_url());
                    menuItems.add(menuItemModel);
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(this.appContext);
                this.menuRecycler.setLayoutManager(layoutManager);
                // The last argument turns item dividers on when divider_enabled equals
                // ResponseString.ENABLE, ignoring case.
                MenuAdapter menuAdapter = new MenuAdapter(this.appContext, menuItems, this.appData, this.appData.getSide_menu_settings().getDivider_enabled().equalsIgnoreCase(ResponseString.ENABLE));
                // Opens the link at the clicked position, with its label as the title, and closes
                // the drawer.
                menuAdapter.setOnItemClickListener(((item, position) -> {
                    openUrl(sideMenuLinks[position].getSide_menu_url(), sideMenuLinks[position].getSide_menu_label());
                    drawerLayout.closeDrawers();
                }));
                this.menuRecycler.setAdapter(menuAdapter);
                return;
            }
        }

    }

    /**
     * Label to URL for enabled side-menu links, filled in setupSideMenu.
     */
    HashMap menuLinkMap = new HashMap();

    /**
     * Segment URL to segment label, filled from the rules in initViews; the tagging code checks it
     * against null but walks segmentUrls and segmentLabels instead.
     */
    HashMap segmentMap = new HashMap();

    /**
     * segmentLabels and segmentUrls are parallel: index i in each comes from the same rule, and
     * every tagging loop depends on that pairing.
     */
    ArrayList<String> menuUrls, menuLabels, segmentLabels, segmentUrls;

    /**
     * Side-menu entries from settings, sorted in initViews; every menu style's click handler
     * indexes into it by position.
     */
    Sidemenulinks[] sideMenuLinks;

    /**
     * Adapter for the horizontal footer bar over the two parallel lists built in
     * populateFooterMenu; labels sets the item count, and urls must be at least as long for clicks
     * to work.
     */
    private class FooterMenuAdapter extends RecyclerView.Adapter<FooterMenuAdapter.MenuViewHolder> {
        ArrayList<String> labels;
        ArrayList<String> urls;

        /**
         * The context argument is not kept; item views are inflated from the parent's context.
         */
        FooterMenuAdapter(Context context, ArrayList<String> labels, ArrayList<String> urls) {
            this.labels = labels;
            this.urls = urls;
        }

        @Override
        public FooterMenuAdapter.MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.inflateview, parent, false);
            FooterMenuAdapter.MenuViewHolder vh = new FooterMenuAdapter.MenuViewHolder(itemView);
            return vh;
        }


        @Override
        public void onBindViewHolder(MenuViewHolder holder, int position) {
            holder.textView.setText(labels.get(position));
            // The listener receives the holder's adapter position at click time, not the position
            // captured at bind, and opens that entry with its label as the toolbar title.
            holder.setItemCheckListener((v, position1, isLongClick) -> openUrl(this.urls.get(position1), this.labels.get(position1)));
        }

        @Override
        public int getItemCount() {
            return labels.size();
        }

        public class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
                View.OnLongClickListener {

            TextView textView;

            private ItemCheckListener listener;

            MenuViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_species);
                RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.top_layout);
                itemView.setOnClickListener(this);
                itemView.setOnLongClickListener(this);
                // Each item takes the title background color from settings; Color.parseColor
                // throws IllegalArgumentException if that string is not a valid color.
                itemView.setBackgroundColor(Color.parseColor(MainActivity.this.appData.getSide_menu_settings().getTitle_background_color()));

            }


            void setItemCheckListener(ItemCheckListener listener) {
                this.listener = listener;
            }

            @Override
            public void onClick(View view) {
                // Short and long clicks reach the same listener, told apart by the last flag; the
                // footer listener ignores that flag.
                listener.onItemChecked(view, getAdapterPosition(), false);
            }

            @Override
            public boolean onLongClick(View view) {
                listener.onItemChecked(view, getAdapterPosition(), true);
                // Returning true consumes the long press so no click follows it.
                return true;
            }


        }

    }

    /**
     * Reads intent extras, finds views, builds the segment lists from the rules, initializes
     * OneSignal and applies settings, which opens the first page. It then builds the side-menu
     * style named in the settings. toolbar, webView and the segment lists are set before
     * applySettings because that path ends in openUrl, which uses all three.
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The urladapter and tagsadapter extras are read second, so they decide urlExtra and
        // tagsExtra; the Url and Tags values are replaced even when the later extras are missing,
        // leaving null.
        urlExtra = getIntent().getStringExtra("Url");
        tagsExtra = getIntent().getStringExtra("Tags");
        urlExtra = getIntent().getStringExtra("urladapter");
        tagsExtra = getIntent().getStringExtra("tagsadapter");

        webView = (WebView) findViewById(R.id.webView);
        // Notification tag text passed from the splash screen; openFromTag matches it against the
        // notification messages.
        tagFromSplash = getIntent().getStringExtra("Tagfrmsplash");
        progressDialog = new ProgressDialog(MainActivity.this);
        progressDialog.setMessage("Loading ...");
        menuLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutMenu);
        SpotsDialog customDialog = new SpotsDialog(this);

        topSheet = (FrameLayout) findViewById(R.id.top_sheet);
        bottomSheet = (FrameLayout) findViewById(R.id.bottom_sheet);
        floatingButton = (MovableFloatingActionButton) findViewById(R.id.fab);

        segmentLabels = new ArrayList<>();
        segmentUrls = new ArrayList<>();

        ArrayList tags = new ArrayList<>();

        // Rules may be absent; the segment lists then stay empty and no OneSignal tags are sent
        // for visited URLs.
        if (rulesPojo.getData().getRules() != null) {
            for (int i = 0; i < rulesPojo.getData().getRules().length; i++) {
                segmentLabels.add(rulesPojo.getData().getRules()[i].getSegment_label());
                segmentUrls.add(rulesPojo.getData().getRules()[i].getSegment_url());
                segmentMap.put(rulesPojo.getData().getRules()[i].getSegment_url(), rulesPojo.getData().getRules()[i].getSegment_label());
            }
        }

        // OneSignal is initialized with the app id from settings and the splash screen's
        // notification-opened handler.
        String id = appData.getOnesignal().getApp_id();
        OneSignal.init(this, null, id, new SplashScreen.NotificationOpenedHandler(getApplicationContext()));


        // Must follow the toolbar, webView and segment-list setup above: it sets topTitle, builds
        // the footer, and through loadNotifications and openFromTag loads the first URL.
        applySettings(appData);

        backgroundMenu = (NavigationView) findViewById(R.id.background_menu);
        closeButton = (ImageView) findViewById(R.id.im_close_btn);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navView = (NavigationView) findViewById(R.id.nav_view);
        navView.setItemTextAppearance(R.style.MenuTextStyle);
        navView.setForegroundGravity(Gravity.END);

        // The drawer's list and banner are in the inflated header view, not in the activity
        // layout, so they are looked up from that view.
        View view = navView.inflateHeaderView(R.layout.nav_header_main);

        menuRecycler = (RecyclerView) view.findViewById(R.id.menu_recycler_view);
        bannerImage = (ImageView) view.findViewById(R.id.img_footer_bg);

        // constraintSet starts as a copy of the menu layout's constraints; the drawer branches
        // move the close button and apply the set back.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(menuLayout);
        // One transaction is opened here and committed only by the drag-from-top or
        // drag-from-bottom branch.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // An empty title background color falls back to the colorViolet resource.
        if(!appData.getSide_menu_settings().getTitle_background_color().equalsIgnoreCase(""))
            toolbar.setBackgroundColor(Color.parseColor(appData.getSide_menu_settings().getTitle_background_color()));
        else
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorViolet));

        // An unparsable title font color lands in the catch, and the title is drawn white.
        try{
            if(!appData.getSide_menu_settings().getTitle_font_color().equalsIgnoreCase(""))
                toolbar.setTitleTextColor(Color.parseColor(appData.getSide_menu_settings().getTitle_font_color()));
        }catch (Exception e){
            toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        }

        // Sorting happens in place before any menu is built, so every menu style and its click
        // positions see the same order.
        MenuSorter menuSorter = new MenuSorter();
        sideMenuLinks = this.appData.getSidemenulinks();
        menuSorter.sortMenuLinks(sideMenuLinks);

        setSupportActionBar(toolbar);

        // Locks the drawer closed here; the left and right sidebar branches below unlock it again.
        if (!appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.LEFT_SIDEBAR) || !appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.RIGHT_SIDEBAR)) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        // When side-menu visibility is not ENABLE, the floating button and both sheets are hidden
        // and no menu is built.
        if (appData.getSide_menu_settings().getSide_menu_visibility().equalsIgnoreCase(ResponseString.ENABLE)) {
            // Left drawer: the close button is pinned to the menu's right edge, the toolbar
            // navigation icon opens the START drawer, and the indicator is a hamburger icon picked
            // by the animation style.
            if (appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.LEFT_SIDEBAR)) {
                DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) backgroundMenu.getLayoutParams();
                backgroundMenu.setLayoutParams(layoutParams);
                int px = 0;
                constraintSet.connect(R.id.im_close_btn, ConstraintSet.RIGHT, R.id.constraintLayoutMenu, ConstraintSet.RIGHT, px);
                constraintSet.applyTo(menuLayout);
                setSupportActionBar(toolbar);

                // The overridden open and close callbacks only call through; the toggle is kept in
                // drawerToggle for onOptionsItemSelected and onPostCreate.
                drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
                    @Override
                    public void onDrawerOpened(View drawerView) {
                        super.onDrawerOpened(drawerView);
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        super.onDrawerClosed(drawerView);
                    }
                };

                drawerToggle.setToolbarNavigationClickListener(view1 -> drawerLayout.openDrawer(Gravity.START));
                // With the built-in indicator off, the toolbar shows the home-as-up icon chosen
                // below, and taps go to the navigation listener set just above.
                drawerToggle.setDrawerIndicatorEnabled(false);

                // Each STYLE_n picks one hamburger icon and one close-button icon; if no style
                // matches, neither is changed. The tint goes on a drawable fetched from resources,
                // while the indicator is set by resource id.
                if (appData.getSide_menu_settings().getHamburger_animation().equalsIgnoreCase(ResponseString.STYLE_1)) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_hamburger_one);
                    DrawableCompat.setTint(drawable, Color.parseColor(appData.getSide_menu_settings().getHamburger_icon_color()));
                    drawerToggle.setHomeAsUpIndicator(R.drawable.ic_hamburger_one);
                    closeButton.setImageResource(R.drawable.ic_cross___1);
                }
                if (appData.getSide_menu_settings().getHamburger_animation().equalsIgnoreCase(ResponseString.STYLE_2)) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_hamburger_two);
                    DrawableCompat.setTint(drawable, Color.parseColor(appData.getSide_menu_settings().getHamburger_icon_color()));
                    drawerToggle.setHomeAsUpIndicator(R.drawable.ic_hamburger_two);
                    closeButton.setImageResource(R.drawable.ic_chevron_left_black);
                }
                if (appData.getSide_menu_settings().getHamburger_animation().equalsIgnoreCase(ResponseString.STYLE_3)) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_hamburger_three);
                    DrawableCompat.setTint(drawable, Color.parseColor(appData.getSide_menu_settings().getHamburger_icon_color()));
                    drawerToggle.setHomeAsUpIndicator(R.drawable.ic_hamburger_three);
                    closeButton.setImageResource(R.drawable.ic_cross___3);
                }
                if (appData.getSide_menu_settings().getHamburger_animation().equalsIgnoreCase(ResponseString.STYLE_4)) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_hamburger_four);
                    DrawableCompat.setTint(drawable, Color.parseColor(appData.getSide_menu_settings().getHamburger_icon_color()));
                    drawerToggle.setHomeAsUpIndicator(R.drawable.ic_hamburger_four);
                    closeButton.setImageResource(R.drawable.ic_cross___4);
                }
                if (appData.getSide_menu_settings().getHamburger_animation().equalsIgnoreCase(ResponseString.STYLE_5)) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_hamburger_five);
                    DrawableCompat.setTint(drawable, Color.parseColor(appData.getSide_menu_settings().getHamburger_icon_color()));
                    drawerToggle.setHomeAsUpIndicator(R.drawable.ic_hamburger_five);
                    closeButton.setImageResource(R.drawable.ic_cross___5);
                }
                if (appData.getSide_menu_settings().getHamburger_animation().equalsIgnoreCase(ResponseString.STYLE_6)) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_hamburger_six);
                    DrawableCompat.setTint(drawable, Color.parseColor(appData.getSide_menu_settings().getHamburger_icon_color()));
                    drawerToggle.setHomeAsUpIndicator(R.drawable.ic_hamburger_six);
                    closeButton.setImageResource(R.drawable.ic_cross___6);
                }

                drawerLayout.addDrawerListener(drawerToggle);
                drawerToggle.syncState();
                // ThemedArrowDrawable receives the hamburger icon color string from settings.
                drawerToggle.setDrawerArrowDrawable(new ThemedArrowDrawable(this, appData.getSide_menu_settings().getHamburger_icon_color()));

                // Drawer styles hide the floating button and both sheets, then undo the lock set
                // before this branch.
                floatingButton.setVisibility(View.GONE);
                topSheet.setVisibility(View.GONE);
                bottomSheet.setVisibility(View.GONE);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

            }

            // Right drawer: the background menu moves to the END edge, the close button to the
            // menu's left edge, and a ToolbarDrawerToggle is built with the chosen hamburger
            // drawable.
            if (appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.RIGHT_SIDEBAR)) {
                DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) backgroundMenu.getLayoutParams();
                layoutParams.gravity = Gravity.END;
                backgroundMenu.setLayoutParams(layoutParams);

                constraintSet.connect(R.id.im_close_btn, ConstraintSet.LEFT, R.id.constraintLayoutMenu, ConstraintSet.LEFT, 0);
                constraintSet.applyTo(menuLayout);

                setSupportActionBar(toolbar);

                // ic_hamburger_two is the icon used when no style below matches.
                Drawable drawable = getResources().getDrawable(R.drawable.ic_hamburger_two);
                if (appData.getSide_menu_settings().getHamburger_animation().equalsIgnoreCase(ResponseString.STYLE_1)) {
                    DrawableCompat.setTint(getResources().getDrawable(R.drawable.ic_hamburger_one), Color.parseColor(appData.getSide_menu_settings().getHamburger_icon_color()));
                    drawable = getResources().getDrawable(R.drawable.ic_hamburger_one);
                    closeButton.setImageResource(R.drawable.ic_cross___1);
                }
                if (appData.getSide_menu_settings().getHamburger_animation().equalsIgnoreCase(ResponseString.STYLE_2)) {
                    DrawableCompat.setTint(getResources().getDrawable(R.drawable.ic_hamburger_two), Color.parseColor(appData.getSide_menu_settings().getHamburger_icon_color()));
                    drawable = getResources().getDrawable(R.drawable.ic_hamburger_two);
                    closeButton.setImageResource(R.drawable.ic_chevron_right_black);
                }
                if (appData.getSide_menu_settings().getHamburger_animation().equalsIgnoreCase(ResponseString.STYLE_3)) {
                    DrawableCompat.setTint(getResources().getDrawable(R.drawable.ic_hamburger_three), Color.parseColor(appData.getSide_menu_settings().getHamburger_icon_color()));
                    drawable = getResources().getDrawable(R.drawable.ic_hamburger_three);
                    closeButton.setImageResource(R.drawable.ic_cross___3);
                }
                if (appData.getSide_menu_settings().getHamburger_animation().equalsIgnoreCase(ResponseString.STYLE_4)) {
                    DrawableCompat.setTint(getResources().getDrawable(R.drawable.ic_hamburger_four), Color.parseColor(appData.getSide_menu_settings().getHamburger_icon_color()));
                    drawable = getResources().getDrawable(R.drawable.ic_hamburger_four);
                    closeButton.setImageResource(R.drawable.ic_cross___4);
                }
                if (appData.getSide_menu_settings().getHamburger_animation().equalsIgnoreCase(ResponseString.STYLE_5)) {
                    DrawableCompat.setTint(getResources().getDrawable(R.drawable.ic_hamburger_five), Color.parseColor(appData.getSide_menu_settings().getHamburger_icon_color()));
                    drawable = getResources().getDrawable(R.drawable.ic_hamburger_five);
                    closeButton.setImageResource(R.drawable.ic_cross___5);
                }
                if (appData.getSide_menu_settings().getHamburger_animation().equalsIgnoreCase(ResponseString.STYLE_6)) {
                    DrawableCompat.setTint(getResources().getDrawable(R.drawable.ic_hamburger_six), Color.parseColor(appData.getSide_menu_settings().getHamburger_icon_color()));
                    drawable = getResources().getDrawable(R.drawable.ic_hamburger_six);
                    closeButton.setImageResource(R.drawable.ic_cross___6);
                }
                // The toggle is kept so onCreateOptionsMenu can pass it the menu through
                // setupMenu.
                this.rightDrawerToggle = new ToolbarDrawerToggle(drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close, drawable);
                drawerLayout.addDrawerListener(rightDrawerToggle);
                rightDrawerToggle.setDrawerArrow(new ThemedArrowDrawable(this, appData.getSide_menu_settings().getHamburger_icon_color()));

                floatingButton.setVisibility(View.GONE);
                topSheet.setVisibility(View.GONE);
                bottomSheet.setVisibility(View.GONE);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            // Drag from top: a SideMenuFragment is added into the top sheet with a back-stack
            // entry, and the TopSheetBehavior taken from the sheet's CoordinatorLayout params
            // drives expanding and collapsing.
            if (appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.DRAG_FROM_TOP)) {
                topSheetPanel = new SideMenuFragment("top", appData);
                topSheet.setVisibility(View.VISIBLE);

                fragmentTransaction.add(R.id.top_sheet, topSheetPanel);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

                topSheet.setClickable(false);
                // The top sheet's layout params must carry a TopSheetBehavior; any other behavior
                // type fails this cast.
                topSheetBehavior = (TopSheetBehavior) ((CoordinatorLayout.LayoutParams) topSheet.getLayoutParams()).getBehavior();
                // Item taps open the link at that position in sideMenuLinks and collapse the
                // sheet.
                topSheetPanel.setItemClickListener((item, position) -> {
                    openUrl(sideMenuLinks[position].getSide_menu_url(), sideMenuLinks[position].getSide_menu_label());
                    topSheetBehavior.setState(TopSheetBehavior.STATE_COLLAPSED);
                });

                // Banner taps open the banner URL only when it starts with http, and collapse the
                // sheet in either case.
                topSheetPanel.setBannerClickListener(itemView -> {
                    if (appData.getSide_menu_settings().getBanner_url().startsWith("http")) {
                        openUrl(appData.getSide_menu_settings().getBanner_url(), defaultTitle);
                    }
                    topSheetBehavior.setState(TopSheetBehavior.STATE_COLLAPSED);
                });

                // The menu handle switches between collapsed and expanded; any other state is left
                // as it is.
                topSheetPanel.setMenuClickListener(itemView -> {
                    if (topSheetBehavior.getState() == TopSheetBehavior.STATE_COLLAPSED) {
                        topSheetBehavior.setState(TopSheetBehavior.STATE_EXPANDED);
                        Log.d("TAGG", topSheetBehavior.getState() + " ");
                    } else if (topSheetBehavior.getState() == TopSheetBehavior.STATE_EXPANDED) {
                        topSheetBehavior.setState(TopSheetBehavior.STATE_COLLAPSED);
                        Log.d("TAGG", topSheetBehavior.getState() + " ");
                    }
                });

                // After each state change the drag icon is told collapsed when the sheet is
                // collapsed, and expanded for every other state.
                topSheetBehavior.setStateCallback(() -> {
                    int state = (topSheetBehavior.getState() == TopSheetBehavior.STATE_COLLAPSED) ? TopSheetBehavior.STATE_COLLAPSED : TopSheetBehavior.STATE_EXPANDED;
                    topSheetPanel.updateDragIcon(state);
                });

                floatingButton.setVisibility(View.GONE);
                bottomSheet.setVisibility(View.GONE);

                // This click listener is attached only if the sheet is already expanded while
                // initViews runs; taps outside an expanded sheet are otherwise handled in
                // dispatchTouchEvent.
                if (appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.DRAG_FROM_TOP)) {
                    if (topSheetBehavior.getState() == TopSheetBehavior.STATE_EXPANDED)
                        webView.setOnClickListener(view1 -> topSheetBehavior.setState(TopSheetBehavior.STATE_COLLAPSED));
                }
            }

            // Drag from bottom: the same wiring as the top sheet, using the bottom sheet
            // container, a BottomSheetBehavior, and the topSheetPanel field to hold the fragment.
            if (appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.DRAG_FROM_BOTTOM)) {
                topSheetPanel = new SideMenuFragment("bottom", appData);
                bottomSheet.setVisibility(View.VISIBLE);

                fragmentTransaction.add(R.id.bottom_sheet, topSheetPanel);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

                bottomSheetBehavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams()).getBehavior();

                topSheetPanel.setItemClickListener((item, position) -> {
                    openUrl(sideMenuLinks[position].getSide_menu_url(), sideMenuLinks[position].getSide_menu_label());
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                });

                topSheetPanel.setBannerClickListener(itemView -> {
                    if (appData.getSide_menu_settings().getBanner_url().startsWith("http")) {
                        openUrl(appData.getSide_menu_settings().getBanner_url(), defaultTitle);
                    }
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                });

                // Unlike the top sheet, any state other than collapsed makes this handle collapse
                // the sheet.
                topSheetPanel.setMenuClickListener(itemView -> {
                    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    } else {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                });

                // Here the drag icon receives the opposite of the current state: collapsed passes
                // STATE_EXPANDED, and any other state passes STATE_COLLAPSED.
                bottomSheetBehavior.setStateCallback(() -> {
                    int state = (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED;
                    topSheetPanel.updateDragIcon(state);
                });


                floatingButton.setVisibility(View.GONE);
                topSheet.setVisibility(View.GONE);

                if (appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.DRAG_FROM_BOTTOM)) {
                    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
                        webView.setOnClickListener(view1 -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED));
                }

            }

            // Floating menu: the movable button is shown and colored from settings, and each tap
            // creates and shows a new SideMenuDialogFragment under the tag fragment_edit_name.
            if (appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.FLOATING_MENU)) {
                floatingButton.setVisibility(View.VISIBLE);
                topSheet.setVisibility(View.GONE);
                bottomSheet.setVisibility(View.GONE);
                floatingButton.setBackgroundColor(Color.parseColor(appData.getSide_menu_settings().getTitle_background_color()));
                floatingButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(appData.getSide_menu_settings().getTitle_background_color())));
                floatingButton.setColorFilter(Color.parseColor(appData.getSide_menu_settings().getHamburger_icon_color()));

                // These listeners are created once and reused for every dialog instance, including
                // one the fragment manager restores.
                SideMenuDialogFragment.ItemClickListener menuItemClickListener = (item, position) -> {
                    openUrl(sideMenuLinks[position].getSide_menu_url(), sideMenuLinks[position].getSide_menu_label());
                    menuDialog.dismissMenu();
                };
                // Footer taps dismiss the dialog only when the banner URL starts with http and was
                // opened; otherwise the dialog stays up.
                SideMenuDialogFragment.FooterClickListener menuFooterClickListener = itemView -> {
                    if (appData.getSide_menu_settings().getBanner_url().startsWith("http")) {
                        openUrl(appData.getSide_menu_settings().getBanner_url(), defaultTitle);
                        menuDialog.dismissMenu();
                    }
                };

                floatingButton.setOnClickListener(view1 -> {
                    FragmentManager fm = getSupportFragmentManager();

                    menuDialog = SideMenuDialogFragment.newInstance("Menu", appData);
                    menuDialog.show(fm, "fragment_edit_name");
                    menuDialog.setItemClickListener(menuItemClickListener);
                    menuDialog.setCancelable(true);
                    menuDialog.setStyle(SideMenuDialogFragment.STYLE_NO_TITLE, R.style.MyTheme_FloatingDialog);

                    menuDialog.setFooterClickListener(menuFooterClickListener);
                });

                // A menu that the system re-created with this activity gets the same listeners.
                menuDialog = (SideMenuDialogFragment) getSupportFragmentManager().findFragmentByTag("fragment_edit_name");
                if (menuDialog != null) {
                    menuDialog.setItemClickListener(menuItemClickListener);
                    menuDialog.setFooterClickListener(menuFooterClickListener);
                }

                // Screen size in pixels is passed as floats so the button can be placed from the
                // configured position value.
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                float height = displayMetrics.heightPixels;
                float width = displayMetrics.widthPixels;

                floatingButton.setPosition(appData.getSide_menu_settings().getFloating_menu_icon_position(), width, height);
            }

            // Only the drawer styles use the close button; it closes any open drawer and takes the
            // hamburger color when one is set.
            if (appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.LEFT_SIDEBAR) || appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.RIGHT_SIDEBAR)) {
                closeButton.setOnClickListener(view1 -> drawerLayout.closeDrawers());

                if (!appData.getSide_menu_settings().getHamburger_icon_color().equalsIgnoreCase("")) {
                    closeButton.setColorFilter(Color.parseColor(appData.getSide_menu_settings().getHamburger_icon_color()));
                }
            }

            // Menu background: a color when the type is COLOR and a color is given, otherwise an
            // image URL loaded with Picasso when that URL is not empty.
            if (appData.getSide_menu_settings().getMenu_background_type().equalsIgnoreCase(ResponseString.COLOR)) {
                if (!appData.getSide_menu_settings().getMenu_background_color().equalsIgnoreCase("")) {
                    backgroundMenu.setBackgroundColor(Color.parseColor(appData.getSide_menu_settings().getMenu_background_color()));
                }
            } else if (!appData.getSide_menu_settings().getMenu_background_image().equalsIgnoreCase("")) {

                // While loading, the menu shows dark grey, on failure light grey, and on success
                // the bitmap.
                Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        backgroundMenu.setBackground(new BitmapDrawable(appContext.getResources(), bitmap));
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        backgroundMenu.setBackgroundColor(Color.parseColor("#333333"));
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        backgroundMenu.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    }
                };

                // Picasso holds targets through weak references, so storing this Target as the
                // view's tag keeps it alive until the load finishes.
                backgroundMenu.setTag(target);
                RequestCreator requestCreator;
                // Without a network the request is limited to Picasso's cache by
                // NetworkPolicy.OFFLINE; both branches load the same URL.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    requestCreator = Picasso.get().load(appData.getSide_menu_settings().getMenu_background_image());
                    requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
                } else
                    requestCreator = Picasso.get().load(appData.getSide_menu_settings().getMenu_background_image());

                requestCreator.into(target);
            }

            // Clearing the translucent-status flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            // lets setStatusBarColor take effect; the bar takes the title background color.
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(appData.getSide_menu_settings().getTitle_background_color()));


            if (!appData.getSide_menu_settings().getMenu_item_font_color().equalsIgnoreCase(""))
                navView.setItemTextColor(ColorStateList.valueOf(Color.parseColor(appData.getSide_menu_settings().getMenu_item_font_color())));

            // Menu width is a percentage of screen width: on a 1080 px screen with menu_width 80,
            // 1080 × 80 × 0.01 gives 864 px. Integer.parseInt throws NumberFormatException for an
            // empty or non-numeric value, here and for the other size settings below.
            int menuWidth = Integer.parseInt(appData.getSide_menu_settings().getMenu_width());


            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int actualWidth = (int) (width * menuWidth * 0.01);
            ViewGroup.LayoutParams params = backgroundMenu.getLayoutParams();
            params.width = actualWidth;
            backgroundMenu.setLayoutParams(params);

            // menu_item_height is passed to setItemIconSize as a pixel size.
            int menuHeight = Integer.parseInt(appData.getSide_menu_settings().getMenu_item_height());
            navView.setItemIconSize(menuHeight);
            navView.setBackgroundColor(Color.parseColor("#00000000"));

            // The divider is the inner GradientDrawable layer of drawer_item_bg; its stroke is set
            // from settings before the whole layered drawable becomes the item background.
            LayerDrawable ld = (LayerDrawable) getResources().getDrawable(R.drawable.drawer_item_bg);
            GradientDrawable divider = (GradientDrawable) ld.findDrawableByLayerId(R.id.inner);
            int dividerHt = Integer.parseInt(appData.getSide_menu_settings().getDivider_height()); // Divider height
            divider.setStroke(dividerHt, Color.parseColor(appData.getSide_menu_settings().getDivider_color())); // Divider color
            navView.setItemBackground(ld);

            // With the banner enabled, the image gets the configured pixel height, loads its
            // picture (from cache only when offline), and opens the banner URL on tap when that
            // URL starts with http.
            if (appData.getSide_menu_settings().getEnable_banner().equalsIgnoreCase(ResponseString.ENABLE)) {
                bannerImage.setVisibility(View.VISIBLE);
                int bannerHeight = Integer.parseInt(appData.getSide_menu_settings().getBanner_height());
                bannerImage.getLayoutParams().height = bannerHeight;
                if (!appData.getSide_menu_settings().getBanner_image_address().equals("")) {

                    RequestCreator requestCreator;
                    if (!NetworkUtils.isNetworkAvailable(this)) {
                        requestCreator = Picasso.get()
                                .load(appData.getSide_menu_settings().getBanner_image_address());
                        requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
                    } else {
                        requestCreator = Picasso.get()
                                .load(appData.getSide_menu_settings().getBanner_image_address());
                    }

                    requestCreator.into(bannerImage);
                }
                if (appData.getSide_menu_settings().getBanner_url().startsWith("http")) {
                    bannerImage.setOnClickListener(((view1) -> {
                        openUrl(appData.getSide_menu_settings().getBanner_url(), defaultTitle);
                        drawerLayout.closeDrawers();
                    }));
                }

            } else {
                bannerImage.setVisibility(View.GONE);
            }

            // The bottom-padding setting is in dp: a value of 10 at density 2.0 becomes a 20 px
            // margin. This runs whether or not the banner is shown.
            ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) bannerImage.getLayoutParams();
            params1.setMargins(0, 0, 0, (int) (Integer.parseInt(appData.getSide_menu_settings().getBanner_padding_bottom()) * dm.density));

            // Runs last, after menuRecycler was found in the header view and sideMenuLinks was
            // sorted.
            setupSideMenu();
        } else {
            floatingButton.setVisibility(View.GONE);
            topSheet.setVisibility(View.GONE);
            bottomSheet.setVisibility(View.GONE);
        }
    }

    /**
     * On each touch-down while a drag sheet is expanded, a touch outside the sheet's visible
     * rectangle collapses it. Raw coordinates are compared because the rectangle is in global
     * coordinates. The event is always passed on to super, so the same tap also reaches the view
     * underneath.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.DRAG_FROM_TOP) || appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.DRAG_FROM_BOTTOM)) {
                if (appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.DRAG_FROM_BOTTOM) && bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    Rect outRect = new Rect();
                    bottomSheet.getGlobalVisibleRect(outRect);
                    if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY()))
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

                if (appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.DRAG_FROM_TOP) && topSheetBehavior != null && topSheetBehavior.getState() == TopSheetBehavior.STATE_EXPANDED) {
                    Rect outRect = new Rect();
                    topSheet.getGlobalVisibleRect(outRect);
                    if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY()))
                        topSheetBehavior.setState(TopSheetBehavior.STATE_COLLAPSED);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Acts only on the file chooser request (code 100), and only while a callback is waiting.
     * parseResult turns the result into a Uri array, or null when cancelled, and clearing the
     * field afterwards keeps onShowFileChooser from answering the same callback a second time.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 100 || fileChooserCallback == null)
            return;

        fileChooserCallback.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        fileChooserCallback = null;
    }

    private ImageView closeButton;
    private NavigationView backgroundMenu;
    private ConstraintLayout menuLayout;
    private Toolbar toolbar;
    private AddRulesPojo rulesPojo;
    private ActionBarDrawerToggle drawerToggle;
    private Data appData;
    private PreferenceStore dataManager;
    private ToolbarDrawerToggle rightDrawerToggle;
    private RecyclerView menuRecycler;
    private ImageView bannerImage;
    private MovableFloatingActionButton floatingButton;
    /**
     * The last floating-menu dialog shown, or the one found by tag after re-creation;
     * onBackPressed uses it to close the menu.
     */
    private SideMenuDialogFragment menuDialog;
    /**
     * Holds the sheet fragment for both the top and the bottom drag styles.
     */
    SideMenuFragment topSheetPanel;
    private TopSheetBehavior topSheetBehavior;
    private BottomSheetBehavior bottomSheetBehavior;
    private FrameLayout topSheet, bottomSheet;
    private Context appContext;
    /**
     * Only the most recent popup dialog and popup WebView are referenced.
     */
    private AlertDialog dialog;
    private WebView popupWebView;
    String websiteUrl;

    /**
     * Central entry for showing a URL. It first applies the popout rules: when popouts are enabled
     * and some enabled pattern occurs in the URL, the first such rule sends an ACTION_VIEW intent
     * out of the app and nothing is loaded. Otherwise it sends OneSignal tags for matching segment
     * URLs, sets the toolbar title, configures the WebView, loads the URL, and installs the client
     * that handles later navigation.
     */
    void openUrl(String url, String title) {
        // Popouts need a non-empty PopoutUrl array and enable_url_popout equal to ENABLE, ignoring
        // case.
        if (this.appData.getPopoutUrl() != null && this.appData.getPopoutUrl().length > 0 && this.appData.getSetting().getEnable_url_popout().equalsIgnoreCase(ResponseString.ENABLE)) {
            boolean poppedOut = false;
            PopoutUrl[] popoutUrlArr = new PopoutUrl[0];
            if (this.appData.getPopoutUrl() != null) {
                popoutUrlArr = this.appData.getPopoutUrl();
            }
            int i = 0;
            while (true) {
                if (i >= popoutUrlArr.length) {
                    break;
                } else if (!popoutUrlArr[i].getEnableUrlPattern().equalsIgnoreCase(ResponseString.ENABLE) || !url.contains(popoutUrlArr[i].getUrlPattern())) {
                    i++;
                } else {
                    // same_url_popout equal to FALSE opens the rule's alternate URL; any other
                    // value opens the URL itself.
                    if (popoutUrlArr[i].getSameUrlPopout().equalsIgnoreCase(ResponseString.FALSE)) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(popoutUrlArr[i].getPopoutAltUrl())));
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    poppedOut = true;
                    break;
                }
            }
            if (poppedOut) {
                return;
            }
        }

        // Each segment URL contained in the URL sends one tag whose key and value are both that
        // segment's label; if labels A and B both match, two separate sendTags calls go out.
        if (segmentMap != null) {
            for (int i = 0; i < segmentUrls.size(); i++) {
                if (url.contains(segmentUrls.get(i))) {
                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put(segmentLabels.get(i), segmentLabels.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    OneSignal.sendTags(jsonObject);
                }
            }
        }
        toolbar.setTitleTextAppearance(MainActivity.this, R.style.MenuTextStyle);

        // A non-empty title is shown; a null or empty one falls back to topTitle.
        if (title != null) {
            if (!title.equalsIgnoreCase(""))
                toolbar.setTitle(title);
            else if (title.equalsIgnoreCase(""))
                toolbar.setTitle(topTitle);
        } else
            toolbar.setTitle(topTitle);

        // JavaScript, automatic window opening and multiple windows are enabled so window.open and
        // target=_blank links reach ChromeClient.onCreateWindow.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);

        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            cookieManager.setAcceptThirdPartyCookies(webView, true);

        cookieManager.setAcceptCookie(true);
        // The cache is cleared on every openUrl call, before each load.
        webView.clearCache(true);
        webView.getSettings().setDomStorageEnabled(true);

        WebSettings webSettings = webView.getSettings();
        // Compatibility mode lets an HTTPS page load some HTTP content, as far as the platform
        // allows.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);

        // Both clients are installed before loading; right after loadUrl, the anonymous client
        // below replaces this WebClient, while ChromeClient stays.
        webView.setWebViewClient(new WebClient());
        webView.setWebChromeClient(new ChromeClient());

        webView.loadUrl(url);

        // One-element arrays let the anonymous client change these flags. pageFinished is false
        // from a page start until a finish that no redirect preceded; redirect marks a navigation
        // requested before the current page finished.
        final boolean[] pageFinished = {true};
        final boolean[] redirect = {false};

        webView.setWebViewClient(new WebViewClient() {

                SpotsDialog customDialog = new SpotsDialog(MainActivity.this);

                @Override
                public void onLoadResource(WebView view, String url) {
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    pageFinished[0] = false;
                }

                // Trace: a start sets pageFinished false; a navigation before the finish sets
                // redirect true; the first finish then leaves pageFinished false and clears
                // redirect, and the next finish sets pageFinished true. Segment tags are then sent
                // for the finished URL.
                @Override
                public void onPageFinished(WebView view, String url) {
                    if (!redirect[0]) {
                        pageFinished[0] = true;
                    }

                    if (!pageFinished[0] || redirect[0]) {
                        redirect[0] = false;
                    }

                    if (url != null) {
                        for (int i = 0; i < segmentUrls.size(); i++) {
                            if (url.contains(segmentUrls.get(i))) {
                                JSONObject jsonObject = new JSONObject();

                                try {
                                    jsonObject.put(segmentLabels.get(i), segmentLabels.get(i));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                OneSignal.sendTags(jsonObject);
                            }
                        }
                    }

                }

                // Handles navigations the page starts itself. tel: links open the dialer and
                // reload the current page, and popout rules work as in openUrl. Any other URL is
                // loaded into the same WebView and tagged by segment, and true is returned so the
                // WebView does not load it a second time.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    if (!pageFinished[0]) {
                        redirect[0] = true;
                    }

                    String url = request.getUrl().toString();
                    Log.i("the url loaded was:", url);
                    pageFinished[0] = false;

                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(intent);
                        // Reloading restores the current page after the dial intent is started.
                        view.reload();
                        return true;
                    }

                    if (MainActivity.this.appData.getPopoutUrl() != null && MainActivity.this.appData.getPopoutUrl().length > 0 && MainActivity.this.appData.getSetting().getEnable_url_popout().equalsIgnoreCase(ResponseString.ENABLE)) {
                        boolean poppedOut = false;
                        PopoutUrl[] popoutUrlArr = MainActivity.this.appData.getPopoutUrl();
                        int i = 0;
                        while (true) {
                            if (i >= popoutUrlArr.length) {
                                break;
                            } else if (!popoutUrlArr[i].getEnableUrlPattern().equalsIgnoreCase(ResponseString.ENABLE) || !url.contains(popoutUrlArr[i].getUrlPattern())) {
                                i++;
                            } else {
                                if (popoutUrlArr[i].getSameUrlPopout().equalsIgnoreCase(ResponseString.FALSE)) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(popoutUrlArr[i].getPopoutAltUrl()));
                                    MainActivity.this.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    MainActivity.this.startActivity(intent);
                                }
                                poppedOut = true;
                                break;
                            }
                        }
                        if (poppedOut) {
                            return true;
                        }
                    }
                    view.loadUrl(url);

                    if (url != null) {

                        for (int i = 0; i < segmentUrls.size(); i++) {
                            if (url.contains(segmentUrls.get(i))) {
                                JSONObject jsonObject = new JSONObject();

                                try {
                                    jsonObject.put(segmentLabels.get(i), segmentLabels.get(i));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                OneSignal.sendTags(jsonObject);
                            }
                        }
                    }

                    return true;
                }
            }
        );
    }

    /**
     * Notification message to URL, static so it outlives this activity instance; a repeated
     * message keeps the later URL.
     */
    static HashMap notificationUrls = new HashMap();
    ArrayList<String> notificationMessageList;
    ArrayList<String> notificationUrlList;
    String inboxIcon, footerMenu;
    /**
     * Set by the first back press when nothing is left to go back to, and cleared 2000 ms later.
     */
    boolean backPressedOnce = false;

    /**
     * Copies the inbox, footer and title settings into fields, builds the footer, then loads
     * notifications, which picks and opens the first URL. topTitle is set before that so openUrl
     * can fall back to it, and invalidateOptionsMenu rebuilds the toolbar menu so the inbox icon
     * follows the setting.
     */
    private void applySettings(Data data) {
        this.inboxIcon = data.getSetting().getInbox_icon();
        data.getSetting().getSide_menu();
        this.footerMenu = data.getSetting().getFooter_menu();
        this.topTitle = data.getSetting().getTop_title();
        populateFooterMenu(data);
        loadNotifications(data);
        invalidateOptionsMenu();
    }

    ArrayList<String> footerUrls, footerLabels;
    /**
     * Builds parallel footer label and URL lists from the menu links, dropping links with DISABLE
     * status, and shows them in a horizontal RecyclerView unless footer_menu is DISABLE. With no
     * menu links nothing in the loop runs; with footer_menu null the bar keeps the visibility the
     * layout gives it.
     */
    private void populateFooterMenu(Data data) {
        footerLabels = new ArrayList<>();
        footerUrls = new ArrayList<>();
        for (int i = 0; i < data.getMenulinks().length; i++) {
            footerLabels.add(data.getMenulinks()[i].getMenu_label());
            footerUrls.add(data.getMenulinks()[i].getMenu_url());
            // A disabled link is first added and then removed again by value.
            if (data.getMenulinks()[i].getMenu_status().equalsIgnoreCase(ResponseString.DISABLE)) {
                footerLabels.remove(data.getMenulinks()[i].getMenu_label());
                footerUrls.remove(data.getMenulinks()[i].getMenu_url());
            }

            // The RecyclerView setup and the adapter are redone on each pass, so the last pass
            // builds the adapter from the complete lists.
            recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setHasFixedSize(true);
            recyclerView.setBackgroundColor(Color.parseColor(appData.getSide_menu_settings().getTitle_background_color()));

            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            if (footerMenu != null) {
                if (footerMenu.equalsIgnoreCase(ResponseString.DISABLE)) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    // An empty label list leaves the bar's visibility and adapter unchanged.
                    if (footerLabels.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        footerAdapter = new FooterMenuAdapter(this, footerLabels, footerUrls);
                        recyclerView.setAdapter(footerAdapter);
                    }
                }
            }
        }
    }

    RecyclerView.Adapter footerAdapter;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    String tagFromSplash, matchedUrl;

    /**
     * Chooses the first page: a notification whose message appears, ignoring case, inside
     * tagFromSplash wins, then urlExtra, then the website URL from settings. When several messages
     * match, the last one in the list wins, since the loop does not stop. Example: tag "Big sale
     * today" with messages ["sale", "today"] sets matchedUrl to the second URL.
     */
    private void openFromTag(ArrayList<String> messages, ArrayList<String> urls, Data data) {
        if (this.tagFromSplash != null) {
            String lowerCase = this.tagFromSplash.toLowerCase();
            for (int i = 0; i < messages.size(); i++) {
                if (lowerCase.contains(messages.get(i).toLowerCase())) {
                    this.matchedUrl = urls.get(i);
                }
            }
        }
        if (this.matchedUrl != null) {
            // The matched URL opens with tagsAdapterExtra as its title; openUrl falls back to
            // topTitle if that is null or empty.
            openUrl(this.matchedUrl, this.tagsAdapterExtra);
            return;
        }
        if (this.urlExtra == null) {
            loadWebsiteUrl(data);
        } else {
            openUrl(this.urlExtra, this.tagsExtra);
        }
    }

    /**
     * Fills parallel message and URL lists from the notification settings, records each pair in
     * notificationUrls, then hands the lists to openFromTag to pick the first URL.
     */
    private void loadNotifications(Data data) {
        this.notificationUrlList = new ArrayList<>();
        this.notificationMessageList = new ArrayList<>();
        for (int i = 0; i < data.getNotifications().length; i++) {
            this.notificationUrlList.add(data.getNotifications()[i].getNotification_url());
            this.notificationMessageList.add(data.getNotifications()[i].getNotification_message());
            notificationUrls.put(data.getNotifications()[i].getNotification_message(), data.getNotifications()[i].getNotification_url());
        }
        openFromTag(this.notificationMessageList, this.notificationUrlList, data);
    }

    /**
     * Opens the configured WebView URL with an empty title, so the toolbar shows topTitle, then
     * sends segment tags for that URL; a null URL loads nothing.
     */
    private void loadWebsiteUrl(Data data) {
        this.websiteUrl = data.getWebsitedetails().getWebview_url();
        if (this.websiteUrl != null) {
            openUrl(this.websiteUrl, "");
        }
        if (!(this.websiteUrl == null || this.segmentMap == null)) {
            for (int i = 0; i < segmentUrls.size(); i++) {
                if (websiteUrl.contains(segmentUrls.get(i))) {
                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put(segmentLabels.get(i), segmentLabels.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    OneSignal.sendTags(jsonObject);
                }
            }
        }
    }

    /**
     * Inflates the toolbar menu and, for the right sidebar, passes it to rightDrawerToggle. The
     * inbox item is hidden only when inbox_icon equals DISABLE; a null setting leaves it shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem item = menu.findItem(R.id.action_inbox);

        if (appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.RIGHT_SIDEBAR) && rightDrawerToggle != null)
            rightDrawerToggle.setupMenu(menu);

        if (inboxIcon != null) {
            if (inboxIcon.equalsIgnoreCase(ResponseString.DISABLE)) {
                item.setVisible(false);
            } else {
                item.setVisible(true);
            }
        } else {
            item.setVisible(true);
        }
        // The inbox item uses a custom action view, which does not pass its own taps to the menu
        // system, so the tap is routed to onOptionsItemSelected here.
        View actionView = MenuItemCompat.getActionView(item);
        TextView txtCount = actionView.findViewById(R.id.cart_badge);
        actionView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onOptionsItemSelected(item);
            }
        });

        return true;
    }

    /**
     * Inbox taps are always consumed here. For the left sidebar the drawer toggle gets the next
     * chance, and everything else goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_inbox) {
            View menuItemView = findViewById(R.id.action_inbox);
            f.a.a.a.g.j sequence = new f.a.a.a.g.j(this);
            sequence.a(menuItemView);
            sequence.a("You have no new message");
            sequence.a(getResources().getColor(R.color.colorViolet));
            sequence.b(getResources().getColor(R.color.colorwhite));
            sequence.c(80);
            sequence.a(true);
            sequence.b(false);
            sequence.c(true);
            sequence.a().c();
            return true;
        }
        if (appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.LEFT_SIDEBAR)) {
            // drawerToggle is created only in the left-sidebar branch of initViews, and only when
            // the side menu is enabled.
            if (drawerToggle.onOptionsItemSelected(menuItem)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Syncs the drawer indicator with the drawer's restored state, under the same settings that
     * create drawerToggle, since it is null otherwise.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (this.appData.getSide_menu_settings().getSide_menu_visibility().equalsIgnoreCase(ResponseString.ENABLE) && this.appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.LEFT_SIDEBAR))
            drawerToggle.syncState();
    }

    /**
     * The WebView is paused and resumed together with the activity, so page scripts and timers
     * follow the activity's lifecycle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.webView.onResume();
    }

    /**
     * Back closes things in this order: an open left drawer, an open right drawer for the drawer
     * styles, an expanded drag sheet, a visible floating menu, then WebView history. When none
     * apply, the first press shows a toast and sets backPressedOnce for 2000 ms; a second press
     * within that time ends the process.
     */
    @Override
    public void onBackPressed() {
        // if your navigationView is opened
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers();
        } else if (drawerLayout.isDrawerOpen(Gravity.RIGHT) && (appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.LEFT_SIDEBAR) || appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.RIGHT_SIDEBAR))) {
            drawerLayout.closeDrawers();
        } else {
            if (appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.DRAG_FROM_TOP) || appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.DRAG_FROM_BOTTOM)) {
                if (appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.DRAG_FROM_TOP) && topSheetBehavior != null && topSheetBehavior.getState() == TopSheetBehavior.STATE_EXPANDED) {
                    topSheetBehavior.setState(TopSheetBehavior.STATE_COLLAPSED);
                    return;
                }
                if (appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.DRAG_FROM_BOTTOM) && bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    return;
                }
            }
            if (appData.getSide_menu_settings().getMenu_type_sidebar().equalsIgnoreCase(ResponseString.FLOATING_MENU) && menuDialog != null && menuDialog.isMenuShowing()) {
                menuDialog.dismissMenu();

            } else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                // Ends the process directly instead of finishing the activity, so no further
                // lifecycle callbacks run.
                if (backPressedOnce) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                }
                this.backPressedOnce = true;
                Toast.makeText(this,
                        "Tap again to exit",
                        Toast.LENGTH_SHORT).show();

                // The handler runs on the main thread's looper and clears the flag after 2000 ms,
                // so presses further apart each show the toast again.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000L);
            }
        }
    }

    /**
     * Client for popup WebViews, also set on the main WebView until openUrl replaces it; its one
     * override logs SSL errors and calls neither proceed nor cancel on the handler.
     */
    private class WebClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.d("onReceivedSslError", "onReceivedSslError");
        }

    }
}
