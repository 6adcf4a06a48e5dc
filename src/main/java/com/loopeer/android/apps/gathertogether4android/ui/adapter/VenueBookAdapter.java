/*
 * Shows venue bookings as list rows, one per Order, reusing the list_item_order layout.
 * onCreateViewHolder always builds a VenueBookHolder, and bindItem passes each order to its bind.
 * The holder keeps that order so clicks on the title or detail area open the venue detail or the
 * booking detail for it.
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
import com.loopeer.android.apps.gathertogether4android.model.Order;
import com.loopeer.android.apps.gathertogether4android.utils.DataFormatUtils;
import com.loopeer.android.apps.gathertogether4android.utils.FrescoLoader;
import com.loopeer.android.apps.gathertogether4android.utils.NumberFormatUtils;

public class VenueBookAdapter extends ArrayListAdapter<Order> {

    @Override
    public void bindItem(Order order, int position, RecyclerView.ViewHolder holder) {
        // The instanceof check skips binding for any holder that is not a VenueBookHolder.
        if (holder instanceof VenueBookHolder) {
            ((VenueBookHolder) holder).bind(order);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = getInflater().inflate(R.layout.list_item_order, parent, false);
        return new VenueBookHolder(v);
    }

    protected VenueBookAdapter() {
        super(null);
    }

    static class VenueBookHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text_order_title)
        TextView mTextOrderTitle;
        @Bind(R.id.text_order_status)
        TextView mTextOrderStatus;
        @Bind(R.id.text_order_amount)
        TextView mTextOrderAmount;
        @Bind(R.id.text_order_info)
        TextView mTextOrderInfo;
        @Bind(R.id.image_order)
        SimpleDraweeView mImageOrder;
        @Bind(R.id.view_notif)
        View mViewNotif;
        private Order order;

        VenueBookHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Order order) {
            // Stored for onClick, so bind must run before a click is handled.
            this.order = order;
            mTextOrderTitle.setText(order.venueName);
            mTextOrderStatus.setText(order.status.getName());
            mTextOrderStatus.setSelected(order.status.isHighLight());
            mTextOrderAmount.setText(NumberFormatUtils.formatMoneyWithSymbol(order.amount));
            // The info line is built by DataFormatUtils.joinPairs from the booking times, fields
            // and field name.
            mTextOrderInfo.setText(DataFormatUtils.joinPairs(order.bookTimes, order.fields, order.fieldName));
            FrescoLoader.loadByString(mImageOrder, DataFormatUtils.stripAfterComma(order.venueImage));
            // The unread marker shows only when is_read is the string "0" and the status is
            // WAIT_CONFIRM, ORDER_FAIL or WAIT_PAY. For example, "0" with WAIT_PAY gives VISIBLE,
            // while "1" with WAIT_PAY, or "0" with any other status, gives GONE. is_read must be
            // non-null, since equals is called on it.
            mViewNotif.setVisibility(order.is_read.equals("0") && (order.status.equals(Order.OrderStatus.WAIT_CONFIRM) ||
                    order.status.equals(Order.OrderStatus.ORDER_FAIL) || order.status.equals(Order.OrderStatus.WAIT_PAY))
                    ? View.VISIBLE
                    : View.GONE);
        }

        @OnClick({R.id.linear_order_title, R.id.linear_order_detail})
        public void onClick(View view) {
            // One handler serves both bound areas; the view id picks which screen to open, and any
            // other id does nothing.
            switch (view.getId()) {
                case R.id.linear_order_title:
                    ActivityLauncher.openVenueDetail(itemView.getContext(), order.venueId);
                    break;
                case R.id.linear_order_detail:
                    ActivityLauncher.openVenueBookDetail(itemView.getContext(), order);
                    break;
            }
        }
    }
}
