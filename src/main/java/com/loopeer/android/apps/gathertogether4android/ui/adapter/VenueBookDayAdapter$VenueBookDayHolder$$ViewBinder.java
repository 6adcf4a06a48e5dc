/*
 * Binds the day label of a VenueBookDayAdapter.VenueBookDayHolder from text_venue_book_day into
 * textDay, failing if the row lacks that id, and clears it in unbind.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class VenueBookDayAdapter$VenueBookDayHolder$$ViewBinder<T extends VenueBookDayAdapter.VenueBookDayHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_venue_book_day, "field 'textDay'");
    target.textDay = finder.castView(view, R.id.text_venue_book_day, "field 'textDay'");
  }

  @Override public void unbind(T target) {
    target.textDay = null;
  }
}
