package com.bririnix.direct.inbox2;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.AdapterSection;
import com.dalnera.ui.listview.DividerAdapter;
import com.dalnera.ui.menu.EditableMenuItem;
import com.dalnera.ui.menu.HeaderRowAdapter;
import com.dalnera.ui.menu.HeaderStyle;
import com.dalnera.ui.menu.IconMenuItem;
import com.dalnera.ui.menu.MenuItem;
import com.dalnera.ui.menu.TextItem;
import com.dalnera.ui.menu.ToggleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings list of a thread: its name, mute switch, members, block / report and leave rows.
 * The items list holds the menu models; each row kind is drawn by its binder.
 */
public final class ThreadMenuAdapter extends SectionedAdapter {
    public final List<Object> items = new ArrayList<>();
    /** The pks of the member rows, in order. */
    public final List<String> userIds = new ArrayList<>();
    public final HeaderRowAdapter headerBinder;
    public final HeaderStyle headerStyle = new HeaderStyle();
    public final DividerAdapter dividerBinder;
    public final AdapterSection descriptionBinder;
    public final AdapterSection switchBinder;
    public final AdapterSection destructiveBinder;
    public final AdapterSection userBinder;
    public final AdapterSection editableBinder;
    public final AdapterSection iconBinder;
    public final AdapterSection textBinder;

    public ThreadMenuAdapter(Context context, AdapterSection userBinder) {
        this.headerBinder = new HeaderRowAdapter(context);
        this.dividerBinder = new DividerAdapter(context);
        this.descriptionBinder = new RowBinder(context, false);
        this.switchBinder = new RowBinder(context, true);
        this.destructiveBinder = new RowBinder(context, true);
        this.userBinder = userBinder;
        this.editableBinder = new RowBinder(context, false);
        this.iconBinder = new RowBinder(context, true);
        this.textBinder = new RowBinder(context, true);
        init(this.headerBinder, this.dividerBinder, this.descriptionBinder, this.switchBinder, this.destructiveBinder, this.userBinder,
                this.editableBinder, this.iconBinder, this.textBinder);
    }

    /** Adds a row drawn by the binder, with its style or position. */
    public void addRow(Object model, AdapterSection section, Object extra) {
        addModel(model, extra, section);
    }

    /** Draws one menu model: text, a switch, an edit field, or a tappable label. */
    static final class RowBinder implements AdapterSection {
        private final Context context;
        private final boolean enabled;

        RowBinder(Context context, boolean enabled) {
            this.context = context;
            this.enabled = enabled;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public void buildViewTypes(AdapterPosition position, Object model, Object extra) {
            position.addViewType(0);
        }

        @Override
        public View getView(int viewType, View convertView, ViewGroup parent, Object model, Object extra) {
            int padding = (int) (16 * this.context.getResources().getDisplayMetrics().density);
            View view;
            if (model instanceof ToggleItem) {
                final ToggleItem item = (ToggleItem) model;
                Switch toggle = new Switch(this.context);
                toggle.setText(item.labelRes);
                toggle.setChecked(item.checked);
                toggle.setOnCheckedChangeListener(item.listener);
                view = toggle;
            } else if (model instanceof EditableMenuItem) {
                final EditableMenuItem item = (EditableMenuItem) model;
                LinearLayout row = new LinearLayout(this.context);
                row.setOrientation(LinearLayout.VERTICAL);
                TextView label = new TextView(this.context);
                label.setText(item.label);
                final EditText edit = new EditText(this.context);
                edit.setText(item.text);
                edit.setInputType(item.inputType != null ? item.inputType : InputType.TYPE_CLASS_TEXT);
                edit.setImeOptions(EditorInfo.IME_ACTION_DONE);
                edit.setSingleLine(true);
                if (item.textWatcher != null) {
                    edit.addTextChangedListener(item.textWatcher);
                }
                edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                        if (item.valueListener != null) {
                            item.valueListener.onValueEntered(v.getText().toString());
                        }
                        return false;
                    }
                });
                row.addView(label);
                row.addView(edit);
                view = row;
            } else if (model instanceof TextItem) {
                TextItem item = (TextItem) model;
                TextView text = new TextView(this.context);
                if (item.text != null) {
                    text.setText(item.text);
                } else {
                    text.setText(item.textRes);
                }
                text.setTextColor(Color.rgb(153, 153, 153));
                text.setOnClickListener(item.clickListener);
                view = text;
            } else {
                MenuItem item = (MenuItem) model;
                TextView text = new TextView(this.context);
                if (item.label != null) {
                    text.setText(item.label);
                } else {
                    text.setText(item.labelRes);
                }
                if (model instanceof IconMenuItem) {
                    text.setCompoundDrawablesWithIntrinsicBounds(((IconMenuItem) model).iconRes, 0, 0, 0);
                }
                if (model instanceof com.dalnera.ui.menu.DestructiveMenuItem) {
                    text.setTextColor(Color.rgb(237, 73, 86));
                }
                text.setEnabled(!item.disabled);
                text.setOnClickListener(item.listener);
                view = text;
            }
            view.setPadding(padding, padding / 2, padding, padding / 2);
            return view;
        }

        @Override
        public boolean isEnabled() {
            return this.enabled;
        }
    }

}
