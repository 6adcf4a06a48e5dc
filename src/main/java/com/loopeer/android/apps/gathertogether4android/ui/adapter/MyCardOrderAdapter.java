/*
 * Shows a list of card purchase records, one row per PurchaseRecord. onCreateViewHolder inflates
 * the list_item_order layout into a ViewHolder, and bindItem hands each record to that holder's
 * bind. The holder keeps the record so its two click handlers can open the venue detail or the
 * card order detail for it.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.PurchaseRecord;
import com.loopeer.android.apps.gathertogether4android.model.enums.EventType;
import com.loopeer.android.apps.gathertogether4android.utils.DataFormatUtils;
import com.loopeer.android.apps.gathertogether4android.utils.FrescoLoader;
import com.loopeer.android.apps.gathertogether4android.utils.NumberFormatUtils;

public class MyCardOrderAdapter extends ArrayListAdapter<PurchaseRecord> {

    /**
     * The unchecked cast holds because onCreateViewHolder only ever creates ViewHolder instances.
     */
    @Override
    public void bindItem(PurchaseRecord purchaseRecord, int position, RecyclerView.ViewHolder holder) {
        ((ViewHolder) holder).bind(purchaseRecord);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                getInflater().inflate(R.layout.list_item_order, parent, false));
    }

    protected MyCardOrderAdapter() {
        super(null);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text_order_amount)
        TextView mTextOrderAmount;
        @Bind(R.id.text_order_status)
        TextView mTextOrderStatus;
        @Bind(R.id.text_order_title)
        TextView mTextOrderTitle;
        @Bind(R.id.image_order)
        SimpleDraweeView mImageOrder;
        @Bind(R.id.text_order_info)
        TextView mTextOrderInfo;
        @Bind(R.id.view_notif)
        View mViewNotif;

        private PurchaseRecord order;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once here and never changed in bind, so the marker stays hidden on every row
            // while still taking up its layout space.
            mViewNotif.setVisibility(View.INVISIBLE);
        }

        public void bind(PurchaseRecord item) {
            // Kept so the click handlers act on the row's current record; bind must run before
            // either click is handled.
            this.order = item;
            mTextOrderTitle.setText(item.venueName);
            mTextOrderStatus.setText(item.status.getDisplayText());
            // The status's highlight flag drives the text view's selected state.
            mTextOrderStatus.setSelected(item.status.isHighlight());
            FrescoLoader.loadByString(mImageOrder, DataFormatUtils.stripAfterComma(item.image));
            mTextOrderAmount.setText(NumberFormatUtils.formatMoneyWithSymbol(item.fee));
            mTextOrderInfo.setText(item.cardName);
        }

        @OnClick(R.id.linear_order_title)
        void onOrderTitleClick(View v) {
            // Opens the venue through the generic detail launcher, typed as EventType.VENUE, using
            // the stored record's venue id.
            ActivityLauncher.openActivityDetail(v.getContext(), EventType.VENUE, order.venueId);
        }

        @OnClick(R.id.linear_order_detail)
        void onOrderDetailClick(View v) {
            // Passes the whole stored record rather than just an id.
            ActivityLauncher.openCardOrderDetail(v.getContext(), order, false);
        }

    }
}
