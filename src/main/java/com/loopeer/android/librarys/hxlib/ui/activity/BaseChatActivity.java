/*
 * Runs a one-to-one chat screen for the user named by the "extra_user_name" intent extra. onCreate
 * builds the views and the contact, restores a saved draft and loads the conversation history into
 * a MessageAdapter. Sent text, voice and image messages are added to the shared EMConversation and
 * the adapter is then refreshed from it. Images take a startActivityForResult round trip: camera
 * (10001), gallery (10002) and then a BigImageActivity preview (10003). The bottom bar switches
 * between keyboard, voice, emoji and tool panels only by changing view visibility. SDK events are
 * handled only between onResume and onStop, and a back press saves or deletes the draft.
 */
package com.loopeer.android.librarys.hxlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.PathUtil;
import com.easemob.util.VoiceRecorder;
import com.ralmebex.utilities.ViewUtils;
import com.loopeer.android.librarys.hxlib.ChatSdkHelper;
import com.loopeer.android.librarys.hxlib.HXApplication;
import com.loopeer.android.librarys.hxlib.PhoneUtils;
import com.loopeer.android.librarys.hxlib.R;
import com.loopeer.android.librarys.hxlib.draft.DraftDao;
import com.loopeer.android.librarys.hxlib.model.Contact;
import com.loopeer.android.librarys.hxlib.model.Draft;
import com.loopeer.android.librarys.hxlib.ui.adapter.EmojiGridAdapter;
import com.loopeer.android.librarys.hxlib.ui.adapter.EmojiPagerAdapter;
import com.loopeer.android.librarys.hxlib.ui.adapter.MessageAdapter;
import com.loopeer.android.librarys.hxlib.ui.adapter.VoicePlayer;
import com.loopeer.android.librarys.hxlib.ui.widget.ExpandGridView;
import com.loopeer.android.librarys.hxlib.util.SdCardUtils;
import com.loopeer.android.librarys.hxlib.util.UserUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses can change the screen by overriding createAdapter, getLayoutManager, loadMessages,
 * isVoiceEnabled and isContactActionsEnabled, since these are non-private and non-final.
 */
public class BaseChatActivity extends BaseHXActivity implements View.OnClickListener, EMEventListener {
    /**
     * Batch size for reading older messages from the database in loadMessages.
     */
    private final int pageSize = 20;
    protected Contact contact;
    /**
     * When true, every outgoing text, voice and image message gets the "em_robot_message"
     * attribute set to true.
     */
    public boolean robotMode;
    public String chatTitle;
    EMConversation conversation;
    MessageAdapter messageAdapter;
    LinearLayoutManager layoutManager;
    boolean notifyPending;
    RecyclerView messageList;
    boolean autoScroll = true;
    SwipeRefreshLayout swipeLayout;

    public MessageAdapter getMessageAdapter() {
        return messageAdapter;
    }

    RelativeLayout rootLayout;

    TextView speakText;
    LinearLayout speakContainer;
    RelativeLayout recordingContainer;
    ImageView micImage;
    TextView recordingHint;
    TextView countDown;
    Button modeKeyboardButton;
    Button modeVoiceButton;

    //Text Edit
    EditText contentEdit;
    RelativeLayout contentLayout;

    //Bottom Action Bar
    ImageView emojiButton;
    ImageView emojiCheckedButton;
    Button moreButton;
    Button sendButton;

    /**
     * Built in initChatState around voiceHandler, so the recorder's callbacks reach that handler.
     */
    private VoiceRecorder voiceRecorder;
    /**
     * Holds 14 frames, and slots 9 to 13 all repeat the record_animate_09 drawable.
     */
    Drawable[] recordAnimFrames;

    /**
     * A screen-dim wake lock held while the push-to-talk button is down; it is released on finish,
     * on cancel and in onPause.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Set to false on each press and to true once finishRecording has run, so ACTION_UP does not
     * stop and send the same recording a second time.
     */
    private boolean recordHandled;

    private Handler voiceHandler = new ChatHandler(this);

    /**
     * Id of the chat partner, read from the intent; conversation lookup, message receipts and
     * draft keys all use it.
     */
    private String chatUserName;
    LinearLayout basicBottom;
    LinearLayout emojiContainer;
    private InputMethodManager inputMethodManager;
    ImageView cameraButton;
    ImageView pictureButton;
    ImageView smsButton;
    ImageView phoneButton;
    LinearLayout smsContainer;
    LinearLayout phoneContainer;
    /**
     * Target file for the camera capture, kept across the round trip so onActivityResult can check
     * it exists.
     */
    private File cameraImageFile;
    /**
     * Gallery pick kept while BigImageActivity previews it, then sent when request 10003 returns
     * OK.
     */
    private Uri pendingImageUri;
    LinearLayout toolContainer;
    LinearLayout extraBottom;
    LinearLayout barBottom;
    ViewPager emojiViewPager;
    private List<String> emojiNames;
    ProgressBar loadMoreProgress;

    /**
     * Must run before every other setup step, because the later steps read these view fields. The
     * voice button and the sms and phone containers are shown or hidden by the overridable hooks.
     */
    private void initViews() {
        modeVoiceButton = ViewUtils.findView(this, R.id.mode_voice);
        if (isVoiceEnabled()) {
            modeVoiceButton.setVisibility(View.VISIBLE);
        } else {
            modeVoiceButton.setVisibility(View.GONE);
        }
        modeKeyboardButton = ViewUtils.findView(this, R.id.mode_keyboard);
        speakText = ViewUtils.findView(this, R.id.speak);
        speakContainer = ViewUtils.findView(this, R.id.speak_container);
        contentEdit = ViewUtils.findView(this, R.id.content);
        contentLayout = ViewUtils.findView(this, R.id.content_layout);

        emojiButton = ViewUtils.findView(this, R.id.emoji);
        emojiCheckedButton = ViewUtils.findView(this, R.id.emoji_checked);
        moreButton = ViewUtils.findView(this, R.id.more);
        sendButton = ViewUtils.findView(this, R.id.send);
        basicBottom = ViewUtils.findView(this, R.id.basic_bottom);
        emojiContainer = ViewUtils.findView(this, R.id.emoji_container);
        cameraButton = ViewUtils.findView(this, R.id.camera);
        pictureButton = ViewUtils.findView(this, R.id.picture);
        smsButton = ViewUtils.findView(this, R.id.sms);
        smsContainer = ViewUtils.findView(this, R.id.sms_container);
        phoneButton = ViewUtils.findView(this, R.id.phone);
        phoneContainer = ViewUtils.findView(this, R.id.phone_container);
        if (isContactActionsEnabled()) {
            smsContainer.setVisibility(View.VISIBLE);
            phoneContainer.setVisibility(View.VISIBLE);
        } else {
            smsContainer.setVisibility(View.GONE);
            phoneContainer.setVisibility(View.GONE);
        }

        toolContainer = ViewUtils.findView(this, R.id.tool_container);
        extraBottom = ViewUtils.findView(this, R.id.extra_bottom);
        barBottom = ViewUtils.findView(this, R.id.bar_bottom);
        loadMoreProgress = ViewUtils.findView(this, R.id.load_more);
        messageList = ViewUtils.findView(this, R.id.list);
        swipeLayout = ViewUtils.findView(this, R.id.swipe_layout);

        micImage = ViewUtils.findView(this, R.id.mic_image);

        countDown = ViewUtils.findView(this, R.id.count_down);

        recordingHint = ViewUtils.findView(this, R.id.recording_hint);
        recordingContainer = ViewUtils.findView(this, R.id.recording_container);
        rootLayout = ViewUtils.findView(this, R.id.root_layout);

        emojiViewPager = ViewUtils.findView(this, R.id.emoji_view_pager);
    }

    private void setClickListeners() {
        sendButton.setOnClickListener(this);
        pictureButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        emojiCheckedButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        contentEdit.setOnClickListener(this);
    }


    /**
     * The checks are separate ifs, but each compares the one view id with a different constant, so
     * at most one branch runs per click.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.send) {
            sendTypedText();
        }
        if (id == R.id.picture) {
            openGallery();
        }
        if (id == R.id.sms) {
            // Uses contact.phone, so this needs the contact that initChatState looked up.
            PhoneUtils.sendSms(this, contact.phone);
        }
        if (id == R.id.camera) {
            openCamera();
        }
        // Emoji button: switches to keyboard mode, opens the extra panel with the emoji grid in
        // place of the tools, and hides the soft keyboard so the panel takes its place.
        if (id == R.id.emoji) {
            setModeKeyboard(modeKeyboardButton);
            extraBottom.setVisibility(View.VISIBLE);
            emojiButton.setVisibility(View.INVISIBLE);
            emojiCheckedButton.setVisibility(View.VISIBLE);
            toolContainer.setVisibility(View.GONE);
            emojiContainer.setVisibility(View.VISIBLE);
            hideSoftInput();
        }
        // Checked emoji button: the reverse of the above; it restores the tool container and
        // collapses the whole extra panel.
        if (id == R.id.emoji_checked) {
            emojiButton.setVisibility(View.VISIBLE);
            emojiCheckedButton.setVisibility(View.INVISIBLE);
            showToolContainer();
            emojiContainer.setVisibility(View.GONE);
            extraBottom.setVisibility(View.GONE);
        }
        if (id == R.id.phone) {
            PhoneUtils.dial(this, contact.phone);
        }
        // Tapping the text box closes any open emoji or tool panel, so the panel and the soft
        // keyboard are not both on screen.
        if (id == R.id.content) {
            extraBottom.setVisibility(View.GONE);
            emojiButton.setVisibility(View.VISIBLE);
            emojiCheckedButton.setVisibility(View.INVISIBLE);
            emojiContainer.setVisibility(View.GONE);
            toolContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The order of the setup calls matters: readUserName must come before initChatState, which
     * looks up the contact by that name. loadDraft and setupActionBar read that contact.
     * initInputAndWakeLock builds the message list with the layoutManager that initChatState
     * creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        this.initViews();
        this.setClickListeners();
        this.readUserName();
        this.initChatState();
        this.loadDraft();
        this.initInputAndWakeLock();
        this.setupActionBar();
    }

    private void initChatState() {
        layoutManager = new LinearLayoutManager(this);
        // The contact is used later for the draft key, the action bar title, sms and dialing, and
        // the adapter.
        contact = UserUtils.getContact(chatUserName, true);
        voiceRecorder = new VoiceRecorder(voiceHandler);
        recordAnimFrames = new Drawable[14];
        recordAnimFrames[0] = getResources().getDrawable(R.drawable.record_animate_01);
        recordAnimFrames[1] = getResources().getDrawable(R.drawable.record_animate_02);
        recordAnimFrames[2] = getResources().getDrawable(R.drawable.record_animate_03);
        recordAnimFrames[3] = getResources().getDrawable(R.drawable.record_animate_04);
        recordAnimFrames[4] = getResources().getDrawable(R.drawable.record_animate_05);
        recordAnimFrames[5] = getResources().getDrawable(R.drawable.record_animate_06);
        recordAnimFrames[6] = getResources().getDrawable(R.drawable.record_animate_07);
        recordAnimFrames[7] = getResources().getDrawable(R.drawable.record_animate_08);
        recordAnimFrames[8] = getResources().getDrawable(R.drawable.record_animate_09);
        recordAnimFrames[9] = getResources().getDrawable(R.drawable.record_animate_09);
        recordAnimFrames[10] = getResources().getDrawable(R.drawable.record_animate_09);
        recordAnimFrames[11] = getResources().getDrawable(R.drawable.record_animate_09);
        recordAnimFrames[12] = getResources().getDrawable(R.drawable.record_animate_09);
        recordAnimFrames[13] = getResources().getDrawable(R.drawable.record_animate_09);

        this.setupEmojiPager();
        this.setupInputListeners();
        this.setupSwipeRefresh();

        // Push-to-talk is driven entirely by touch events on the speak container.
        speakContainer.setOnTouchListener(new VoiceTouchListener());
    }

    private void loadDraft() {
        DraftDao draftDao = new DraftDao(BaseChatActivity.this);
        // Looks up the draft by contact.username, while onBackPressed saves it under chatUserName.
        // An empty draft leaves the text box untouched.
        Draft draft = draftDao.getDraft(contact.username);
        if (draft != null && !TextUtils.isEmpty(draft.content)) contentEdit.setText(draft.content);
    }

    private void readUserName() {
        // May be null if the extra is absent; onNewIntent then treats any new intent as a
        // different user.
        chatUserName = getIntent().getStringExtra("extra_user_name");
    }

    private void setupActionBar() {
        getSupportActionBar().setTitle(contact.nick);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupSwipeRefresh() {
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Pulling down the list is handled by RefreshListener, which receives this activity.
        swipeLayout.setOnRefreshListener(new RefreshListener(this));
    }

    private void setupInputListeners() {
        // Moves focus to the container, not the EditText, so the keyboard does not pop up on open.
        contentLayout.requestFocus();
        contentEdit.setOnEditorActionListener(new EditorActionListener(this));
        contentEdit.addTextChangedListener(new TextWatchListener(this));
    }

    /**
     * Builds two emoji pages from 35 names; see createEmojiPage for how they are split.
     */
    private void setupEmojiPager() {
        emojiButton.setVisibility(View.VISIBLE);
        emojiCheckedButton.setVisibility(View.INVISIBLE);
        emojiNames = createEmojiNames(35);
        List<View> views = new ArrayList<>();
        View gridview1 = createEmojiPage(1);
        View gridview2 = createEmojiPage(2);
        views.add(gridview1);
        views.add(gridview2);
        emojiViewPager.setAdapter(new EmojiPagerAdapter(views));
    }

    private void initInputAndWakeLock() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keeps the soft keyboard hidden when the window opens; hideSoftInput checks the window's
        // soft input mode before hiding.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "LPHX");
        // Messages must be loaded into the conversation before the adapter is created, so the
        // first refreshMessages shows them.
        loadMessages();
        setupMessageList();
    }

    /**
     * Opens the conversation with chatUserName and marks every message read. It tops up the
     * in-memory history from the database only when fewer than pageSize messages are loaded and
     * more exist. Example: 5 in memory and 100 in total loads up to 20 more older than the first
     * (oldest) message's id. An empty list passes a null id.
     */
    protected void loadMessages() {
        conversation = EMChatManager.getInstance().getConversationByType(chatUserName,
                EMConversation.EMConversationType.Chat);
        conversation.markAllMessagesAsRead();
        final List<EMMessage> msgs = conversation.getAllMessages();
        int msgCount = msgs != null ? msgs.size() : 0;
        if (msgCount < conversation.getAllMsgCount() && msgCount < pageSize) {
            String msgId = null;
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, pageSize);
        }
    }

    /**
     * The adapter is set before the layout manager, and refreshMessages fills it from the
     * conversation loaded by loadMessages.
     */
    protected void setupMessageList() {
        messageAdapter = createAdapter();
        messageList.setAdapter(messageAdapter);
        messageList.setLayoutManager(layoutManager);
        messageAdapter.refreshMessages();
        messageList.setOnTouchListener(new ListTouchListener(this));
    }

    /**
     * Default adapter; it gets the same layout manager instance the list uses, via the overridable
     * getLayoutManager.
     */
    protected MessageAdapter createAdapter() {
        return new MessageAdapter(this, contact, getLayoutManager());
    }

    protected LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    private void showToolContainer() {
        toolContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the text only after prepareSend has run. Empty text is ignored by sendTextMessage.
     */
    final void sendTypedText() {
        prepareSend();
        String s = contentEdit.getText().toString();
        sendTextMessage(s);
    }

    /**
     * Only delivered while registered in onResume, for the four event types listed there.
     */
    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (event.getEvent()) {
            case EventNewMessage:
                EMMessage message = (EMMessage) event.getData();
                // A new message from the open chat refreshes the list and plays the in-chat tone.
                // Messages from anyone else go to the notifier as a normal new-message notice.
                if (message.getFrom().equals(chatUserName)) {
                    refreshMessages();
                    HXSDKHelper.getInstance().getNotifier().viberateAndPlayTone(message);
                } else {
                    HXSDKHelper.getInstance().getNotifier().onNewMsg(message);
                }
                break;
            // Delivery and read acks, and offline messages, only re-render message status; the
            // cast message is not otherwise used.
            case EventDeliveryAck:
                message = (EMMessage) event.getData();
                refreshMessageStatus();
                break;
            case EventReadAck:
                message = (EMMessage) event.getData();
                refreshMessageStatus();
                break;
            case EventOfflineMessage:
                refreshMessageStatus();
                break;
            default:
                break;
        }
    }

    /**
     * Both refresh helpers skip work until the adapter exists, and post the update through
     * runOnUiThread so it runs on the main thread.
     */
    private void refreshMessages() {
        if (messageAdapter != null)
            runOnUiThread(new RefreshMessagesTask(this));
    }

    private void refreshMessageStatus() {
        if (messageAdapter != null)
            runOnUiThread(new RefreshAcksTask(this));
    }

    /**
     * Without external storage, shows a toast and returns without opening the camera. Otherwise it
     * names the file from the HX id plus the current time in milliseconds with ".jpg" under the
     * SDK image path. It creates the parent directories and asks the camera to write straight to
     * that file via EXTRA_OUTPUT.
     */
    public void openCamera() {
        if (!SdCardUtils.isSdCardAvailable()) {
            String st = getResources().getString(R.string.sd_card_does_not_exist);
            Toast.makeText(getApplicationContext(), st, Toast.LENGTH_SHORT).show();
            return;
        }
        cameraImageFile = new File(PathUtil.getInstance().getImagePath(),
                ((HXApplication) getApplication()).getHxId() + System.currentTimeMillis() + ".jpg");
        cameraImageFile.getParentFile().mkdirs();
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(cameraImageFile)),
                10001);
    }

    public void openGallery() {
        Intent intent;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, 10002);
    }

    /**
     * Only non-empty text is sent. The message is addressed to chatUserName and added to the
     * conversation, then the list is refreshed, the box cleared and the result set to RESULT_OK.
     */
    public void sendTextMessage(String content) {
        if (content.length() > 0) {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            if (robotMode) message.setAttribute("em_robot_message", true);
            TextMessageBody txtBody = new TextMessageBody(content);
            message.addBody(txtBody);
            message.setReceipt(chatUserName);
            conversation.addMessage(message);
            messageAdapter.refreshMessages();
            contentEdit.setText("");
            setResult(RESULT_OK);
        }
    }

    /**
     * Returns silently when the recorded file is missing. The duration arrives as a string and is
     * parsed here, and any exception, including a bad number, is printed and the message is
     * dropped.
     */
    private void sendVoiceMessage(String filePath, String fileName, String length, boolean isResend) {
        if (!(new File(filePath).exists())) {
            return;
        }
        try {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);

            message.setReceipt(chatUserName);
            int len = Integer.parseInt(length);
            VoiceMessageBody body = new VoiceMessageBody(new File(filePath), len);
            message.addBody(body);
            if (robotMode) message.setAttribute("em_robot_message", true);
            conversation.addMessage(message);
            messageAdapter.refreshMessages();
            setResult(RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only RESULT_OK results are handled. 10001 sends the camera file if it exists, 10002 opens a
     * preview of the picked image, and 10003 sends that previewed image. Any other request code
     * reloads the list from cache when the conversation has messages.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                if (cameraImageFile != null && cameraImageFile.exists()) {
                    sendImageMessage(cameraImageFile.getAbsolutePath());
                }
            } else if (requestCode == 10002) {
                if (data != null) {
                    pendingImageUri = data.getData();
                    Intent intent = new Intent(BaseChatActivity.this, BigImageActivity.class);
                    intent.putExtra("uri", pendingImageUri);
                    intent.putExtra("is_select_image", true);
                    startActivityForResult(intent, 10003);
                }
            } else if (requestCode == 10003) {
                if (pendingImageUri != null) sendImageFromUri(pendingImageUri);
            } else {
                if (conversation.getMsgCount() > 0) {
                    messageAdapter.refreshMessagesFromCache();
                    setResult(RESULT_OK);
                }
            }
        }
    }

    /**
     * Resets the adapter on the list before refreshing, then marks the result OK, like the other
     * send methods.
     */
    private void sendImageMessage(String imagePath) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);

        message.setReceipt(chatUserName);
        ImageMessageBody body = new ImageMessageBody(new File(imagePath));

        message.addBody(body);
        if (robotMode) message.setAttribute("em_robot_message", true);
        conversation.addMessage(message);
        messageList.setAdapter(messageAdapter);
        messageAdapter.refreshMessages();
        setResult(RESULT_OK);
    }

    /**
     * Resolves a content URI to a file path through the MediaStore DATA column. A null path, or
     * the literal text "null", shows a centered "can't find picture" toast. If the query returns
     * no cursor, the URI's own path is tried as a file.
     */
    private void sendImageFromUri(Uri uri) {
        String filePath = null;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        String st8 = getResources().getString(R.string.cant_find_pictures);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // A missing DATA column gives -1, which leaves filePath null and leads to the
                // toast below.
                if (columnIndex >= 0) filePath = cursor.getString(columnIndex);
            }
            cursor.close();
            if (filePath == null || filePath.equals("null")) {
                Toast toast = Toast.makeText(BaseChatActivity.this, st8, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendImageMessage(filePath);
        } else {
            File file = new File(uri.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(BaseChatActivity.this, st8, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendImageMessage(file.getAbsolutePath());
        }
    }

    /**
     * Voice mode: hides the text box, the extra panel and the tapped button, and shows the
     * keyboard button and the speak area. It resets the emoji toggle and leaves the tool container
     * visible for the next time the panel opens.
     */
    public void setModeVoice(View view) {
        hideSoftInput();
        contentLayout.setVisibility(View.GONE);
        extraBottom.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        modeKeyboardButton.setVisibility(View.VISIBLE);
        speakContainer.setVisibility(View.VISIBLE);
        emojiButton.setVisibility(View.VISIBLE);
        emojiCheckedButton.setVisibility(View.INVISIBLE);
        showToolContainer();
        emojiContainer.setVisibility(View.GONE);
    }

    /**
     * Keyboard mode: shows the text box and hides the tapped button. The voice button reappears
     * only when isVoiceEnabled allows it, and the speak area is hidden.
     */
    public void setModeKeyboard(View view) {
        contentLayout.setVisibility(View.VISIBLE);
        extraBottom.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        if (isVoiceEnabled()) {
            modeVoiceButton.setVisibility(View.VISIBLE);
        } else {
            modeVoiceButton.setVisibility(View.GONE);
        }
        contentLayout.requestFocus();
        speakContainer.setVisibility(View.GONE);
    }

    /**
     * Three cases. A closed panel opens on the tools and hides the keyboard. An open panel showing
     * emoji switches to the tools and resets the emoji toggle. An open panel already showing tools
     * closes.
     */
    public void toggleMore(View view) {
        if (extraBottom.getVisibility() == View.GONE) {
            hideSoftInput();
            extraBottom.setVisibility(View.VISIBLE);
            showToolContainer();
            emojiContainer.setVisibility(View.GONE);
        } else {
            if (emojiContainer.getVisibility() == View.VISIBLE) {
                emojiContainer.setVisibility(View.GONE);
                showToolContainer();
                emojiButton.setVisibility(View.VISIBLE);
                emojiCheckedButton.setVisibility(View.INVISIBLE);
            } else {
                extraBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scrolls to the last message and, if the extra panel is open, closes it and resets the emoji
     * toggle.
     */
    public void editClick(View view) {
        layoutManager.scrollToPosition(layoutManager.getItemCount() - 1);
        if (extraBottom.getVisibility() == View.VISIBLE) {
            extraBottom.setVisibility(View.GONE);
            emojiButton.setVisibility(View.VISIBLE);
            emojiCheckedButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resets the button, hint and countdown and releases the wake lock. A release point above the
     * view's top edge (negative y) discards the recording; any other point stops it. A positive
     * length sends it, -1011 shows the no-permission hint, and any other value shows the too-short
     * hint. Either way recordHandled becomes true.
     */
    private void finishRecording(final TextView speakTextView, View touchView, MotionEvent motionEvent, CountDownTimer timer) {
        countDown.setVisibility(View.GONE);
        timer.cancel();
        touchView.setPressed(false);
        speakTextView.setText(getString(R.string.button_pushtotalk));
        recordingContainer.setVisibility(View.INVISIBLE);
        if (wakeLock.isHeld()) wakeLock.release();
        if (motionEvent.getY() < 0) {
            voiceRecorder.discardRecording();
        } else {
            String st1 = getResources().getString(R.string.Recording_without_permission);
            String st2 = getResources().getString(R.string.The_recording_time_is_too_short);
            String st3 = getResources().getString(R.string.send_failure_please);
            try {
                int length = voiceRecorder.stopRecoding();
                if (length > 0) {
                    sendVoiceMessage(voiceRecorder.getVoiceFilePath(), voiceRecorder.getVoiceFileName(chatUserName), Integer.toString(length), false);
                } else if (length == -1011) {
                    showRecordHint(st1);
                } else {
                    showRecordHint(st2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showRecordHint(st3);
            }
        }
        recordHandled = true;
    }

    private void showRecordHint(String message) {
        micImage.setImageResource(R.drawable.record_short);
        recordingContainer.setVisibility(View.VISIBLE);
        recordingHint.setText(message);
        // A new Handler on the calling thread posts HideRecordHintTask, which runs after 1000 ms.
        new Handler().postDelayed(new HideRecordHintTask(this), 1000);
    }

    /**
     * init emoji view
     */
    private View createEmojiPage(int page) {
        View view = View.inflate(this, R.layout.expression_gridview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);

        List<String> emojis = new ArrayList<>();
        if (page == 1) {
            emojis.addAll(emojiNames.subList(0, 20));
        } else if (page == 2) {
            emojis.addAll(emojiNames.subList(20, emojiNames.size()));
        }
        emojis.add("delete_expression");
        final EmojiGridAdapter gridAdapter = new EmojiGridAdapter(this, 1, emojis);
        gv.setAdapter(gridAdapter);
        gv.setOnItemClickListener(new EmojiItemClickListener(this, gridAdapter));
        return view;
    }

    /**
     * Returns count names "ee_1" up to "ee_<count>"; a count of 0 or less gives an empty list.
     */
    public List<String> createEmojiNames(int count) {
        List<String> emojiNames = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            emojiNames.add("ee_" + i);
        }
        return emojiNames;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reloads from cache to pick up changes made while paused. It then registers with
     * ChatSdkHelper and subscribes to new-message, offline, delivery-ack and read-ack events.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (messageAdapter != null) messageAdapter.refreshMessagesFromCache();
        ((ChatSdkHelper) ChatSdkHelper.getInstance()).addActivity(this);
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage,
                        EMNotifierEvent.Event.EventDeliveryAck, EMNotifierEvent.Event.EventReadAck});
    }

    /**
     * Unsubscribes before super.onStop, which pairs with the registration in onResume.
     */
    @Override
    protected void onStop() {
        EMChatManager.getInstance().unregisterEventListener(this);
        ((ChatSdkHelper) ChatSdkHelper.getInstance()).removeActivity(this);
        super.onStop();
    }

    /**
     * Releases the wake lock, stops any voice playback and discards an unfinished recording, so
     * nothing keeps running after the screen loses focus. Exceptions from the recorder are
     * ignored.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (wakeLock.isHeld()) wakeLock.release();
        if (VoicePlayer.isPlaying && VoicePlayer.currentPlayer != null) VoicePlayer.currentPlayer.stopPlaying();
        try {
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                recordingContainer.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing when the window's soft input mode is STATE_HIDDEN or when no view has focus,
     * since hiding needs a focused window token.
     */
    final void hideSoftInput() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Unsubscribes from events and leaves the chat room for chatUserName before finishing.
     */
    public void back(View view) {
        EMChatManager.getInstance().unregisterEventListener(this);
        EMChatManager.getInstance().leaveChatRoom(chatUserName);
        finish();
    }

    /**
     * The first back press only closes an open extra panel. Otherwise empty text deletes the
     * draft, non-empty text is saved with the current time, and the activity then closes.
     */
    @Override
    public void onBackPressed() {
        if (extraBottom.getVisibility() == View.VISIBLE) {
            extraBottom.setVisibility(View.GONE);
            emojiButton.setVisibility(View.VISIBLE);
            emojiCheckedButton.setVisibility(View.INVISIBLE);
        } else {
            DraftDao draftDao = new DraftDao(BaseChatActivity.this);
            if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                draftDao.deleteDraft(chatUserName);
                super.onBackPressed();
            } else {
                String content = contentEdit.getText().toString();
                Draft draft = new Draft();
                draft.username = chatUserName;
                draft.content = content;
                draft.time = System.currentTimeMillis();
                draftDao.saveDraft(draft);
                super.onBackPressed();
            }
        }
    }

    /**
     * The same user keeps this instance. A different or missing user finishes this screen and
     * starts a new one with the incoming intent, so all state is rebuilt for that user.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        String username = intent.getStringExtra("extra_user_name");
        if (chatUserName.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    /**
     * Hook for subclasses; returning false hides the voice button in initViews and
     * setModeKeyboard.
     */
    public boolean isVoiceEnabled() {
        return true;
    }

    /**
     * Hook for subclasses; returning false hides the sms and phone actions.
     */
    public boolean isContactActionsEnabled() {
        return true;
    }

    /**
     * Push-to-talk state for one press: the countdown timer, and the speak label that
     * finishRecording resets.
     */
    class VoiceTouchListener implements View.OnTouchListener {
        CountDownTimer countDownTimer;
        int pointerId;
        TextView speakView;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                // Returning false on ACTION_DOWN means the view gets no further events for this
                // press, so early exits here end the gesture. On success it holds the wake lock,
                // stops any voice playback, shows the hint and starts recording to a file named
                // from chatUserName.
                case MotionEvent.ACTION_DOWN:
                    recordHandled = false;
                    // The timer starts before the storage check, so it is running even when the
                    // press is refused.
                    countDownTimer = new RecordCountDownTimer(this, 60000, 1000, view, event).start();
                    speakView = (TextView) view.findViewById(R.id.speak);
                    speakView.setText("松开结束");
                    if (!SdCardUtils.isSdCardAvailable()) {
                        String st4 = getResources().getString(R.string.Send_voice_need_sdcard_support);
                        Toast.makeText(BaseChatActivity.this, st4, Toast.LENGTH_SHORT).show();
                        return false;
                    } else {
                        try {
                            view.setPressed(true);
                            wakeLock.acquire();
                            if (VoicePlayer.isPlaying)
                                VoicePlayer.currentPlayer.stopPlaying();

                            recordingContainer.setVisibility(View.VISIBLE);
                            micImage.setVisibility(View.VISIBLE);
                            recordingHint.setText(getString(R.string.move_up_to_cancel));
                            voiceRecorder.startRecording(null, chatUserName, getApplicationContext());
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.setPressed(false);
                            if (wakeLock.isHeld()) wakeLock.release();
                            if (voiceRecorder != null) voiceRecorder.discardRecording();
                            recordingContainer.setVisibility(View.INVISIBLE);
                            Toast.makeText(BaseChatActivity.this, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        return true;
                    }
                // Dragging above the view's top edge (negative y) swaps the hint to "release to
                // cancel", matching the discard rule in finishRecording.
                case MotionEvent.ACTION_MOVE:
                    if (event.getY() < 0) {
                        recordingHint.setText(getString(R.string.release_to_cancel));
                    } else {
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                    }
                    return true;
                // Skipped when recordHandled is already true, so the recording is finished only
                // once per press.
                case MotionEvent.ACTION_UP:
                    if (recordHandled) return true;
                    finishRecording(speakView, view, event, countDownTimer);
                    return true;
                // Any other action, such as a cancel, stops the timer, releases the wake lock,
                // hides the overlay and discards the recording.
                default:
                    if (countDownTimer != null) countDownTimer.cancel();
                    if (wakeLock.isHeld()) wakeLock.release();
                    recordingContainer.setVisibility(View.INVISIBLE);
                    if (voiceRecorder != null) voiceRecorder.discardRecording();
                    return false;
            }
        }
    }
}
