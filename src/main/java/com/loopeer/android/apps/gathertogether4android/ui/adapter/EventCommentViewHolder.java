/*
 * Binds one cell of the participant avatar strip, which is a ViewSwitcher with two children. Every
 * position except the last shows a participant's avatar and coach badge, and the last one shows
 * the participant count taken from the outer adapter.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.JoinRequest;

class EventCommentViewHolder extends BaseListAdapter.BaseViewHolder<JoinRequest> {
  final EventCommentAdapter.AvatarAdapter parentAdapter;

  EventCommentViewHolder(EventCommentAdapter.AvatarAdapter adapter, View itemView) {
    super(itemView);
    this.parentAdapter = adapter;
  }


  @Override public void bind(JoinRequest joinRequest, int position) {
    super.bind(joinRequest, position);
    ViewSwitcher switcher = (ViewSwitcher) this.itemView;
    // Child 0 is the avatar frame and child 1 is the count text; with 4 items, positions 0 to 2
    // show avatars and position 3 shows the count.
    switcher.setDisplayedChild(position+1 < parentAdapter.getItemCount()?0:1);
    if (position+1 < parentAdapter.getItemCount()) {
      FrameLayout frameLayout = (FrameLayout) switcher.getChildAt(0);
      SimpleDraweeView avatar = (SimpleDraweeView) frameLayout.findViewById(R.id.event_author_avatar);
      avatar.setImageURI(UriUtil.parseUriOrNull(joinRequest.avatar));
      // The badge shows only when isCoach is exactly the string "1"; null or any other value hides
      // it.
      frameLayout.findViewById(R.id.iv_coachcert).setVisibility("1".equals(joinRequest.isCoach)?View.VISIBLE:View.GONE);
    } else {
      TextView textView = (TextView) switcher.getChildAt(1);
      String text = String.format("%d",parentAdapter.adapter.participantCount);
      textView.setText(text);
    }
  }
}
