package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.params.VenueBookSubmitBody;
import com.loopeer.android.apps.gathertogether4android.model.BookTimeSlot;
import com.loopeer.android.apps.gathertogether4android.model.Order;
import com.loopeer.android.apps.gathertogether4android.model.Venue;
import com.loopeer.android.apps.gathertogether4android.utils.NumberFormatUtils;

import java.util.ArrayList;

/**
 * Booking form for the venue passed in "extra_venue": time slots picked on VenueBookTimeActivity,
 * name, sex and phone; submit creates the booking and opens its detail.
 */
public class VenueBookActivity extends SocialSportBaseActivity {

    @Bind(R.id.text_venue_book_venue)
    TextView mTextVenue;
    @Bind(R.id.text_venue_book_times)
    TextView mTextTimes;
    @Bind(R.id.text_venue_book_amount)
    TextView mTextAmount;
    @Bind(R.id.edit_venue_book_name)
    EditText mEditName;
    @Bind(R.id.text_venue_book_sex)
    TextView mTextSex;
    @Bind(R.id.edit_venue_book_contact)
    EditText mEditContact;

    private Venue venue;
    VenueBookSubmitBody order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_venue_book);
        setHomeUpEnabled(true);
        venue = (Venue) getIntent().getSerializableExtra("extra_venue");
        order = new VenueBookSubmitBody();
        order.venueId = venue.id;
        mTextVenue.setText(venue.name);
        updateOrderView();
    }

    @OnClick({R.id.text_venue_book_times, R.id.text_venue_book_sex, R.id.btn_venue_book_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_venue_book_times:
                ActivityLauncher.openVenueBookTime(this, venue, order.bookTimeArrayList);
                break;
            case R.id.text_venue_book_sex:
                new AlertDialog.Builder(this)
                        .setItems(R.array.venue_book_sex, new VenueBookSexDialogListener(this))
                        .show();
                break;
            case R.id.btn_venue_book_submit:
                submit();
                break;
        }
    }

    private void submit() {
        order.name = mEditName.getText().toString().trim();
        order.contact = mEditContact.getText().toString().trim();
        if (!order.isValid()) {
            showToastRes(R.string.venue_book_invalid);
            return;
        }
        showProgress("");
        ApiClient.getVenueApi().submitVenueBook(order, new VenueBookResultCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20003 && resultCode == RESULT_OK && data != null) {
            ArrayList<BookTimeSlot> slots = (ArrayList<BookTimeSlot>) data.getSerializableExtra("extra_venue_book_time");
            order.setBookTimeList(slots == null ? new ArrayList<BookTimeSlot>() : slots);
            updateOrderView();
        }
    }

    final void updateOrderView() {
        mTextTimes.setText(order.getBookTimesText());
        mTextAmount.setText(order.bookTimeArrayList.isEmpty() ? null
                : getString(R.string.venue_book_price, NumberFormatUtils.formatPrice(order.amount)));
        mTextSex.setText(order.getSexName());
    }

    final void onCreateOrderFinish(Order result) {
        if (result != null) {
            mTextVenue.post(new VenueBookFinishTask(this, result));
        }
    }
}
