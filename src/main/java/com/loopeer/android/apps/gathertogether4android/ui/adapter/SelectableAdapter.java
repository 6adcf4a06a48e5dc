/*
 * Adds optional single selection to BaseListAdapter. Each SelectableViewHolder sets itself as its
 * item view's click listener, and a click toggles that position's selection and then notifies an
 * optional OnItemClickListener. Selected positions are kept in a SparseBooleanArray that is
 * created only when a mode other than NONE is set, and they are shown through each item view's
 * activated state.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.support.annotation.NonNull;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class SelectableAdapter<T> extends BaseListAdapter<T> {

    public enum SelectionMode {
        NONE, SINGLE
    }

    private OnItemClickListener itemClickListener;

    private SelectionMode selectionMode;

    private SparseBooleanArray selectedPositions;

    public SelectableAdapter(@NonNull ViewGroup viewGroup, @NonNull SelectionMode mode) {
        super(viewGroup);
        setSelectionMode(mode);
    }

    public void setSelectionMode(@NonNull SelectionMode mode) {
        selectionMode = mode;
        // Switching to NONE keeps any existing array, so earlier selections come back if the mode
        // returns to SINGLE.
        if (selectionMode == SelectionMode.NONE || selectedPositions != null)
            return;

        selectedPositions = new SparseBooleanArray(0);
    }

    public void clearSelections() {
        if (selectedPositions != null) {
            selectedPositions.clear();
        }

        refreshSelection();
    }

    public void setSelected(int position, boolean value) {
        if (selectionMode == SelectionMode.NONE)
            return;

        if (selectionMode == SelectionMode.SINGLE) {
            //Give only one item can be selected
            selectedPositions.clear();

            // Deselecting in SINGLE mode leaves the array empty, so clicking the selected item
            // again clears all selection.
            if (value) {
                selectedPositions.put(position, true);
            }
        }

        refreshSelection();
    }

    public boolean isPositionSelected(int position) {
        // Also false when no array exists, which is the case for an adapter constructed in NONE
        // mode.
        return selectionMode != SelectionMode.NONE && selectedPositions != null && selectedPositions.get(position);
    }

    private void handleItemClick(View itemView, int position) {
        // The toggle runs before the listener is called, so the listener already sees the new
        // selection state.
        setSelected(position, !isPositionSelected(position));

        if (itemClickListener != null) {
            itemClickListener.onItemClick(container, itemView, position);
        }
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return createSelectableViewHolder(itemView);
    }

    /**
     * Marks view i as activated when position i is selected, matching positions to the itemViews
     * list by index.
     */
    private void refreshSelection() {
        for (int i = 0, count = itemViews.size(); i < count; i++) {
            itemViews.get(i).setActivated(selectedPositions.get(i));
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public abstract SelectableViewHolder createSelectableViewHolder(View itemView);

    public class SelectableViewHolder extends BaseListAdapter.BaseViewHolder<T> implements View.OnClickListener {

        public SelectableViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            SelectableAdapter.this.handleItemClick(v, getPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ViewGroup viewGroup, View itemView, int position);
    }
}
