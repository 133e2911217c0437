/*
 * Shows a side menu as a dialog driven by a Data object. newInstance stores that data and a title.
 * onCreateView sizes the scroll area from screen metrics and settings strings, applies a
 * background color or image, fills a RecyclerView through MenuAdapter and optionally loads a
 * footer banner. onViewCreated then sets the dialog title and keyboard mode. Settings arrive as
 * strings parsed by Integer.parseInt and Color.parseColor, so a malformed value throws while the
 * view is built. Item and footer taps go to listeners the host sets through the two setters.
 */
package libs;

import ResponseModelClass.Data;
import ResponseModelClass.ResponseString;
import ResponseModelClass.Sidemenulinks;

import all.black.dating.R;
import all.black.dating.adapters.MenuAdapter;
import all.black.dating.utils.MenuSorter;
import all.black.dating.utils.NetworkUtils;
import all.black.dating.models.MenuItemModel;

import e.b.a.d_2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.ArrayList;

/**
 * menuData lives in a field that newInstance sets, and in the arguments Bundle as JSON, so a
 * fragment that the system re-creates without the field reads it back in onCreateView.
 */
public class SideMenuDialogFragment extends DialogFragment {
    ImageView footerImage;
    /**
     * Backs the MenuAdapter, with one entry per side menu link in the order left after sorting.
     */
    ArrayList<MenuItemModel> menuItems;
    private ItemClickListener itemClickListener;
    private FooterClickListener footerClickListener;
    private NestedScrollView scrollView;
    private RecyclerView recyclerView;

    Data menuData;


    /**
     * The two keys written here are the only ones read back: "data" in onCreateView and "title" in
     * onViewCreated.
     */
    public static SideMenuDialogFragment newInstance(String title, Data data) {

        SideMenuDialogFragment frag = new SideMenuDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("data", new Gson().toJson(data));
        frag.setArguments(args);
        frag.menuData = data;
        return frag;
    }

    /**
     * Appends one label/url MenuItemModel per link, in the order the array holds once
     * sortMenuLinks returns. menuItems and menuData must already be set, which onCreateView
     * ensures before calling it. An empty link array leaves the list empty.
     */
    private void populateMenuItems() {
        MenuSorter sorter = new MenuSorter();
        Sidemenulinks[] sidemenulinks = menuData.getSidemenulinks();
        sorter.sortMenuLinks(sidemenulinks);
        for (int i = 0; i < sidemenulinks.length; i++) {
            menuItems.add(new MenuItemModel(sidemenulinks[i].getSide_menu_label(), sidemenulinks[i].getSide_menu_url()));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment, container);
        if (menuData == null) {
            menuData = new Gson().fromJson(getArguments().getString("data"), Data.class);
        }

        View bottom_padding = view.findViewById(R.id.bottom_padding);
        ImageView dismissButton = (ImageView) view.findViewById(R.id.dismiss_dialog_button);
        footerImage = (ImageView) view.findViewById(R.id.footer_image);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        LinearLayout linear_wrapper = (LinearLayout) view.findViewById(R.id.linear_wrapper_inside_coordinator_layout);
        scrollView = (NestedScrollView) view.findViewById(R.id.nested_scroll_view);
        ConstraintLayout containerWrapper = (ConstraintLayout) view.findViewById(R.id.containerWrapper);


        // The list is rebuilt on every view creation before populateMenuItems appends to it, so a
        // re-created view does not duplicate entries.
        menuItems = new ArrayList<>();


        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) scrollView.getLayoutParams();

        String menu_width = menuData.getSide_menu_settings().getMenu_width();

        // menu_width is read as a percentage of screen width; "80" parses to 80, and any string
        // that is not an integer throws NumberFormatException here.
        int menu_width_integer = Integer.parseInt(menu_width);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        // Height is fixed at 66% of screen height whatever the settings say: a 1920-pixel screen
        // gives 1267.2, truncated to 1267 by the cast below.
        double dialogHeight = 0.66 * screenHeight;

        params.height = (int) dialogHeight;

        scrollView.setLayoutParams(params);


        int screenWidth = displayMetrics.widthPixels;
        // With a 1080-pixel wide screen and menu_width 80, 1080 * 80 * 0.01 gives 864, so the menu
        // spans 864 pixels.
        int dialogWidth = (int) (screenWidth * menu_width_integer *0.01);

        // This returns the params object whose height was set above, so adding the width keeps
        // both values.
        ViewGroup.LayoutParams params1 = scrollView.getLayoutParams();
        params1.width = dialogWidth;
        scrollView.setLayoutParams(params1);

        //make params for bottom padding

        ViewGroup.LayoutParams params2 = bottom_padding.getLayoutParams();

        // banner_padding_bottom is used as raw pixels, with no density scaling.
        params2.height = Integer.parseInt(menuData.getSide_menu_settings().getBanner_padding_bottom());

        bottom_padding.setLayoutParams(params2);

        // Any type other than "color" (case-insensitive) is treated as an image. An empty color or
        // image string leaves the layout's own background.
        if (menuData.getSide_menu_settings().getMenu_background_type().equalsIgnoreCase("color")) {

            if (!menuData.getSide_menu_settings().getMenu_background_color().equalsIgnoreCase("")) {

                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                scrollView.setBackgroundColor(Color.parseColor(menuData.getSide_menu_settings().getMenu_background_color()));
            }

        } else {
            if (!menuData.getSide_menu_settings().getMenu_background_image().equalsIgnoreCase("")) {


                // Picasso calls onPrepareLoad before loading, so a fixed placeholder color shows
                // until the bitmap arrives or a second fixed color marks failure.
                Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        scrollView.setBackground(new BitmapDrawable(scrollView.getResources(), bitmap));

                    }

                    @Override
                    public void onPrepareLoad(Drawable errorDrawable) {

                        scrollView.setBackgroundColor(Color.parseColor("#333333"));
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                        scrollView.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    }
                };

                // Keeps a strong reference so the target is not collected before loading ends
                scrollView.setTag(target);

                RequestCreator requestCreator = Picasso.get().load(menuData.getSide_menu_settings().getMenu_background_image());
                // OFFLINE limits Picasso to its disk cache, so the image appears only if it was
                // fetched earlier.
                requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
                requestCreator.into(target);
            }
        }


        populateMenuItems();


        // Set the layout manager to your recyclerview
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);


        Boolean showDivider = false;

        // The divider shows only when divider_enabled equals ResponseString.ENABLE ignoring case;
        // any other value, empty included, keeps it off.
        if (menuData.getSide_menu_settings().getDivider_enabled().equalsIgnoreCase(ResponseString.ENABLE)) {
            showDivider = true;
        }


        MenuAdapter adapter = new MenuAdapter(getActivity(), menuItems, menuData, showDivider);
        // itemClickListener has to be set before any item tap reaches this callback.
        adapter.setOnItemClickListener((view1, position) -> {

            itemClickListener.onItemClick(view1, position);


        });
        footerImage.setOnClickListener(view1 -> {


            // A missing footer listener is ignored here. The listener receives the fragment's root
            // view, not the tapped image.
            if (footerClickListener != null) footerClickListener.onFooterClick(view);


        });


        recyclerView.setAdapter(adapter);

        // When the banner is enabled its height is applied even with no image address. When it is
        // disabled, GONE removes the footer from layout.
        if (menuData.getSide_menu_settings().getEnable_banner().equalsIgnoreCase(ResponseString.ENABLE)) {

            footerImage.setVisibility(View.VISIBLE);
            footerImage.getLayoutParams().height = Integer.parseInt(menuData.getSide_menu_settings().getBanner_height());
            if (!menuData.getSide_menu_settings().getBanner_image_address().equals("")) {

                RequestCreator requestCreator = null;
                // With no network the banner load is limited to Picasso's disk cache; with one,
                // Picasso's default policy applies.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {

                    requestCreator = Picasso.get().load(menuData.getSide_menu_settings().getBanner_image_address());
                    requestCreator.networkPolicy(NetworkPolicy.OFFLINE);


                } else {

                    requestCreator = Picasso.get().load(menuData.getSide_menu_settings().getBanner_image_address());
                }

                requestCreator.into(footerImage);
                footerImage.getLayoutParams().height = Integer.parseInt(menuData.getSide_menu_settings().getBanner_height());

            }

        } else {
            footerImage.setVisibility(View.GONE);

        }


        dismissButton.setOnClickListener(v -> getDialog().dismiss());

        d_2 iconFinder = new d_2(getActivity(), R.drawable.ic_floating_cross_icon, dismissButton);
        // Both color strings go through Color.parseColor, so an invalid title_background_color or
        // hamburger_icon_color throws before the view is returned.
        iconFinder.a("circle").a(Color.parseColor(menuData.getSide_menu_settings().getTitle_background_color()));
        iconFinder.a("cross_icon").a(Color.parseColor(menuData.getSide_menu_settings().getHamburger_icon_color()));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Falls back to "Enter Name" when the arguments hold no title.
        String title = getArguments().getString("title", "Enter Name");
        getDialog().setTitle(title);


        // Asks for the soft keyboard to be shown when the dialog window gains focus.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


    }


    public void dismissMenu() {
        dismiss();
    }

    /**
     * Returns false when the fragment has no dialog yet, or when its dialog is not showing.
     */
    public boolean isMenuShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void setFooterClickListener(FooterClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    /**
     * The click lambdas read these fields at tap time, so the listener set most recently is used,
     * whether it was set before or after show().
     */
    public void setItemClickListener(ItemClickListener icl) {
        this.itemClickListener = icl;
    }


    public interface FooterClickListener {
        void onFooterClick(View view);
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
