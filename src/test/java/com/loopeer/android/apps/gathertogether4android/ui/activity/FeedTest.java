/*
 * Drives the feed features against the test server. It covers the home screen's feed tab, people
 * search, post search and one user's posts. It also covers the post detail with comments, paging,
 * likes, sharing, reporting and deleting, and publishing a post with a photo. Other users' data is
 * prepared through API calls with their own tokens, while the acting user is set through
 * AccountUtils before screens open. Screens are read as the joined text of visible text views, so
 * asserts match substrings. The home controller is kept in a field so the after-hook can destroy
 * it.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.model.enums.GenderLimit;
import com.loopeer.android.apps.gathertogether4android.model.enums.SortOrder;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// A tall screen, so that a post and the rows below it are laid out together.
@Config(qualifiers = "w360dp-h1600dp")
public class FeedTest extends AppTestBase {
    /**
     * Set only by openFeedTab; stays null in tests that never open home.
     */
    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        // The feed tab registers itself statically; closing home clears it for later tests.
        if (main != null) main.pause().stop().destroy();
    }

    // ---- preparing data the way another user of the app would ----

    private static JsonObject json(String s) {
        // Parses a response body that must be a JSON object.
        return new Gson().fromJson(s, JsonObject.class);
    }

    /** A registered account with a complete profile. */
    private static UserProfile person(String nick) throws Exception {
        return completeProfile(register(newPhone(), "secret1"), nick);
    }

    /** Posts as the given account; returns the new post's id. */
    private static String post(UserProfile who, String content) throws Exception {
        // Every post carries the same image name. The returned id is that of the first entry in
        // the author's own list, so this relies on the newest post coming first.
        JsonObject body = new JsonObject();
        body.addProperty("account_id", who.id);
        body.addProperty("token", who.token);
        body.addProperty("content", content);
        body.addProperty("image", "operator.png");
        call("POST", "/feed/submit", body.toString());
        return feeds("/feed/list?scan_account_id=" + who.id).get(0).getAsJsonObject().get("id").getAsString();
    }

    /** Comments on a post as the given account. */
    private static void comment(UserProfile who, String feedId, String content) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("account_id", who.id);
        body.addProperty("token", who.token);
        body.addProperty("content", content);
        // comment_type "1" together with feed_id addresses a post; the event tests send comments
        // with activity_id and no type.
        body.addProperty("comment_type", "1");
        body.addProperty("feed_id", feedId);
        call("POST", "/comment/submit", body.toString());
    }

    private static JsonArray feeds(String path) throws Exception {
        return json(call("GET", path, null)).getAsJsonArray("data");
    }

    private static JsonObject detail(String feedId) throws Exception {
        // With a user signed in, the request carries that user's id and token; otherwise only the
        // feed id is sent.
        String me = AccountUtils.isLoggedIn() ? "&account_id=" + AccountUtils.getUserId() + "&token=" + AccountUtils.getToken() : "";
        return json(call("GET", "/feed/detail?feed_id=" + feedId + me, null));
    }

    // ---- reading the screen ----

    private static String texts(View v) {
        // Depth-first in child order, one line per visible text view. A group that isn't VISIBLE
        // hides its whole subtree, even children that are visible themselves. A visible row with
        // name "A" and content "B", for example, gives "A\nB\n".
        StringBuilder b = new StringBuilder();
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent launched) {
        // Fails at once if the intent targets another screen; otherwise it builds the activity
        // through setup and makes it visible.
        assertEquals(cls.getName(), launched.getComponent().getClassName());
        return Robolectric.buildActivity(cls, launched).setup().visible().get();
    }

    /** The detail screen as a post's comment count opens it. */
    private static FeedDetailActivity openDetail(String feedId) throws Exception {
        // A bare Activity is the launcher, so the detail screen is started through the same
        // ActivityLauncher call the app uses.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openFeedDetailForResult(host, feedId);
        FeedDetailActivity a = open(FeedDetailActivity.class, shadowOf(host).getNextStartedActivity());
        // Ready when the feed has loaded and row 0, the post itself, is bound and shows the post's
        // content.
        waitFor(() -> a.feed != null && row(a, 0) != null && texts(row(a, 0)).contains(a.feed.content));
        return a;
    }

    private static View row(FeedDetailActivity a, int position) {
        // Only bound positions have a holder, so a row that isn't laid out gives null.
        RecyclerView.ViewHolder h = a.getRecyclerView().findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    private MainActivity openFeedTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        // Tab 2 is the feed tab; the wait covers both the static fragment reference being set and
        // its view being created.
        main.get().mTabHost.setCurrentTab(2);
        waitFor(() -> MainActivity.feedFragment != null && MainActivity.feedFragment.getView() != null);
        return main.get();
    }

    /** Scrolls the feed tab to its first post (below the carousel, hot events and filter row). */
    private static String feedTabPosts() {
        RecyclerView rv = MainActivity.feedFragment.getRecyclerView();
        int first = 0;
        while (rv.getAdapter().getItemViewType(first) != R.layout.list_item_feed) first++;
        rv.scrollToPosition(first);
        // Idling 50 ms lets the scroll lay out the rows before their text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return texts(rv);
    }

    // ---- jobs ----

    @Test
    public void feedTabShowsPostsFromTheServer() throws Exception {
        // A suffix from newPhone() tells this post apart from others on the same server.
        String content = "周末一起爬山 " + newPhone();
        post(person("阿乙"), content);
        AccountUtils.setUser(person("阿甲"));

        openFeedTab();
        waitFor(() -> feedTabPosts().contains(content));
        assertTrue(feedTabPosts().contains("阿乙"));
    }

    @Test
    public void findPeopleListsAnotherAccount() throws Exception {
        String nick = "找人" + newPhone();
        person(nick);
        AccountUtils.setUser(person("阿甲"));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Launched through ActivityLauncher, so the intent's extras are the ones the app sends.
        ActivityLauncher.openFeedAccountSearch(host, SortOrder.UNLIMITED, GenderLimit.MALE);
        FeedAccountSearchActivity a = open(FeedAccountSearchActivity.class, shadowOf(host).getNextStartedActivity());

        waitFor(() -> texts(a.getRecyclerView()).contains(nick));
    }

    @Test
    public void searchPostsAndOneUsersPosts() throws Exception {
        String tag = newPhone();
        UserProfile other = person("阿乙");
        post(other, "羽毛球约起 " + tag);
        post(other, "游泳去 " + tag);
        UserProfile me = person("阿甲");
        post(me, "羽毛球拍出让 " + tag);
        AccountUtils.setUser(me);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The keyword matches the other user's post. My own post shares the tag and the first
        // words but must not appear.
        ActivityLauncher.openFeed(host, me.id, "羽毛球约起 " + tag);
        FeedActivity search = open(FeedActivity.class, shadowOf(host).getNextStartedActivity());
        waitFor(() -> texts(search.getRecyclerView()).contains("羽毛球约起 " + tag));
        assertFalse(texts(search.getRecyclerView()).contains("羽毛球拍出让 " + tag));

        // A null keyword lists one user's posts: both of theirs are shown and none of mine.
        ActivityLauncher.openFeed(host, other.id, null);
        FeedActivity theirs = open(FeedActivity.class, shadowOf(host).getNextStartedActivity());
        waitFor(() -> texts(theirs.getRecyclerView()).contains("游泳去 " + tag));
        String shown = texts(theirs.getRecyclerView());
        assertTrue(shown.contains("羽毛球约起 " + tag));
        assertFalse(shown.contains("羽毛球拍出让 " + tag));
    }

    @Test
    public void viewPostCommentAndDeleteMyComment() throws Exception {
        UserProfile author = person("阿乙");
        String feedId = post(author, "晨跑五公里");
        comment(author, feedId, "明早还跑");
        AccountUtils.setUser(person("阿甲"));
        FeedDetailActivity a = openDetail(feedId);
        RecyclerView list = a.getRecyclerView();
        waitFor(() -> texts(list).contains("明早还跑"));

        // a reply begun and left with the back key: the comment is a plain one
        row(a, 1).findViewById(R.id.comment_content).performClick();
        // Sent after this point, the comment carries no reply target, which the server list shows
        // as a missing reply_account_id.
        a.mComment.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        a.mComment.setText("加油");
        a.findViewById(R.id.send).performClick();
        waitFor(() -> texts(list).contains("加油"));
        // Two comments, the author's and mine; index 0 is the newest.
        assertEquals(2, feeds("/comment/list?feed_id=" + feedId).size());
        assertFalse(feeds("/comment/list?feed_id=" + feedId).get(0).getAsJsonObject().has("reply_account_id"));

        // Newest first: my comment is the row under the post.
        row(a, 1).findViewById(R.id.comment_content).performClick();
        // The popup for my own comment deletes it through its ok item.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_ok).performClick();
        waitFor(() -> !texts(list).contains("加油"));
        JsonArray left = feeds("/comment/list?feed_id=" + feedId);
        // Only the author's comment remains.
        assertEquals(1, left.size());
        assertEquals("明早还跑", left.get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void scrollingDownLoadsEveryPageOfComments() throws Exception {
        UserProfile author = person("阿乙");
        String feedId = post(author, "长跑打卡");
        // Four-line comments make each row taller, so fewer fit on screen at once.
        String lines = "\n今天跑了十公里\n配速五分半\n明天继续";
        // 25 comments are posted, numbered 1 to 25, with 25 the newest.
        for (int i = 1; i <= 25; i++) comment(author, feedId, "第" + i + "条" + lines);
        FeedDetailActivity a = openDetail(feedId);
        RecyclerView list = a.getRecyclerView();
        // The newest comment appearing means the first page has loaded.
        waitFor(() -> texts(list).contains("第25条"));
        int firstPage = list.getAdapter().getItemCount();
        // Each check scrolls to the last item and passes once the count has grown by 15. If the
        // first page held 10 comments plus the post row (11 items), waiting for 26 would mean all
        // 25 comments are loaded.
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == firstPage + 15;
        });
    }

    @Test
    public void commentWithMarkupShowsAsTyped() throws Exception {
        String content = "约球 " + newPhone();
        String feedId = post(person("阿乙"), content);
        // Markup in the nickname and in the comment must show as literal text, not as formatting.
        AccountUtils.setUser(person("Ann<b>x</b>"));
        FeedDetailActivity a = openDetail(feedId);
        a.mComment.setText("a<b>c");
        a.findViewById(R.id.send).performClick();
        waitFor(() -> texts(a.getRecyclerView()).contains("a<b>c"));
        // Row 1 is the new comment, and it carries the nickname exactly as typed.
        assertTrue(texts(row(a, 1)).contains("Ann<b>x</b>"));

        openFeedTab();
        waitFor(() -> feedTabPosts().contains(content));
        // Under a post the feed tab shows each comment as nickname, a full-width colon, then the
        // text.
        assertTrue(feedTabPosts().contains("Ann<b>x</b>：a<b>c"));
    }

    @Test
    public void likeThenUnlike() throws Exception {
        String feedId = post(person("阿乙"), "新买的跑鞋");
        AccountUtils.setUser(person("阿甲"));
        FeedDetailActivity a = openDetail(feedId);
        // Row 0 is the post; its like view shows the count.
        TextView like = (TextView) row(a, 0).findViewById(R.id.like);

        like.performClick();
        waitFor(() -> "1".equals(like.getText().toString()));
        // After each toggle, the count on screen and the server's like_count agree.
        assertEquals("1", detail(feedId).getAsJsonObject("data").get("like_count").getAsString());

        like.performClick();
        waitFor(() -> "0".equals(like.getText().toString()));
        assertEquals("0", detail(feedId).getAsJsonObject("data").get("like_count").getAsString());
    }

    @Test
    public void likeRefusedWhenSignedOutOrProfileIncomplete() throws Exception {
        String feedId = post(person("阿乙"), "周末骑行");

        // Signed out: the like click starts the login screen and a dialog is showing.
        FeedDetailActivity a = openDetail(feedId);
        row(a, 0).findViewById(R.id.like).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        signIn();
        // Clears recorded dialogs, so the latest dialog afterwards is the one raised by the second
        // click.
        ShadowDialog.reset();
        FeedDetailActivity b = openDetail(feedId);
        // With this signed-in account the click raises the profile-completion dialog instead. No
        // screen starts and no like reaches the server.
        row(b, 0).findViewById(R.id.like).performClick();
        ShadowLooper.idleMainLooper();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(texts(d.getWindow().getDecorView()).contains(b.getString(R.string.person_edit_perfection)));
        assertNull(shadowOf(b).getNextStartedActivity());
        assertEquals("0", detail(feedId).getAsJsonObject("data").get("like_count").getAsString());
    }

    @Test
    public void shareIsReportedToTheServer() throws Exception {
        String feedId = post(person("阿乙"), "分享一个好场地");
        UserProfile me = person("阿甲");
        AccountUtils.setUser(me);
        String scores = "/account/detail?account_id=" + me.id + "&token=" + me.token;
        // The score before sharing; the wait below passes once it rises above this.
        long before = json(call("GET", scores, null)).getAsJsonObject("data").get("scores").getAsLong();
        FeedDetailActivity a = openDetail(feedId);

        row(a, 0).findViewById(R.id.share).performClick();
        // The share popup's WeChat item leads to a success toast; the score on the server is
        // checked after it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.wechat).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> {
            try {
                return json(call("GET", scores, null)).getAsJsonObject("data").get("scores").getAsLong() > before;
            } catch (Exception e) {
                // The wait's condition can't throw checked exceptions here, so a failed request is
                // rethrown as AssertionError and fails the test.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void reportPostAndReportWithoutReasonRefused() throws Exception {
        String feedId = post(person("阿乙"), "卖二手球拍");
        AccountUtils.setUser(person("阿甲"));
        FeedDetailActivity detail = openDetail(feedId);
        row(detail, 0).findViewById(R.id.report).performClick();
        // Clicking the popup's content view starts the report screen with the post id.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        Intent launched = shadowOf(detail).getNextStartedActivity();
        assertEquals(feedId, launched.getStringExtra("extra_id"));
        ReportActivity a = open(ReportActivity.class, launched);

        // With no reason chosen, submit is refused with a toast; the "other" reason alone is
        // refused too, and the screen stays open.
        shadowOf(a).clickMenuItem(R.id.action_submit);
        assertEquals(a.getString(R.string.report_empty), ShadowToast.getTextOfLatestToast());
        ((RadioButton) a.findViewById(R.id.report_other)).setChecked(true);
        shadowOf(a).clickMenuItem(R.id.action_submit);
        assertEquals(a.getString(R.string.report_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        ((RadioButton) a.findViewById(R.id.report_ad)).setChecked(true);
        // A concrete reason goes through: the screen finishes and a success toast shows.
        shadowOf(a).clickMenuItem(R.id.action_submit);
        waitFor(a::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteMyPostAndTheFeedReloads() throws Exception {
        UserProfile me = person("阿甲");
        String content = "删掉的分享 " + newPhone();
        String feedId = post(me, content);
        AccountUtils.setUser(me);
        openFeedTab();
        waitFor(() -> feedTabPosts().contains(content));

        FeedDetailActivity a = openDetail(feedId);
        // Delete asks for confirmation first; the positive button carries it out.
        shadowOf(a).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(a::isFinishing);
        // The detail screen finishes with RESULT_OK, and afterwards the server's detail request
        // for the post answers code 1.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(1, detail(feedId).get("code").getAsInt());
        // The feed tab, still open, must reload and drop the post.
        waitFor(() -> !feedTabPosts().contains(content));
    }

    @Test
    public void publishPostWithTextAndPhoto() throws Exception {
        UserProfile me = person("阿甲");
        AccountUtils.setUser(me);
        MainActivity home = openFeedTab();
        // Switching to tab 1 starts the publish chooser as a separate screen.
        home.mTabHost.setCurrentTab(1);
        PublishActivity chooser = open(PublishActivity.class, shadowOf(home).getNextStartedActivity());
        chooser.findViewById(R.id.btn_publish_share).performClick();
        PublishShareActivity a = open(PublishShareActivity.class, shadowOf(chooser).getNextStartedActivity());
        View submit = a.findViewById(R.id.btn_submit);

        // An empty post, or text without a photo, can't be sent.
        assertFalse(submit.isEnabled());
        String content = "今天的训练 " + newPhone();
        ((EditText) a.findViewById(R.id.edit_publish_share_content)).setText(content);
        assertFalse(submit.isEnabled());

        File photo = new File(a.getCacheDir(), "photo.png");
        // A 64×48 PNG written with ImageIO serves as the file the picker returns.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        ViewGroup group = (ViewGroup) a.findViewById(R.id.image_publish_share);
        ((ViewGroup) group.getChildAt(0)).getChildAt(0).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        // Answers the picker with the file's URI, as a gallery pick would.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(submit.isEnabled());
        assertEquals(1, ((ViewGroup) group.getChildAt(0)).getChildCount());   // one photo, no tile to add another

        submit.performClick();
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject feed = feeds("/feed/list?scan_account_id=" + me.id).get(0).getAsJsonObject();
        assertEquals(content, feed.get("content").getAsString());
        assertFalse(feed.has("activity_name"));   // the event field's "无": no linked event
        HttpURLConnection image = (HttpURLConnection) new URL(feed.get("image").getAsString()).openConnection();
        assertEquals(200, image.getResponseCode());
        assertTrue(image.getContentLength() > 0);
        // The screen is not finished at once; idling the looper 500 ms lets the finish run before
        // it is checked.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The started home intent carries tab 2, the feed tab, in its extra.
        assertEquals(2, next.getIntExtra("extra_tab_postion", -1));
    }
}
