/*
 * Runs one screen for creating a new event or for showing and editing an existing one, chosen by
 * the intent extras. Two request bodies hold the input: draft carries every field for new,
 * cancelled or rejected events, and editDraft carries only the location and times of a passed
 * event. isDraftMode decides which body the setters, refreshView and submit use. Pickers and
 * screens opened for a result write into that body, refreshView copies it back into the views, and
 * the submit menu item is enabled only when the body reports itself valid. Submitting either
 * uploads images and then saves the draft, or sends the edit body straight to the API; the
 * canSubmit flag makes a second tap return early.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.params.ActivityEditBody;
import com.loopeer.android.apps.gathertogether4android.api.params.ActivityUpdateBody;
import com.loopeer.android.apps.gathertogether4android.api.ActivityApi;
import com.loopeer.android.apps.gathertogether4android.model.Activity2;
import com.loopeer.android.apps.gathertogether4android.model.CalendarDate;
import com.loopeer.android.apps.gathertogether4android.model.LocationInfo;
import com.loopeer.android.apps.gathertogether4android.model.enums.AuditStatus;
import com.loopeer.android.apps.gathertogether4android.model.enums.Gender;
import com.loopeer.android.apps.gathertogether4android.ui.view.ImageGroupView;
import com.loopeer.android.apps.gathertogether4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.DataFormatUtils;
import com.loopeer.android.apps.gathertogether4android.utils.DateUtil;
import com.loopeer.android.apps.gathertogether4android.utils.ImageUploader;
import com.loopeer.android.apps.gathertogether4android.utils.LengthInputFilter;
import com.loopeer.android.librarys.multitagview.TagLabel;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Requires the activity_publish_event layout, whose view ids match the bindings below.
 */
public class PublishEventActivity extends SocialSportBaseActivity {
    @Bind(R.id.image_publish_event)
    ImageGroupView imageGroupView;
    @Bind(R.id.text_publish_event_name)
    EditText textPublishEventName;
    @Bind(R.id.text_publish_event_limit)
    EditText textPublishEventLimit;
    @Bind(R.id.item_publish_event_category)
    SeparateListItem itemPublishEventCategory;
    @Bind(R.id.text_publish_event_address)
    TextView textPublishEventAddress;
    @Bind(R.id.item_publish_event_address)
    LinearLayout itemPublishEventAddress;
    @Bind(R.id.item_publish_event_start_time)
    SeparateListItem itemPublishEventStartTime;
    @Bind(R.id.item_publish_event_end_time)
    SeparateListItem itemPublishEventEndTime;
    @Bind(R.id.item_publish_event_sex)
    SeparateListItem itemPublishEventSex;
    @Bind(R.id.text_publish_event_desc)
    TextView textPublishEventDesc;
    @Bind(R.id.item_publish_event_desc)
    LinearLayout itemPublishEventDesc;
    /**
     * Used for new, cancelled and rejected events; also receives the label, summary and image key
     * from onActivityResult in every mode.
     */
    ActivityEditBody draft;
    /**
     * Only id, address, city, coordinates and times are ever filled, in bindPassedEvent and the
     * setters.
     */
    private ActivityUpdateBody editDraft;
    /**
     * Starts true and is set false when a submission begins; nothing here sets it back.
     */
    Boolean canSubmit = true;

    /**
     * Read from the "extra_event" extra; stays null when the caller passed only an id or nothing.
     */
    Activity2 event;
    /**
     * Taken from "extra_event_id", then overwritten by event.id when a full event was passed.
     */
    private String eventId;

    private ActivityApi repository;
    /**
     * Null until the options menu is created, so setSubmitEnabled skips calls made before then;
     * once created the item starts disabled.
     */
    private MenuItem submitMenuItem;

    /**
     * readIntent must run before initViewState, which branches on event and eventId, and both
     * drafts must exist before it fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_event);
        readIntent();
        editDraft = new ActivityUpdateBody();
        draft = new ActivityEditBody();
        repository = ApiClient.getActivityApi();
        initViewState();
        setupToolbar();
        loadEvent();
    }

    /**
     * Configures only the image group: it needs the fragment manager for its dialogs and uses the
     * current user id as its union key.
     */
    private void setupToolbar() {
        imageGroupView.setFragmentManager(getSupportFragmentManager());
        imageGroupView.setUnionKey(AccountUtils.getUserId());

    }

    /**
     * Runs whenever an id is known, including when a full event was passed, because readIntent
     * copies event.id into eventId.
     */
    private void loadEvent() {
        if (eventId != null) {
            showProgress("");
            repository.getActivityDetail(AccountUtils.getUserId(),
                    AccountUtils.getToken(), eventId, new LoadEventCallback(this));
        }
    }

    /**
     * When both extras are present, the id inside the event wins.
     */
    private void readIntent() {
        Intent intent = getIntent();
        event = (Activity2) intent.getSerializableExtra("extra_event");
        eventId = intent.getStringExtra("extra_event_id");
        if (event != null) {
            eventId = event.id;
        }
    }

    /**
     * The item is disabled here; refreshSubmitEnabled or refreshEditSubmitEnabled enable it later
     * when the body is valid.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        submitMenuItem = menu.findItem(R.id.action_submit);
        submitMenuItem.setEnabled(false);
        return true;
    }

    /**
     * Home closes the screen at once for an existing event or an empty new draft, and asks first
     * when a new draft has any field set. Submit on an event still under review asks to cancel it
     * instead of submitting.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                if (event != null || eventId != null || !draft.hasAnyField()) {
                    finish();
                } else {
                    showExitDialog();
                }
                break;
            case R.id.action_submit:
                if (isVerifying()) {
                    showCancelDialog();
                } else {
                    submit();
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * False when no event was passed, even if an id was.
     */
    private boolean isVerifying() {
        return event != null && AuditStatus.VERIFYING.equals(event.status);
    }

    private void showCancelDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.edit_event_cancel_alert)
                .setPositiveButton(R.string.yes, new CancelConfirmListener(this))
                .setNegativeButton(R.string.no, null)
                .show();
    }

    /**
     * Requires event to be non-null, since its id is sent; the blocking progress stays until
     * CancelEventCallback handles the reply.
     */
    final void cancelEvent() {
        showBlockingProgress("");
        repository.cancelActivity(AccountUtils.getUserId(), AccountUtils.getToken(), event.id, new CancelEventCallback(this));
    }

    private void showExitDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.publish_event_finish_title)
                .setNegativeButton(R.string.publish_event_finish_cancel, new ExitCancelListener(this))
                .setPositiveButton(R.string.publish_event_finish_ok, new ExitConfirmListener(this))
                .show();
    }

    /**
     * Three cases: no event and no id means a new draft with name filter and watchers; a passed
     * event is bound by its status; an id alone binds nothing here. Statuses not listed in the
     * switch also leave the views unbound.
     */
    final void initViewState() {
        if (this.event == null && eventId == null) {
            setupNameFilter();
            bindDraftToViews();
        } else if (event != null) {
            switch (event.status) {
                case VERIFYING:
                    bindVerifyingEvent();
                    break;
                case PASSED:
                    bindPassedEvent();
                    break;
                case REJECTED:
                case CANCELLED:
                    bindRejectedEvent();
                    break;
            }
        }
    }

    /**
     * Requires event and submitMenuItem to be non-null. For a verifying event it renames the
     * submit item to the cancel label, matching the cancel dialog that submit then shows.
     */
    final void showVerifyWaitDialog() {
        if (event.status != AuditStatus.VERIFYING) {
            return;
        }
        submitMenuItem.setTitle(R.string.edit_event_cancel);
        new AlertDialog.Builder(this)
                .setMessage(R.string.publish_event_verify_wait_title)
                .setCancelable(true)
                .setPositiveButton(R.string.publish_event_verify_wait_btn, null)
                .show();
    }

    /**
     * The name filter and text watchers are added last, so the setText calls in bindDraftToViews
     * run before any watcher exists.
     */
    private void bindRejectedEvent() {
        imageGroupView.setPhotosWithKey(DataFormatUtils.splitToList(event.image));
        fillDraftFromEvent();
        bindDraftToViews();
        refreshSubmitEnabled();
        setupNameFilter();
    }

    /**
     * Every input is disabled and the image group is read-only, hidden when the event has no
     * image. Submit is still enabled because it acts as the cancel action.
     */
    private void bindVerifyingEvent() {
        fillDraftFromEvent();
        bindDraftToViews();
        imageGroupView.setPhotosWithKey(DataFormatUtils.splitToList(event.image));
        textPublishEventName.setText(draft.name);
        imageGroupView.setEditable(false);
        imageGroupView.setVisibility(TextUtils.isEmpty(event.image) ? View.GONE : View.VISIBLE);
        itemPublishEventAddress.setEnabled(false);
        textPublishEventAddress.setEnabled(false);
        itemPublishEventCategory.setEnabled(false);
        itemPublishEventDesc.setEnabled(false);
        textPublishEventDesc.setEnabled(false);
        itemPublishEventStartTime.setEnabled(false);
        itemPublishEventEndTime.setEnabled(false);
        textPublishEventLimit.setEnabled(false);
        itemPublishEventSex.setEnabled(false);
        textPublishEventName.setEnabled(false);
        setSubmitEnabled(true);
    }

    private void setSubmitEnabled(boolean enabled) {
        if (submitMenuItem != null) {
            submitMenuItem.setEnabled(enabled);
        }
    }

    /**
     * Times are reformatted through DateUtil.formatDateTimeSeconds, the same form the time pickers
     * and the string comparison in isEndAfterStart read; joinLimit becomes text, so 12 becomes
     * "12".
     */
    private void fillDraftFromEvent() {
        draft.activityId = event.id;
        draft.address = event.address;
        draft.city = event.city;
        draft.latitude = event.latitude;
        draft.longitude = event.longitude;
        draft.startTime = DateUtil.formatDateTimeSeconds(event.startTime);
        draft.endTime = DateUtil.formatDateTimeSeconds(event.endTime);
        draft.joinLimit = String.valueOf(event.joinLimit);
        draft.setLabel(new TagLabel(event.label_id, event.labelName));
        draft.name = event.name;
        draft.summary = event.summary;
        // Null or empty becomes 0, the case getSexName shows as unrestricted. Other values shift
        // up by one, so "1" becomes 2.
        draft.setSexIndex(event.sex == null || event.sex.isEmpty() ? 0 : Integer.valueOf(event.sex) + 1);
    }

    /**
     * Caps the name at 32 through LengthInputFilter and then attaches the name and limit watchers.
     */
    private void setupNameFilter() {
        textPublishEventName.setFilters(new InputFilter[]{new LengthInputFilter(32, true)});
        addTextWatchers();
    }

    /**
     * A passed event keeps only address and start/end times editable; editDraft is seeded from the
     * event so unchanged fields are sent back as they were.
     */
    private void bindPassedEvent() {
        editDraft.activityId = event.id;
        editDraft.address = event.address;
        editDraft.city = event.city;
        editDraft.latitude = event.latitude;
        editDraft.longitude = event.longitude;
        editDraft.startTime = DateUtil.formatDateTimeSeconds(event.startTime);
        editDraft.endTime = DateUtil.formatDateTimeSeconds(event.endTime);

        bindEventDetail();
        imageGroupView.setEditable(false);
        imageGroupView.setVisibility(TextUtils.isEmpty(event.image) ? View.GONE : View.VISIBLE);
        itemPublishEventCategory.setEnabled(false);
        itemPublishEventDesc.setEnabled(false);
        textPublishEventDesc.setEnabled(false);
        itemPublishEventSex.setEnabled(false);
        textPublishEventLimit.setEnabled(false);
        textPublishEventName.setEnabled(false);
        refreshEditSubmitEnabled();
    }

    /**
     * Fills the views straight from the event rather than from a draft, since editDraft carries no
     * name, label, summary, limit or sex.
     */
    private void bindEventDetail() {
        imageGroupView.setPhotosWithKey(DataFormatUtils.splitToList(event.image));
        textPublishEventAddress.setText(event.address);
        itemPublishEventCategory.setText2(event.labelName);
        textPublishEventDesc.setText(event.summary);
        itemPublishEventStartTime.setText2(DateUtil.formatDateWithWeek(
                DateUtil.formatDateTimeSeconds(event.startTime)));
        itemPublishEventEndTime.setText2(DateUtil.formatDateWithWeek(
                DateUtil.formatDateTimeSeconds(event.endTime)));
        textPublishEventLimit.setText(String.valueOf(event.joinLimit));
        itemPublishEventSex.setText2(getSexText());
        textPublishEventName.setText(event.name);
    }

    /**
     * Only a null sex shows the fixed label; any other value, empty included, is handed to
     * Gender.fromId.
     */
    private CharSequence getSexText() {
        return event.sex == null ? "不限" : Gender.fromId(event.sex).getName();
    }

    private void addTextWatchers() {
        textPublishEventName.addTextChangedListener(new NameWatcher(this));
        textPublishEventLimit.addTextChangedListener(new LimitWatcher(this));
    }


    /**
     * Used in draft mode; the edit body has its own check in refreshEditSubmitEnabled.
     */
    final void refreshSubmitEnabled() {
        setSubmitEnabled(draft.isValid());
    }

    /**
     * Called after each picker or result screen so the views and submit state follow whichever
     * body was just changed.
     */
    final void refreshView() {
        if (isDraftMode()) {
            bindDraftToViews();
        } else {
            bindEditDraftToViews();
        }
    }

    /**
     * Rewrites every field from the draft and then recomputes whether submit is allowed.
     */
    private void bindDraftToViews() {
        textPublishEventName.setText(draft.name);
        textPublishEventAddress.setText(draft.address);
        itemPublishEventCategory.setText2(draft.getLabelName());
        textPublishEventDesc.setText(draft.summary);
        itemPublishEventStartTime.setText2(DateUtil.formatDateWithWeek(draft.startTime));
        itemPublishEventEndTime.setText2(DateUtil.formatDateWithWeek(draft.endTime));
        textPublishEventLimit.setText(draft.joinLimit);
        itemPublishEventSex.setText2(draft.getSexName());

        refreshSubmitEnabled();
    }

    /**
     * Only the three fields a passed event can change are rewritten.
     */
    private void bindEditDraftToViews() {
        textPublishEventAddress.setText(editDraft.address);
        itemPublishEventStartTime.setText2(DateUtil.formatDateWithWeek(editDraft.startTime));
        itemPublishEventEndTime.setText2(DateUtil.formatDateWithWeek(editDraft.endTime));

        refreshEditSubmitEnabled();
    }

    private void refreshEditSubmitEnabled() {
        setSubmitEnabled(editDraft.isValid());
    }

    /**
     * Category and description open screens for a result, passing the current value; the
     * description screen gets a limit of 600. Their answers come back through onActivityResult.
     */
    @OnClick({R.id.item_publish_event_category, R.id.item_publish_event_address,
            R.id.item_publish_event_start_time, R.id.item_publish_event_end_time,
            R.id.item_publish_event_sex, R.id.item_publish_event_desc})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_publish_event_category:
                ActivityLauncher.openPublishCategoryForResult(this, draft.label);
                break;
            case R.id.item_publish_event_address:
                ActivityLauncher.openPublishAddressForResult(PublishEventActivity.this);
                break;
            case R.id.item_publish_event_start_time:
                showDateTimePicker(itemPublishEventStartTime);
                break;
            case R.id.item_publish_event_end_time:
                showDateTimePicker(itemPublishEventEndTime);
                break;
            case R.id.item_publish_event_sex:
                showSexPicker();
                break;
            case R.id.item_publish_event_desc:
                ActivityLauncher.openTextInputForResult(PublishEventActivity.this, draft.summary, getResources().getString(R.string.label_publish_desc), 600);
                break;
        }
    }

    /**
     * Draft mode saves the whole event after uploading images; otherwise only the edit body is
     * sent.
     */
    private void submit() {
        if (isDraftMode()) {
            submitDraft();
        } else {
            publishEditDraft();
        }
    }

    /**
     * Requires non-null joinLimit, startTime and endTime in the draft. The image key string is
     * stored before the upload, and canSubmit is cleared before the upload so a repeated tap
     * returns at the check. UploadCallback receives the upload result.
     */
    private void submitDraft() {
        if (isLimitEmpty())
            showToastRes(R.string.publish_limit_empty);
        else if (!isEndAfterStart(draft.startTime, draft.endTime))
            showToastRes(R.string.publish_event_end_start_time_avaliable);
        else {
            draft.image = imageGroupView.getImageKeyString();
            synchronized (canSubmit) {
                if (!canSubmit) return;
                canSubmit = false;
            }
            ImageUploader uploader = new ImageUploader(this);
            uploader.upload(imageGroupView.getUploadImageUrlKeys(), new UploadCallback(this));
        }
    }

    /**
     * Only the exact text "0" counts as empty; any other string passes this check.
     */
    private boolean isLimitEmpty() {
        return draft.joinLimit.equals("0");
    }

    /**
     * Plain string comparison works because both times use the same zero-padded "yyyy-MM-dd
     * HH:mm:ss" layout, so character order equals time order. Equal times return false, so an
     * event must last some time.
     */
    private boolean isEndAfterStart(String startTime, String endTime) {
        return endTime.compareTo(startTime) > 0;
    }

    /**
     * An event passed in, which in draft mode is cancelled or rejected, is edited under its id;
     * otherwise a new event is created.
     */
    final void saveEvent() {
        if (event != null) {
            updateEvent();
        } else {
            createEvent();
        }
    }

    private void createEvent() {
        repository.submitActivity(draft, new CreateEventCallback(this));
    }

    private void updateEvent() {
        repository.editActivity(draft, new UpdateEventCallback(this));
    }

    /**
     * There is no limit check here because a passed event's limit field is disabled.
     */
    private void publishEditDraft() {
        if (!isEndAfterStart(editDraft.startTime, editDraft.endTime))
            showToastRes(R.string.publish_event_end_start_time_avaliable);
        else {
            synchronized (canSubmit) {
                if (!canSubmit) return;
                canSubmit = false;
            }
            repository.updateActivity(editDraft, new PublishEditCallback(this));
        }
    }

    /**
     * Posts the finish to the current thread's Handler, 500 ms later.
     */
    final void finishDelayed() {
        new Handler().postDelayed(new DelayedFinishRunnable(this), 500L);
    }

    final void goToHome() {
        ActivityLauncher.openMain(PublishEventActivity.this, 3, 0);
        this.finish();
    }

    /**
     * The dialog opens on the stored or default time of the row being changed. The month is
     * reduced by one because DatePicker months start at zero, and the minute is divided by 30 to
     * pick the half-hour spinner slot, so 14:45 selects slot 1. DateTimeConfirmListener gets the
     * pickers, the row and the dialog to apply the choice.
     */
    private void showDateTimePicker(SeparateListItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View contentView = View.inflate(this, R.layout.dialog_date_time_view, null);
        DatePicker datePickerView = (DatePicker) contentView.findViewById(R.id.date_picker);
        TimePicker timePickerView = (TimePicker) contentView.findViewById(R.id.time_picker);
        timePickerView.setIs24HourView(true);
        setupMinutePicker(timePickerView);

        Button submitButton = (Button) contentView.findViewById(R.id.btn_submit);
        builder.setView(contentView);
        String timeStr = (item == itemPublishEventStartTime ? getStartTimeText() : getEndTimeText());
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        if (TextUtils.isEmpty(timeStr)) {
            datePickerView.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH), null);
        } else {
            String[] date = splitDate(timeStr);
            datePickerView.init(Integer.valueOf(date[0]), Integer.valueOf(date[1]) - 1,
                    Integer.valueOf(date[2]), null);
            timePickerView.setCurrentHour(parseHour(timeStr));
            timePickerView.setCurrentMinute(parseMinute(timeStr) / 30);
        }
        timePickerView.setIs24HourView(true);
        Dialog dialog = builder.create();
        dialog.show();
        submitButton.setOnClickListener(new DateTimeConfirmListener(this, datePickerView,
                timePickerView, item, dialog));
    }

    /**
     * Despite its name, returns true when the chosen day is tomorrow or later, comparing the two
     * formatIso strings; choosing today gives false, choosing tomorrow gives true.
     */
    final boolean isBeforeTomorrow(String time) {
        CalendarDate chosenDate = CalendarDate.parse(time);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        today.add(Calendar.DAY_OF_YEAR, 1);
        return new CalendarDate(today).formatIso().compareTo(chosenDate.formatIso()) <= 0;
    }

    // Restricts the minute spinner to half-hour steps through the internal "minute" view id.
    @SuppressLint("NewApi")
    private void setupMinutePicker(TimePicker timePickerView) {
        // If the internal id or the view cast fails, the exception is only printed and the spinner
        // keeps its normal minute range.
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$id");
            Field field = clazz.getField("minute");
            NumberPicker mMinuteSpinner = (NumberPicker) timePickerView
                    .findViewById(field.getInt(null));

            // Four slots, 0 to 3, need four labels, so the two-entry half-hour list is added
            // twice.
            mMinuteSpinner.setMinValue(0);
            mMinuteSpinner.setMaxValue(3);
            List<String> displayedValues = new ArrayList<>();
            for (int i = 0; i < 60; i += 30) {
                displayedValues.add(String.format("%02d", i));
            }
            for (int i = 0; i < 60; i += 30) {
                displayedValues.add(String.format("%02d", i));
            }
            mMinuteSpinner.setDisplayedValues(displayedValues
                    .toArray(new String[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the "yyyy-MM-dd" prefix and returns year, month and day as three strings.
     */
    private String[] splitDate(String timeStr) {
        return timeStr.substring(0, 10).split("-");
    }

    /**
     * Characters 11 and 12 of "yyyy-MM-dd HH:mm:ss" hold the hour, so "09" gives 9.
     */
    private int parseHour(String timeStr) {
        return Integer.valueOf(timeStr.substring(11, 13));
    }

    /**
     * Characters 14 and 15 hold the minute.
     */
    private int parseMinute(String timeStr) {
        return Integer.valueOf(timeStr.substring(14, 16));
    }

    /**
     * SexSelectListener is given the index of the chosen entry of the common_sex array.
     */
    private void showSexPicker() {
        String[] items = getResources().getStringArray(R.array.common_sex);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new SexSelectListener(this));
        builder.show();
    }

    /**
     * Codes 20001, 20002 and 20000 carry the label, address and description. Any successful result
     * also goes to the image group, and draft.image is refreshed from it afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 20001:
                    draft.setLabel((TagLabel) data.getSerializableExtra("extra_label"));
                    refreshView();
                    break;
                case 20002:
                    applyLocation((LocationInfo) data.getSerializableExtra("extra_address"));
                    refreshView();
                    break;
                case 20000:
                    draft.summary = data.getStringExtra("extra_publish_desc");
                    refreshView();
                    break;
            }
            imageGroupView.handleActivityResult(requestCode, data);
            draft.image = imageGroupView.getImageKeyString();
        }
    }

    /**
     * The address goes to whichever body is active, so a passed event's change lands in editDraft.
     */
    private void applyLocation(LocationInfo info) {
        if (isDraftMode()) {
            draft.setLocation(info);
        } else {
            editDraft.setLocation(info);
        }
    }

    /**
     * Expects the "yyyy-MM-dd HH:mm:ss" layout that the parsers and isEndAfterStart rely on.
     */
    final void setStartTime(String time) {
        if (isDraftMode()) {
            draft.startTime = time;
        } else {
            editDraft.startTime = time;
        }
    }

    final void setEndTime(String time) {
        if (isDraftMode()) {
            draft.endTime = time;
        } else {
            editDraft.endTime = time;
        }
    }

    /**
     * With no start time set, defaults to the current time one day ahead, formatted like stored
     * times.
     */
    private String getStartTimeText() {
        String startTimeText = isDraftMode() ? draft.startTime : editDraft.startTime;
        if (TextUtils.isEmpty(startTimeText)) {
            Calendar min = Calendar.getInstance();
            min.add(Calendar.DAY_OF_YEAR, 1);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            startTimeText = sdf.format(min.getTimeInMillis());
        }
        if (TextUtils.isEmpty(startTimeText)) {
            Calendar min = Calendar.getInstance();
            min.add(Calendar.DAY_OF_YEAR, 1);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            startTimeText = sdf.format(min.getTimeInMillis());
        }
        return startTimeText;
    }

    /**
     * With no end time set, defaults to one hour after the start time, so a start at 10:00 gives
     * 11:00 on the same day.
     */
    private String getEndTimeText() {
        String endTimeText = isDraftMode() ? draft.endTime : editDraft.endTime;
        if (TextUtils.isEmpty(endTimeText)) {
            CalendarDate chosen = CalendarDate.parse(getStartTimeText());
            Calendar min = Calendar.getInstance();
            min.setTimeInMillis(chosen.getTimeMillis());
            min.add(Calendar.HOUR, 1);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            endTimeText = sdf.format(min.getTimeInMillis());
        }
        return endTimeText;
    }

    // New, cancelled and rejected events are edited through the full draft.
    private boolean isDraftMode() {
        // Passed and verifying events are not in draft mode and take the editDraft paths.
        return event == null || event.status == AuditStatus.CANCELLED
                || event.status == AuditStatus.REJECTED;
    }
}
