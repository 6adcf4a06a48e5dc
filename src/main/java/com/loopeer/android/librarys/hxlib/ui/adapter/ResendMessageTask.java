/*
 * Fetches the voice message again through EMChatManager on a background thread. Then, back on the
 * UI thread, it refreshes the whole message adapter so the row shows the message's new state.
 */
package com.loopeer.android.librarys.hxlib.ui.adapter;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

class ResendMessageTask extends AsyncTask<Void, Void, Void> {
    final VoicePlayer voicePlayer;

    ResendMessageTask(VoicePlayer voicePlayer) {
        this.voicePlayer = voicePlayer;
    }

    @Override
    protected Void doInBackground(Void... params) {
        EMChatManager.getInstance().asyncFetchMessage(voicePlayer.message);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        voicePlayer.adapter.notifyDataSetChanged();
    }
}
