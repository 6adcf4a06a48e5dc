/*
 * Applies a like or unlike to a feed row once the API call reports its result, updating the icon,
 * count, like id and liked flag together. Example: liked false and likeCount "5" give the like
 * icon, text "6", likeId set to the feed id and liked true. An empty count is taken as 0.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;

class FeedTopLikeHandler extends ApiCallback {
    final FeedTopViewHolder holder;

    FeedTopLikeHandler(FeedTopViewHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onResult(ApiResult result) {
        super.onResult(result);
        holder.mLike.setCompoundDrawablesWithIntrinsicBounds(holder.mContent.getResources().getDrawable(!holder.liked?R.drawable.ic_like:R.drawable.ic_unlike),null,null,null);
        int count = Integer.parseInt(TextUtils.isEmpty(holder.feed.likeCount)?"0":holder.feed.likeCount);
        int newCount = !holder.liked?count+1:count-1;
        holder.mLike.setText(String.valueOf(newCount));
        if(!holder.liked){
            holder.feed.likeId = holder.feed.id;
        }else{
            holder.feed.likeId = null;
        }
        // Flipped only after every step above has read the old value.
        holder.liked = !holder.liked;
        holder.feed.likeCount = String.valueOf(newCount);
    }
}
