/*
 * Recycler adapter for picking an event address from map points of interest. In WITHHEADER mode,
 * setItems inserts an empty PoiInfo at index 0 and getItemViewType maps position 0 to the search
 * header layout, so both must see the same mode. In SEARCH mode every row is an address. Address
 * rows show the name, distance and address, and each row gets a click listener tied to its
 * PoiInfo. returnAddress hands a LocationInfo back to the hosting activity as its result and
 * closes it.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;
import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.LocationInfo;
import com.loopeer.android.apps.gathertogether4android.utils.DataFormatUtils;
import com.loopeer.android.apps.gathertogether4android.utils.DistanceHelper;

import java.util.ArrayList;

public class EventAddressAdapter extends ArrayListAdapter<PoiInfo> {
    /**
     * City that returnAddress uses when the chosen point has no city of its own.
     */
    private String defaultCity;
    /**
     * Set to WITHHEADER in the constructor. Both setItems and getItemViewType read it.
     */
    private HeaderMode headerMode;

    public EventAddressAdapter(Context context) {
        super(context);
        this.headerMode = HeaderMode.WITHHEADER;
    }

    // Returns the chosen address to the calling activity and closes it
    void returnAddress(PoiInfo info) {
        Intent intent = new Intent();
        // The context must be an Activity, since it is cast to one for setResult and finish. -1 is
        // Activity.RESULT_OK, and the result goes under the key extra_address.
        intent.putExtra("extra_address", new LocationInfo(info.address, info.location, info.city != null ? info.city : this.defaultCity));
        ((Activity) this.getContext()).setResult(-1, intent);
        ((Activity) this.getContext()).finish();
    }

    @Override
    public void bindItem(PoiInfo info, int position, RecyclerView.ViewHolder holder) {
        if (holder instanceof EventAddressHolder) {
            EventAddressHolder addressHolder = (EventAddressHolder) holder;
            addressHolder.bindInfo(info);
            addressHolder.itemView.setOnClickListener(new EventAddressClickListener(this, info));
        }
    }

    public String getDefaultCity() {
        return this.defaultCity;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = R.layout.list_item_event_address;
        if ((position == 0) && (this.headerMode == HeaderMode.WITHHEADER)) {
            viewType = R.layout.view_search_header;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType != R.layout.view_search_header) {
            if (viewType == R.layout.list_item_event_address) {
                holder = new EventAddressHolder(this.getInflater().inflate(R.layout.list_item_event_address, parent, false));
            }
        } else {
            holder = new HeaderViewHolder(this.getInflater().inflate(R.layout.view_search_header, parent, false));
        }
        return holder;
    }

    public void setDefaultCity(String city) {
        this.defaultCity = city;
    }

    public void setHeaderMode(HeaderMode mode) {
        this.headerMode = mode;
    }

    @Override
    public void setItems(ArrayList<PoiInfo> items) {
        // Placeholder item for the search header row
        if (this.headerMode == HeaderMode.WITHHEADER) {
            items.add(0, new PoiInfo());
        }
        super.setItems(items);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class EventAddressHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text_address_content)
        TextView textAddressContent;
        @Bind(R.id.text_address_distance)
        TextView textAddressDistance;
        @Bind(R.id.text_address_title)
        TextView textAddressTitle;

        EventAddressHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindInfo(PoiInfo info) {
            textAddressTitle.setText(info.name);
            // The distance comes from DistanceHelper for the point's location and is turned into
            // text by DataFormatUtils.
            textAddressDistance.setText(DataFormatUtils.formatDistance(DistanceHelper.distanceFromCurrent(info.location)));
            textAddressContent.setText(info.address);
        }
    }

    public enum HeaderMode {
        WITHHEADER,
        SEARCH
    }
}
