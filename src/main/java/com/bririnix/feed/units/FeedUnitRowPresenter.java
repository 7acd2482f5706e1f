package com.bririnix.feed.units;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * The main feed's unit rows (feed_unit_row, not tappable as a whole): a top line, the title and
 * subtitle the server gave (each hidden when empty), and an action that the subclass binds.
 */
public abstract class FeedUnitRowPresenter<M, S> extends SectionAdapterBase<M, S> {
    private final Context context;

    protected FeedUnitRowPresenter(Context context) {
        this.context = context;
    }

    /** Binds the row of the model: bindUnit, then the action. */
    protected abstract void bind(View view, TextView action, Object model, Object extra);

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
        View view = convertView != null ? convertView
                : LayoutInflater.from(this.context).inflate(R.layout.feed_unit_row, parent, false);
        bind(view, (TextView) view.findViewById(R.id.feed_unit_action), model, extra);
        return view;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    protected static void bindUnit(View view, boolean divider, String title, String subtitle) {
        view.findViewById(R.id.feed_unit_divider).setVisibility(divider ? View.VISIBLE : View.GONE);
        bindText((TextView) view.findViewById(R.id.feed_unit_title), title);
        bindText((TextView) view.findViewById(R.id.feed_unit_subtitle), subtitle);
    }

    protected static void bindText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
