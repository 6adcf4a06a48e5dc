/*
 * Lets the user pick bookable time slots at a venue over the next seven days and returns the
 * chosen slots to the caller. onCreate reads the venue and any earlier selection from the intent;
 * when the venue has a business time it requests the slots and builds the day strip and the hour
 * rows. When slots arrive through setBookTimes, they are grouped by date key, their field names
 * become sorted column titles, and the table for selectedDate is redrawn. Day taps change
 * selectedDate, and table selections replace selectedBookTimes, which drives the price text, the
 * submit button and the result intent.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.VenueApi;
import com.loopeer.android.apps.gathertogether4android.model.BookTimeSlot;
import com.loopeer.android.apps.gathertogether4android.model.BookTimeSlotList;
import com.loopeer.android.apps.gathertogether4android.model.CalendarDate;
import com.loopeer.android.apps.gathertogether4android.model.Venue;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.VenueBookDayAdapter;
import com.loopeer.android.apps.gathertogether4android.ui.decoration.LinearItemDecoration;
import com.loopeer.android.apps.gathertogether4android.ui.view.scrolltable.ScrollTableView;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.DateUtil;
import com.loopeer.android.apps.gathertogether4android.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class VenueBookTimeActivity extends SocialSportBaseActivity implements VenueBookDayAdapter.OnDaySelectListener, ScrollTableView.OnItemSelectListener {
    private ArrayList<CalendarDate> dateItems;
    private ArrayList<BookTimeSlot> days;
    /**
     * Maps a slot's date key to all slots on that date; rebuilt from days on every refreshTable.
     */
    private HashMap<Integer, BookTimeSlotList> dayBookTimes;
    /**
     * Distinct field display names used as table column titles; sorted in place by setupToolbar.
     */
    private ArrayList<String> timeTitles;
    /**
     * The list handed to the scroll table and returned in the result intent; readIntent can
     * replace it with the intent's list or with null.
     */
    private ArrayList<BookTimeSlot> selectedBookTimes;
    private CalendarDate selectedDate;
    private VenueApi venueApi;
    private Venue venue;
    private VenueBookDayAdapter dayAdapter;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.scroll_table_view)
    ScrollTableView scrollTableView;
    @Bind(R.id.text_venue_book_price)
    TextView textVenueBookPrice;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_venue_book_time);
        initServices();
        initData();

        scrollTableView.setOnItemSelectListener(this);
        // Runs after initData, so a selection passed in overrides the default empty list and
        // today's date.
        readIntent();
        // hasBusinessTime reads venue.businessTime, so the intent must carry extra_venue. Without
        // a business time, only the toast is shown: no slots are requested and the day strip is
        // not built.
        if (!hasBusinessTime()) {
            showToastRes(R.string.venue_book_no_business_time);
        } else {
            loadBookTimes();
            setupViews();
        }
    }

    private void initServices() {
        this.venueApi = ApiClient.getVenueApi();
    }

    private void initData() {
        this.days = new ArrayList<>();
        this.selectedBookTimes = new ArrayList<>();
        this.dayBookTimes = new HashMap<>();
        this.timeTitles = new ArrayList<>();
        this.selectedDate = new CalendarDate(System.currentTimeMillis());
        this.dateItems = new ArrayList<>();
    }

    private void readIntent() {
        Intent intent = getIntent();
        this.venue = (Venue) intent.getSerializableExtra("extra_venue");
        this.selectedBookTimes = (ArrayList<BookTimeSlot>) intent.getSerializableExtra("extra_venue_book_time");
        if (selectedBookTimes != null && selectedBookTimes.size() > 0) {
            this.selectedDate = selectedBookTimes.get(0).getBookDate();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // With nothing selected, home finishes with RESULT_OK and the current (empty or
                // null) list. Otherwise the base handling runs. Any other menu item is consumed
                // and does nothing.
                if (selectedBookTimes == null || selectedBookTimes.isEmpty()) {
                    finishWithResult();
                    return true;
                } else {
                    return super.onOptionsItemSelected(item);
                }
            default:
                return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the home-button rule: an empty or null selection still returns RESULT_OK through
        // finishWithResult.
        if (selectedBookTimes == null || selectedBookTimes.isEmpty()) {
            finishWithResult();
            return;
        }
        super.onBackPressed();
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        finishWithResult();
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // May be null when the caller passed no earlier selection.
        intent.putExtra("extra_venue_book_time", selectedBookTimes);
        setResult(RESULT_OK, intent);
        finish();
    }

    private boolean hasBusinessTime() {
        return !TextUtils.isEmpty(venue.businessTime);
    }

    private void loadBookTimes() {
        showProgress("");
        venueApi.getVenueBookTimes(
                AccountUtils.getUserId(),
                AccountUtils.getToken(),
                venue.id,
                new VenueBookTimeLoadCallback(this));
    }

    // Called by the load callback once the book times arrive.
    void setBookTimes(ArrayList<BookTimeSlot> bookTimes) {
        // Replaces the held slots rather than appending, so a repeated load does not duplicate
        // rows.
        days.clear();
        days.addAll(bookTimes);
        refreshTable();
    }

    private void refreshTable() {
        // Only the map is rebuilt. timeTitles keeps earlier titles, and addTimeTitle skips names
        // already present.
        this.dayBookTimes.clear();
        for (BookTimeSlot slot : days) {
            addTimeTitle(slot);
            int key = slot.getDateKey();
            BookTimeSlotList list = dayBookTimes.get(key);
            // The first slot of a date creates its list. For example, slots with keys A, A, B give
            // two entries: A with two slots and B with one.
            if (list == null) {
                list = new BookTimeSlotList();
            }
            list.addSlot(slot);
            this.dayBookTimes.put(slot.getDateKey(), list);
        }
        // Titles are sorted before updateTable because filterSlots receives timeTitles.
        setTopTitles();
        updateTable();
    }

    /**
     * Sorts timeTitles with the name comparator and refills the same list, so the returned list is
     * the field itself.
     */
    public ArrayList<String> setupToolbar() {
        String[] timeTemp = timeTitles.toArray(new String[0]);
        Arrays.sort(timeTemp, new VenueBookTimeNameComparator(this));
        timeTitles.clear();
        timeTitles.addAll(new ArrayList<>(Arrays.asList(timeTemp)));
        return timeTitles;
    }

    private void updateTable() {
        // The selected date's key must equal the slots' getDateKey value to match; a date with no
        // slots gives an empty table.
        BookTimeSlotList list = this.dayBookTimes.get(selectedDate.toDateKey());
        ArrayList<BookTimeSlot> slots = new ArrayList<>();
        if (list != null) {
            slots.addAll(list.filterSlots(buildLeftTitles(), timeTitles));
        }
        // Passing selectedBookTimes lets the table show the cells already chosen.
        scrollTableView.setTableData(slots, selectedBookTimes);
    }

    /**
     * Returns the sorted field list itself, not a separate list.
     */
    private ArrayList<String> copyTimeTitles() {
        return setupToolbar();
    }

    private void addTimeTitle(BookTimeSlot slot) {
        if (!this.timeTitles.contains(slot.getFieldDisplayName())) {
            this.timeTitles.add(slot.getFieldDisplayName());
        }
    }

    private void setupViews() {
        initRecycler();
        setLeftTitles();
    }

    private void setTopTitles() {
        ArrayList<String> titles = copyTimeTitles();
        scrollTableView.setTopTitle(titles);
    }

    private void setLeftTitles() {
        ArrayList<String> titles = buildLeftTitles();
        scrollTableView.setLeftTitle(titles);
    }

    private void initRecycler() {
        this.dayAdapter = new VenueBookDayAdapter(this);
        dayAdapter.setListener(this);
        // Lays the days out in a horizontal strip.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new LinearItemDecoration(this, 0, 0));
        recyclerView.setAdapter(dayAdapter);
        initDates();
    }

    /**
     * Builds seven consecutive days starting today. Adding to DAY_OF_YEAR carries into the month
     * and year, so the 30th of December yields the 30th of December through the 5th of January.
     */
    private void initDates() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        dateItems.clear();
        for (int day = 0; day < 7; day++) {
            dateItems.add(new CalendarDate(calendar));
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        dayAdapter.setItems(dateItems);
        dayAdapter.setSelectedDay(selectedDate);
    }

    /**
     * businessTime must contain a comma; otherwise times[1] throws ArrayIndexOutOfBoundsException.
     * Each row uses the start time's minute for every hour from the start hour to the end hour
     * inclusive. If parseHour gives 8 and 10 and parseMinute gives "30", the rows are 08:30, 09:30
     * and 10:30. A start hour after the end hour gives no rows.
     */
    private ArrayList<String> buildLeftTitles() {
        ArrayList<String> holdMinuteTimes = new ArrayList<>();
        if (!TextUtils.isEmpty(venue.businessTime)) {
            String[] times = venue.businessTime.split(",");
            String minute = DateUtil.parseMinute(times[0]);
            int startHour = DateUtil.parseHour(times[0]);
            int endHour = DateUtil.parseHour(times[1]);

            for (int i = startHour; i <= endHour; i++) {
                // %02d pads single-digit hours, so 8 becomes "08".
                holdMinuteTimes.add(String.format("%02d", i) + ":" + minute);
            }
        }
        return holdMinuteTimes;
    }

    @Override
    public void onDaySelected(CalendarDate date) {
        // Only refilters the slots already loaded; no new request is made.
        this.selectedDate = date;
        updateTable();
    }

    @Override
    public void onBookTimesSelected(ArrayList<BookTimeSlot> slots) {
        updateSelectedBookTimes(slots);
    }

    private void updateSelectedBookTimes(ArrayList<BookTimeSlot> slots) {
        // Copies the slots into the existing list instead of reassigning it, so the list the table
        // received in setTableData stays the same object.
        this.selectedBookTimes.clear();
        this.selectedBookTimes.addAll(slots);
        updatePrice();
    }

    private void updatePrice() {
        // An empty selection shows "0" in the price text instead of summing.
        if (selectedBookTimes.isEmpty()) {
            textVenueBookPrice.setText(getResources().getString(R.string.venue_book_price, "0"));
        } else {
            textVenueBookPrice.setText(getResources().getString(
                    R.string.venue_book_price,
                    NumberFormatUtils.formatPrice(NumberFormatUtils.sumPrices(selectedBookTimes))));
        }
        updateSubmitState();
    }

    private void updateSubmitState() {
        // Submit is enabled only while at least one slot is chosen.
        btnSubmit.setEnabled(!selectedBookTimes.isEmpty());
    }
}
