/*
 * Request body for booking venue time slots. The chosen BookTimeSlot list is the source of truth:
 * setBookTimeList stores it and rebuilds the comma-joined ids, times and fields plus the summed
 * amount, which checkValid relies on. getBookTimesText renders the same list one slot per line for
 * display.
 */
package com.loopeer.android.apps.gathertogether4android.api.params;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.gathertogether4android.model.BookTimeSlot;
import com.loopeer.android.apps.gathertogether4android.model.enums.Gender;
import com.loopeer.android.apps.gathertogether4android.utils.DateUtil;
import com.loopeer.android.apps.gathertogether4android.utils.NumberFormatUtils;
import com.loopeer.android.apps.gathertogether4android.utils.PhoneValidator;

import java.util.ArrayList;

public class VenueBookSubmitBody extends BaseRequestBody {
    @SerializedName("venue_id")
    public String venueId;
    public String name;
    public Gender sex;
    public String contact;
    public String amount;
    @SerializedName("book_times")
    public String bookTimes; //预定时段，逗号分隔
    @SerializedName("venue_book_time_ids")
    public String venueBookTimeIds;
    public String fields;
    /**
     * Starts empty so getBookTimesText works before any slots are set.
     */
    public ArrayList<BookTimeSlot> bookTimeArrayList = new ArrayList<>();

    @Override
    protected boolean checkValid() {
        // A non-empty venueBookTimeIds stands for a non-empty slot list, since only
        // updateBookTimeFields fills it.
        return !TextUtils.isEmpty(venueBookTimeIds) &&
                !TextUtils.isEmpty(name) &&
                sex != null &&
                PhoneValidator.isValidPhone(contact);
    }

    public String getBookTimesText() {
        // Returns null, not an empty string, when no slot is selected.
        if (bookTimeArrayList.isEmpty())
            return null;
        StringBuffer sb = new StringBuffer();
        for (BookTimeSlot timeSlot : bookTimeArrayList) {
            sb.append(DateUtil.formatTimeRange(Long.valueOf(timeSlot.bookTime)));
            sb.append(" ").append(timeSlot.getFieldDisplayName());
            sb.append("\n");
        }
        // Drops the newline after the last slot, so two slots give exactly two lines with one
        // break between them.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public String getSexName() {
        return sex == null ? null : sex.getName();
    }

    /**
     * Assigning the list field directly would leave the derived strings stale; this setter
     * rebuilds them each time.
     */
    public void setBookTimeList(ArrayList<BookTimeSlot> bookTimeSlotList) {
        this.bookTimeArrayList = bookTimeSlotList;
        updateBookTimeFields();
    }

    private void updateBookTimeFields() {
        // An empty list clears the three joined strings, so checkValid then fails on the missing
        // ids.
        if (bookTimeArrayList.isEmpty()) {
            bookTimes = null;
            venueBookTimeIds = null;
            fields = null;
        } else {
            StringBuffer bookTimesSB = new StringBuffer();
            StringBuffer fieldsSB = new StringBuffer();
            StringBuffer idsSB = new StringBuffer();
            for (BookTimeSlot timeSlot : bookTimeArrayList) {
                idsSB.append(timeSlot.id);
                idsSB.append(",");
                bookTimesSB.append(DateUtil.formatDateTimeSeconds(Long.valueOf(timeSlot.bookTime)));
                bookTimesSB.append(",");
                fieldsSB.append(timeSlot.field);
                fieldsSB.append(",");
            }

            // Total price of all selected slots, computed by NumberFormatUtils from the same list.
            amount = NumberFormatUtils.sumPrices(bookTimeArrayList);

            // Each builder ends with a comma; removing it turns ids 7 and 9 into "7,9" rather than
            // "7,9,".
            bookTimesSB.deleteCharAt(bookTimesSB.length() - 1);
            bookTimes = bookTimesSB.toString();
            idsSB.deleteCharAt(idsSB.length() - 1);
            venueBookTimeIds = idsSB.toString();
            fieldsSB.deleteCharAt(fieldsSB.length() - 1);
            fields = fieldsSB.toString();
        }
    }
}
