/*
 * Binds the event-detail header holder's views to their layout views by id, on top of the views
 * the parent binder already sets, and releases them on unbind. bind first lets the superclass
 * binder fill the inherited fields. It then looks up each required view, casts it to the field's
 * type and assigns it. The participants container also gets a click listener built from this
 * binder and the target. unbind calls the superclass first and then nulls the same ten fields, so
 * any field added to bind must also be cleared here.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.viewholder.EventViewHolder$$ViewBinder;
import com.loopeer.android.librarys.autolooppager.AutoLoopLayout;

public class EventCommentAdapter$EventDetailViewHolder$$ViewBinder<T extends EventCommentAdapter.EventDetailViewHolder> extends EventViewHolder$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the inherited event fields are set before the header-specific ones.
    super.bind(finder, target, source);
    // A required lookup fails if the id is absent or the view has another type, and the
    // description string names the field in that error.
    target.mEventPreviewImgContainer = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.event_preview_img_container, "field 'mEventPreviewImgContainer'"), R.id.event_preview_img_container, "field 'mEventPreviewImgContainer'");
    target.mBtnLeft = finder.<FrameLayout>castView(finder.<View>findRequiredView(source, R.id.btn_left, "field 'mBtnLeft'"), R.id.btn_left, "field 'mBtnLeft'");
    target.mBtnLeftText = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.btn_left_text, "field 'mBtnLeftText'"), R.id.btn_left_text, "field 'mBtnLeftText'");
    target.mBtnRight = finder.<FrameLayout>castView(finder.<View>findRequiredView(source, R.id.btn_right, "field 'mBtnRight'"), R.id.btn_right, "field 'mBtnRight'");
    target.mEventSummaryHeader = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.event_summary_header, "field 'mEventSummaryHeader'"), R.id.event_summary_header, "field 'mEventSummaryHeader'");
    target.mEventSummary = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.event_summary, "field 'mEventSummary'"), R.id.event_summary, "field 'mEventSummary'");
    target.mAutoLoopLayout = finder.<AutoLoopLayout>castView(finder.<View>findRequiredView(source, R.id.slider, "field 'mAutoLoopLayout'"), R.id.slider, "field 'mAutoLoopLayout'");
    target.mEventParticipatesHeader = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.event_participates_header, "field 'mEventParticipatesHeader'"), R.id.event_participates_header, "field 'mEventParticipatesHeader'");
    View view;
    // The view is kept in a local so that one lookup serves both the field cast and the listener;
    // its description names both the field and the click method viewParticipatesList.
    view = finder.<View>findRequiredView(source, R.id.event_participates_container, "field 'mEventParticipatesContainer' and method 'viewParticipatesList'");
    target.mEventParticipatesContainer = finder.<LinearLayout>castView(view, R.id.event_participates_container, "field 'mEventParticipatesContainer'");
    // Gives the container its click handling; the target is passed so the listener can act on this
    // holder.
    view.setOnClickListener(new EventDetailParticipantsClickListener(this, target));
    target.mEventCommentSpace = finder.<Space>castView(finder.<View>findRequiredView(source, R.id.event_comment_spacing, "field 'mEventCommentSpace'"), R.id.event_comment_spacing, "field 'mEventCommentSpace'");
  }

  @Override
  public void unbind(T target) {
    // The parent clears its fields first, then this binder drops its own references so the holder
    // no longer keeps the views.
    super.unbind(target);
    target.mEventPreviewImgContainer = null;
    target.mBtnLeft = null;
    target.mBtnLeftText = null;
    target.mBtnRight = null;
    target.mEventSummaryHeader = null;
    target.mEventSummary = null;
    target.mAutoLoopLayout = null;
    target.mEventParticipatesHeader = null;
    target.mEventParticipatesContainer = null;
    target.mEventCommentSpace = null;
  }
}
