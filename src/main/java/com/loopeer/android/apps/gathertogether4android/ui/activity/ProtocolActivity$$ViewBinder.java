/*
 * Binds the protocol WebView into ProtocolActivity after the parent's bindings, and unbind nulls
 * it after the parent's unbind.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class ProtocolActivity$$ViewBinder<T extends com.loopeer.android.apps.gathertogether4android.ui.activity.ProtocolActivity> extends com.loopeer.android.apps.gathertogether4android.ui.activity.SocialSportBaseActivity$$ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.protocolContent = finder.castView(finder.findRequiredView(source, R.id.protocol_content, "field 'protocolContent'"), R.id.protocol_content, "field 'protocolContent'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.protocolContent = null;
  }
}
