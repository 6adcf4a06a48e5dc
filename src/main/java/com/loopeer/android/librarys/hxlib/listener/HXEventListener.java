package com.loopeer.android.librarys.hxlib.listener;

import android.app.Activity;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMMessage;

import java.util.List;

/**
 * App-wide chat listener. While no chat screen is open (the helper's activity list is empty) a new
 * message raises the notification; open screens handle their own events.
 */
public class HXEventListener implements EMEventListener {
    private final List<Activity> activities;

    public HXEventListener(List<Activity> activities) {
        this.activities = activities;
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage && activities.isEmpty()) {
            HXSDKHelper.getInstance().getNotifier().onNewMsg((EMMessage) event.getData());
        }
    }
}
