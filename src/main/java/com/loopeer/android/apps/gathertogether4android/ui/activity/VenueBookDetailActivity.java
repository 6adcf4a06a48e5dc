package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.VenueApi;
import com.loopeer.android.apps.gathertogether4android.model.ListItem;
import com.loopeer.android.apps.gathertogether4android.model.Order;
import com.loopeer.android.apps.gathertogether4android.model.enums.RefundSupport;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.VenueBookDetailAdapter;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.NumberFormatUtils;

import java.util.ArrayList;

/**
 * One venue booking ("extra_venue_book"), polled while shown: its steps, and a button to pay it
 * while it waits for payment or to ask for a refund once it is booked.
 */
public class VenueBookDetailActivity extends SocialSportBaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, VenueBookDetailAdapter.OnBookClickListener {

    private SwipeRefreshLayout mRefreshLayout;
    private VenueBookDetailAdapter adapter;
    private VenueApi venueApi;
    Order order;
    boolean refreshing;
    VenueBookDetailCountdownTimer countdownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_venue_book_detail);
        setHomeUpEnabled(true);
        order = (Order) getIntent().getSerializableExtra("extra_venue_book");
        venueApi = ApiClient.getVenueApi();
        adapter = new VenueBookDetailAdapter(this);
        adapter.setListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRefreshLayout.setOnRefreshListener(this);
        countdownTimer = new VenueBookDetailCountdownTimer(this, 60 * 1000, 10 * 1000);
        showProgress("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        countdownTimer.start();
    }

    @Override
    protected void onPause() {
        countdownTimer.cancel();
        super.onPause();
    }

    @Override
    public void onRefresh() {
        if (!refreshing) {
            refreshing = true;
            venueApi.getVenueBookDetail(AccountUtils.getUserId(), AccountUtils.getToken(), order.id,
                    new VenueBookDetailLoadCallback(this));
        }
    }

    final void stopRefreshing() {
        refreshing = false;
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBookClick() {
        showProgress("");
        venueApi.refundVenueBook(AccountUtils.getUserId(), AccountUtils.getToken(), order.id,
                new VenueBookDetailErrorCallback(this));
    }

    final void bindOrderViews() {
        adapter.setHeader(order);
        ArrayList<ListItem> items = new ArrayList<>();
        items.add(new ListItem(R.drawable.ic_venue_book_step, getString(R.string.venue_book_detail_submitted),
                order.submitTime, order.venueName + " " + order.fieldName + order.fields, order.bookTimes));
        String time = order.refundTime != null ? order.refundTime : order.payTime != null ? order.payTime : order.confirmTime;
        items.add(new ListItem(R.drawable.ic_venue_book_step, order.status.getName(), time,
                getString(R.string.venue_book_detail_no, order.bookNo), NumberFormatUtils.formatMoneyWithSymbol(order.amount)));
        switch (order.status) {
            case WAIT_PAY:
                items.add(new ListItem(getString(R.string.venue_book_detail_pay), true));
                break;
            case ORDER_SUCCESS:
                items.add(new ListItem(getString(R.string.venue_book_detail_refund), order.supportRefund == RefundSupport.SUPPORT_REFUND));
                break;
        }
        adapter.setItems(items);
    }
}
