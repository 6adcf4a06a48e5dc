/*
 * List-dialog handler in PersonInfoEditActivity that sets the sex field. It shows the chosen
 * label, stores the matching Gender in the profile, and refreshes the save button.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

import com.loopeer.android.apps.gathertogether4android.model.enums.Gender;

class GenderClickListener implements DialogInterface.OnClickListener {
   final PersonInfoEditActivity activity;
   final String[] items;

   GenderClickListener(PersonInfoEditActivity activity, String[] items) {
      this.activity = activity;
      this.items = items;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.activity.mPersonInfoSex.setText2(this.items[which]);
      // The index becomes a string id, so the second item (which = 1) becomes "1". This holds only
      // while items follow Gender's id order.
      this.activity.profile.sex = Gender.fromId(Integer.toString(which));
      this.activity.refreshSaveButton();
   }
}
