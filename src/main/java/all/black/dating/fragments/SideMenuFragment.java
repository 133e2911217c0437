/*
 * Builds the sheet's view from a Data rebuilt from the JSON in the arguments. The system
 * re-creates the fragment through the empty constructor, which leaves the arguments in place.
 * Listeners must be set before onCreateView, which hands their current values to the handle,
 * banner and adapter; setting one later does not reach a view already built. updateDragIcon works
 * only after onCreateView, because handle is assigned there.
 */
package all.black.dating.fragments;

import ResponseModelClass.Data;
import ResponseModelClass.ResponseString;
import ResponseModelClass.Sidemenulinks;

import all.black.dating.R;
import all.black.dating.adapters.MenuAdapter;
import all.black.dating.models.MenuItemModel;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import libs.TopSheetBehavior;

/**
 * The side menu shown in a sheet that slides from the top or the bottom: the menu items, the
 * banner and a handle. For the top sheet the handle is below the items, for the bottom one above.
 * The position and the data (as JSON) are kept in the arguments, so the system can re-create it.
 */
public class SideMenuFragment extends Fragment {
    /**
     * These are held until onCreateView and passed on only then.
     */
    private MenuAdapter.OnItemClickListener itemClickListener;
    private View.OnClickListener bannerClickListener;
    private View.OnClickListener menuClickListener;
    /**
     * Assigned in onCreateView and kept so updateDragIcon can turn it later.
     */
    private ImageView handle;

    /**
     * Used by the system when it re-creates the fragment; position and data then come from the
     * kept arguments.
     */
    public SideMenuFragment() {
    }

    public SideMenuFragment(String position, Data data) {
        Bundle arguments = new Bundle();
        arguments.putString("position", position);
        // Data implements neither Parcelable nor Serializable, so it goes into the Bundle as JSON
        // and is parsed back in onCreateView.
        arguments.putString("data", new Gson().toJson(data));
        setArguments(arguments);
    }

    public void setItemClickListener(MenuAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setBannerClickListener(View.OnClickListener listener) {
        bannerClickListener = listener;
    }

    public void setMenuClickListener(View.OnClickListener listener) {
        menuClickListener = listener;
    }

    /**
     * Points the handle's arrow up when the sheet is expanded and down when it is collapsed.
     */
    public void updateDragIcon(int state) {
        // 270 for expanded and 90 for every other state; Material's bottom sheet also uses 3 for
        // expanded, so states from either behaviour fit.
        handle.setRotation(state == TopSheetBehavior.STATE_EXPANDED ? 270 : 90);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments come only from the two-argument constructor or from the system re-creating
        // the fragment; one made with the empty constructor needs both keys set first.
        String position = getArguments().getString("position");
        Data data = new Gson().fromJson(getArguments().getString("data"), Data.class);
        // The root must be a LinearLayout, since the handle is reordered among its children.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.side_menu_fragment, container, false);
        handle = view.findViewById(R.id.drag_handle);
        RecyclerView recyclerView = view.findViewById(R.id.side_menu_recycler_view);
        ImageView banner = view.findViewById(R.id.side_menu_banner);
        // Color.parseColor throws IllegalArgumentException for an unknown colour string.
        view.setBackgroundColor(Color.parseColor(data.getSide_menu_settings().getMenu_background_color()));
        handle.setColorFilter(Color.parseColor(data.getSide_menu_settings().getHamburger_icon_color()));
        // removeView then addView moves the handle to the last child, under the items; other
        // positions keep the layout's order.
        if (position.equals("top")) {
            view.removeView(handle);
            view.addView(handle);
        }
        // Top gives 90 (down), matching TopSheetBehavior's initial collapsed state; bottom gives
        // 270 (up).
        updateDragIcon(position.equals("top") ? TopSheetBehavior.STATE_COLLAPSED : TopSheetBehavior.STATE_EXPANDED);
        handle.setOnClickListener(menuClickListener);

        ArrayList<MenuItemModel> items = new ArrayList<>();
        // Data was copied to JSON in the constructor, so links must be sorted before this fragment
        // is constructed; sorting the caller's array afterwards does not reach this copy.
        for (Sidemenulinks link : data.getSidemenulinks()) {
            items.add(new MenuItemModel(link.getSide_menu_label(), link.getSide_menu_url()));
        }
        // The last argument is true only when divider_enabled equals Enable ignoring case.
        MenuAdapter adapter = new MenuAdapter(getContext(), items, data, data.getSide_menu_settings().getDivider_enabled().equalsIgnoreCase(ResponseString.ENABLE));
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        if (data.getSide_menu_settings().getEnable_banner().equalsIgnoreCase(ResponseString.ENABLE)) {
            // Taken as px: "150" makes the banner 150 px tall.
            banner.getLayoutParams().height = Integer.parseInt(data.getSide_menu_settings().getBanner_height());
            // With an empty address the banner keeps its height and click listener but shows no
            // loaded image.
            if (!data.getSide_menu_settings().getBanner_image_address().equals("")) {
                Picasso.get().load(data.getSide_menu_settings().getBanner_image_address()).into(banner);
            }
            banner.setOnClickListener(bannerClickListener);
        } else {
            banner.setVisibility(View.GONE);
        }
        return view;
    }
}
