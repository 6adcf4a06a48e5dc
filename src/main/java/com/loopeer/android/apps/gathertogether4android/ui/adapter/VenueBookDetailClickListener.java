/*
 * Click handler on the venue booking detail adapter that acts on the header order's status: an
 * unpaid order goes to the payment screen with a venue share target, and a successful one calls
 * the adapter listener's onBookClick.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.api.params.PayOrderFactory;
import com.loopeer.android.apps.gathertogether4android.model.enums.ShareTarget;

class VenueBookDetailClickListener implements View.OnClickListener {
  final VenueBookDetailAdapter adapter;

  VenueBookDetailClickListener(
      VenueBookDetailAdapter adapter) {
    this.adapter = adapter;
  }

  @Override public void onClick(View view) {
    if (adapter.header != null) {
      // Any other status, or a missing header, makes the click do nothing.
      switch (adapter.header.status) {
        case WAIT_PAY:
          ActivityLauncher.openPay(adapter.getContext(), ShareTarget.VENUE,
              PayOrderFactory.fromOrder(adapter.header));
          break;
        case ORDER_SUCCESS:
          adapter.listener.onBookClick();
          break;
      }
    }
  }
}
