/*
 * Base fragment that lists chat conversations, newest first. refresh reads every conversation from
 * the chat SDK, skips those without messages, sorts them by last message time through
 * ConversationComparator and rebuilds the conversations list. It then posts
 * UpdateConversationsRunnable to the UI thread to update the adapter and the empty view. The list
 * is refreshed on resume and after the adapter reports a deletion. Subclasses choose the activity
 * opened from a conversation.
 */
package com.loopeer.android.apps.gathertogether4android.hxchat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.ralmebex.ui.BaseFragment;
import com.ralmebex.utilities.ViewUtils;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.librarys.hxlib.ui.adapter.ConversationAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public abstract class ConversationListFragment extends BaseFragment
        implements ConversationAdapter.OnDeleteListener {

    private RecyclerView recyclerView;
    TextView emptyView;
    ConversationAdapter adapter;
    /**
     * Created as an ArrayList in onCreate; UpdateConversationsRunnable casts it to ArrayList when
     * passing it to the adapter.
     */
    List<EMConversation> conversations;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_conversation_history;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        conversations = new ArrayList<>();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new ConversationAdapter(getActivity(), getChatActivityClass());
        adapter.setDeleteListener(this);
    }

    private void loadConversations() {
        // Clearing first means each refresh fully replaces the list rather than appending to it.
        conversations.clear();
        Hashtable<String, EMConversation> conversationHashtable = EMChatManager.getInstance().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        for (EMConversation conversation : conversationHashtable.values()) {
            // Conversations without messages have no last message time to sort on, so they are
            // left out.
            if (conversation.getAllMessages().size() != 0) {
                sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
            }
        }
        sortConversations(sortList);
        for (Pair<Long, EMConversation> sortItem : sortList) {
            conversations.add(sortItem.second);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the saved state flags a conflict, the views are not bound and the adapter is not
        // attached.
        if (savedInstanceState != null && savedInstanceState.getBoolean("is_conflict", false))
            return;
        recyclerView = (RecyclerView) ViewUtils.findView(view, R.id.list);
        emptyView = (TextView) ViewUtils.findView(view, R.id.empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    public void refresh() {
        loadConversations();
        // Loading runs on the calling thread, and only the view and adapter update is posted to
        // the UI thread; getActivity must not be null at this point.
        getActivity().runOnUiThread(new UpdateConversationsRunnable(this));
    }


    private void sortConversations(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new ConversationComparator(this));
    }


    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDeleted() {
        refresh();
    }

    public abstract Class getChatActivityClass();
}
