/*
 * Turns each menu model into a freshly built row. create picks a builder by the item's class, and
 * each builder copies the item's fields into plain views. The listeners they attach write the
 * user's changes back into the same item (checked, selectedKey, text) before passing them on. Rows
 * are never reused, so every call starts from the item's current state. Header rows are built and
 * bound in two separate steps so that a section adapter can recycle them.
 */
package com.dalnera.ui.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

/** Builds and binds the rows of the menu items, in code. */
final class MenuViews {

    /**
     * Colours for divider lines, hint and explanatory text, and the labels of destructive actions.
     */
    static final int DIVIDER_COLOR = Color.rgb(219, 219, 219);
    static final int HINT_COLOR = Color.rgb(153, 153, 153);
    static final int DESTRUCTIVE_COLOR = Color.rgb(237, 73, 86);

    private MenuViews() {
    }

    /**
     * Converts density-independent pixels to whole pixels, rounding: 12 at density 2.625 is 31.5,
     * which rounds to 32.
     */
    static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    private static TextView text(Context context, int sizeSp) {
        TextView view = new TextView(context);
        // The int size is taken in sp, so it follows the user's font scale.
        view.setTextSize(sizeSp);
        int padding = dp(context, 16);
        view.setPadding(padding, dp(context, 12), padding, dp(context, 12));
        return view;
    }

    private static View divider(Context context) {
        View view = new View(context);
        view.setBackgroundColor(DIVIDER_COLOR);
        // About half a dp tall but never below one pixel: density 3 gives 3 / 2 = 1 pixel, and
        // density 1 gives 0, which is raised to 1.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(context, 1) / 2)));
        return view;
    }

    /** A header row: a divider, the bold title and a divider. */
    static LinearLayout headerRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.addView(divider(context));
        TextView title = text(context, 14);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        row.addView(title);
        row.addView(divider(context));
        return row;
    }

    static void bindHeader(LinearLayout row, HeaderItem item, boolean topDivider, boolean bottomDivider) {
        // Children are read by index, so this relies on headerRow's order: divider, title,
        // divider.
        row.getChildAt(0).setVisibility(topDivider ? View.VISIBLE : View.GONE);
        TextView title = (TextView) row.getChildAt(1);
        // The text wins over the resource id when both are set.
        if (item.title != null) {
            title.setText(item.title);
        } else {
            title.setText(item.titleRes);
        }
        row.getChildAt(2).setVisibility(bottomDivider ? View.VISIBLE : View.GONE);
    }

    /** The row for one menu item; item types it does not know give an empty row. */
    static View create(Context context, Object item) {
        if (item instanceof HeaderItem) {
            LinearLayout row = headerRow(context);
            // Built and bound at once with both dividers hidden, unlike HeaderRowAdapter, whose
            // missing style shows both.
            bindHeader(row, (HeaderItem) item, false, false);
            return row;
        } else if (item instanceof DividerItem) {
            LinearLayout row = new LinearLayout(context);
            row.setPadding(0, dp(context, 8), 0, dp(context, 8));
            row.addView(divider(context));
            return row;
        } else if (item instanceof TextItem) {
            TextItem textItem = (TextItem) item;
            TextView view = text(context, 12);
            view.setTextColor(HINT_COLOR);
            if (textItem.text != null) {
                view.setText(textItem.text);
            } else {
                view.setText(textItem.textRes);
            }
            // Only a TextItem built with a listener makes its row clickable.
            if (textItem.clickListener != null) {
                view.setOnClickListener(textItem.clickListener);
            }
            return view;
        } else if (item instanceof ToggleItem) {
            return toggleRow(context, (ToggleItem) item);
        } else if (item instanceof ChoiceItem) {
            return choiceRow(context, (ChoiceItem) item);
        } else if (item instanceof EditableMenuItem) {
            return editRow(context, (EditableMenuItem) item);
        } else if (item instanceof MenuItem) {
            // Also catches DestructiveMenuItem and IconMenuItem, which actionRow tells apart.
            return actionRow(context, (MenuItem) item);
        } else if (item instanceof SpinnerItem) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, dp(context, 12), 0, dp(context, 12));
            row.addView(new ProgressBar(context));
            row.setOnClickListener(((SpinnerItem) item).listener);
            return row;
        }
        // An item of any other class gets a blank view rather than an error.
        return new View(context);
    }

    private static View toggleRow(Context context, ToggleItem item) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView label = text(context, 16);
        label.setText(item.labelRes);
        // Weight 1 lets the label take the free width, which pushes the switch to the row's end.
        row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Switch toggle = new Switch(context);
        toggle.setChecked(item.checked);
        toggle.setPadding(0, 0, dp(context, 16), 0);
        // The item's state is updated before the listener hears of the change, so a row rebuilt
        // from the item during that call already shows the new state.
        toggle.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> {
            item.checked = checked;
            if (item.listener != null) {
                item.listener.onCheckedChanged(button, checked);
            }
        });
        row.addView(toggle);
        if (item.auxListener != null) {
            row.setOnClickListener(item.auxListener);
        }
        return row;
    }

    private static View choiceRow(Context context, ChoiceItem item) {
        RadioGroup group = new RadioGroup(context);
        int padding = dp(context, 16);
        group.setPadding(padding, 0, padding, 0);
        for (int index = 0; index < item.options.size(); index++) {
            ChoiceOption option = item.options.get(index);
            RadioButton button = new RadioButton(context);
            // Ids equal indexes, so checkedId maps straight back to an option.
            button.setId(index);
            button.setText(option.label);
            group.addView(button);
            // A null selectedKey checks nothing; with duplicate keys the last match stays checked,
            // because check unchecks the earlier one.
            if (option.key.equals(item.selectedKey)) {
                group.check(index);
            }
        }
        // Set only after the initial check, so building the row does not notify the listener.
        group.setOnCheckedChangeListener((RadioGroup radioGroup, int checkedId) -> {
            // A cleared group reports -1, which leaves selectedKey as it was but still reaches the
            // listener.
            if (checkedId >= 0 && checkedId < item.options.size()) {
                item.selectedKey = item.options.get(checkedId).key;
            }
            if (item.listener != null) {
                item.listener.onCheckedChanged(radioGroup, checkedId);
            }
        });
        return group;
    }

    private static View editRow(Context context, EditableMenuItem item) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(context, 16);
        row.setPadding(padding, 0, padding, 0);
        if (item.label != null) {
            TextView label = new TextView(context);
            label.setText(item.label);
            label.setTextColor(HINT_COLOR);
            row.addView(label);
        }
        EditText field = new EditText(context);
        field.setSingleLine(true);
        field.setInputType(item.inputType != null ? item.inputType : InputType.TYPE_CLASS_TEXT);
        field.setText(item.text);
        field.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Added after setText, so the starting value does not reach the watcher.
        if (item.textWatcher != null) {
            field.addTextChangedListener(item.textWatcher);
        }
        // Returning false leaves the editor action to the field's default handling.
        field.setOnEditorActionListener((TextView view, int actionId, android.view.KeyEvent event) -> {
            enter(item, view);
            return false;
        });
        // Losing focus also commits the value; enter's comparison keeps the two paths from
        // reporting the same text twice.
        field.setOnFocusChangeListener((View view, boolean hasFocus) -> {
            if (!hasFocus) {
                enter(item, (TextView) view);
            }
        });
        row.addView(field);
        if (item.requestFocus) {
            field.requestFocus();
        }
        return row;
    }

    /** Hands the field's text on, once for each change of the value. */
    private static void enter(EditableMenuItem item, TextView view) {
        // Example: with "ab" stored and the field showing "abc", Done reports "abc" and stores it,
        // and the focus loss that follows finds the two equal and stays silent. A null stored text
        // always counts as changed.
        String value = view.getText().toString();
        if (!value.equals(item.text)) {
            item.text = value;
            if (item.valueListener != null) {
                item.valueListener.onValueEntered(value);
            }
        }
    }

    private static View actionRow(Context context, MenuItem item) {
        TextView view = text(context, 16);
        if (item.label != null) {
            view.setText(item.label);
        } else {
            view.setText(item.labelRes);
        }
        if (item instanceof DestructiveMenuItem) {
            view.setTextColor(DESTRUCTIVE_COLOR);
        }
        // An IconMenuItem's resource icon takes precedence over the icon field.
        if (item instanceof IconMenuItem) {
            view.setCompoundDrawablesWithIntrinsicBounds(((IconMenuItem) item).iconRes, 0, 0, 0);
            view.setCompoundDrawablePadding(dp(context, 12));
        } else if (item.icon != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
            view.setCompoundDrawablePadding(dp(context, 12));
        }
        // A disabled row is dimmed to 30% and gets no click listener at all, so taps never reach
        // its listener.
        view.setEnabled(!item.disabled);
        view.setAlpha(item.disabled ? 0.3f : 1f);
        if (!item.disabled) {
            view.setOnClickListener(item.listener);
        }
        return view;
    }
}
