/*
 * Lists cities for picking, grouped by initial, with an index for fast scrolling. setItems sorts
 * the entries and inserts a header before each initial group plus two rows at the top for the
 * current located city. It then builds the section indexer over that final list and hands the list
 * to the base adapter. Rows flagged plain render as headers and the rest as tappable cities.
 * selectCity saves a chosen city and closes the hosting Activity.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Location;
import com.loopeer.android.apps.gathertogether4android.ui.widget.indexscroller.IndexEntry;
import com.loopeer.android.apps.gathertogether4android.ui.widget.indexscroller.IndexSectionIndexer;
import com.loopeer.android.apps.gathertogether4android.ui.widget.indexscroller.IndexableComparator;
import com.loopeer.android.apps.gathertogether4android.ui.widget.indexscroller.PinyinItem;
import com.loopeer.android.apps.gathertogether4android.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.Collections;

public class LocationAdapter extends ArrayListAdapter<PinyinItem> {
    private static final int VIEW_TYPE_LABEL = 20001;
    private static final int VIEW_TYPE_LOCATION = 20002;

    private IndexSectionIndexer indexer = null;

    public LocationAdapter(Context context) {
        super(context);
    }

    @Override
    public void setItems(ArrayList<PinyinItem> items) {
        // Sorting first makes entries with the same initial adjacent, which addIndexLabels needs
        // to emit one header per group. The indexer is built after the inserts, so its positions
        // count headers and the top rows.
        Collections.sort(items, new IndexableComparator());
        addIndexLabels(items);

        IndexSectionIndexer indexer = new IndexSectionIndexer(items);
        setIndexer(indexer);

        super.setItems(items);
    }

    private void addIndexLabels(ArrayList<PinyinItem> items) {
        String last = "";
        SparseArray<IndexEntry> itemIndex = new SparseArray<>();

        // Records the first position of each initial. Example: sorted [A1, A2, B1] gives A at 0
        // and B at 2.
        for (int i = 0; i < items.size(); i++) {
            PinyinItem item = items.get(i);
            String initial = item.initial;

            if (!last.equals(initial)) {
                // Keyed by the initial's hashCode; SparseArray keeps its keys sorted, which sets
                // the order in which the loop below visits headers.
                itemIndex.put(initial.hashCode(), new IndexEntry(i, initial));
                last = initial;
            }
        }

        // Inserting from the end keeps earlier stored positions valid, since each insert shifts
        // only later rows. Continuing the example: B goes in at 2, then A at 0, giving [A, A1, A2,
        // B, B1]. This relies on key order following position order.
        for (int index = itemIndex.size() - 1; index >= 0; index--) {
            IndexEntry heading = itemIndex.get(itemIndex.keyAt(index));
            items.add(heading.position, new PinyinItem(heading.label, true));
        }

        Location location = GatherTogetherApp.getUserInfo();
        // 列表顶部加入当前定位城市
        String currentCity = location != null
                ? location.city
                : "\u65e0\u6cd5\u83b7\u53d6\u60a8\u7684\u4f4d\u7f6e\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u6253\u5f00\u5b9a\u4f4d\u670d\u52a1";
        // Added after the index labels, so these two rows sit above every header. The city row is
        // plain only when it holds the fallback text, so only a real city is selectable.
        items.add(0, new PinyinItem("\u5f53\u524d\u5b9a\u4f4d\u57ce\u5e02", true));
        items.add(1, new PinyinItem(currentCity, location == null));
    }

    public void setIndexer(IndexSectionIndexer indexer) {
        this.indexer = indexer;
    }

    @Override
    public void bindItem(PinyinItem item, int position, RecyclerView.ViewHolder holder) {
        if (holder instanceof LabelItemViewHolder) {
            ((LabelItemViewHolder) holder).bindItem(item);
        }

        if (holder instanceof LocationItemViewHolder) {
            LocationItemViewHolder itemViewHolder = (LocationItemViewHolder) holder;
            itemViewHolder.bindItem(item);
            // A new listener is attached on every bind so a recycled row acts on its current item.
            itemViewHolder.itemView.setOnClickListener(new LocationItemClickListener(this, item));
        }

    }

    /**
     * The adapter's context must be an Activity, or the cast throws. The preference is written and
     * RESULT_OK set only when the city differs from the stored one. The Activity finishes either
     * way, so picking the same city again just closes it.
     */
    void selectCity(String item) {
        Context context = getContext();
        Activity activity = (Activity) context;

        // 更新 location
        if (!item.equals(PrefsUtils.getLocationCity(context))) {
            PrefsUtils.setLocationCity(context, item);
            // 城市变化时设置 result
            activity.setResult(Activity.RESULT_OK, null);
        }

        activity.finish();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null for any type other than the two below; getItemViewType produces only these
        // two.
        RecyclerView.ViewHolder vh = null;
        View view;
        if (viewType == VIEW_TYPE_LABEL) {
            view = getInflater().inflate(R.layout.list_item_location_label, parent, false);
            vh = new LabelItemViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOCATION) {
            view = getInflater().inflate(R.layout.list_item_location, parent, false);
            vh = new LocationItemViewHolder(view);
        }
        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // The plain flag alone picks the type, so the fallback text row also renders as a header.
        PinyinItem item = getItem(position);
        return item.plain
                ? VIEW_TYPE_LABEL
                : VIEW_TYPE_LOCATION;
    }

    public IndexSectionIndexer getIndexer() {
        return indexer;
    }

    static class LabelItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text)
        TextView mText;

        public LabelItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(PinyinItem item) {
            // Header text is shown upper-cased; city names are shown as given.
            mText.setText(item.name.toUpperCase());
        }
    }

    static class LocationItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text)
        TextView mText;

        public LocationItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(PinyinItem item) {
            mText.setText(item.name);
        }

    }

}
