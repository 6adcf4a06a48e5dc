/*
 * Recycler adapter for the account score screen. The first row shows the signed-in user's current
 * score, and every later row shows one score entry with its type and count. setItems prepends a
 * ScoreItem built from the user's scores, and getItemViewType picks a layout id by position.
 * onCreateViewHolder inflates the matching holder, and bindItem dispatches to that holder's bind
 * method.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.ralmebex.ui.adapter.BindingAdapter;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.ScoreItem;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

import java.util.ArrayList;

public class AccountScoreAdapter extends ArrayListAdapter<ScoreItem> {

    protected AccountScoreAdapter() {
        super(null);
    }

    @Override
    public void bindItem(ScoreItem item, int position, RecyclerView.ViewHolder holder) {
        if (holder instanceof CurrentScoreViewHolder) {
            ((CurrentScoreViewHolder) holder).bindCurrentScore(item);
        }
        if (holder instanceof ScoreViewHolder) {
            ((ScoreViewHolder) holder).bindScore(item);
        }
    }

    @Override
    public void setItems(ArrayList<ScoreItem> items) {
        // The first row shows the user's current score
        items.add(0, new ScoreItem(AccountUtils.getUser().scores));
        super.setItems(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BindingAdapter.ItemViewHolder viewHolder = null;
        LayoutInflater inflater = this.getInflater();
        switch (viewType) {
            case R.layout.list_item_point_current:
                viewHolder = new CurrentScoreViewHolder(inflater.inflate(R.layout.list_item_point_current, parent, false));
                break;
            case R.layout.list_item_point:
                viewHolder = new ScoreViewHolder(inflater.inflate(R.layout.list_item_point, parent, false));
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (position != 0) {
            viewType = R.layout.list_item_point;
        } else {
            viewType = R.layout.list_item_point_current;
        }
        return viewType;
    }

    class ScoreViewHolder extends BindingAdapter.ItemViewHolder<ScoreItem> {
        @Bind(R.id.score_count)
        TextView mScoreCount;
        @Bind(R.id.score_type)
        TextView mScoreType;

        public ScoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindScore(ScoreItem item) {
            this.mScoreType.setText(item.scoreType.getName());
            this.mScoreCount.setText(item.scoreCount);
        }
    }

    class CurrentScoreViewHolder extends BindingAdapter.ItemViewHolder {
        @Bind(R.id.user_point)
        TextView mUserPoint;

        public CurrentScoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindCurrentScore(ScoreItem item) {
            this.mUserPoint.setText(item.currentScore);
        }
    }
}
