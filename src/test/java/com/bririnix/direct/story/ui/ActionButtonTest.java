/*
 * Drives one OneTapSendButton, inflated from its layout stub, through successive bind calls with
 * different SendState values. After each bind it reads the label's text and colour, then clicks
 * the button's container. Each click reaches the actions object passed to the latest bind, which
 * records its call in the shared heard list. The button's static buttonWidth is also checked
 * against the label's layout width.
 */
package com.bririnix.direct.story.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.send.task.SendState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The one-tap send button of a recipient row: Send (or Share) sends, then Undo takes it back while
 * the send is pending; every state keeps the width of the widest label.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionButtonTest {
    /**
     * ContextThemeWrapper applies the named theme to the application context, so the layout
     * inflates with that theme's attributes.
     */
    final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Instagram);
    /**
     * JUnit builds a new test instance for each test, so this list starts empty every time.
     */
    final List<String> heard = new ArrayList<>();
    final RecipientPickerActions actions = new RecipientPickerActions() {
        public void undo() { heard.add("undo"); }
        public void send() { heard.add("send"); }
    };

    @Test
    public void sendThenUndo() {
        View row = LayoutInflater.from(context).inflate(R.layout.one_tap_button_view_stub, null);
        // The second argument picks the variant: 0 gives the Send label here, while
        // theStoryVariantOffersToShare passes 1 and gets Share.
        OneTapSendButton button = new OneTapSendButton(row, 0);
        TextView label = row.findViewById(R.id.selectable_user_row_send_button_text_view);
        View container = row.findViewById(R.id.one_tap_send_button_container);

        button.bind(SendState.ready, actions);
        assertEquals(context.getString(R.string.send), label.getText().toString());
        assertEquals(context.getColor(R.color.white), label.getCurrentTextColor());
        container.performClick();

        // The same button is bound again, now to sent, so the label must switch to Undo in grey
        // and the next click must call undo().
        button.bind(SendState.sent, actions);
        assertEquals(context.getString(R.string.undo), label.getText().toString());
        assertEquals(context.getColor(R.color.grey_9), label.getCurrentTextColor());
        container.performClick();
        assertEquals(java.util.Arrays.asList("send", "undo"), heard);

        // buttonWidth is static, so it is read from the class rather than from this instance.
        assertTrue(OneTapSendButton.buttonWidth > 0);
        assertEquals(OneTapSendButton.buttonWidth, label.getLayoutParams().width);
    }

    @Test
    public void theStoryVariantOffersToShare() {
        View row = LayoutInflater.from(context).inflate(R.layout.one_tap_button_view_stub, null);
        // The story variant shows Share when the send state is idle.
        new OneTapSendButton(row, 1).bind(SendState.idle, actions);
        TextView label = row.findViewById(R.id.selectable_user_row_send_button_text_view);
        assertEquals(context.getString(R.string.share), label.getText().toString());
    }
}
