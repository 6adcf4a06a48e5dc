/*
 * List row for a venue, built on the shared venue holder. To the base fields it adds a booking
 * badge and a distance that shows only when app user info exists. A tap on the row opens the
 * venue's detail using the venue stored by the base bind.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;

import butterknife.OnClick;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.enums.BookingStatus;
import com.loopeer.android.apps.gathertogether4android.model.Venue;
import com.loopeer.android.apps.gathertogether4android.utils.DataFormatUtils;
import com.loopeer.android.apps.gathertogether4android.utils.TextViewUtil;

public class VenueItemViewHolder extends VenueViewHolder {

    public VenueItemViewHolder(View itemView) {
        super(itemView);
        // Set once in the constructor rather than on each bind, since the single-line setting
        // holds across rebinds.
        TextViewUtil.setSingleLineEllipsis(mVenueName, mVenueAddress, mVenueLabel);
    }

    @Override
    public void bindVenue(Venue venue) {
        super.bindVenue(venue);
        // Compares the raw supportBook string with CAN_BOOK's toString; a null supportBook throws
        // here.
        mVenueStatus.setVisibility(venue.supportBook.equals(BookingStatus.CAN_BOOK.toString()) ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the distance's space in the layout when there is no
        // user info; the text is still set below.
        mVenueDistance.setVisibility(GatherTogetherApp.getUserInfo() == null ? View.INVISIBLE : View.VISIBLE);
        mVenueDistance.setText(DataFormatUtils.formatDistance(venue.distance));
    }

    @OnClick(R.id.venue_container)
    public void onClick(View view) {
        // Reads the venue field filled by the base bindVenue, which stays null if the row is
        // tapped before any bind.
        ActivityLauncher.openVenueDetail(view.getContext(), venue.id);
    }
}
