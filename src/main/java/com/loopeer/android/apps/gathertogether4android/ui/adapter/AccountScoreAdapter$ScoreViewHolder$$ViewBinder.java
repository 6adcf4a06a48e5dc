/*
 * Binds and releases the two TextViews of a score history row, the score type and the score count,
 * by their view ids.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class AccountScoreAdapter$ScoreViewHolder$$ViewBinder<T extends AccountScoreAdapter.ScoreViewHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mScoreType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.score_type, "field 'mScoreType'"), R.id.score_type, "field 'mScoreType'");
        target.mScoreCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.score_count, "field 'mScoreCount'"), R.id.score_count, "field 'mScoreCount'");
    }

    @Override
    public void unbind(T target) {
        target.mScoreType = null;
        target.mScoreCount = null;
    }
}
