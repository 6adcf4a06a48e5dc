/*
 * Binds and releases the single TextView of the adapter's current-score row, looking it up by the
 * user_point id.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class AccountScoreAdapter$CurrentScoreViewHolder$$ViewBinder<T extends AccountScoreAdapter.CurrentScoreViewHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mUserPoint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_point, "field 'mUserPoint'"), R.id.user_point, "field 'mUserPoint'");
    }

    @Override
    public void unbind(T target) {
        target.mUserPoint = null;
    }
}
