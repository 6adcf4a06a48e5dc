/*
 * Drives the conversation list end to end under Robolectric. A signed-in user first receives a
 * chat message from a second registered account. The list screen shows it, and a tap on its row
 * starts the chat screen for that sender. A leftward drag on the same row then opens a delete
 * button. Clicking it removes the row, shows the empty view and drops the conversation from the
 * chat SDK's store.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.chat.EMChatManager;
import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatHistoryActivityTest extends AppTestBase {

    /**
     * Dispatches one synthetic touch at x with a fixed y of 10, with down time and event time both
     * set to now; the last argument is the meta state. Calls on the same view form a gesture only
     * when made in DOWN, MOVE, UP order.
     */
    private static void touch(View v, int action, float x) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 10, 0));
    }

    @Test
    public void conversationShowsOpensAndIsDeletedBySwipe() throws Exception {
        UserProfile me = signIn(), other = register(newPhone(), "secret1");
        chatFrom(other, me, "see you at six");

        // the message centre opens the list with the Intent of ActivityLauncher.openChatHistoryForResult
        ActivityController<ChatHistoryActivity> controller = Robolectric.buildActivity(ChatHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatHistoryActivity.class)).setup();
        ChatHistoryActivity history = controller.get();
        assertTrue(shows(history, "see you at six"));

        RecyclerView list = history.findViewById(R.id.list);
        View row = list.getChildAt(0);
        // Both text views must have a width above zero, so setup() has really measured and laid
        // out the row rather than leaving zero-size views.
        assertTrue(row.findViewById(R.id.name).getWidth() > 0 && row.findViewById(R.id.message).getWidth() > 0);
        row.performClick();
        // Advances the main looper 200 ms, so any delayed click handling posted by the row runs
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent chat = shadowOf(history).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(other.username, chat.getStringExtra("extra_user_name"));

        // A 300 px leftward drag, from x=400 through 300 to 100, finished by UP; the asserts below
        // check that the row settles fully open.
        touch(row, MotionEvent.ACTION_DOWN, 400);
        touch(row, MotionEvent.ACTION_MOVE, 300);
        touch(row, MotionEvent.ACTION_MOVE, 100);
        touch(row, MotionEvent.ACTION_UP, 100);
        View delete = row.findViewById(R.id.delete), content = ((ViewGroup) row).getChildAt(1);
        assertTrue(delete.getWidth() > 0);
        // Fully open means the content child (index 1 of the row) is shifted left by the delete
        // button's width, within half a pixel; a 120 px button, for example, gives translationX
        // -120.
        assertEquals(-delete.getWidth(), content.getTranslationX(), 0.5f);
        delete.performClick();
        assertFalse(shows(history, "see you at six"));
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty).getVisibility());
        // The delete must also reach the chat SDK: no conversation keyed by the sender's username
        // is left in the store.
        assertFalse(EMChatManager.getInstance().getAllConversations().containsKey(other.username));
        // Runs the lifecycle to its end so the activity does not stay alive into later tests.
        controller.pause().stop().destroy();
    }
}
