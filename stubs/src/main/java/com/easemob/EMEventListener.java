// Stand-in for the Easemob chat SDK's EMEventListener: receives chat events from EMChatManager.
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
