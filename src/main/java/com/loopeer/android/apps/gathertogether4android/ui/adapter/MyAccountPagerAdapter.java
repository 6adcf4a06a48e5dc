/*
 * Serves the two tabs of an account screen. Tab 0 holds the events the account published and tab 1
 * the events it applied to. Both fragments get the same accountId. Tab titles switch between the
 * first-person and the other-user strings by comparing accountId with the logged-in user id.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.fragment.MyAccountFragment;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

public class MyAccountPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private String accountId;

    public MyAccountPagerAdapter(FragmentManager fm,Context context,String accountId) {
        super(fm);
        this.context = context;
        this.accountId = accountId;
    }

    /**
     * Only positions 0 and 1 produce a fragment; any other index returns null. getCount keeps the
     * pager inside that range.
     */
    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        switch (i) {
            case 0:
                fragment = MyAccountFragment.newInstance(MyAccountFragment.EventType.PUBLISH,accountId);
                break;
            case 1:
                fragment = MyAccountFragment.newInstance(MyAccountFragment.EventType.APPLY,accountId);
                break;
        }
        return fragment;
    }


    @Override
    public int getCount() {
        // Must stay in step with the cases in getItem and getPageTitle, which only handle 0 and 1.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String resultStr = null;
        switch (position) {
            case 0:
                // When accountId equals the current user's id, the first-person string is used.
                // For example, viewing your own id gives i_post_the_activity; any other id gives
                // i_post_the_activity_other.
                resultStr = context.getString(AccountUtils.getUserId().equals(accountId)?R.string.i_post_the_activity:R.string.i_post_the_activity_other);
                break;
            case 1:
                resultStr = context.getString(AccountUtils.getUserId().equals(accountId)?R.string.i_participated_the_activity:R.string.i_participated_the_activity_other);
                break;
        }
        return resultStr;
    }
}
