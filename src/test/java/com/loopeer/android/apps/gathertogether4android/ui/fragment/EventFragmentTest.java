/*
 * Exercises the event tab on the home screen. It checks that the chosen city's events are listed,
 * that the type filter narrows the list and still holds after switching tabs, that a carousel
 * banner opens its event, and that search opens a results screen. It also covers the city picker
 * with and without a located city. homeIn stores the city in prefs before building the home
 * screen, and each test that sets a location fix clears it afterwards, because the fix is static
 * state shared with other tests.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.baidu.location.LocationClient;
import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.activity.EventDetailActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.EventSearchActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.LocationActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.MainActivity;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.LocationAdapter;
import com.loopeer.android.apps.gathertogether4android.ui.widget.indexscroller.IndexSectionIndexer;
import com.loopeer.android.apps.gathertogether4android.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall screen lets more list rows be laid out at once, so they can be found on screen.
 */
@Config(qualifiers = "h2000dp")
public class EventFragmentTest extends AppTestBase {
    private static final String HZ = "杭州市";

    /**
     * The city is written to prefs before the activity is built, so the first load already uses
     * it.
     */
    private static MainActivity homeIn(String city) {
        PrefsUtils.setLocationCity(RuntimeEnvironment.getApplication(), city);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Picks an entry in a column of the filter menu's page, as a tap on it does. */
    private static void pick(ViewGroup filterMenu, int page, int column, int index) {
        // page picks the child of filter_contents, and column picks the ListView inside that
        // page's filter_content.
        ViewGroup content = ((ViewGroup) filterMenu.findViewById(R.id.filter_contents)).getChildAt(page).findViewById(R.id.filter_content);
        ListView list = (ListView) content.getChildAt(column);
        // A null view with position and id both set to index imitates a tap on that row.
        list.performItemClick(null, index, index);
    }

    @Test
    public void listShowsTheCitysEventsAndTheTypeFilterNarrowsIt() throws Exception {
        signIn();
        MainActivity home = homeIn(HZ);
        waitFor(() -> shows(home, "西湖环湖跑"));
        assertTrue(shows(home, "羽毛球公开赛"));
        assertTrue(showsPlaceholder(home.findViewById(R.id.event_author_avatar), R.drawable.ic_placeholder_avator));

        ViewGroup menu = (ViewGroup) home.findViewById(R.id.filter_menu);
        ((ViewGroup) menu.findViewById(R.id.filter_options)).getChildAt(0).performClick();
        pick(menu, 0, 0, 1);   // 球类
        pick(menu, 0, 1, 0);   // 篮球
        waitFor(() -> !shows(home, "西湖环湖跑"));
        assertTrue(shows(home, "积分篮球夜场"));
        assertFalse(shows(home, "羽毛球公开赛"));
    }

    @Test
    public void theTypeFilterStillAppliesAfterComingBackToTheTab() throws Exception {
        signIn();
        MainActivity home = homeIn(HZ);
        waitFor(() -> shows(home, "西湖环湖跑"));
        ViewGroup menu = (ViewGroup) home.findViewById(R.id.filter_menu);
        ((ViewGroup) menu.findViewById(R.id.filter_options)).getChildAt(0).performClick();
        pick(menu, 0, 0, 1);   // 球类
        pick(menu, 0, 1, 0);   // 篮球
        waitFor(() -> !shows(home, "西湖环湖跑"));

        // Leaves the tab and comes back, idling after each switch so the fragment transactions
        // run.
        home.mTabHost.setCurrentTab(2);
        ShadowLooper.idleMainLooper();
        home.mTabHost.setCurrentTab(0);
        ShadowLooper.idleMainLooper();
        ((EventFragment) home.getSupportFragmentManager().findFragmentByTag("tab_event")).onRefresh();
        // Polls for up to 100 times 20 ms, two seconds in total, giving an unfiltered reload time
        // to show the event before the assertion fails.
        for (int i = 0; i < 100 && !shows(home, "西湖环湖跑"); i++) Thread.sleep(20);
        assertFalse(shows(home, "西湖环湖跑"));
        assertTrue(shows(home, "积分篮球夜场"));
    }

    /**
     * Depth-first search of the view tree for the first clickable SimpleDraweeView, which the
     * carousel test treats as a banner.
     */
    private static View banner(View v) {
        if (v instanceof SimpleDraweeView && v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View b = banner(((ViewGroup) v).getChildAt(i));
            if (b != null) return b;
        }
        return null;
    }

    @Test
    public void firstStartInTheDefaultCityListsItsEvents() throws Exception {
        signIn();
        // The fix is static state, so finally clears it even when an assertion fails.
        LocationClient.setFix(new BDLocation(39.91, 116.40, "北京市", "北京市", "东城区", "北京市东城区东长安街"));
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> shows(home, "奥森公园晨跑"));
            assertEquals("北京市", ((TextView) home.findViewById(R.id.event_city)).getText().toString());
            // No dialog is raised on first start in the located city.
            assertNull(latestDialog());
        } finally {
            LocationClient.setFix(null);
        }
    }

    @Test
    public void carouselOpensTheEventItLinksTo() throws Exception {
        signIn();
        MainActivity home = homeIn(HZ);
        waitFor(() -> banner(home.getWindow().getDecorView()) != null);
        banner(home.getWindow().getDecorView()).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), next.getComponent().getClassName());
        // Banner 1 links to the event with id "1".
        assertEquals("1", next.getStringExtra("extra_id"));
    }

    @Test
    public void searchOpensTheMatchingEventsOfTheCity() throws Exception {
        signIn();
        MainActivity home = homeIn(HZ);
        // Child 1 of the search view is its text field.
        EditText query = (EditText) ((ViewGroup) home.findViewById(R.id.search_view)).getChildAt(1);
        query.setText("环湖");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(EventSearchActivity.class.getName(), search.getComponent().getClassName());
        EventSearchActivity results = Robolectric.buildActivity(EventSearchActivity.class, search).setup().get();
        waitFor(() -> shows(results, "西湖环湖跑"));
        assertFalse(shows(results, "羽毛球公开赛"));
    }

    @Test
    public void pickingACityPutsTheCurrentOneFirstAndReloadsTheList() throws Exception {
        signIn();
        LocationClient.setFix(new BDLocation(30.26, 120.15, HZ, HZ, "西湖区", "杭州市西湖区北山街"));
        MainActivity home;
        try {
            home = homeIn("上海市");
            // The Hangzhou fix differs from the stored city, which is why a dialog appears to be
            // answered here.
            clickDialogButton(DialogInterface.BUTTON_NEGATIVE);   // stays in 上海市 for now
        } finally {
            LocationClient.setFix(null);
        }
        home.findViewById(R.id.event_city).performClick();
        Intent pickCity = shadowOf(home).getNextStartedActivity();
        LocationActivity cities = Robolectric.buildActivity(LocationActivity.class, pickCity).setup().get();
        RecyclerView rows = (RecyclerView) cities.findViewById(R.id.recycler_view);
        waitFor(() -> shows(cities, "北京市"));
        // Row 1 holds 杭州市, the city the earlier fix reported, even though the fix has been cleared
        // since.
        assertEquals(HZ, ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text)).getText().toString());
        IndexSectionIndexer ix = ((LocationAdapter) rows.getAdapter()).getIndexer();
        // The indexer maps section "H" to its first row, and that row is a header showing the
        // letter.
        int hRow = ix.getPositionForSection(Arrays.asList(ix.getSections()).indexOf("H"));
        assertEquals("H", ((TextView) rows.findViewHolderForAdapterPosition(hRow).itemView.findViewById(R.id.text)).getText().toString());

        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(cities.isFinishing());
        // Passes the picker's result code back with no data, after which the home screen reloads
        // its list for the new city.
        shadowOf(home).receiveResult(pickCity, shadowOf(cities).getResultCode(), null);
        // home is assigned inside the try block, so the lambda needs this copy.
        MainActivity h = home;
        waitFor(() -> shows(h, "西湖环湖跑"));
        assertEquals(HZ, ((TextView) home.findViewById(R.id.event_city)).getText().toString());
    }

    @Test
    public void withoutAKnownLocationTheCurrentCityRowCannotBePicked() throws Exception {
        signIn();
        // With both the fix and the cached user info cleared, the app has no location for the
        // current-city row.
        LocationClient.setFix(null);
        GatherTogetherApp.setUserInfo(null);
        MainActivity home = homeIn("上海市");
        home.findViewById(R.id.event_city).performClick();
        LocationActivity cities = Robolectric.buildActivity(LocationActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> shows(cities, "北京市"));

        ((RecyclerView) cities.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tap is ignored: the picker stays open and the stored city is unchanged.
        assertFalse(cities.isFinishing());
        assertEquals("上海市", PrefsUtils.getLocationCity(cities));
    }
}
