package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralmebex.ui.PagedRecyclerActivity;
import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.decoration.LinearItemDecoration;

/**
 * Paged list screen with an optional row divider and a confirm dialog whose OK runs loadData.
 */
public abstract class SingleListBaseActivity<T> extends PagedRecyclerActivity<T> {

    private LinearItemDecoration divider;

    public void setDividerEnabled(boolean enabled) {
        if (divider == null) {
            divider = new LinearItemDecoration(this, LinearLayoutManager.VERTICAL);
        }
        getRecyclerView().removeItemDecoration(divider);
        if (enabled) {
            getRecyclerView().addItemDecoration(divider);
        }
    }

    public void showClearConfirmDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.single_list_clear_confirm)
                .setPositiveButton(R.string.ok, new SingleListConfirmListener(this))
                .setNegativeButton(R.string.cancel, new SingleListCancelListener(this))
                .show();
    }

    protected abstract void loadData();

    /**
     * Adapter whose rows bind through bindItem(item, holder).
     */
    abstract class ListAdapter<E> extends ArrayListAdapter<E> {
        final SingleListBaseActivity<T> activity = SingleListBaseActivity.this;

        ListAdapter(Context context) {
            super(context);
        }

        @Override
        public void bindItem(E item, int position, RecyclerView.ViewHolder holder) {
            bindItem(item, holder);
        }

        abstract void bindItem(E item, RecyclerView.ViewHolder holder);

        /**
         * Row holder that receives the clicks on its whole row.
         */
        abstract class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            final ListAdapter<E> adapter = ListAdapter.this;

            ItemViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
            }

            void bindData(E data) {
            }

            Context getContext() {
                return adapter.getContext();
            }
        }
    }
}
