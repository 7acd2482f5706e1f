package com.bririnix.direct.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.common.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The recipient search bar of a direct share: a chip for each selected recipient, then the search
 * field and the search button. Tapping a chip hands its recipient to the recipientSelector;
 * deleting in an empty field moves focus to the last chip.
 */
public class FeedTextLayouts extends LinearLayout {
    /** Told when the chip of a selected recipient is tapped. */
    public interface RecipientSelector {
        void onRecipientTapped(PendingRecipient recipient);
    }

    /** Message of focusHandler: the search field lost focus 50 ms ago and did not regain it. */
    private static final int MSG_FOCUS_LOST = 2;

    public final ViewGroup recipientContainer;
    public final EditText searchInput;
    public final List<PendingRecipient> selectedRecipients = new ArrayList<>();
    public final Handler focusHandler;
    public RecipientSelector recipientSelector;
    private final RecipientClickListener chipListener;

    public FeedTextLayouts(Context context) {
        this(context, null);
    }

    public FeedTextLayouts(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        this.recipientContainer = this;
        this.chipListener = new RecipientClickListener(this);
        this.focusHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The keyboard goes away only when focus left the bar altogether.
                if (msg.what == MSG_FOCUS_LOST && findFocus() == null) {
                    DisplayUtil.hideSoftKeyboard(searchInput);
                }
            }
        };
        this.searchInput = new EditText(context);
        this.searchInput.setSingleLine(true);
        this.searchInput.setHint(R.string.search);
        this.searchInput.setOnFocusChangeListener(new SearchFieldFocusListener(this));
        final EmptyQueryFocuser emptyQueryFocuser = new EmptyQueryFocuser(this);
        this.searchInput.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    emptyQueryFocuser.focusLastField();
                }
                return false;
            }
        });
        addView(this.searchInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView searchButton = new TextView(context);
        searchButton.setText(R.string.search);
        searchButton.setOnClickListener(new SearchFieldClickListener(this));
        addView(searchButton);
        setOnClickListener(new SearchFieldTapListener(this));
    }

    /** Shows a chip for each recipient, in order, before the search field. */
    public void setRecipients(List<PendingRecipient> recipients) {
        this.recipientContainer.removeViews(0, this.selectedRecipients.size());
        this.selectedRecipients.clear();
        this.selectedRecipients.addAll(recipients);
        for (int i = 0; i < recipients.size(); i++) {
            PendingRecipient recipient = recipients.get(i);
            TextView chip = new TextView(getContext());
            chip.setText(recipient.username);
            chip.setTag(recipient);
            chip.setFocusable(true);
            chip.setFocusableInTouchMode(true);
            chip.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    view.setSelected(hasFocus);
                }
            });
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    chipListener.onRecipientClicked(view);
                }
            });
            this.recipientContainer.addView(chip, i);
        }
    }

    /** Takes the selection off every chip, as the search field is about to take the focus. */
    public void focusSearch() {
        for (int i = 0; i < this.selectedRecipients.size(); i++) {
            this.recipientContainer.getChildAt(i).setSelected(false);
        }
    }
}
