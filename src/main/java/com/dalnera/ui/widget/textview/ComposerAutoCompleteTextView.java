package com.dalnera.ui.widget.textview;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * The comment composer's field. It suggests names and tags only while {@link #autocompleteEnabled},
 * takes new lines only when allowed, and hands the back key to its {@link #onBackPressedListener}
 * before the keyboard closes.
 */
public class ComposerAutoCompleteTextView extends IgAutoCompleteTextView {
    public OnBackPressedListener onBackPressedListener;
    public boolean autocompleteEnabled;
    /** Where the composer's item stands in its list. */
    public LinePositionChecker textConfig;
    private boolean allowNewlines;

    public ComposerAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public ComposerAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTokenizer(new SpaceTokenizer());
    }

    public void setAllowNewlines(boolean allow) {
        this.allowNewlines = allow;
        int type = getInputType();
        setInputType(allow ? type | InputType.TYPE_TEXT_FLAG_MULTI_LINE : type & ~InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (this.allowNewlines) {
            // Enter types a new line instead of sending.
            outAttrs.imeOptions |= EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        return connection;
    }

    @Override
    public boolean enoughToFilter() {
        return this.autocompleteEnabled && super.enoughToFilter();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && this.onBackPressedListener != null && this.onBackPressedListener.onBackPressed()) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /** Words are split at spaces and new lines, so "@na" or "#ta" is the token being typed. */
    private static final class SpaceTokenizer implements Tokenizer {
        @Override
        public int findTokenStart(CharSequence text, int cursor) {
            int i = cursor;
            while (i > 0 && !Character.isWhitespace(text.charAt(i - 1))) {
                i--;
            }
            return i;
        }

        @Override
        public int findTokenEnd(CharSequence text, int cursor) {
            int i = cursor;
            while (i < text.length() && !Character.isWhitespace(text.charAt(i))) {
                i++;
            }
            return i;
        }

        @Override
        public CharSequence terminateToken(CharSequence text) {
            return text + " ";
        }
    }
}
