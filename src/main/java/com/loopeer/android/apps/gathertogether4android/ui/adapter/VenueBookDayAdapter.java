/*
 * Shows a row of calendar days to pick a booking day from. setSelectedDay stores the chosen day
 * and rebinds every row. bindItem labels each day, marks it selected when it equals the stored
 * day, and gives its row a click listener built for that day.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.CalendarDate;

import java.util.ArrayList;

public class VenueBookDayAdapter extends ArrayListAdapter<CalendarDate> {

    /**
     * Set through setListener; it stays null until then.
     */
    OnDaySelectListener listener;
    CalendarDate selectedDay;

    public VenueBookDayAdapter(Context context) {
        super(context);
    }

    public void setListener(OnDaySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setItems(ArrayList<CalendarDate> objects) {
        super.setItems(objects);
    }

    public void setSelectedDay(CalendarDate day) {
        selectedDay = day;
        // A full refresh redraws the previously selected row as unselected as well as marking the
        // new one.
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(CalendarDate item, int position, RecyclerView.ViewHolder holder) {
        if (holder instanceof VenueBookDayHolder) {
            VenueBookDayHolder day = (VenueBookDayHolder) holder;
            day.bindDay(item);
            // A new listener is attached on each bind, so a recycled row always carries the day it
            // currently shows.
            day.itemView.setOnClickListener(new VenueBookDaySelectListener(this, item));
            day.setSelected(item.equals(selectedDay));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = getInflater().inflate(R.layout.list_item_venue_book_day, parent, false);
        return new VenueBookDayHolder(v);
    }

    static class VenueBookDayHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text_venue_book_day)
        TextView textDay;

        public VenueBookDayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindDay(CalendarDate day) {
            // The label has two lines: the short date, then either the today label or the weekday
            // name.
            StringBuffer sb = new StringBuffer();
            sb.append(day.formatShort())
                    .append("\n").append(isToday(day) ? "今天" : day.getWeekdayName());

            textDay.setText(sb.toString());
        }

        public void setSelected(boolean selected) {
            textDay.setSelected(selected);
        }

        private boolean isToday(CalendarDate day) {
            // Today is computed from the current time on each call and compared by its
            // ISO-formatted text rather than by object equality.
            CalendarDate today = new CalendarDate(System.currentTimeMillis());
            return today.formatIso().equals(day.formatIso());
        }
    }

    public interface OnDaySelectListener {
        void onDaySelected(CalendarDate day);
    }
}
