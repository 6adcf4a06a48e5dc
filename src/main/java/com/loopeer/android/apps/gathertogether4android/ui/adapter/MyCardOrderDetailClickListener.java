/*
 * Passes each tap that Butter Knife's debouncing lets through to the card order holder's
 * onOrderDetailClick, and keeps the binder next to the holder.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyCardOrderDetailClickListener extends DebouncingOnClickListener {
    final MyCardOrderAdapter$ViewHolder$$ViewBinder binder;
    final MyCardOrderAdapter.ViewHolder holder;

    MyCardOrderDetailClickListener(MyCardOrderAdapter$ViewHolder$$ViewBinder binder, MyCardOrderAdapter.ViewHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        holder.onOrderDetailClick(view);
    }
}
