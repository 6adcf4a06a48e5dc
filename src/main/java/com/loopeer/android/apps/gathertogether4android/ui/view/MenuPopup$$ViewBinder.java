/*
 * Connects a MenuPopup to its inflated layout. bind looks up four views by id and stores them in
 * the popup's fields. It gives the OK, cancel and root views click listeners that all call
 * MenuPopup.onClick. unbind clears the four field references.
 */
package com.loopeer.android.apps.gathertogether4android.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class MenuPopup$$ViewBinder<T extends MenuPopup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.menu_ok, "field 'mMenuOk' and method 'onClick'");
    target.mMenuOk = finder.castView(view, R.id.menu_ok, "field 'mMenuOk'");
    view.setOnClickListener(
      new MenuOkClickListener(this, target));
    view = finder.findRequiredView(source, R.id.menu_cancle, "field 'mMenuCancle' and method 'onClick'");
    target.mMenuCancle = finder.castView(view, R.id.menu_cancle, "field 'mMenuCancle'");
    view.setOnClickListener(
      new MenuCancelClickListener(this, target));
    // The container gets only a field reference and no click listener.
    target.mMenuContainer = finder.castView((View) finder.findRequiredView(source, R.id.menu_container, "field 'mMenuContainer'"), R.id.menu_container, "field 'mMenuContainer'");
    view = finder.findRequiredView(source, R.id.popup, "field 'mPopup' and method 'onClick'");
    target.mPopup = finder.castView(view, R.id.popup, "field 'mPopup'");
    view.setOnClickListener(
      new MenuPopupClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mMenuOk = null;
    target.mMenuCancle = null;
    target.mMenuContainer = null;
    target.mPopup = null;
  }
}
