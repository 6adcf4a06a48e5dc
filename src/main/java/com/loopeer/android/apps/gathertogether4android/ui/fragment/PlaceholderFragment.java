/*
 * Adds no members to BaseFragment, so it behaves exactly like the base class.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import com.ralmebex.ui.BaseFragment;

public class PlaceholderFragment extends BaseFragment {
}
