/*
 * Ends voice playback when the MediaPlayer finishes. It releases the player and clears the field
 * before calling stopPlaying, so stopPlaying skips its own stop and release on the player that is
 * already released.
 */
package com.loopeer.android.librarys.hxlib.ui.adapter;

import android.media.MediaPlayer;

class VoicePlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoicePlayer voicePlayer;

    VoicePlaybackCompletionListener(VoicePlayer voicePlayer) {
        this.voicePlayer = voicePlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        voicePlayer.mediaPlayer.release();
        voicePlayer.mediaPlayer = null;
        voicePlayer.stopPlaying();
    }
}
