/*
 * Click handler for PersonInfoEditActivity's date dialog. It reads the picked date and writes a
 * formatted value into profile.age. It then refreshes the fields and closes the dialog.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;

import com.loopeer.android.apps.gathertogether4android.utils.DateUtil;

class DateSubmitListener implements View.OnClickListener {
   final PersonInfoEditActivity activity;
   final DatePicker picker;
   final Dialog dialog;

   DateSubmitListener(PersonInfoEditActivity activity, DatePicker picker, Dialog dialog) {
      this.activity = activity;
      this.picker = picker;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      int year = this.picker.getYear();
      // DatePicker months run from 0 to 11 and are passed on unchanged, so March arrives as 2. Any
      // shift is left to DateUtil.formatCalendarDate.
      int month = this.picker.getMonth();
      int dayOfMonth = this.picker.getDayOfMonth();
      this.activity.profile.age = DateUtil.formatCalendarDate(year, month, dayOfMonth);
      this.activity.refreshFields();
      this.dialog.dismiss();
   }
}
