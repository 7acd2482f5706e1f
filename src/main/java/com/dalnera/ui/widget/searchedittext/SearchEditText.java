/*
 * A single-line search input that reports each text change and each search submission to one
 * public listener. It keeps a tap-to-clear icon in the end compound-drawable slot, but only while
 * there is text and the button is enabled. Construction sets the IME search action, registers the
 * view as its own editor-action listener and installs a selection callback gated by
 * allowTextSelection. After that, onTextChanged keeps the icon in step, onTouchEvent turns a
 * release over the icon into empty text, and onEditorAction forwards the trimmed text.
 */
package com.dalnera.ui.widget.searchedittext;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bririnix.android.R;

/**
 * A search field. It tells its {@link #listener} of each change of the text and of the keyboard's
 * search key, and shows a clear button at its end while it holds text; a tap on the button empties
 * it.
 */
public class SearchEditText extends EditText implements TextView.OnEditorActionListener {
    /**
     * Read on each callback, so it may be set or replaced at any time; while null, changes and
     * submissions go unreported.
     */
    public SearchEditTextListener listener;
    private final Drawable clearButton;
    private boolean clearButtonEnabled = true;
    private boolean allowTextSelection = true;

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mutate() gives this view its own drawable state, so setClearButtonColorFilter tints only
        // this field's icon and not other users of the same resource.
        this.clearButton = context.getResources().getDrawable(R.drawable.nav_cancel, context.getTheme()).mutate();
        // Bounds must be set here because setCompoundDrawablesRelative, unlike its
        // intrinsic-bounds variant, draws with the drawable's own bounds.
        this.clearButton.setBounds(0, 0, this.clearButton.getIntrinsicWidth(), this.clearButton.getIntrinsicHeight());
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener(this);
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the action mode, so no copy/paste bar appears while
                // selection is disallowed.
                return SearchEditText.this.allowTextSelection;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
        // The onTextChanged calls made during the superclass constructor skip the icon update, so
        // this sets the starting state; for example, text already given in XML shows the button.
        updateClearButton();
    }

    /** The text to search for: the field's text without spaces at its ends. */
    public String getSearchString() {
        return getText().toString().trim();
    }

    public void setClearButtonColorFilter(ColorFilter filter) {
        this.clearButton.setColorFilter(filter);
        invalidate();
    }

    public void setClearButtonEnabled(boolean enabled) {
        this.clearButtonEnabled = enabled;
        updateClearButton();
    }

    /** Whether a long press may select text (and bring the copy and paste menu). */
    public void setAllowTextSelection(boolean allow) {
        this.allowTextSelection = allow;
        setLongClickable(allow);
    }

    public void focusAndShowKeyboard() {
        // Focus comes first because the input method is shown for the focused view; a null service
        // leaves the keyboard hidden.
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void updateClearButton() {
        // Index 2 of the relative drawables is the end slot; the identity check avoids re-setting
        // the drawables on every keystroke once the text is non-empty.
        Drawable end = this.clearButtonEnabled && length() > 0 ? this.clearButton : null;
        Drawable[] current = getCompoundDrawablesRelative();
        if (current[2] != end) {
            setCompoundDrawablesRelative(current[0], current[1], end, current[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            int edge = getCompoundPaddingEnd();
            // The hit area is the whole end padding strip, icon included: the left edge in RTL
            // layouts, the right edge otherwise. Clearing goes through setText, so onTextChanged
            // removes the icon and tells the listener.
            if (rtl ? x <= edge : x >= getWidth() - edge) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // A hardware Enter key-down also submits; the matching key-up is not consumed.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
            if (this.listener != null) {
                this.listener.onSearchSubmitted(this, getSearchString());
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int count) {
        super.onTextChanged(text, start, before, count);
        // Called from the superclass constructor too, before the fields are set.
        if (this.clearButton != null) {
            updateClearButton();
        }
        if (this.listener != null) {
            this.listener.onSearchTextChanged(this, text, start, before, count);
        }
    }
}
