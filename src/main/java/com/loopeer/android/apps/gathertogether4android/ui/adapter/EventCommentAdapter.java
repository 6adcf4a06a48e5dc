/*
 * Shows a list of comments below a header at position 0 that holds an event's details and
 * participants. setItems puts a null placeholder at index 0, so a comment at list index i appears
 * at adapter position i+1. getItemViewType and onCreateViewHolder send position 0 to the header
 * holder, and bindItem fills that holder from the event and participant fields. setEvent and
 * setParticipants store their data and refresh only position 0. A nested avatar adapter draws the
 * participant avatars inside the header.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralmebex.utilities.CollectionUtils;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Activity2;
import com.loopeer.android.apps.gathertogether4android.model.Comment;
import com.loopeer.android.apps.gathertogether4android.model.JoinRequest;
import com.loopeer.android.apps.gathertogether4android.model.enums.AuditStatus;
import com.loopeer.android.apps.gathertogether4android.ui.viewholder.EventViewHolder;
import com.loopeer.android.apps.gathertogether4android.ui.viewholder.FeedImageViewHolder;
import com.loopeer.android.apps.gathertogether4android.utils.DataFormatUtils;
import com.loopeer.android.librarys.autolooppager.AutoLoopLayout;

import java.util.ArrayList;
import java.util.List;

public class EventCommentAdapter extends CommentAdapter {

    /**
     * Null until setEvent is called; canReply and the header both read it.
     */
    private Activity2 event;
    private List<JoinRequest> participants;

    int participantCount;

    public EventCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout resource id, because getItemViewType returns layout ids.
        View v = getInflater().inflate(viewType, parent, false);
        return (viewType == R.layout.view_event_detail) ? new EventDetailViewHolder(v)
                : super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header whatever the data holds; every other position uses the
        // superclass type.
        return position == 0 ? R.layout.view_event_detail : super.getItemViewType(position);
    }

    public void setEvent(Activity2 event) {
        this.event = event;
        // Only the header row is refreshed; comment rows are left alone.
        notifyItemChanged(0);
    }

    public void setParticipants(List<JoinRequest> participants, int participantCount) {
        this.participants = participants;
        this.participantCount = participantCount;
        notifyItemChanged(0);
    }

    @Override
    public void setItems(ArrayList<Comment> items) {
        // Position 0 is reserved for the event detail header.
        ArrayList<Comment> allItems = new ArrayList<>();
        // The header row therefore gets a null item in bindItem. With 3 comments the list holds 4
        // entries, and an empty list still yields the header alone.
        allItems.add(null);
        allItems.addAll(items);
        super.setItems(allItems);
    }

    @Override
    public void bindItem(Comment item, int position, RecyclerView.ViewHolder holder) {
        // The header is chosen by holder type, not by position, and its null item is ignored.
        if (holder instanceof EventDetailViewHolder) {
            EventDetailViewHolder eventDetailHolder = (EventDetailViewHolder)holder;
            eventDetailHolder.bindEvent(event);
            eventDetailHolder.bindParticipants(participants);
        } else {
            super.bindItem(item, position, holder);
        }
    }

    @Override
    protected boolean canReply() {
        // No event means no replies, and a cancelled event blocks replies even when the superclass
        // would allow them.
        return event != null
                && !AuditStatus.CANCELLED.equals(event.status)
                && super.canReply();
    }

    /**
     * Reuses EventViewHolder's event binding and adds the summary, slider, action buttons and
     * participant views.
     */
    class EventDetailViewHolder extends EventViewHolder {

        @Bind(R.id.event_preview_img_container)
        LinearLayout mEventPreviewImgContainer;

        @Bind(R.id.btn_left)
        FrameLayout mBtnLeft;

        @Bind(R.id.btn_left_text)
        TextView mBtnLeftText;

        @Bind(R.id.btn_right)
        FrameLayout mBtnRight;

        @Bind(R.id.event_summary_header)
        TextView mEventSummaryHeader;

        @Bind(R.id.event_summary)
        TextView mEventSummary;

        @Bind(R.id.slider)
        AutoLoopLayout mAutoLoopLayout;

        @Bind(R.id.event_participates_header)
        TextView mEventParticipatesHeader;

        @Bind(R.id.event_participates_container)
        LinearLayout mEventParticipatesContainer;

        @Bind(R.id.event_comment_spacing)
        Space mEventCommentSpace;

        /**
         * Kept for the enrollment switch and for the participants click handler.
         */
        private Activity2 event2;
        private FeedImageViewHolder sliderHelper = new FeedImageViewHolder(mAutoLoopLayout, true);

        private BaseListAdapter<JoinRequest> avatarAdapter = new AvatarAdapter(mEventParticipatesContainer);

        public EventDetailViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindEvent(Activity2 event) {
            super.bindEvent(event);
            this.event2 = event;
            // A null event leaves every view as it was.
            if (event != null) {

                EventCommentAdapter.this.getContext();

                mEventPreviewImgContainer.setVisibility(View.GONE);

                // A drawable id of 0 means no left icon in
                // setCompoundDrawablesWithIntrinsicBounds.
                int resId = 0;
                String actionText = null;
                boolean isFinished = AuditStatus.FINISHED.equals(event.status);
                boolean isCancelled = AuditStatus.CANCELLED.equals(event.status);
                // Cases are checked in this order: finished, owner, cancelled, then enrollment
                // state. For example, the owner of a cancelled event gets the cancelled-by-owner
                // label and no icon.
                if (isFinished) {
                    actionText = "活动已结束";
                } else if (event.isOwner()) {
                    actionText = !isCancelled ? "取消活动" : "已取消活动";
                    if (!isCancelled) {
                        resId = R.drawable.ic_event_cancel;
                    }
                } else if (isCancelled) {
                    actionText = "活动已取消";
                } else
                    switch (event2.enrollStatus) {
                        case WAITING_REFUND:
                            actionText = "等待退款";
                            resId = R.drawable.ic_money;
                            break;
                        case PAID:
                            // For paid and unpaid states, online payment switches the action and
                            // icon to money handling.
                            if (event2.isPayOnline()) {
                                actionText = "申请退款";
                                resId = R.drawable.ic_money;
                            } else {
                                actionText = "取消报名";
                                resId = R.drawable.ic_enroll;
                            }
                            break;
                        case UNPAID:
                            if (event2.isPayOnline()) {
                                actionText = "支付";
                                resId = R.drawable.ic_money;
                            } else {
                                actionText = "积分兑换";
                                resId = R.drawable.ic_score_pay;
                            }
                            break;
                        case ENROLLED:
                            actionText = "取消报名";
                            resId = R.drawable.ic_enroll;
                            break;
                        case UNENROLLED:
                        case REFUNDED:
                            actionText = "报名";
                            resId = R.drawable.ic_enroll;
                            break;
                        default:
                            break;
                    }

                // A finished or cancelled event disables the left action and hides the right
                // button.
                boolean doneStatus = isFinished || isCancelled;

                mBtnLeft.setEnabled(!doneStatus);
                mBtnRight.setVisibility(doneStatus ? View.GONE : View.VISIBLE);

                mBtnLeftText.setEnabled(!doneStatus);
                mBtnLeftText.setText(actionText);
                mBtnLeftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);

                boolean hasSummary = !TextUtils.isEmpty(event.summary);
                mEventSummary.setVisibility(hasSummary ? View.VISIBLE : View.GONE);
                if (hasSummary) {
                    // Only one leading <p> and one trailing </p> are stripped, so "<p>Hi
                    // <a>x</a></p>" becomes "Hi <a>x</a>" and fromHtml adds no paragraph break
                    // around it.
                    mEventSummary.setText(Html.fromHtml(
                            event.summary
                                    .replaceFirst("^<p>", "")
                                    .replaceFirst("</p>$", "")
                    ));
                    // Makes links in the summary clickable.
                    mEventSummary.setMovementMethod(new LinkMovementMethod());

                }

                ArrayList<String> images = DataFormatUtils.splitToList(event.image);
                sliderHelper.bindImages(images);

                // The slider is shown only when at least one image is present.
                boolean hasImages = images.size() > 0;

                mAutoLoopLayout.setVisibility(hasImages ? View.VISIBLE : View.GONE);

                // The summary header covers both the text and the slider, so it hides only when
                // both are absent.
                mEventSummaryHeader.setVisibility((hasSummary || hasImages) ? View.VISIBLE : View.GONE);

            }
        }

        public void bindParticipants(List<JoinRequest> participants) {
            // Null and empty lists both count as having no participants.
            boolean hasParticipants = !CollectionUtils.isEmpty(participants) && participants.size() != 0;
            // A count above 1 means at least one comment besides the header placeholder.
            boolean hasComments = EventCommentAdapter.this.getItemCount() > 1;
            mEventParticipatesHeader.setVisibility(hasParticipants || hasComments ? View.VISIBLE : View.GONE);
            // The header title switches to the comments label when there are no participants.
            mEventParticipatesHeader.setText(hasParticipants ? "参与成员" : "评论");

            ArrayList<JoinRequest> avatars = null;
            if (hasParticipants) {
                // max is the participant count plus one, capped by max_avatar_count. With 3
                // participants and a cap of 8, max is 4 and the slots are p0, p1, p2, null. With
                // 10 participants and a cap of 8, the slots are p0 to p6, then null.
                int max = Math.min(
                        participants.size() + 1,
                        EventCommentAdapter.this.getContext().getResources().getInteger(R.integer.max_avatar_count));
                avatars = new ArrayList<>();
                // The last slot is left empty (null).
                for (int i = 0; i < max; i++) {
                    avatars.add((i + 1) < max ? participants.get(i) : null);
                }
            }

            // Null is passed when there are no participants.
            avatarAdapter.setItems(avatars);

            mEventParticipatesContainer.setVisibility(hasParticipants ? View.VISIBLE : View.GONE);
            // The spacer shows only when there are comments but no participants.
            mEventCommentSpace.setVisibility((hasParticipants || !hasComments) ? View.GONE : View.VISIBLE);
        }

        @OnClick(R.id.event_participates_container)
        void viewParticipatesList() {
            // Clicks before any event is bound do nothing.
            if (event2 != null) {
                ActivityLauncher.openUserList(EventCommentAdapter.this.getContext(), ActivityLauncher.UserListType.ENROLL_LIST, event2.id);
            }
        }
    }

    /**
     * Renders each JoinRequest slot with the avatar layout inside the given container, using an
     * EventCommentViewHolder per slot.
     */
    public class AvatarAdapter extends BaseListAdapter<JoinRequest> {
        final EventCommentAdapter adapter = EventCommentAdapter.this;

        public AvatarAdapter(@NonNull ViewGroup recyclerView) {
            super(recyclerView);
        }

        @Override
        public BaseViewHolder<JoinRequest> createViewHolder(View itemView) {
            return new EventCommentViewHolder(this, itemView);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_avatar_switcher;
        }
    }
}
