/*
 * Exercises the venue tab of the home screen in Hangzhou. venueTab signs in, sets a location fix,
 * opens the home screen and switches to tab 4, then waits for the venue list. The tests filter by
 * category through the filter row inside the list, check that the filter holds after switching
 * tabs and back, and check that both the list and the search results open the right venue detail.
 * Shared helpers reach the list and the filter menu by view ids within the tab content.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.activity.MainActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.VenueDetailActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.VenueSearchActivity;
import com.loopeer.android.apps.gathertogether4android.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall screen lets the header, the filter row and several venue rows be laid out together.
 */
@Config(qualifiers = "h1600dp")
public class VenueFragmentTest extends AppTestBase {

    /** The home screen switched to its venue tab, in Hangzhou, once the venues have loaded. */
    private static MainActivity venueTab() throws Exception {
        signIn();
        // The fix is never cleared in this file, so it stays set for later tests in the same
        // process.
        LocationClient.setFix(new BDLocation(30.27, 120.14, "浙江省", "杭州市", "西湖区", "杭州市西湖区"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Prefs are written after the screen is built but before the venue tab is shown, so the
        // tab's first load uses Hangzhou.
        PrefsUtils.setLocationCity(home, "杭州市");
        home.mTabHost.setCurrentTab(4);
        waitFor(() -> shows(home, "滨江篮球馆"));
        return home;
    }

    private static RecyclerView list(Activity a) {
        // The lookup starts in the tab content, so it returns the current tab's list rather than
        // another fragment's recycler view.
        return (RecyclerView) a.findViewById(R.id.realtabcontent).findViewById(R.id.recycler_view);
    }

    /** Opens the filter row's category menu and picks the category at the given index. */
    private static void pickCategory(MainActivity home, ViewGroup options, int index) {
        options.getChildAt(0).performClick();
        // Advances the looper clock by one second so the menu's opening work finishes before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View menu = home.findViewById(R.id.filter_menu);
        assertTrue(menu.isShown());
        // The category list is the first child of filter_content in the animator's current page.
        ListView categories = (ListView) ((ViewGroup) ((android.widget.ViewAnimator) menu.findViewById(R.id.filter_contents))
                .getCurrentView().findViewById(R.id.filter_content)).getChildAt(0);
        categories.performItemClick(null, index, index);
    }

    @Test
    public void venuesOfTheCityListAndACategoryFilterNarrowsThem() throws Exception {
        MainActivity home = venueTab();
        assertTrue(shows(home, "西湖羽毛球馆"));
        // The filter row only works once row 0, the slider, has been laid out and shown.
        waitFor(() -> list(home).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.slider).isShown());

        // the filter row's first option (category) opens the menu once the list has scrolled to it
        ViewGroup options = (ViewGroup) list(home).findViewById(R.id.filter_options);
        // Category index 2 leaves 滨江篮球馆 and removes 西湖羽毛球馆.
        pickCategory(home, options, 2);
        waitFor(() -> shows(home, "滨江篮球馆") && !shows(home, "西湖羽毛球馆"));

        // In the filtered list, position 2 holds the venue with id "2".
        list(home).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.venue_container).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(VenueDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("extra_id"));
    }

    @Test
    public void theCategoryFilterStillAppliesAfterComingBackToTheTab() throws Exception {
        MainActivity home = venueTab();
        waitFor(() -> list(home).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.slider).isShown());
        pickCategory(home, (ViewGroup) list(home).findViewById(R.id.filter_options), 2);
        waitFor(() -> shows(home, "滨江篮球馆") && !shows(home, "西湖羽毛球馆"));

        // Leaves the tab and comes back, idling after each switch so the fragment transactions
        // run.
        home.mTabHost.setCurrentTab(2);
        ShadowLooper.idleMainLooper();
        home.mTabHost.setCurrentTab(4);
        ShadowLooper.idleMainLooper();
        ((VenueFragment) home.getSupportFragmentManager().findFragmentByTag("tab_venue")).onRefresh();
        // Polls for up to two seconds, 100 times 20 ms, for the unfiltered venue to reappear
        // before asserting that it did not.
        for (int i = 0; i < 100 && !shows(home, "西湖羽毛球馆"); i++) Thread.sleep(20);
        assertFalse(shows(home, "西湖羽毛球馆"));
        assertTrue(shows(home, "滨江篮球馆"));
    }

    @Test
    public void searchListsTheMatchingVenues() throws Exception {
        MainActivity home = venueTab();
        // Child 1 of the search view is its text field.
        EditText query = (EditText) ((ViewGroup) home.findViewById(R.id.search_view)).getChildAt(1);
        query.setText("滨江");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(VenueSearchActivity.class.getName(), i.getComponent().getClassName());

        VenueSearchActivity search = Robolectric.buildActivity(VenueSearchActivity.class, i).setup().visible().get();
        waitFor(() -> shows(search, "滨江篮球馆"));
        assertFalse(shows(search, "西湖羽毛球馆"));

        // a result opens its venue
        ((RecyclerView) search.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.venue_container).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(VenueDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("extra_id"));
    }
}
