/*
 * Drop-down filter panel: a row of filter labels sits above a stack of option pages, over a
 * background mask that fades in while a page is open. Each filter is stored at one index across
 * three lists: its label, its {values, subValues} pair and its committed {column 0, column 1}
 * selection. selectFilter opens or switches pages and copies the committed selection into the
 * working array checkedFilter. Picks change only that array and are written back when the
 * item-checked listener accepts them, after which the panel hides.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import com.ralmebex.utilities.ResourceUtils;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.BaseListAdapter;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.FilterOptionAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FilterMenu extends LinearLayout {

    ViewAnimator contentsAnimator;

    private LinearLayout optionsLayout;
    private FilterOptionAdapter optionsAdapter;
    private BaseListAdapter<Object[][]> contentAdapter;

    private List<String> labels;
    private List<Object[][]> contents;
    private List<int[]> checkedStates;

    private OnItemCheckedListener itemCheckedListener;
    private OnCloseListener closeListener;

    /**
     * Index of the open filter page. A value of -1 means the panel is closed, which is what
     * hideMenu and isFilterSelected test for.
     */
    private int checkedIndex = -1;
    /**
     * Working selection for the open page, as {top-level id, sub id}. A -1 means nothing is picked
     * in that column.
     */
    private int[] checkedFilter = new int[]{-1, -1};
    private int animTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
    private TransitionDrawable background;
    /**
     * Hide animation; while it is non-null, hideMenu returns at once.
     */
    ObjectAnimator animator;

    public FilterMenu(Context context) {
        this(context, null);
    }

    public FilterMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.view_filter_menu, this);
        background = (TransitionDrawable) ResourceUtils.getDrawable(context, R.drawable.bg_mask);
        setBackgroundDrawable(background);
        setOnClickListener(new FilterMenuClickListener(this));
        // setOnClickListener makes the view clickable, so clicking is turned off again here. The
        // mask takes clicks only while a page is open.
        setClickable(false);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        optionsLayout = (LinearLayout) findViewById(R.id.filter_options);
        contentsAnimator = (ViewAnimator) findViewById(R.id.filter_contents);

        labels = new ArrayList<>(3);
        contents = new ArrayList<>(3);
        checkedStates = new ArrayList<>(3);

        optionsAdapter = new FilterOptionAdapter(optionsLayout);
        optionsAdapter.setItems(labels);
        optionsAdapter.setItemClickListener(new FilterMenuItemClickListener(this));

        contentAdapter = new FilterContentHolder(this, contentsAnimator);
        contentAdapter.setItems(contents);
    }

    /**
     * Binds one option page from its {values, subValues} pair and its committed selection, and
     * handles the picks made on it.
     */
    class FilterOptionsHolder extends BaseListAdapter.BaseViewHolder<Object[][]>
            implements FilterListHolder.OnFilterSelectListener {
        private FilterListHolder optionsView;

        public FilterOptionsHolder(View itemView) {
            super(itemView);
            optionsView = new FilterListHolder((ViewGroup) itemView.findViewById(R.id.filter_content));
            optionsView.setOnFilterSelectListener(this);
        }

        @Override
        public void bind(Object[][] item, int position) {
            super.bind(item, position);
            optionsView.setSelectedIndexes(checkedStates.get(position));
            optionsView.setData(item[0], (Object[][]) item[1]);
        }

        @Override
        public void onSelect(int column, boolean sub, int id, Object tag) {
            checkedFilter[column] = id;
            // Picking a new top-level value clears any sub value picked under the old one.
            if (column == 0) {
                checkedFilter[1] = -1;
            }
            int position = getPosition();
            // The pick is committed to checkedStates, and the panel closed, only when a listener
            // exists and returns true; otherwise it stays in checkedFilter alone. Example: column
            // 0 id 2 gives {2,-1}. If the listener returns false, then column 1 id 4 gives {2,4},
            // and a true result commits it.
            if (itemCheckedListener != null
                    && itemCheckedListener.onItemChecked(position, column, sub, id, tag)) {
                System.arraycopy(checkedFilter, 0, checkedStates.get(position), 0, checkedFilter.length);
                hide();
            }
        }
    }

    public void updateLabel(int index, String label) {
        labels.set(index, label);
        optionsAdapter.refreshItem(index);
    }

    public void addFilter(String label, Object[] values) {
        addFilterInternal(label, 1, values, null);
    }

    public void addFilter(String label, Object[] values, Object[][] subValues) {
        addFilterInternal(label, 2, values, subValues);
    }

    /**
     * Appends to all three lists together, so one index addresses a filter's label, content and
     * selection. Each new filter starts with nothing checked, and the views change only when
     * refresh is called.
     */
    private void addFilterInternal(String label, int optionsFormat,
                                   Object[] values, Object[][] subValues) {
        labels.add(label);
        contents.add(new Object[][]{values, subValues});
        checkedStates.add(new int[]{-1, -1});
    }

    public void refresh() {
        optionsAdapter.refreshViews();
        contentAdapter.refreshViews();
    }

    /**
     * Empties all three lists together so they stay aligned. The views are left as they are until
     * refresh is called.
     */
    public void clearFilters() {
        labels.clear();
        contents.clear();
        checkedStates.clear();
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        itemCheckedListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    /**
     * Picking the open filter again closes the panel. Picking another filter opens the panel if it
     * is closed, or swaps the shown page without animation if it is already open.
     */
    public void selectFilter(int position) {
        if (position != checkedIndex) {
            contentsAnimator.setDisplayedChild(position);
            // Opening from closed: the mask is made to catch clicks and fades in, any running hide
            // animation is cancelled, and the page slides down from one page-height above.
            if (checkedIndex == -1) {
                setClickable(true);
                background.startTransition(animTime);
                if (animator != null) {
                    animator.cancel();
                }
                contentsAnimator.setVisibility(VISIBLE);
                View target = contentsAnimator.getCurrentView();
                ObjectAnimator.ofFloat(target, "translationY", -target.getHeight(), 0)
                        .setDuration(animTime).start();
            }
            optionsAdapter.setSelected(position, true);
            checkedIndex = position;
            // Loads the committed selection so that new picks start from it.
            System.arraycopy(checkedStates.get(checkedIndex), 0, checkedFilter, 0, checkedFilter.length);
        } else {
            hide();
            // Closing this way also resets the working selection to nothing picked.
            Arrays.fill(checkedFilter, -1);
        }
    }

    public void hide() {
        hideMenu(true);
    }

    /**
     * Does nothing when the panel is closed or while the hide animation is non-null. With anim
     * false the panel resets and onMenuClosed runs at once. With anim true the mask fades out and
     * the page slides up by its own height under the attached listener.
     */
    public void hideMenu(boolean anim) {
        if (checkedIndex == -1) {
            return;
        }
        if (animator != null) {
            return;
        }
        setClickable(false);
        View target = contentsAnimator.getCurrentView();
        if (anim) {
            background.reverseTransition(animTime);
            animator = ObjectAnimator.ofFloat(target, "translationY", -target.getHeight());
            animator.setDuration(animTime);
            animator.addListener(new FilterMenuHideAnimatorListener(this, target));
            animator.start();
        } else {
            background.resetTransition();
            contentsAnimator.setVisibility(INVISIBLE);
            target.setTranslationY(0);
            onMenuClosed();
        }

    }

    final void onMenuClosed() {
        optionsAdapter.clearSelections();
        // Refreshes the page that was open, so this must run before checkedIndex is reset to -1.
        contentAdapter.refreshItem(checkedIndex);
        checkedIndex = -1;
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public List<int[]> getChecked() {
        // The list is read-only, but its int arrays are the live selection arrays, so writing to
        // them changes the stored state.
        return Collections.unmodifiableList(checkedStates);
    }

    public void setChecked(List<int[]> checked) {
        // Copies only as many filters, and as many columns per filter, as both sides have.
        // Example: 3 stored filters and 2 given arrays update the first two and leave the third
        // unchanged. No views are refreshed here.
        int n = Math.min(checkedStates.size(), checked.size());
        for (int i = 0; i < n; i++) {
            int[] srcIndexes = checked.get(i);
            int[] dstIndexes = checkedStates.get(i);
            int len = Math.min(srcIndexes.length, dstIndexes.length);
            System.arraycopy(srcIndexes, 0, dstIndexes, 0, len);
        }
    }

    public int getCheckedFilterIndex() {
        return checkedIndex;
    }

    public boolean isFilterSelected() {
        return checkedIndex != -1;
    }

    public interface OnItemCheckedListener {
        boolean onItemChecked(int position, int column, boolean sub, int id, Object tag);
    }

    public interface OnCloseListener {
        void onClose();
    }
}
