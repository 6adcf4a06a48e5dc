/*
 * Base row holder for a venue. bindVenue stores the venue, then fills the name, address, label,
 * rating, comment count and preview image. The item and header holders override it, call it first,
 * and then set their own views.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Venue;
import com.loopeer.android.apps.gathertogether4android.utils.DataFormatUtils;
import com.loopeer.android.librarys.imagegroupview.ImageDisplayHelper;

public class VenueViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set by bindVenue and read later by subclass click handlers, so it is null until the first
     * bind.
     */
    Venue venue;

    @Bind(R.id.venue_preview_img)
    SimpleDraweeView mVenuePreviewImg;
    @Bind(R.id.venue_distance)
    TextView mVenueDistance;
    @Bind(R.id.venue_name)
    TextView mVenueName;
    @Bind(R.id.venue_address)
    TextView mVenueAddress;
    @Bind(R.id.venue_label)
    TextView mVenueLabel;
    @Bind(R.id.venue_status)
    TextView mVenueStatus;
    @Bind(R.id.score_rating_bar)
    RatingBar mScoreRatingBar;
    @Bind(R.id.comment_num)
    TextView mCommentNum;

    public VenueViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindVenue(Venue venue) {
        this.venue = venue;
        mVenueName.setText(venue.name);
        mVenueAddress.setText(venue.address);
        mVenueLabel.setText(venue.venueLabelName);
        // scores is parsed as a float, so a null value throws NullPointerException and non-numeric
        // text throws NumberFormatException.
        mScoreRatingBar.setRating(Float.parseFloat(venue.scores));
        // The comment_num string is used as a format pattern, with commentCount as its only
        // argument.
        mCommentNum.setText(String.format(GatherTogetherApp.getAppContext().getResources().getString(R.string.comment_num), venue.commentCount));
        // Shows element [0] of the split image string, requested at 256 by 256, so the split must
        // return at least one entry.
        ImageDisplayHelper.displayImage(mVenuePreviewImg, DataFormatUtils.splitCommas(venue.image)[0], 256, 256);
    }
}
