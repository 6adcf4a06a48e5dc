// Stand-in for the Easemob chat SDK's EMContactManager: each user's blacklist, held in memory.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMContactManager {
    private static final EMContactManager instance = new EMContactManager();
    private final Map<String, List<String>> blackLists = new HashMap<>();

    public static EMContactManager getInstance() {
        return instance;
    }

    synchronized List<String> blackListOf(String owner) {
        List<String> list = blackLists.get(owner);
        if (list == null) blackLists.put(owner, list = new ArrayList<>());
        return list;
    }

    private List<String> mine() throws EaseMobException {
        String me = EMChatManager.getInstance().getCurrentUser();
        if (me == null) throw new EaseMobException("not logged in to chat");
        return blackListOf(me);
    }

    /** The logged-in user stops getting messages from username. */
    public synchronized void addUserToBlackList(String username, boolean both) throws EaseMobException {
        // The both flag is ignored in this stub; in the Easemob SDK it chooses whether the block
        // also stops messages going to username.
        List<String> list = mine();
        if (!list.contains(username)) list.add(username);
    }

    public synchronized void deleteUserFromBlackList(String username) throws EaseMobException {
        mine().remove(username);
    }

    public synchronized List<String> getBlackListUsernames() {
        String me = EMChatManager.getInstance().getCurrentUser();
        return me == null ? new ArrayList<String>() : new ArrayList<>(blackListOf(me));
    }

    public synchronized List<String> getBlackListUsernamesFromServer() throws EaseMobException {
        return new ArrayList<>(mine());
    }

    /** The service keeps one copy, so saving the server's list back leaves it as it is. */
    public synchronized void saveBlackList(List<String> usernames) {
        String me = EMChatManager.getInstance().getCurrentUser();
        if (me == null) return;
        List<String> list = blackListOf(me);
        list.clear();
        list.addAll(usernames);
    }
}
