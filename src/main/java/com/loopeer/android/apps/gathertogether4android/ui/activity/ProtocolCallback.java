/*
 * Shows protocol text from the server in ProtocolActivity's WebView. The progress is hidden, a
 * single-column layout is set, and the returned HTML is loaded.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.webkit.WebSettings;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.ContentBody;

class ProtocolCallback extends ApiCallback<ContentBody> {
   final ProtocolActivity activity;

   ProtocolCallback(ProtocolActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(ApiResult<ContentBody> result) {
      this.activity.dismissProgress();
      // The layout is set before loading, so the first render already uses a single column.
      this.activity.protocolContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
      // The content is loaded as UTF-8 HTML, with null for both the base URL and the history URL.
      this.activity.protocolContent.loadDataWithBaseURL(null, result.mData.content, "text/html", "utf-8", null);
      // The parent's onResult runs only after the page load has started.
      super.onResult(result);
   }
}
