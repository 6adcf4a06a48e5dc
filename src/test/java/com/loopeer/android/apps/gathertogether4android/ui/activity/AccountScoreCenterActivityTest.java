/*
 * Checks the points centre. The account tab shows 150 points, and the centre repeats that total
 * with 50 on the register row and 100 on the fillup_profile row. Its menu opens the rules page,
 * whose WebView is loaded with data.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.webkit.WebView;

import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.view.SeparateListItem;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountScoreCenterActivityTest extends AppTestBase {

    @Test
    public void pointsCentreShowsMyPointsAndOpensTheRules() throws Exception {
        completeProfile(signIn(), "Ann");
        MainActivity home = accountTab();
        waitFor(() -> shows(home, home.getString(R.string.label_point, "150")));
        home.findViewById(R.id.user_point).performClick();
        AccountScoreCenterActivity centre = Robolectric.buildActivity(AccountScoreCenterActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(shows(centre, "150"));
        SeparateListItem register = centre.findViewById(R.id.register);
        // The register row is filled after a load, so the test waits for its 50; together with the
        // 100 read next, it makes up the 150 total.
        waitFor(() -> "50".contentEquals(register.getText2().getText()));
        assertEquals("100", ((SeparateListItem) centre.findViewById(R.id.fillup_profile)).getText2().getText().toString());

        shadowOf(centre).clickMenuItem(R.id.action_point_rule);
        ScoreRuleActivity rules = Robolectric.buildActivity(ScoreRuleActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        WebView content = rules.findViewById(R.id.rule_content);
        // The rules content arrives later, so the test waits until the WebView has been given data
        // before checking its text.
        waitFor(() -> shadowOf(content).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("积分规则"));
    }
}
