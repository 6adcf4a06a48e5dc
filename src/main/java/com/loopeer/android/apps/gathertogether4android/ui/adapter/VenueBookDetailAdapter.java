/*
 * Shows a booking's detail rows and an optional action button in a RecyclerView. Each ListItem's
 * itemType picks the view type. The layout resource id doubles as that view type, and
 * onCreateViewHolder maps it back to a holder. bindItem fills the holder and sets the divider
 * lines so the column joins between rows. The first row hides its top line, and the last detail
 * row hides its bottom line.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.ListItem;
import com.loopeer.android.apps.gathertogether4android.model.Order;

/**
 * header and listener are only stored by the setters shown here.
 */
public class VenueBookDetailAdapter extends ArrayListAdapter<ListItem> {
    Order header;
    public VenueBookDetailAdapter(Context context) {
        super(context);
    }
    OnBookClickListener listener;

    public void setListener(OnBookClickListener listener) {
        this.listener = listener;
    }

    public void setHeader(Order order) {
        header = order;
    }

    /**
     * The int is compared with positions, not layout ids: 0 is the first row, and getItemCount()-1
     * or -2 is the last detail row.
     */
    @Override
    public void bindItem(ListItem datas, int viewType, RecyclerView.ViewHolder root) {
        if(root instanceof VenueBookDetailHolder) {
            VenueBookDetailHolder holder = (VenueBookDetailHolder) root;
            holder.bind(datas);
            // The first row has no line above it, so the divider starts at the first item.
            holder.setTopLineVisible(viewType != 0);
            holder.setBottomLineVisible(shouldShowBottomLine(viewType));
        }
        if(root instanceof VenueBookDetailBtnHolder) {
            VenueBookDetailBtnHolder holder = (VenueBookDetailBtnHolder) root;
            holder.bind(datas);
            // A fresh VenueBookDetailClickListener wrapping this adapter is set on every bind of
            // the button row.
            holder.btn.setOnClickListener(new VenueBookDetailClickListener(this));
        }
    }

    /**
     * Hides the bottom line on the last detail row. If the final item is a button, that row is at
     * count-2; otherwise it is at count-1. For example, with four items and a button at index 3,
     * only index 2 hides its line. With three normal items, index 2 hides it.
     */
    private boolean shouldShowBottomLine(int viewType) {
        return (getItem(getItemCount() - 1).itemType == ListItem.ItemType.BUTTON_ITEM) && viewType != getItemCount() - 2
                || (getItem(getItemCount() - 1).itemType != ListItem.ItemType.BUTTON_ITEM) && viewType != getItemCount() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = getInflater();
        RecyclerView.ViewHolder holder = null;
        // Unknown view types leave holder null; getItemViewType only returns these two layouts.
        switch (viewType) {
            case R.layout.list_item_venue_book_detail:
                View detail = inflater.inflate(R.layout.list_item_venue_book_detail, parent, false);
                holder = new VenueBookDetailHolder(detail);
                break;
            case R.layout.list_item_venue_book_btn:
                View btn = inflater.inflate(R.layout.list_item_venue_book_btn, parent, false);
                holder = new VenueBookDetailBtnHolder(btn);
                break;
        }
        return holder;
    }

    /**
     * Any itemType other than NORMAL_ITEM is drawn with the button layout.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).itemType == ListItem.ItemType.NORMAL_ITEM ?
                R.layout.list_item_venue_book_detail : R.layout.list_item_venue_book_btn;
    }


    /**
     * Holds the single action button; its text and enabled state come from the bound ListItem.
     */
    static class VenueBookDetailBtnHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.btn_venue_book_detail)
        Button btn;

        private ListItem item;

        VenueBookDetailBtnHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }

        public void bind(ListItem event) {
            item = event;
            btn.setText(item.btnText);
            btn.setEnabled(item.btnEnable);
        }
    }

    public interface OnBookClickListener {
        void onBookClick();
    }

    /**
     * One detail row: an icon, a title, a time, two optional content lines and the top and bottom
     * divider segments.
     */
    static class VenueBookDetailHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_venue_book_icon)
        ImageView imageVenueIcon;
        @Bind(R.id.text_venue_book_title)
        TextView textVenueTitle;
        @Bind(R.id.text_venue_book_time)
        TextView textVenueTime;
        @Bind(R.id.text_venue_book_content)
        TextView textVenueContent;
        @Bind(R.id.text_venue_book_content_alter)
        TextView textVenueAlter;
        @Bind(R.id.view_venue_line_top)
        View viewLineTop;
        @Bind(R.id.view_venue_line_bottom)
        View viewLineBottom;


        VenueBookDetailHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }

        /**
         * event.icon is passed as a drawable resource id, so it must be a valid resource.
         */
        public void bind(ListItem event) {
            imageVenueIcon.setImageResource(event.icon);
            textVenueTitle.setText(event.title);
            textVenueTime.setText(event.time);
            // Empty or null content collapses the view with GONE, so the row shrinks instead of
            // keeping a blank gap; contentAlter is handled the same way.
            textVenueContent.setVisibility(TextUtils.isEmpty(event.content)?View.GONE:View.VISIBLE);
            textVenueContent.setText(event.content);
            textVenueAlter.setVisibility(TextUtils.isEmpty(event.contentAlter)?View.GONE:View.VISIBLE);
            textVenueAlter.setText(event.contentAlter);
        }

        /**
         * Lines use INVISIBLE instead of GONE, so hiding one keeps its space and the row height
         * stays the same.
         */
        public void setTopLineVisible(boolean visibility) {
            viewLineTop.setVisibility(visibility?View.VISIBLE : View.INVISIBLE);
        }

        public void setBottomLineVisible(boolean visibility) {
            viewLineBottom.setVisibility(visibility?View.VISIBLE : View.INVISIBLE);
        }
    }
}
