/*
 * Butter Knife's DebouncingOnClickListener drops taps that come too close together; each tap that
 * passes goes to the account holder's onClick.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyAccountClickListener extends DebouncingOnClickListener {
    final MyAccountAdapter$MyHolder$$ViewBinder binder;
    final MyAccountAdapter.MyHolder holder;

    MyAccountClickListener(MyAccountAdapter$MyHolder$$ViewBinder binder, MyAccountAdapter.MyHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        holder.onClick(view);
    }
}
