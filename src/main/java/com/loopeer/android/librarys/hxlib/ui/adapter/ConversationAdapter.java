package com.loopeer.android.librarys.hxlib.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.ralmebex.utilities.ViewUtils;
import com.loopeer.android.librarys.hxlib.ChatSdkHelper;
import com.loopeer.android.librarys.hxlib.R;
import com.loopeer.android.librarys.hxlib.model.Contact;
import com.loopeer.android.librarys.hxlib.model.Draft;
import com.loopeer.android.librarys.hxlib.model.UserInfo;
import com.loopeer.android.librarys.hxlib.draft.DraftDao;
import com.loopeer.android.librarys.hxlib.ui.widget.SlideView;
import com.loopeer.android.librarys.hxlib.util.SdCardUtils;
import com.loopeer.android.librarys.hxlib.util.SmileUtils;
import com.loopeer.android.librarys.hxlib.util.TimeUtils;
import com.loopeer.android.librarys.hxlib.util.UserUtils;

import java.util.Map;

/**
 * Binds one row per conversation. Each row is wrapped in a SlideView so it can be swiped to
 * delete.
 */
public class ConversationAdapter extends ArrayListAdapter<EMConversation> {

    /**
     * The activity class opened when a row is tapped.
     */
    Class chatClass;

    public ConversationAdapter(Context context, Class chatClass) {
        super(context);
        this.chatClass = chatClass;
    }

    static class ConversationViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        SimpleDraweeView avatar;
        RelativeLayout avatarContainer;
        TextView unreadCount;
        TextView name;
        TextView message;
        TextView address;
        ImageView msgState;
        TextView time;
        RelativeLayout topContainer;

        ConversationViewHolder(View itemView) {
            super(itemView);
            unreadCount = (TextView) ViewUtils.findById(itemView, R.id.unread_msg_number);

            avatar = (SimpleDraweeView) ViewUtils.findById(itemView, R.id.avatar);
            avatarContainer = (RelativeLayout) ViewUtils.findById(itemView, R.id.avatar_container);
            name = (TextView) ViewUtils.findById(itemView, R.id.name);
            address = (TextView) ViewUtils.findById(itemView, R.id.address);
            time = (TextView) ViewUtils.findById(itemView, R.id.time);
            topContainer = (RelativeLayout) ViewUtils.findById(itemView, R.id.top_container);
            msgState = (ImageView) ViewUtils.findById(itemView, R.id.msg_state);
            message = (TextView) ViewUtils.findById(itemView, R.id.message);
            itemLayout = (RelativeLayout) ViewUtils.findById(itemView, R.id.list_item_layout);
        }
    }

    public interface OnDeleteListener {
        void onDeleted();
    }

    OnDeleteListener deleteListener;

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * The cast of itemView to SlideView depends on onCreateViewHolder always wrapping the row.
     */
    @Override
    public void bindItem(final EMConversation item, int position, RecyclerView.ViewHolder viewHolder) {
        ConversationViewHolder holder = (ConversationViewHolder) viewHolder;
        ((SlideView) holder.itemView).setOnSlideListener(new ConversationDeleteSlideListener(this, item));
        String username = item.getUserName();
        Contact user = UserUtils.getContact(username, false);
        // The avatar and name are only set for one-to-one chats.
        if (item.getType() == EMConversation.EMConversationType.Chat) {
            if (user != null && !TextUtils.isEmpty(user.avatar)) {
                holder.avatar.setImageURI(Uri.parse(user.avatar));
            } else {
                holder.avatar.setImageURI(null);
            }
            // A robot nickname takes priority over the contact nickname. An empty nickname falls
            // back to the raw username.
            Map<String, UserInfo> robots = ((ChatSdkHelper) HXSDKHelper.getInstance()).getRobotCache();
            if (robots != null && robots.containsKey(username)) {
                String nick = robots.get(username).nick;
                if (!TextUtils.isEmpty(nick)) {
                    holder.name.setText(nick);
                } else {
                    holder.name.setText(username);
                }
            } else {
                if (user != null && !TextUtils.isEmpty(user.nick)) {
                    holder.name.setText(user.nick);
                } else {
                    holder.name.setText(username);
                }
            }
        }

        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        if (item.getUnreadMsgCount() > 0) {
            holder.unreadCount.setText(String.valueOf(item.getUnreadMsgCount()));
            holder.unreadCount.setVisibility(View.VISIBLE);
        } else {
            holder.unreadCount.setVisibility(View.INVISIBLE);
        }
        // An empty conversation keeps whatever message and time the view already holds.
        if (item.getMsgCount() != 0) {
            // show the content of latest message
            EMMessage lastMessage = item.getLastMessage();
            // A draft wins only if it was saved after the last message. For example, a draft at
            // 1000 beats a message at 900 but not one at 1000.
            DraftDao draftDao = new DraftDao(getContext());
            Draft draft = draftDao.getDraft(username);
            if(draft != null && draft.time > lastMessage.getMsgTime()){
                holder.message.setText(Html.fromHtml(getContext().getResources().getString(R.string.draft) + " " + draft.content));
                holder.time.setText(TimeUtils.format(draft.time));
            }else{
                EMMessage.Type type = lastMessage.getType();
                // Unread incoming images and voice messages show a fixed hint instead of a digest.
                if (lastMessage.direct == EMMessage.Direct.RECEIVE && lastMessage.isUnread() && (type == EMMessage.Type.IMAGE || type == EMMessage.Type.VOICE)) {
                    if (type == EMMessage.Type.IMAGE) {
                        holder.message.setText(Html.fromHtml(getContext().getResources().getString(R.string.image_unread)));
                    }
                    if (type == EMMessage.Type.VOICE) {
                        holder.message.setText(Html.fromHtml(getContext().getResources().getString(R.string.voice_unread)));
                    }
                } else if (lastMessage.direct == EMMessage.Direct.RECEIVE && type == EMMessage.Type.VOICE && !lastMessage.isListened()) {
                    holder.message.setText(Html.fromHtml(getContext().getResources().getString(R.string.voice_unread)));
                } else {
                    holder.message.setText(SmileUtils.getSmiledText(getContext(), SdCardUtils.getMessageDigest(lastMessage, (getContext()))),
                            TextView.BufferType.SPANNABLE);
                }
                holder.time.setText(TimeUtils.format(lastMessage.getMsgTime()));
                // The failure icon appears only for outgoing messages whose send failed.
                if (lastMessage.direct == EMMessage.Direct.SEND && lastMessage.status == EMMessage.Status.FAIL) {
                    holder.msgState.setVisibility(View.VISIBLE);
                } else {
                    holder.msgState.setVisibility(View.GONE);
                }
            }
        }

        holder.itemView.setOnClickListener(new ConversationClickListener(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false to inflate keeps the row unattached so it can be placed inside the
        // SlideView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_chat_history, parent, false);
        SlideView slideView = new SlideView(getContext());
        slideView.setContentView(view);
        return new ConversationViewHolder(slideView);
    }
}
