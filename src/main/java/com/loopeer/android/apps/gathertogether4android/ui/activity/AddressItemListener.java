/*
 * Handles a pick in a list dialog of PersonInfoEditActivity. The chosen string is stored in the
 * activity's buffer and the dialog closes. A second list, built from getCities for that string, is
 * then shown.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

class AddressItemListener implements DialogInterface.OnClickListener {
   final PersonInfoEditActivity activity;
   final ArrayAdapter adapter;

   AddressItemListener(PersonInfoEditActivity activity, ArrayAdapter adapter) {
      this.activity = activity;
      this.adapter = adapter;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      String item = (String)this.adapter.getItem(which);
      // A fresh buffer is made on each pick, so an earlier choice never stays ahead of the new
      // one.
      this.activity.buffer = new StringBuffer();
      this.activity.buffer.append(item);

      dialog.dismiss();
      // The dialog is dismissed before the next list is shown, so only one list dialog is on
      // screen. The entry is read again by the same index, so it matches item.
      this.activity.showListDialog(this.activity.getCities((String)this.adapter.getItem(which)));
   }
}
