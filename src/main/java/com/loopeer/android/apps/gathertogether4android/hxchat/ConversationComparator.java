/*
 * Orders conversation pairs by the timestamp in each pair's first element, newest first.
 */
package com.loopeer.android.apps.gathertogether4android.hxchat;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

class ConversationComparator implements Comparator<Pair<Long, EMConversation>> {
    final ConversationListFragment fragment;

    ConversationComparator(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Pair<Long, EMConversation> con1, Pair<Long, EMConversation> con2) {
        return compareByLastMessageTime(con1, con2);
    }

    // Newest last message first
    public int compareByLastMessageTime(Pair<Long, EMConversation> con1, Pair<Long, EMConversation> con2) {
        if (con1.first.longValue() == con2.first.longValue()) {
            return 0;
        }
        // With times 100 in con1 and 200 in con2, 200 is greater, so 1 is returned and con1 sorts
        // after con2; equal times return 0, so the stable sort keeps their input order.
        return con2.first.longValue() > con1.first.longValue() ? 1 : -1;
    }
}
