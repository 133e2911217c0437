/*
 * Shows menu titles in single_menu_item rows and styles each row from the server's side-menu
 * settings held in data. The items list supplies the titles and the row count.
 * data.getSidemenulinks() is read at the same position for each row's enabled status, so it needs
 * at least as many entries as items. Each view holder's constructor computes the font size and
 * typeface and stores them on the adapter, so onCreateViewHolder must run before onBindViewHolder
 * reads them. Row taps go through the holder to the optional OnItemClickListener, along with the
 * adapter position.
 */
package all.black.dating.adapters;

import ResponseModelClass.Data;
import ResponseModelClass.ResponseString;

import all.black.dating.R;
import all.black.dating.utils.CustomTypeFace;
import all.black.dating.models.MenuItemModel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    public ArrayList<MenuItemModel> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Written by every MenuViewHolder constructor and read by every bind, so all rows share the
     * most recently computed size and typeface.
     */
    private float fontSize;
    Typeface font;
    private Boolean showDividers;
    private Data data;
    private OnItemClickListener listener;

    public MenuAdapter(Context context, ArrayList<MenuItemModel> items, Data data, Boolean hasDivider) {
        this.inflater = LayoutInflater.from(context);
        this.showDividers = hasDivider;
        this.items = items;
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // setting must be a colour string such as #RRGGBB.
        holder.titleText.setTextColor(Color.parseColor(data.getSide_menu_settings().getMenu_item_font_color()));
        SpannableString s = new SpannableString(this.items.get(position).getTitle());
        // The span covers the whole title and carries the shared font and fontSize.
        s.setSpan(new CustomTypeFace("", font, fontSize), 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.titleText.setText(s);
        DisplayMetrics displaymetrics = context.getApplicationContext().getResources().getDisplayMetrics();

        // Only enabled links are sized here; disabled rows are collapsed at the end of the method
        // instead.
        if (!data.getSidemenulinks()[position].getSide_menu_status().equalsIgnoreCase(ResponseString.DISABLE)) {
            // The default is 34 dp, but density is cast to int before multiplying, so a density of
            // 2.75 gives 34 × 2 = 68 px.
            int height = 34 * (int) displaymetrics.density;
            try {
                // For example, "40" at density 2.0 gives 80 px; a value that is not a number
                // leaves the default in place.
                height = (int) (Integer.parseInt(data.getSide_menu_settings().getMenu_item_height()) * displaymetrics.density);
            } catch (Exception e) {
                // keep the default height when the configured value is not a number
            }
            // Without dividers the row gets a fixed height; with dividers the height is spent on
            // the divider's margins and the row's own height is left unchanged.
            if (!data.getSide_menu_settings().getDivider_enabled().equals(ResponseString.ENABLE)) {
                ViewGroup.LayoutParams layoutParams = holder.itemLayout.getLayoutParams();
                layoutParams.height = height;
                holder.itemLayout.setLayoutParams(layoutParams);
            } else {
                height -= 48;
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) holder.divider.getLayoutParams();
                // The space above and below the divider is split 3:1, so a height of 80 becomes 32
                // after subtracting 48, giving a top margin of 24 and a bottom margin of 8.
                margins.setMargins(0, (int) (0.75 * height), 0, (int) (0.25 * height));
                holder.divider.setLayoutParams(margins);
            }
        }

        Log.d("HAS_DIVIDER", showDividers + " <");
        // A divider needs both the constructor's flag and an enabled link.
        if (!showDividers || data.getSidemenulinks()[position].getSide_menu_status().equalsIgnoreCase(ResponseString.DISABLE)) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);

            holder.divider.setBackgroundColor(Color.parseColor(data.getSide_menu_settings().getDivider_color()));
            // This cast requires the divider's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.divider.getLayoutParams();
            // The alignment setting moves both the divider and the title. A value other than LEFT,
            // RIGHT or CENTER leaves both as they were.
            if (data.getSide_menu_settings().getDivider_alignment().equalsIgnoreCase(ResponseString.LEFT)) {
                params.gravity = Gravity.START;
                holder.titleText.setGravity(Gravity.START);
            }
            if (data.getSide_menu_settings().getDivider_alignment().equalsIgnoreCase(ResponseString.RIGHT)) {
                params.gravity = Gravity.END;
                holder.titleText.setGravity(Gravity.END);
            }
            if (data.getSide_menu_settings().getDivider_alignment().equalsIgnoreCase(ResponseString.CENTER)) {
                params.gravity = Gravity.CENTER;
                holder.titleText.setGravity(Gravity.CENTER);

            }

            holder.divider.setLayoutParams(params);

            ViewGroup.LayoutParams layoutParams1 = holder.divider.getLayoutParams();
            // The value "2" at density 3.0 gives round(6.5) = 7 px. There is no try here, so a
            // non-numeric value throws.
            layoutParams1.height = Math.round(Integer.parseInt(data.getSide_menu_settings().getDivider_height()) * displaymetrics.density + 0.5f);
            holder.divider.setLayoutParams(layoutParams1);

            // Width is a percentage of the screen, so "80" on a 1080 px wide display gives 864 px.
            layoutParams1.width = (int) (displaymetrics.widthPixels * Integer.parseInt(data.getSide_menu_settings().getDivider_width()) * 0.01);
            holder.divider.setLayoutParams(layoutParams1);
        }
        // The last row never shows a divider, overriding the choice made above.
        if (items.size() == position + 1) {
            holder.divider.setVisibility(View.GONE);
        }
        // Title alignment is applied again here so that rows without a visible divider still
        // follow the setting.
        if (data.getSide_menu_settings().getDivider_alignment().equalsIgnoreCase(ResponseString.LEFT)) {
            holder.titleText.setGravity(Gravity.START);
        }
        if (data.getSide_menu_settings().getDivider_alignment().equalsIgnoreCase(ResponseString.RIGHT)) {
            holder.titleText.setGravity(Gravity.END);
        }
        if (data.getSide_menu_settings().getDivider_alignment().equalsIgnoreCase(ResponseString.CENTER)) {
            holder.titleText.setGravity(Gravity.CENTER);

        }
        // Disabled rows are collapsed completely. The else branch restores visibility because
        // views are recycled, but it leaves the zeroed padding and the divider's visibility as set
        // above.
        if (data.getSidemenulinks()[position].getSide_menu_status().equalsIgnoreCase(ResponseString.DISABLE)) {
            holder.titleText.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.itemLayout.setPadding(0, 0, 0, 0);
        } else {
            // A recycled row that showed a disabled link is shown again.
            holder.titleText.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View inflate = this.inflater.inflate(R.layout.single_menu_item, viewGroup, false);
        return new MenuViewHolder(inflate);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleText;
        LinearLayout itemLayout;
        View divider;

        MenuViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(R.id.menu_item);
            this.divider = itemView.findViewById(R.id.divider);
            this.itemLayout = (LinearLayout) itemView.findViewById(R.id.constraintLayoutSingleItem);

            // Size in sp becomes pixels through scaledDensity, which follows the user's font
            // scale; "16" at 2.0 gives 32.
            fontSize = Integer.parseInt(data.getSide_menu_settings().getMenu_item_font_size()) * context.getResources().getDisplayMetrics().scaledDensity;
            // The literal string "null" means no custom font, in which case font keeps whatever an
            // earlier holder loaded.
            if (!data.getSide_menu_settings().getMenu_item_font().equals("null")) {
                font = Typeface.createFromAsset(context.getAssets(), "font/" + data.getSide_menu_settings().getMenu_item_font() + ".ttf");
            }
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row has no
                // valid position, so the listener may receive -1.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
