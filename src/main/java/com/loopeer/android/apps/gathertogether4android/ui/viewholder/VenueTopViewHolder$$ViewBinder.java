/*
 * Binder for the venue header. It first runs the base venue binding, then fills the refund,
 * summary, book button, slider and card container fields. It also attaches click listeners to the
 * book button, the call layout and the preview image. unbind clears the base fields through super
 * and then its own five fields; views that only got a click listener have no field to clear.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class VenueTopViewHolder$$ViewBinder<T extends VenueTopViewHolder> extends VenueViewHolder$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.venue_refund, "field 'mVenueRefund'");
        target.mVenueRefund = finder.castView(view, R.id.venue_refund, "field 'mVenueRefund'");
        view = finder.findRequiredView(source, R.id.venue_summary, "field 'mVenueSummary'");
        target.mVenueSummary = finder.castView(view, R.id.venue_summary, "field 'mVenueSummary'");
        // btn_book is both stored and given a listener, so one lookup serves both, and the
        // description names both uses for the missing-view error.
        view = finder.findRequiredView(source, R.id.btn_book, "field 'mBookBtn' and method 'onClick'");
        target.mBookBtn = finder.castView(view, R.id.btn_book, "field 'mBookBtn'");
        view.setOnClickListener(
          new VenueTopBookClickListener(this, target)
        );
        view = finder.findRequiredView(source, R.id.slider, "field 'mAutoLoopLayout'");
        target.mAutoLoopLayout = finder.castView(view, R.id.slider, "field 'mAutoLoopLayout'");
        view = finder.findRequiredView(source, R.id.venue_card_container, "field 'mVenueCardContainer'");
        target.mVenueCardContainer = finder.castView(view, R.id.venue_card_container, "field 'mVenueCardContainer'");
        // call_layout gets only a click listener and is not kept as a field.
        view = finder.findRequiredView(source, R.id.call_layout, "method 'onClick'");
        view.setOnClickListener(
          new VenueTopCallClickListener(this, target)
        );
        // venue_preview_img is already stored as a field by the base binder; here the same view
        // also gets a click listener.
        view = finder.findRequiredView(source, R.id.venue_preview_img, "method 'onClick'");
        view.setOnClickListener(
          new VenueTopPreviewImageClickListener(this, target)
        );
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.mVenueRefund = null;
        target.mVenueSummary = null;
        target.mBookBtn = null;
        target.mAutoLoopLayout = null;
        target.mVenueCardContainer = null;
    }
}
