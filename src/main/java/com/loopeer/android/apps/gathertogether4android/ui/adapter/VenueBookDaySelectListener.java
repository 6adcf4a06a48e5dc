/*
 * Click handler for one day in the venue booking calendar: it stores that CalendarDate as the
 * adapter's selected day, tells the adapter's listener if one is set, then rebinds every row
 * against the new selection.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;

import com.loopeer.android.apps.gathertogether4android.model.CalendarDate;

class VenueBookDaySelectListener implements View.OnClickListener {
  final VenueBookDayAdapter adapter;
  final CalendarDate option;

  VenueBookDaySelectListener(
      VenueBookDayAdapter adapter,
      CalendarDate option) {
    this.adapter = adapter;
    this.option = option;
  }

  @Override public void onClick(View view) {
    adapter.selectedDay = option;

    if (adapter.listener != null) {
      adapter.listener.onDaySelected(adapter.selectedDay);
    }
    adapter.notifyDataSetChanged();
  }
}
