/*
 * Fragment base that inflates the layout from getLayoutResId, binds views with ButterKnife once
 * the view exists, and unbinds in onDestroy. When attached to a BaseActivity it keeps that host,
 * so showProgress and dismissProgress forward to the activity's cancelable dialog. With any other
 * host these calls do nothing.
 */
package com.ralmebex.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralmebex.analytics.AnalyticsFragment;

public abstract class BaseFragment extends AnalyticsFragment {
    protected BaseActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // view.
        return inflater.inflate(this.getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.bindViews(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Subclasses must override this; the default 0 is not a layout resource, so inflation would
     * fail.
     */
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null for any other host type, which turns the progress calls into no-ops.
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        }
    }

    public void showProgress(String message) {
        if (activity != null) {
            activity.showProgress(message);
        }
    }

    public void dismissProgress() {
        if (activity != null) {
            activity.dismissProgress();
        }
    }
}
