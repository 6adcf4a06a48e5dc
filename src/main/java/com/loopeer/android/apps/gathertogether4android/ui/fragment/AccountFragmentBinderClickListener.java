/*
 * Forwards clicks from views bound by AccountFragment$$ViewBinder to AccountFragment.onClick. The
 * base class filters repeated clicks before doClick is reached.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountFragmentBinderClickListener extends DebouncingOnClickListener {
    /**
     * Held alongside the fragment; doClick reads only the fragment.
     */
    final AccountFragment$$ViewBinder binder;

    final AccountFragment fragment;

    AccountFragmentBinderClickListener(AccountFragment$$ViewBinder binder, AccountFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Every click that gets through goes to the same handler, so the handler tells views apart
        // by the View it receives.
        fragment.onClick(view);
    }
}
