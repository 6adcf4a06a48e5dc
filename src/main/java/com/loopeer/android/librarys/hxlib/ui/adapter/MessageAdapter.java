/*
 * Shows one chat conversation, found through the activity's intent, as RecyclerView rows: a spacer
 * at position 0, then sent and received messages with their own layouts. The adapter keeps its own
 * copy of the messages, which refreshMessagesFromCache rebuilds, and position-based methods
 * subtract one for the spacer. Binding picks views by message type, attaches per-row listeners,
 * shows sending and failure state, and starts a polling timer for images still being sent.
 */
package com.loopeer.android.librarys.hxlib.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.librarys.hxlib.R;
import com.loopeer.android.librarys.hxlib.model.Contact;
import com.loopeer.android.librarys.hxlib.ui.activity.BigImageActivity;
import com.loopeer.android.librarys.hxlib.util.SmileUtils;
import com.loopeer.android.librarys.hxlib.util.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * The messages of the chat screen's conversation, oldest first, after a spacer at position 0 (so
 * message i is at position i + 1). Refreshing sends the messages the screen has just added.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** What the chat screen does when an avatar is tapped. */
    public interface ChatActions {
        /** The other user's avatar was tapped. */
        void setClickListeners();

        /** The user's own avatar was tapped. */
        void initViews();
    }

    /** Copy and forward in the message menu; they are offered only while a listener is set. */
    public interface MenuListener {
        void onCopy();

        void onForward();
    }

    /**
     * Cast from the constructor's context, which must be an Activity.
     */
    final Activity activity;
    protected final Contact contact;
    /**
     * Resolved once at construction, so the activity's intent must already carry the peer's name.
     */
    final EMConversation conversation;
    private final LinearLayoutManager layoutManager;
    /**
     * Filled from the conversation only on refresh, so it lags until the next refresh call.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private ChatActions actionsListener;
    MenuListener menuListener;
    Dialog deleteDialog;

    public MessageAdapter(Context context, Contact contact, LinearLayoutManager layoutManager) {
        this.activity = (Activity) context;
        this.contact = contact;
        this.layoutManager = layoutManager;
        // the chat screen names its peer in this extra
        this.conversation = EMChatManager.getInstance().getConversationByType(
                activity.getIntent().getStringExtra("extra_user_name"), EMConversation.EMConversationType.Chat);
    }

    public void setActionsListener(ChatActions actionsListener) {
        this.actionsListener = actionsListener;
    }

    /** Reloads the conversation (its messages are then read), sends the messages not sent yet and redraws. */
    public void refreshMessagesFromCache() {
        // Every refresh marks all messages read, including ones that arrived since the last
        // refresh.
        conversation.markAllMessagesAsRead();
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        // Walks a separate copy, so the loop does not depend on messages staying unchanged during
        // the sends.
        for (EMMessage message : new ArrayList<>(messages)) {
            // Only outgoing messages still in CREATE status are sent, passing null as the
            // callback; messages already in progress, sent or failed are left alone.
            if (message.direct == EMMessage.Direct.SEND && message.status == EMMessage.Status.CREATE)
                EMChatManager.getInstance().sendMessage(message, null);
        }
        notifyDataSetChanged();
    }

    /** As refreshMessagesFromCache, then scrolls to the newest message. */
    public void refreshMessages() {
        refreshMessagesFromCache();
        // The last position holds the newest message: with 3 messages the count is 4 and the
        // scroll goes to 3; with none it goes to the spacer at 0.
        layoutManager.scrollToPosition(getItemCount() - 1);
    }

    public EMMessage getMessage(int position) {
        // Takes an adapter position, so position 0, the spacer, maps to index -1 and throws.
        return messages.get(position - 1);
    }

    /** Removes the message at this index of the list (its row is at index + 1). */
    public void removeItem(int index) {
        // Takes a list index, not a position as getMessage does.
        messages.remove(index);
        notifyItemRemoved(index + 1);
    }

    void showMenu(View view, int position, EMMessage.Direct direct) {
        View menu = LayoutInflater.from(activity).inflate(R.layout.dialog_chat_menu, null);
        // Copy and forward share one visibility, while delete is offered in every case.
        int extra = menuListener != null ? View.VISIBLE : View.GONE;
        menu.findViewById(R.id.copy).setVisibility(extra);
        menu.findViewById(R.id.copy).setOnClickListener(new ChatMenuCopyListener(this));
        menu.findViewById(R.id.forward).setVisibility(extra);
        menu.findViewById(R.id.forward).setOnClickListener(new ChatMenuForwardListener(this));
        menu.findViewById(R.id.delete).setOnClickListener(new MessageDeleteListener(this, position));
        deleteDialog = new AlertDialog.Builder(activity).setView(menu).show();
    }

    /** Clears the avatar of a reused row; subclasses show the user's picture. */
    protected void bindAvatar(EMMessage message, SimpleDraweeView view) {
        view.setImageURI((Uri) null);
    }

    @Override
    public int getItemCount() {
        // One more than the messages, for the spacer, so an empty conversation still has one row.
        return messages.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the spacer, 1 a sent message, 2 a received one; onCreateViewHolder inflates by
        // these numbers.
        return position == 0 ? 0 : getMessage(position).direct == EMMessage.Direct.SEND ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View spacer = new View(activity);
            // 8 dp in pixels: at density 2.0 the spacer is 16 pixels high.
            spacer.setMinimumHeight((int) (8 * activity.getResources().getDisplayMetrics().density));
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(spacer) {
            };
        }
        int layout = viewType == 1 ? R.layout.row_sent_message : R.layout.row_received_message;
        return new ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (position == 0) return;
        ViewHolder holder = (ViewHolder) viewHolder;
        EMMessage message = getMessage(position);
        holder.message = message;
        holder.time.setText(TimeUtils.format(message.getMsgTime()));
        bindAvatar(message, holder.avatar);
        // Text shows for every type but images, so voice rows use it for their length; the image
        // and voice views show only for their own type.
        holder.text.setVisibility(message.getType() == EMMessage.Type.IMAGE ? View.GONE : View.VISIBLE);
        holder.image.setVisibility(message.getType() == EMMessage.Type.IMAGE ? View.VISIBLE : View.GONE);
        holder.voice.setVisibility(message.getType() == EMMessage.Type.VOICE ? View.VISIBLE : View.GONE);
        // findViewById gives null when the row layout lacks read_status; otherwise the mark shows
        // only for voice messages not yet listened to, and INVISIBLE keeps its space.
        if (holder.readStatus != null) holder.readStatus.setVisibility(
                message.getType() == EMMessage.Type.VOICE && !message.isListened() ? View.VISIBLE : View.INVISIBLE);
        switch (message.getType()) {
            case TXT:
                holder.text.setText(SmileUtils.getSmiledText(activity, ((TextMessageBody) message.getBody()).getMessage()));
                // Holders are reused across rows, so each case sets both listeners; clearing the
                // click here drops one left by a voice row.
                holder.text.setOnClickListener(null);
                holder.text.setOnLongClickListener(new MessageLongClickListener(this, position, message));
                break;
            case IMAGE:
                Uri uri = Uri.fromFile(new File(((FileMessageBody) message.getBody()).getLocalUrl()));
                holder.image.setImageURI(uri);
                holder.image.setOnClickListener(holder);
                holder.image.setOnLongClickListener(new MessageLongPressListener(this, position, message));
                break;
            case VOICE:
                // Shows the voice length with a trailing quote mark, e.g. 5 as 5".
                holder.text.setText(((VoiceMessageBody) message.getBody()).getLength() + "\"");
                holder.text.setOnClickListener(new VoicePlayer(message, holder.voice, holder.readStatus, this,
                        activity, contact.username));
                holder.text.setOnLongClickListener(new MessageLongClickListener(this, position, message));
                break;
        }
        // Outgoing messages still in CREATE or INPROGRESS status count as sending and show the
        // progress bar.
        boolean sending = message.direct == EMMessage.Direct.SEND
                && (message.status == EMMessage.Status.INPROGRESS || message.status == EMMessage.Status.CREATE);
        holder.progressBar.setVisibility(sending ? View.VISIBLE : View.GONE);
        // The progress text starts hidden on each bind; failed messages show the fail icon
        // instead.
        holder.progressText.setVisibility(View.GONE);
        holder.failIcon.setVisibility(message.status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
        if (sending && message.getType() == EMMessage.Type.IMAGE) {
            // Each bind of a sending image starts a new Timer that runs ProgressTimerTask at once
            // and then every 500 ms; the task is given the timer itself.
            Timer timer = new Timer();
            timer.schedule(new ProgressTimerTask(this, holder, message, timer), 0, 500);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView time;
        final SimpleDraweeView avatar;
        final TextView text;
        final ImageView image;
        final ImageView voice;
        final ImageView readStatus;
        final ProgressBar progressBar;
        final TextView progressText;
        final ImageView failIcon;
        /**
         * Set on every bind, so onClick acts on the message the row currently shows.
         */
        EMMessage message;

        ViewHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.time);
            avatar = (SimpleDraweeView) view.findViewById(R.id.avatar);
            text = (TextView) view.findViewById(R.id.message);
            image = (ImageView) view.findViewById(R.id.image);
            voice = (ImageView) view.findViewById(R.id.voice);
            readStatus = (ImageView) view.findViewById(R.id.read_status);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            progressText = (TextView) view.findViewById(R.id.progress_text);
            failIcon = (ImageView) view.findViewById(R.id.fail_icon);
            // Avatar clicks are wired once here; image clicks are set during binding.
            avatar.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Matches by view identity; any other click is the avatar, and it does nothing while
            // no actions listener is set.
            if (v == image) {
                activity.startActivity(new Intent(activity, BigImageActivity.class)
                        .putExtra("uri", Uri.fromFile(new File(((FileMessageBody) message.getBody()).getLocalUrl()))));
            } else if (actionsListener != null) {
                if (message.direct == EMMessage.Direct.RECEIVE) actionsListener.setClickListeners();
                else actionsListener.initViews();
            }
        }
    }
}
