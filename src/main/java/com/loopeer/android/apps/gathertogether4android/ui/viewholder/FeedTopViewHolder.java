/*
 * Shows the header of a feed post and handles taps on it. The header covers the author, time,
 * image, text, activity title, like and comment counts, and labels. The constructor binds the
 * views and caches the feed API and the item view's context. bindFeed must run before any tap,
 * because onCommonClick reads the stored feed and the liked flag. isDetailMode switches the time
 * format and changes what taps on the image, comment and image container do. Liking goes through
 * the feed API with a handler built from this holder and its context.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.ui.BaseActivity;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.FeedApi;
import com.loopeer.android.apps.gathertogether4android.model.Feed;
import com.loopeer.android.apps.gathertogether4android.model.StringQuad;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.DataFormatUtils;
import com.loopeer.android.apps.gathertogether4android.utils.ShareUtils;
import com.loopeer.android.librarys.hxlib.util.TimeFormatUtils;
import com.loopeer.android.librarys.imagegroupview.ImageDisplayHelper;

public class FeedTopViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.avatar)
    SimpleDraweeView mAvatar;
    @Bind(R.id.sex)
    ImageView mSex;
    @Bind(R.id.iv_coachcert)
    ImageView mCoachcert;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.nick)
    TextView mNick;
    @Bind(R.id.image)
    SimpleDraweeView mImage;
    @Bind(R.id.content)
    TextView mContent;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.like)
    TextView mLike;
    @Bind(R.id.comment)
    TextView mComment;
    @Bind(R.id.share)
    ImageView mShare;
    @Bind(R.id.report)
    ImageView mReport;
    @Bind(R.id.label)
    TextView mLabel;
    @Bind(R.id.top_container)
    RelativeLayout mTopContainer;
    @Bind(R.id.bottom_divider)
    View mDivider;
    @Bind(R.id.image_container)
    LinearLayout mImageContainer;

    /**
     * Not set in this class; it has to be set before bindFeed for the time format to match the
     * mode.
     */
    public boolean isDetailMode;
    protected Feed feed;
    /**
     * The item view's context. It is cast to BaseActivity in likeFeed and to Activity in
     * shareFeed, so the view must sit in such an activity.
     */
    Context context;
    /**
     * Derived from likeId in bindFeed; sent with the like request as "1" when true and "0" when
     * false.
     */
    boolean liked;
    private FeedApi feedService;


    public FeedTopViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        feedService = ApiClient.getFeedApi();
        context = itemView.getContext();
    }

    public void bindFeed(Feed feed2) {
        feed = feed2;
        // A feed counts as liked whenever likeId is non-null, whatever its value.
        liked = feed2.likeId != null;
        // The avatar is requested at 48 by 48 and the main image below at 320 by 200.
        ImageDisplayHelper.displayImage(mAvatar, feed2.avatar, 48, 48);
        mCoachcert.setVisibility("1".equals(feed2.isCoach) ? View.VISIBLE : View.GONE);
        // sex 0 picks the male icon; any other value picks the female icon.
        mSex.setImageResource(feed2.sex == 0 ? R.drawable.ic_sex_m : R.drawable.ic_sex_f);
        if (isDetailMode) {
            // publishTime is in seconds. Multiplying by 1000L gives milliseconds in long
            // arithmetic, so 1,500,000,000 becomes 1,500,000,000,000 without int overflow.
            mTime.setText(TimeFormatUtils.formatDetailTime(feed2.publishTime * 1000L));
        } else {
            mTime.setText(TimeFormatUtils.formatTime(feed2.publishTime * 1000L));
        }
        mNick.setText(feed2.nickname);
        ImageDisplayHelper.displayImage(mImage, feed2.image, 320, 200);
        if (TextUtils.isEmpty(feed2.activityName)) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(feed2.activityName);
        }
        mContent.setText(feed2.content);
        mLike.setText(feed2.likeCount);
        // The icon is picked from liked on every bind, so a recycled row never keeps the previous
        // feed's icon; only the left drawable is set.
        mLike.setCompoundDrawablesWithIntrinsicBounds(mContent.getResources().getDrawable(liked ? R.drawable.ic_like : R.drawable.ic_unlike), null, null, null);
        // commentCount is a String, since it is parsed below, so setText shows it as text.
        mComment.setText(feed2.commentCount);
        mLabel.setText(DataFormatUtils.joinCommaSeparated(feed2.label));
        // The divider shows only when the parsed count is above zero: "3" shows it and "0" hides
        // it. A non-numeric string throws NumberFormatException.
        mDivider.setVisibility(Integer.parseInt(feed2.commentCount) > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * One handler serves all eight clickable views, and each case acts on the feed stored by the
     * last bindFeed.
     */
    @OnClick({R.id.title, R.id.image, R.id.like, R.id.comment, R.id.share, R.id.report, R.id.top_container, R.id.image_container})
    void onCommonClick(View v) {
        switch (v.getId()) {
            case R.id.title:
                ActivityLauncher.openEventDetail(context, feed.activityId);
                break;
            case R.id.comment:
                // In detail mode a tap on the comment count does nothing.
                if (!isDetailMode)
                ActivityLauncher.openFeedDetailForResult(context, feed.id);
                break;
            case R.id.like:
                // checkLogin may open the login screen, but the profile check below runs either
                // way.
                checkLogin();
                if (!AccountUtils.isProfileComplete()) {
                    ActivityLauncher.showPerfectInfoDialog(v.getContext());
                } else {
                    likeFeed();
                }
                break;
            case R.id.share:
                shareFeed();
                break;
            case R.id.report:
                showReportPopup(v);
                break;
            case R.id.top_container:
                // A tap on the header opens the author's profile unless the author is the current
                // user.
                if (!AccountUtils.getUserId().equals(feed.accountId)) {
                    ActivityLauncher.openAccountOther(context, feed.accountId);
                }
                break;
            case R.id.image_container:
                if (!isDetailMode)
                ActivityLauncher.openFeedDetailForResult(itemView.getContext(), feed.id);
                break;
            case R.id.image:
                // Detail mode enlarges the image; list mode opens the feed's detail screen
                // instead.
                if (isDetailMode)
                ActivityLauncher.openImageScale(itemView.getContext(), feed.image);
                else
                    ActivityLauncher.openFeedDetailForResult(itemView.getContext(), feed.id);
        }
    }

    /**
     * A progress indicator is shown before the request, and the handler receives this holder and
     * the context.
     */
    private void likeFeed() {
        ((BaseActivity)context).showProgress("");
        // Sends the current user id and token, the feed id and the liked flag as "1" or "0".
        feedService.likeFeed(
                AccountUtils.getUserId(),
                AccountUtils.getToken(),
                feed.id,
                liked ? "1" : "0",
                new FeedTopLikeHandler(this, context)
        );
    }

    private void checkLogin() {
        if (!AccountUtils.isLoggedIn()) {
            ActivityLauncher.openLogin(context, false);
        }
    }

    private void shareFeed() {
        // Only second, third and fourth are filled: the feed image, a share link ending in the
        // feed id, and the content.
        StringQuad sq = new StringQuad();
        sq.second = feed.image;
        sq.fourth = feed.content;
        sq.third = "http://share.example/api/v1/feed/spread/" + feed.id;
        ShareUtils.showShare((Activity) context, sq);
    }

    private void showReportPopup(View anchor) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_report_bubble, null);
        // The bubble is measured before it is shown, so getMeasuredWidth is known for the x offset
        // below.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Focusable and outside-touchable, with a background drawable set, so a touch outside can
        // dismiss the popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] position = new int[2];
        anchor.getLocationInWindow(position);
        // Example: an anchor at x 600, y 200, 100 wide and 40 tall, with a popup 150 wide, gives x
        // = 600 + 64 − 150 = 514 and y = 200 + 30 = 230. The popup's right edge then sits at 64%
        // of the anchor's width and its top three quarters of the way down.
        popupWindow.showAtLocation(
                anchor,
                Gravity.NO_GRAVITY,
                (int) (position[0] + anchor.getWidth() * 0.64 - view.getMeasuredWidth()),
                (int) (position[1] + anchor.getHeight() * 0.75));
        // The listener goes on the bubble's root view and is given the popup window.
        view.setOnClickListener(new FeedTopMenuClickListener(this, popupWindow));
    }
}
