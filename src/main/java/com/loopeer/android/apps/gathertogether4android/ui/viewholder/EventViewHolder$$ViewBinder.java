/*
 * Wires an event row's views into an EventViewHolder. bind looks up each required id in the
 * source, casts it to the field's declared type and stores it. It then hooks a click listener onto
 * the author container. Every lookup goes through the finder, so a missing id or a wrong type
 * fails there, with the field description as context. unbind nulls the same eleven fields. The
 * author container has no field, so only its listener stays attached to that view.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class EventViewHolder$$ViewBinder<T extends EventViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup, so each castView has to follow its own
        // findRequiredView before the variable is overwritten.
        View view;
        view = finder.findRequiredView(source, R.id.event_author_avatar, "field 'mEventAuthorAvatar'");
        target.mEventAuthorAvatar = finder.castView(view, R.id.event_author_avatar, "field 'mEventAuthorAvatar'");
        view = finder.findRequiredView(source, R.id.iv_coachcert, "field 'mCoachcert'");
        target.mCoachcert = finder.castView(view, R.id.iv_coachcert, "field 'mCoachcert'");
        view = finder.findRequiredView(source, R.id.event_author_name, "field 'mEventAuthorName'");
        target.mEventAuthorName = finder.castView(view, R.id.event_author_name, "field 'mEventAuthorName'");
        view = finder.findRequiredView(source, R.id.event_preview_img, "field 'mEventPreviewImg'");
        target.mEventPreviewImg = finder.castView(view, R.id.event_preview_img, "field 'mEventPreviewImg'");
        view = finder.findRequiredView(source, R.id.event_name, "field 'mEventName'");
        target.mEventName = finder.castView(view, R.id.event_name, "field 'mEventName'");
        view = finder.findRequiredView(source, R.id.event_address, "field 'mEventAddress'");
        target.mEventAddress = finder.castView(view, R.id.event_address, "field 'mEventAddress'");
        view = finder.findRequiredView(source, R.id.event_date, "field 'mEventDate'");
        target.mEventDate = finder.castView(view, R.id.event_date, "field 'mEventDate'");
        view = finder.findRequiredView(source, R.id.event_number, "field 'mEventNumber'");
        target.mEventNumber = finder.castView(view, R.id.event_number, "field 'mEventNumber'");
        view = finder.findRequiredView(source, R.id.event_label, "field 'mEventLabel'");
        target.mEventLabel = finder.castView(view, R.id.event_label, "field 'mEventLabel'");
        view = finder.findRequiredView(source, R.id.event_price, "field 'mEventPrice'");
        target.mEventPrice = finder.castView(view, R.id.event_price, "field 'mEventPrice'");
        view = finder.findRequiredView(source, R.id.event_distance, "field 'mEventDistance'");
        target.mEventDistance = finder.castView(view, R.id.event_distance, "field 'mEventDistance'");
        // The author container is looked up only to attach a listener, so its description names
        // the method it leads to rather than a field.
        view = finder.findRequiredView(source, R.id.event_author_container, "method 'viewAuthorDetail'");
        // The listener is built from this binder and the target, so taps reach the holder that was
        // bound.
        view.setOnClickListener(new EventAuthorClickListener(this, target));
    }

    /**
     * EventItemViewHolder$$ViewBinder reaches this through super.unbind; listeners set in bind are
     * not removed.
     */
    @Override public void unbind(T target) {
        target.mEventAuthorAvatar = null;
        target.mCoachcert = null;
        target.mEventAuthorName = null;
        target.mEventPreviewImg = null;
        target.mEventName = null;
        target.mEventAddress = null;
        target.mEventDate = null;
        target.mEventNumber = null;
        target.mEventLabel = null;
        target.mEventPrice = null;
        target.mEventDistance = null;
    }
}
