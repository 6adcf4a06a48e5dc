/*
 * Gson-mapped bookable time slot for one venue field, with helpers that turn its seconds timestamp
 * into a CalendarDate and a yyyymmdd integer key. rowColumnIndex has no SerializedName;
 * BookTimeSlotList.filterSlots sets it to place the slot in a field-by-time grid. equals and
 * hashCode use bookTime, field, price, supportBook, fieldName and rowColumnIndex, but not venueId.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import com.google.gson.annotations.SerializedName;
import com.ralmebex.model.BaseModel;
import com.loopeer.android.apps.gathertogether4android.model.enums.BookingStatus;

public class BookTimeSlot extends BaseModel {
    @SerializedName("book_time")
    public String bookTime; // 秒时间戳
    public String field;
    public String price; // 价格
    @SerializedName("support_book")
    public BookingStatus supportBook;// 是否可预定
    @SerializedName("venue_id")
    public String venueId;// venue id
    @SerializedName("field_name")
    public String fieldName; // field name

    public String rowColumnIndex; // format: "fieldIndex:timeIndex"

    /**
     * Joins the two parts with no separator, so fieldName "Court" and field "3" give "Court3". A
     * null part appears as the text "null".
     */
    public String getFieldDisplayName() {
        return fieldName + field;
    }

    /**
     * bookTime holds seconds, so it is scaled by 1000 to milliseconds. A null or non-numeric
     * bookTime makes Long.valueOf throw NumberFormatException.
     */
    public CalendarDate getBookDate() {
        return new CalendarDate(Long.valueOf(bookTime) * 1000L);
    }

    /**
     * Integer of the form year*10000 + month*100 + day, computed by CalendarDate.toDateKey from
     * the slot's date.
     */
    public Integer getDateKey() {
        return getBookDate().toDateKey();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than instanceof, so a subclass instance never equals a plain
        // BookTimeSlot.
        if (o == null || getClass() != o.getClass()) return false;

        BookTimeSlot that = (BookTimeSlot) o;

        if (bookTime != null ? !bookTime.equals(that.bookTime) : that.bookTime != null)
            return false;
        if (field != null ? !field.equals(that.field) : that.field != null) return false;
        if (price != null ? !price.equals(that.price) : that.price != null) return false;
        // Enum constants are compared by identity; two null values count as equal.
        if (supportBook != that.supportBook) return false;
        if (fieldName != null ? !fieldName.equals(that.fieldName) : that.fieldName != null) return false;
        return rowColumnIndex != null ? rowColumnIndex.equals(that.rowColumnIndex) : that.rowColumnIndex == null;

    }

    @Override
    public int hashCode() {
        int result = bookTime != null ? bookTime.hashCode() : 0;
        result = 31 * result + (field != null ? field.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (supportBook != null ? supportBook.hashCode() : 0);
        result = 31 * result + (fieldName != null ? fieldName.hashCode() : 0);
        result = 31 * result + (rowColumnIndex != null ? rowColumnIndex.hashCode() : 0);
        return result;
    }
}
