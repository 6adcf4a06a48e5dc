/*
 * Click handler for one row of the address list: it passes that row's PoiInfo, fixed at
 * construction, to the adapter's returnAddress.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;

class EventAddressClickListener implements View.OnClickListener {
  final EventAddressAdapter adapter;
  final PoiInfo poi;

  EventAddressClickListener(
      EventAddressAdapter adapter,
      PoiInfo poi) {
    this.adapter = adapter;
    this.poi = poi;
  }

  @Override public void onClick(View view) {
    adapter.returnAddress(poi);
  }
}
