/*
 * Runs the one-to-one chat screen between two accounts made before each test: me, signed in, and
 * other, only registered. Messages are sent through the screen. Delivery is checked by switching
 * AccountUtils to the other account, logging its chat client in, and reading its conversation or
 * opening its chat. Tests cover emoji codes, sent and refused photos, text and replies, the follow
 * rule for opening chat from a profile page, and draft text kept across reopenings.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.TextMessageBody;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.hxchat.ChatLoginCallback;
import com.loopeer.android.apps.gathertogether4android.hxchat.ChatLoginHelper;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.librarys.hxlib.ui.activity.BigImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode gives Bitmap real encoding and decoding, which the photo test needs to
 * write its PNG and to show it on the receiving side.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatActivityTest extends AppTestBase {
    /**
     * Set afresh by twoAccounts before each test.
     */
    private UserProfile me, other;

    @Before
    public void twoAccounts() throws Exception {
        me = signIn();
        other = register(newPhone(), "secret1");
    }

    /** The chat with the other user, opened with the Intent ActivityLauncher.openChat builds. */
    private ActivityController<ChatActivity> openChat() {
        // Each call builds a new ChatActivity with other's username as the partner. The caller
        // gets the controller and drives the rest of its lifecycle.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        return Robolectric.buildActivity(ChatActivity.class, i.putExtra("extra_user_name", other.username)).setup();
    }

    /** The other user's app logs in to chat and opens its chat with me. */
    private ChatActivity theirChat(Activity mine) {
        // From here on the stored user is other, so any later step acts as that account. The mine
        // activity only serves as the context for the chat login.
        AccountUtils.setUser(other);
        ChatLoginHelper.login(mine, new ChatLoginCallback(mine));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("extra_user_name", me.username);
        return Robolectric.buildActivity(ChatActivity.class, i).setup().get();
    }

    @Test
    public void emojiFromThePanelIsSentAsItsCodeAndShownToTheOtherUser() throws Exception {
        ChatActivity chat = openChat().get();
        EditText content = chat.findViewById(R.id.content);
        content.setText("hi ");
        // The caret after the space decides where the emoji code is inserted.
        content.setSelection(3);
        chat.findViewById(R.id.emoji).performClick();
        // Advances the main looper 50 ms so the emoji pager lays out its pages before its first
        // grid is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        GridView firstPage = (GridView) ((ViewPager) chat.findViewById(R.id.emoji_view_pager)).getChildAt(0);
        firstPage.performItemClick(firstPage.getChildAt(0), 0, 0);
        // The panel inserts the emoji's text code at the caret. The sent bubble shows the escaped
        // emoji character, while the message body the other side stores keeps the code.
        assertEquals("hi [e1]", content.getText().toString());
        chat.findViewById(R.id.send).performClick();
        assertTrue(shows(chat, "hi \uD83D\uDE0A"));

        ChatActivity theirs = theirChat(chat);
        assertEquals("hi [e1]", ((TextMessageBody) EMChatManager.getInstance().getConversationByType(me.username,
                EMConversation.EMConversationType.Chat).getAllMessages().get(0).getBody()).getMessage());
        assertTrue(shows(theirs, "hi \uD83D\uDE0A"));
    }

    @Test
    public void pickedPhotoReachesTheOtherUserAndOpensLarge() throws Exception {
        ChatActivity chat = openChat().get();
        File photo = new File(chat.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 16x16 PNG in the app's files directory gives the pick result a real file URI to
            // return.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.findViewById(R.id.more).performClick();
        chat.findViewById(R.id.picture).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // After the pick result arrives, the chat opens a BigImageActivity preview instead of
        // sending at once.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // the picked photo is shown to confirm; its send button sends it
        Intent confirm = shadowOf(chat).getNextStartedActivity();
        BigImageActivity preview = Robolectric.buildActivity(BigImageActivity.class, confirm).setup().get();
        preview.findViewById(R.id.send).performClick();
        // Tapping send in the preview sets its result code. Feeding that back to the chat as the
        // preview's result is what sends the photo.
        shadowOf(chat).receiveResult(confirm, shadowOf(preview).getResultCode(), null);

        ChatActivity theirs = theirChat(chat);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView list = theirs.findViewById(R.id.list);
        // The photo is expected at adapter position 1 of the receiver's list. Its image must be
        // visible and loaded, and tapping it opens the large view with the same file URI.
        ImageView image = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image);
        assertTrue(image.isShown());
        assertNotNull(image.getDrawable());
        image.performClick();
        Intent big = shadowOf(theirs).getNextStartedActivity();
        assertEquals(BigImageActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(Uri.fromFile(photo), big.getParcelableExtra("uri"));
    }

    @Test
    public void pickedPhotoWithoutAFilePathIsRefusedWithAToast() throws Exception {
        ChatActivity chat = openChat().get();
        // The fake cursor for this content URI has only _id and _display_name columns, so the
        // picked photo comes with no file path.
        Uri photo = Uri.parse("content://com.google.android.apps.photos.contentprovider/0/1/7");
        RoboCursor gallery = new RoboCursor();
        gallery.setColumnNames(Arrays.asList("_id", "_display_name"));
        gallery.setResults(new Object[][]{{7L, "photo.jpg"}});
        shadowOf(chat.getContentResolver()).setCursor(photo, gallery);
        try {
            chat.findViewById(R.id.more).performClick();
            chat.findViewById(R.id.picture).performClick();
            shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
            Intent confirm = shadowOf(chat).getNextStartedActivity();
            BigImageActivity preview = Robolectric.buildActivity(BigImageActivity.class, confirm).setup().get();
            preview.findViewById(R.id.send).performClick();
            shadowOf(chat).receiveResult(confirm, shadowOf(preview).getResultCode(), null);

            // The chat must refuse with the cant_find_pictures toast and stay open.
            assertEquals(chat.getString(R.string.cant_find_pictures), ShadowToast.getTextOfLatestToast());
            assertFalse(chat.isFinishing());
        } finally {
            // Removes the fake cursor for this URI even when an assertion above fails.
            shadowOf(chat.getContentResolver()).setCursor(photo, null);
        }
    }

    @Test
    public void textReachesTheOtherUserAndTheirReplyShows() throws Exception {
        ActivityController<ChatActivity> controller = openChat();
        ChatActivity chat = controller.get();
        EditText content = chat.findViewById(R.id.content);
        content.setText("hello there");
        chat.findViewById(R.id.send).performClick();
        assertTrue(shows(chat, "hello there"));
        // Sending clears the input box.
        assertEquals("", content.getText().toString());

        // chatFrom sends a reply as the other account, and it must appear in the open chat.
        chatFrom(other, me, "hi back");
        assertTrue(shows(chat, "hi back"));

        // the other user's app logs in and finds the text in its conversation
        AccountUtils.setUser(other);
        ChatLoginHelper.login(chat, new ChatLoginCallback(chat));
        EMConversation theirs = EMChatManager.getInstance().getConversationByType(me.username, EMConversation.EMConversationType.Chat);
        assertEquals("hello there", ((TextMessageBody) theirs.getAllMessages().get(0).getBody()).getMessage());
        // Takes the screen through pause, stop and destroy so its shutdown code runs as well.
        controller.pause().stop().destroy();
    }

    @Test
    public void chatOpensFromAnotherUsersPageOnlyWhileFollowing() throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), AccountOtherActivity.class).putExtra("scaned_account_id", other.id);
        ActivityController<AccountOtherActivity> controller = Robolectric.buildActivity(AccountOtherActivity.class, page).setup();
        AccountOtherActivity activity = controller.get();
        waitFor(() -> activity.user != null);
        activity.findViewById(R.id.user_chat).performClick();
        // Without a follow, the chat button only shows the follow_other_chat toast and starts
        // nothing.
        assertEquals(activity.getString(R.string.follow_other_chat), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The follow is made straight through the server's submit call, bypassing the page.
        JsonObject follow = new JsonObject();
        follow.addProperty("account_id", me.id);
        follow.addProperty("token", me.token);
        follow.addProperty("follow_account_id", other.id);
        follow.addProperty("follow_type", "1");
        call("POST", "/accountFollow/submit", follow.toString());
        // Pausing and resuming makes the page load its follow state again; waiting on following
        // confirms it saw the new follow.
        controller.pause().resume();
        waitFor(() -> activity.following);
        activity.findViewById(R.id.user_chat).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(other.username, next.getStringExtra("extra_user_name"));
    }

    @Test
    public void draftComesBackWhenTheChatReopensAndGoesWhenEmptied() throws Exception {
        ActivityController<ChatActivity> first = openChat();
        ((EditText) first.get().findViewById(R.id.content)).setText("half a thought");
        // Pressing back with text in the box must still finish the screen. The text comes back as
        // a draft on the next opening.
        first.get().onBackPressed();
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();

        ActivityController<ChatActivity> again = openChat();
        EditText content = again.get().findViewById(R.id.content);
        assertEquals("half a thought", content.getText().toString());
        // Emptying the box and leaving again drops the draft, so the third opening starts blank.
        content.setText("");
        again.get().onBackPressed();
        again.pause().stop().destroy();
        ActivityController<ChatActivity> third = openChat();
        assertEquals("", ((EditText) third.get().findViewById(R.id.content)).getText().toString());
        third.pause().stop().destroy();
    }
}
