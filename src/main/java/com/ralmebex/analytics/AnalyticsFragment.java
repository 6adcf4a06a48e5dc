/*
 * Abstract support Fragment base that adds no members of its own.
 */
package com.ralmebex.analytics;

import android.support.v4.app.Fragment;

public abstract class AnalyticsFragment extends Fragment {
}
