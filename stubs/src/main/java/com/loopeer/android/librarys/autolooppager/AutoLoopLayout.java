// Stand-in for the maker's autolooppager library's AutoLoopLayout: a self-advancing ViewPager with a PageIndicator.
package com.loopeer.android.librarys.autolooppager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AutoLoopLayout extends FrameLayout implements Runnable {
    private static final long INTERVAL = 4000;

    private final ViewPager pager;
    private final PageIndicator indicator;
    private ILoopAdapter<Object> loopAdapter;
    private List<?> data = new ArrayList<>();

    public AutoLoopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(new LoopPagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setSelectedIndicator(position);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int dot = (int) (6 * getResources().getDisplayMetrics().density);
        indicator = new PageIndicator(context);
        indicator.setIndicatorDrawable(dot(0x80FFFFFF, dot), dot(0xFFFFFFFF, dot));
        indicator.setIndicatorMargin(dot);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dot;
        addView(indicator, lp);
    }

    private static GradientDrawable dot(int color, int size) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        d.setSize(size, size);
        return d;
    }

    @SuppressWarnings("unchecked")
    public void setILoopAdapter(ILoopAdapter<?> adapter) {
        loopAdapter = (ILoopAdapter<Object>) adapter;
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setData(List<?> items) {
        data = items == null ? new ArrayList<>() : new ArrayList<>(items);
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        indicator.setIndicatorCount(data.size() > 1 ? data.size() : 0);
        indicator.setSelectedIndicator(0);
        restart();
    }

    private void restart() {
        removeCallbacks(this);
        if (data.size() > 1 && getWindowToken() != null) postDelayed(this, INTERVAL);
    }

    @Override
    public void run() {
        pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size());
        restart();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    private class LoopPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return loopAdapter == null ? 0 : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = loopAdapter.createView(container, LayoutInflater.from(getContext()), getContext());
            loopAdapter.bindView(view, position, data.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
