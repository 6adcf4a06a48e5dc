/*
 * An event row that adds to the base event display. It keeps four text fields on one ellipsized
 * line, and a tap on its container opens that event's detail screen.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;

import butterknife.OnClick;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.enums.EventType;
import com.loopeer.android.apps.gathertogether4android.utils.TextViewUtil;

public class EventItemViewHolder extends EventViewHolder {

    public EventItemViewHolder(View itemView) {
        // The parent constructor has already bound the views, so the four text fields passed below
        // are non-null.
        super(itemView);
        TextViewUtil.setSingleLineEllipsis(
                mEventName,
                mEventAddress,
                mEventDate,
                mEventLabel
        );
    }

    @OnClick(R.id.event_container)
    public void onClick(View v) {
        // event stays null until bindEvent runs, and again after a bind with null, so a tap then
        // does nothing.
        if (event != null) {
            ActivityLauncher.openActivityDetail(
                    v.getContext(),
                    EventType.EVENT,
                    event.id);
        }
    }
}
