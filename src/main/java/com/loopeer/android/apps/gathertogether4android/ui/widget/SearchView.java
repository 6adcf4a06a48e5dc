/*
 * Builds a horizontal bar in code from a back button, a query field that takes the spare width and
 * a clear button, and starts collapsed. Focus on the field leads through onFocusChange to
 * setExpanded(true), which shows the back button and the keyboard. The expanded flag gates each
 * state change, so repeated calls do nothing. Text edits update the clear button and reach the
 * query listener. The buttons, the keyboard's search key and the field's back key act through
 * small listener objects built with this view.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A search field that expands when it takes focus: then a back button and, while there is text, a clear button
 * show. Expanding and collapsing are reported to the toggle listener, typing and submitting to the query listener.
 */
public class SearchView extends LinearLayout implements TextWatcher, View.OnFocusChangeListener {

    public interface OnQueryTextListener {
        boolean onQuerySubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface OnToggleListener {
        void onSearchToggled(boolean expanded);
    }

    final ImageView backButton;
    final ImageView clearButton;
    private final ExtendedEditText queryText;
    /**
     * Current state; setExpanded returns early when it already matches, so the toggle listener
     * hears only real changes, while collapse resets it with no report.
     */
    private boolean expanded;
    private OnQueryTextListener queryListener;
    private OnToggleListener toggleListener;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Takes the focus the field gives up on collapsing, so the field does not take it back and expand again.
        setFocusableInTouchMode(true);
        // One listener instance serves both the back and the clear button.
        SearchViewClickListener clickListener = new SearchViewClickListener(this);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setOnClickListener(clickListener);
        addView(backButton);
        queryText = new ExtendedEditText(context);
        // Reads only the hint attribute, so index 0 is the hint; with no hint set, getText gives
        // null and the field shows none. The array is recycled right after.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        queryText.setHint(a.getText(0));
        a.recycle();
        queryText.setSingleLine(true);
        queryText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryText.setOnEditorActionListener(new SearchViewEditorActionListener(this));
        queryText.setOnBackKeyListener(new SearchViewClearListener(this));
        queryText.setOnFocusChangeListener(this);
        queryText.addTextChangedListener(this);
        // Zero width with weight 1 lets the field fill the space left between the two buttons.
        addView(queryText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        clearButton = new ImageView(context);
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearButton.setOnClickListener(clickListener);
        addView(clearButton);
        collapse();
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryListener = listener;
    }

    public void setOnToggleListener(OnToggleListener listener) {
        toggleListener = listener;
    }

    /** Expands or collapses; a change is reported to the toggle listener. */
    public void setExpanded(boolean expand) {
        if (expanded == expand) return;
        if (expand) {
            expanded = true;
            backButton.setVisibility(VISIBLE);
            // Runs after expanded is set to true, since updateClearButton shows the button only
            // while expanded.
            updateClearButton();
            // Taking focus fires onFocusChange, which calls setExpanded(true) again; that call
            // returns at once because expanded is already true.
            queryText.requestFocus();
            inputMethodManager().showSoftInput(queryText, 0);
        } else {
            collapse();
        }
        if (toggleListener != null) toggleListener.onSearchToggled(expand);
    }

    public void toggleSearch(boolean expand) {
        setExpanded(expand);
    }

    /** Collapses without telling the toggle listener. */
    public void collapse() {
        expanded = false;
        backButton.setVisibility(GONE);
        clearButton.setVisibility(GONE);
        queryText.clearFocus();
        inputMethodManager().hideSoftInputFromWindow(queryText.getWindowToken(), 0);
    }

    /**
     * Clearing the text first fires onTextChanged, so the query listener gets an empty string
     * while the view is still expanded, before it collapses.
     */
    public void close(boolean clearQuery) {
        if (clearQuery) queryText.setText("");
        setExpanded(false);
    }

    void onBackClick() {
        close(true);
    }

    /**
     * The view stays expanded; the resulting onTextChanged hides the clear button and passes an
     * empty query to the listener.
     */
    void onClearClick() {
        queryText.setText("");
    }

    /** Hands the query to the listener; unless the listener handled it, the view closes. */
    void submitSearch() {
        String query = queryText.getText().toString();
        if (queryListener == null || !queryListener.onQuerySubmit(query)) close(false);
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void updateClearButton() {
        clearButton.setVisibility(expanded && queryText.length() > 0 ? VISIBLE : GONE);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus matters; losing it does not collapse the view.
        if (hasFocus) setExpanded(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateClearButton();
        if (queryListener != null) queryListener.onQueryTextChange(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
