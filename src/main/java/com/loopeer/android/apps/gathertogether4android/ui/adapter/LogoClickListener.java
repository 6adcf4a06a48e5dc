/*
 * Click handler for one looping logo image: it opens the venue detail screen for the item's
 * relationId, using the context of the VenueAdapter reached through its LogoViewFactory.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.model.RelatedItem;

class LogoClickListener implements View.OnClickListener {

    final RelatedItem info;
    final LogoViewFactory parent;

    LogoClickListener(LogoViewFactory parent, RelatedItem relatedItem) {
        this.parent = parent;
        info = relatedItem;
    }

    @Override
    public void onClick(View v) {
        // The two checks skip null, "" and "0" ids, so such logos do nothing on click. For
        // example, relationId "0" does nothing, while "12" opens venue 12. The "0".equals form is
        // null-safe.
        if (!"0".equals(info.relationId) && !TextUtils.isEmpty(info.relationId)) {
            ActivityLauncher.openVenueDetail(parent.adapter.getContext(), info.relationId);
        }
    }
}
