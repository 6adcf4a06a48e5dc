/*
 * Editor-action listener for PublishEventAddressActivity's search box. For action id 6 it runs
 * search on the trimmed text and reports the event as handled. For any other id it returns false.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
   final PublishEventAddressActivity activity;

   SearchEditorActionListener(PublishEventAddressActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      boolean handled;
      if(actionId == 6) {
         // The text is trimmed first, so "  park " is searched as "park".
         this.activity.search(this.activity.editSearch.getText().toString().trim());
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
