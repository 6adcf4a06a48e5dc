/*
 * Forwards a debounced click on the OK view to MenuPopup.onClick, which dismisses the popup and
 * notifies its listener.
 */
package com.loopeer.android.apps.gathertogether4android.ui.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MenuOkClickListener extends DebouncingOnClickListener {
  final MenuPopup$$ViewBinder binder;
  final MenuPopup popup;

  MenuOkClickListener(MenuPopup$$ViewBinder binder, MenuPopup popup) {
    this.binder = binder;
    this.popup = popup;
  }

  @Override
  public void doClick(View p0) {
    popup.onClick(p0);
  }
}
