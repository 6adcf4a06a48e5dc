/*
 * Base binder for venue holders. bind finds eight shared views (preview image, distance, name,
 * address, label, status, rating bar and comment count) and stores them in the target, and unbind
 * nulls those eight fields. It is typed on T extends VenueViewHolder so the item and header
 * binders can extend it; they call super in bind and unbind before handling their own views.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class VenueViewHolder$$ViewBinder<T extends VenueViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Every lookup uses findRequiredView, so each layout used with a venue holder must contain
        // all eight ids or binding fails. The quoted text names the field in that failure.
        view = finder.findRequiredView(source, R.id.venue_preview_img, "field 'mVenuePreviewImg'");
        target.mVenuePreviewImg = finder.castView(view, R.id.venue_preview_img, "field 'mVenuePreviewImg'");
        view = finder.findRequiredView(source, R.id.venue_distance, "field 'mVenueDistance'");
        target.mVenueDistance = finder.castView(view, R.id.venue_distance, "field 'mVenueDistance'");
        view = finder.findRequiredView(source, R.id.venue_name, "field 'mVenueName'");
        target.mVenueName = finder.castView(view, R.id.venue_name, "field 'mVenueName'");
        view = finder.findRequiredView(source, R.id.venue_address, "field 'mVenueAddress'");
        target.mVenueAddress = finder.castView(view, R.id.venue_address, "field 'mVenueAddress'");
        view = finder.findRequiredView(source, R.id.venue_label, "field 'mVenueLabel'");
        target.mVenueLabel = finder.castView(view, R.id.venue_label, "field 'mVenueLabel'");
        view = finder.findRequiredView(source, R.id.venue_status, "field 'mVenueStatus'");
        target.mVenueStatus = finder.castView(view, R.id.venue_status, "field 'mVenueStatus'");
        view = finder.findRequiredView(source, R.id.score_rating_bar, "field 'mScoreRatingBar'");
        target.mScoreRatingBar = finder.castView(view, R.id.score_rating_bar, "field 'mScoreRatingBar'");
        view = finder.findRequiredView(source, R.id.comment_num, "field 'mCommentNum'");
        target.mCommentNum = finder.castView(view, R.id.comment_num, "field 'mCommentNum'");
    }

    /**
     * Only fields are cleared here, since this level attaches no listeners.
     */
    @Override public void unbind(T target) {
        target.mVenuePreviewImg = null;
        target.mVenueDistance = null;
        target.mVenueName = null;
        target.mVenueAddress = null;
        target.mVenueLabel = null;
        target.mVenueStatus = null;
        target.mScoreRatingBar = null;
        target.mCommentNum = null;
    }
}
