/*
 * Builds a "yyyy-MM-dd HH:mm:00" string from the date and time pickers when the confirm view is
 * clicked. It checks the string with isBeforeTomorrow. It then stores the value as the event's
 * start or end time, chosen by which row opened the dialog.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.view.SeparateListItem;

class DateTimeConfirmListener implements View.OnClickListener {
   final PublishEventActivity activity;
   final DatePicker datePicker;
   final TimePicker timePicker;
   final SeparateListItem item;
   final Dialog dialog;

   DateTimeConfirmListener(PublishEventActivity activity, DatePicker datePicker, TimePicker timePicker, SeparateListItem item, Dialog dialog) {
      this.activity = activity;
      this.datePicker = datePicker;
      this.timePicker = timePicker;
      this.item = item;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      StringBuffer buffer = new StringBuffer();
      // DatePicker months are zero-based, hence the +1. Month index 2 and day 5 become -03-05
      // after the year, padded to two digits.
      buffer.append(String.format("%d-%02d-%02d", new Object[]{Integer.valueOf(this.datePicker.getYear()), Integer.valueOf(this.datePicker.getMonth() + 1), Integer.valueOf(this.datePicker.getDayOfMonth())}));
      buffer.append(" ");
      // the minute value is mapped to a half-hour step
      buffer.append(String.format("%02d:%02d", new Object[]{this.timePicker.getCurrentHour(), Integer.valueOf(this.timePicker.getCurrentMinute().intValue() % 2 * 30)}));
      buffer.append(":00");
      // If the check returns false, a toast is shown and the dialog stays open with nothing
      // stored.
      if(!this.activity.isBeforeTomorrow(buffer.toString())) {
         this.activity.showToastRes(R.string.publish_time_after_one_day);
      } else {
         // An identity check against the start-time row picks the target. Any other row sets the
         // end time.
         if(this.item == this.activity.itemPublishEventStartTime) {
            this.activity.setStartTime(buffer.toString());
         } else {
            this.activity.setEndTime(buffer.toString());
         }

         // The view is refreshed before the dialog closes, so the new time shows at once.
         this.activity.refreshView();
         this.dialog.dismiss();
      }

   }
}
