/*
 * Plays a voice chat message when its bubble is tapped, using the static isPlaying flag and
 * currentPlayer so that onClick keeps one message playing at a time. onClick first stops whatever
 * is playing; if the tapped message's id equals the activity's chatTitle, it only stops, acting as
 * a toggle. Otherwise playFile sends audio to the speaker or the earpiece according to the SDK
 * setting and starts the animated icon. For received messages it also sends a read ack and marks
 * the message listened. stopPlaying undoes all of this and refreshes the list.
 */
package com.loopeer.android.librarys.hxlib.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.EMLog;
import com.loopeer.android.librarys.hxlib.R;

import java.io.File;

public class VoicePlayer implements View.OnClickListener {
    private static final String TAG = VoicePlayer.class.getSimpleName();
    /**
     * Shared by all instances: set to true just before start in playFile, and back to false by
     * stopPlaying or the failure path.
     */
    public static boolean isPlaying = false;
    /**
     * The instance that playFile started last; onClick stops playback through it, and it may
     * belong to another bubble.
     */
    public static VoicePlayer currentPlayer = null;
    EMMessage message;
    VoiceMessageBody voiceBody;
    ImageView voiceImageView;
    /**
     * Created anew by each playFile call and set back to null by the completion listener and by
     * the failure path.
     */
    MediaPlayer mediaPlayer = null;
    /**
     * Unread marker of a received voice message; it may be null, which playFile checks.
     */
    ImageView iv_read_status;
    MessageAdapter adapter;
    private AnimationDrawable voiceAnimation = null;
    Activity activity;
    private EMMessage.ChatType chatType;

    /**
     * The message body must be a VoiceMessageBody, or the cast throws a ClassCastException.
     */
    public VoicePlayer(EMMessage message, ImageView voiceImageView, ImageView iv_read_status, MessageAdapter adapter,
                       Activity activity, String username) {
        this.message = message;
        this.voiceBody = (VoiceMessageBody) message.getBody();
        this.iv_read_status = iv_read_status;
        this.adapter = adapter;
        this.voiceImageView = voiceImageView;
        this.activity = activity;
        this.chatType = message.getChatType();
    }

    /**
     * Returns the bubble to idle: it stops the animation, restores the static icon for the message
     * direction, stops and releases any player, clears isPlaying and chatTitle, and refreshes the
     * adapter. voiceAnimation is used first, so showAnimation must have run before this is called.
     */
    public void stopPlaying() {
        voiceAnimation.stop();
        if (message.direct == EMMessage.Direct.RECEIVE) {
            voiceImageView.setImageResource(R.drawable.chatfrom_voice_playing);
        } else {
            voiceImageView.setImageResource(R.drawable.chatto_voice_playing);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        isPlaying = false;
        ((com.loopeer.android.librarys.hxlib.ui.activity.BaseChatActivity) activity).chatTitle = null;
        adapter.notifyDataSetChanged();
    }

    public void playFile(String filePath) {
        if (!(new File(filePath).exists())) {
            return;
        }

        ((com.loopeer.android.librarys.hxlib.ui.activity.BaseChatActivity) activity).chatTitle = message.getMsgId();
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
        // With the speaker setting on, it uses normal mode, the speakerphone and the ring stream;
        // with it off, it uses in-call mode and the voice-call stream, which plays through the
        // earpiece.
        if (HXSDKHelper.getInstance().getModel().getSettingMsgSpeaker()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        } else {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            // The shared state is set before start, so a tap during playback finds this instance
            // in currentPlayer.
            mediaPlayer.setOnCompletionListener(new VoicePlaybackCompletionListener(this));
            isPlaying = true;
            currentPlayer = this;
            mediaPlayer.start();
            showAnimation();
            // 如果是接收的消息
            if (message.direct == EMMessage.Direct.RECEIVE) {
                try {
                    // isAcked is set first so the read ack is sent only once, and only for
                    // one-to-one chats, not groups or chat rooms. If ackMessageRead throws, it is
                    // reset to false so a later play tries again.
                    if (!message.isAcked) {
                        message.isAcked = true;
                        // 告知对方已读这条消息
                        if (chatType != EMMessage.ChatType.GroupChat && chatType != EMMessage.ChatType.ChatRoom)
                            EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                    }
                } catch (Exception e) {
                    message.isAcked = false;
                }
                // The message is marked listened only while the unread marker is still visible, so
                // replaying it does not mark it again.
                if (!message.isListened() && iv_read_status != null && iv_read_status.getVisibility() == View.VISIBLE) {
                    // 隐藏自己未播放这条语音消息的标志
                    iv_read_status.setVisibility(View.INVISIBLE);
                    EMChatManager.getInstance().setMessageListened(message);
                }

            }

        } catch (Exception e) {
            // Any failure while preparing or starting undoes the playback state: it releases the
            // player, restores the normal audio mode, clears the flag and chatTitle, and refreshes
            // the list.
            EMLog.e(TAG, "play voice failed: " + e.getMessage());
            mediaPlayer.release();
            mediaPlayer = null;
            audioManager.setMode(AudioManager.MODE_NORMAL);
            isPlaying = false;
            ((com.loopeer.android.librarys.hxlib.ui.activity.BaseChatActivity) activity).chatTitle = null;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The drawable must be an AnimationDrawable, or the cast fails; the reference kept here is the
     * one stopPlaying later stops.
     */
    private void showAnimation() {
        // 播放动画
        if (message.direct == EMMessage.Direct.RECEIVE) {
            voiceImageView.setImageResource(R.drawable.voice_from_icon);
        } else {
            voiceImageView.setImageResource(R.drawable.voice_to_icon);
        }
        voiceAnimation = (AnimationDrawable) voiceImageView.getDrawable();
        voiceAnimation.start();
    }

    @Override
    public void onClick(View v) {
        String st = activity.getResources().getString(R.string.Is_download_voice_click_later);
        // currentPlayer is used rather than this because the instance that started playback holds
        // the MediaPlayer and the animation, and it need not be this one.
        if (isPlaying) {
            if (((com.loopeer.android.librarys.hxlib.ui.activity.BaseChatActivity) activity).chatTitle != null && ((com.loopeer.android.librarys.hxlib.ui.activity.BaseChatActivity) activity).chatTitle.equals(message.getMsgId())) {
                currentPlayer.stopPlaying();
                return;
            }
            currentPlayer.stopPlaying();
        }
        // Sent messages play straight from the local file. For received messages the status
        // decides: SUCCESS plays if the local file exists, INPROGRESS shows the st toast, and FAIL
        // shows it and starts a ResendMessageTask.
        if (message.direct == EMMessage.Direct.SEND) {
            playFile(voiceBody.getLocalUrl());
        } else {
            if (message.status == EMMessage.Status.SUCCESS) {
                File file = new File(voiceBody.getLocalUrl());
                if (file.exists() && file.isFile()) {
                    playFile(voiceBody.getLocalUrl());
                } else {
                    EMLog.e(TAG, "file not exist");
                }
            } else if (message.status == EMMessage.Status.INPROGRESS) {
                new String();
                Toast.makeText(activity, st, Toast.LENGTH_SHORT).show();
            } else if (message.status == EMMessage.Status.FAIL) {
                Toast.makeText(activity, st, Toast.LENGTH_SHORT).show();
                ResendMessageTask task = new ResendMessageTask(this);
                task.execute();
            }

        }
    }

}
