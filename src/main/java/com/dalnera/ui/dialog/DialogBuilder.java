/*
 * Builds the entire view tree up front in the constructor, with each optional section hidden, and
 * each setter fills one section and makes it visible. A null title or message hides that section
 * again. Listeners and the dismissible and autoDismiss flags sit in fields that the click handlers
 * read only at tap time, so they can still change after the setters run. create() applies the text
 * size and cancel flag and returns the same dialog on every call; nothing here shows it.
 */
package com.dalnera.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Builds the app's standard dialog: an optional header view, a title, a message (or a checkbox row
 * in its place), a list of items, a custom content view and up to two buttons. The dialog exists
 * from the start, so callers can set its cancel behaviour through {@link #dialog} before
 * {@link #create()} assembles it. A layout given to the constructor becomes the dialog's content.
 */
public class DialogBuilder {
    public final Context context;
    public final Dialog dialog;
    public final TextView titleView;
    public final TextView messageView;
    /**
     * The box and its row both start hidden and no method here shows them, so a caller that wants
     * the box sets the visibility of checkBox and checkBoxContainer itself.
     */
    public final CheckBox checkBox;
    public final View checkBoxContainer;
    /** Message text size in sp; 0 keeps the default. */
    public int messageTextSize;
    /** Whether tapping a list item closes the dialog. */
    public boolean dismissible = true;
    /** Whether a button tap closes the dialog. */
    public boolean autoDismiss = true;
    /** When set, create() makes the dialog cancelable by back. */
    public boolean cancelable;

    /**
     * Holds the sections top to bottom in a fixed order: header, title, message scroll, checkbox
     * row, custom content, list, buttons.
     */
    private final LinearLayout root;
    private final FrameLayout headerContainer;
    private final FrameLayout contentContainer;
    private final ListView listView;
    private final LinearLayout buttonRow;
    private final Button positiveButton;
    private final Button negativeButton;
    /**
     * Looked up when a button or item is tapped, not when it is bound, so a later setter call
     * replaces the listener in effect.
     */
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnClickListener itemsListener;

    public DialogBuilder(Context context) {
        // A layout or theme id of 0 means none; the three-argument constructor tests for 0.
        this(context, 0, 0);
    }

    public DialogBuilder(Context context, int layoutResId) {
        this(context, layoutResId, 0);
    }

    public DialogBuilder(Context context, int layoutResId, int themeResId) {
        this.context = context;
        this.dialog = themeResId != 0 ? new Dialog(context, themeResId) : new Dialog(context);
        // Must come before setContentView at the end of the constructor; the framework rejects
        // feature requests once content is set.
        this.dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        // Converts to pixels with dp(); at density 2.625, 16 gives 42.
        int padding = dp(16);

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        headerContainer = new FrameLayout(context);
        headerContainer.setVisibility(View.GONE);
        root.addView(headerContainer, matchWrap());

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setPadding(padding, padding, padding, 0);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, matchWrap());

        messageView = new TextView(context);
        // Uses half the side padding above and below, so 16dp becomes 8dp there.
        messageView.setPadding(padding, padding / 2, padding, padding / 2);
        messageView.setVisibility(View.GONE);
        // Wraps the message in a scroll frame so a long message can scroll.
        ScrollView messageScroll = new ScrollView(context);
        messageScroll.addView(messageView);
        root.addView(messageScroll, matchWrap());

        LinearLayout checkRow = new LinearLayout(context);
        checkRow.setPadding(padding, 0, padding, 0);
        checkBox = new CheckBox(context);
        checkBox.setVisibility(View.GONE);
        checkRow.addView(checkBox);
        checkRow.setVisibility(View.GONE);
        checkBoxContainer = checkRow;
        root.addView(checkRow, matchWrap());

        // Left visible even when empty; with wrap_content height it takes no room until it holds a
        // view.
        contentContainer = new FrameLayout(context);
        root.addView(contentContainer, matchWrap());
        if (layoutResId != 0) {
            // Attaches the inflated views directly to the container; a later setView removes them.
            LayoutInflater.from(context).inflate(layoutResId, contentContainer, true);
        }

        listView = new ListView(context);
        listView.setVisibility(View.GONE);
        root.addView(listView, matchWrap());

        buttonRow = new LinearLayout(context);
        buttonRow.setVisibility(View.GONE);
        negativeButton = new Button(context);
        negativeButton.setVisibility(View.GONE);
        positiveButton = new Button(context);
        positiveButton.setVisibility(View.GONE);
        // Zero width with weight 1 splits the row equally, negative on the left; if only one
        // button is visible it takes the whole row.
        buttonRow.addView(negativeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttonRow.addView(positiveButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttonRow, matchWrap());

        // Runs last, after every section has been added to root.
        dialog.setContentView(root);
    }

    public DialogBuilder setTitle(int resId) {
        return setTitle(context.getText(resId));
    }

    public DialogBuilder setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public DialogBuilder setMessage(int resId) {
        return setMessage(context.getText(resId));
    }

    public DialogBuilder setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        return this;
    }

    /** Shows a view above the title, such as an avatar. */
    public DialogBuilder setHeader(View header) {
        // Clears the container first, so setHeader and setImage replace each other and the last
        // call wins.
        headerContainer.removeAllViews();
        headerContainer.addView(header);
        headerContainer.setVisibility(View.VISIBLE);
        return this;
    }

    /** Shows a picture (an icon or an avatar badge) centred above the title. */
    public DialogBuilder setImage(Drawable image) {
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(image);
        int padding = dp(16);
        imageView.setPadding(0, padding, 0, 0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER_HORIZONTAL);
        headerContainer.removeAllViews();
        headerContainer.addView(imageView, params);
        headerContainer.setVisibility(View.VISIBLE);
        return this;
    }

    /** Replaces the custom content with the given view. */
    public DialogBuilder setView(View view) {
        contentContainer.removeAllViews();
        contentContainer.addView(view);
        return this;
    }

    public DialogBuilder setContentView(View view) {
        return setView(view);
    }

    /** Lists the items; a tap hands its index to the listener and, if dismissible, closes the dialog. */
    public DialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        itemsListener = listener;
        // The tapped position reaches the listener as its which argument, so items[which] is the
        // chosen item.
        listView.setAdapter(new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Reads itemsListener and dismissible at tap time, so changing them after setItems
            // still takes effect.
            if (itemsListener != null) {
                itemsListener.onClick(dialog, position);
            }
            if (dismissible) {
                dialog.dismiss();
            }
        });
        listView.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveListener = listener;
        bindButton(positiveButton, text, DialogInterface.BUTTON_POSITIVE);
        return this;
    }

    public DialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(context.getText(resId), listener);
    }

    public DialogBuilder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(context.getText(resId), listener);
    }

    public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeListener = listener;
        bindButton(negativeButton, text, DialogInterface.BUTTON_NEGATIVE);
        return this;
    }

    private void bindButton(Button button, CharSequence text, int which) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // Shows the row the first time either button is bound.
        buttonRow.setVisibility(View.VISIBLE);
        // With a null listener the tap only closes the dialog, and only when autoDismiss is true.
        button.setOnClickListener(v -> {
            DialogInterface.OnClickListener listener =
                    which == DialogInterface.BUTTON_POSITIVE ? positiveListener : negativeListener;
            if (listener != null) {
                listener.onClick(dialog, which);
            }
            if (autoDismiss) {
                dialog.dismiss();
            }
        });
    }

    /** Applies the settings made on the builder and returns its dialog, not yet shown. */
    public Dialog create() {
        // Only a positive size is applied; 0 or a negative value keeps the text view's default.
        if (messageTextSize > 0) {
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageTextSize);
        }
        // Only ever sets true; when the flag is false the dialog keeps whatever cancel setting it
        // already has, including one set through dialog.
        if (cancelable) {
            dialog.setCancelable(true);
        }
        return dialog;
    }

    public Dialog build() {
        return create();
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 16 at density 2.625 is 42.0, plus 0.5 gives 42.5, cast to
        // 42.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static LinearLayout.LayoutParams matchWrap() {
        // Returns a new params object on every call, so each section gets its own layout params.
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
