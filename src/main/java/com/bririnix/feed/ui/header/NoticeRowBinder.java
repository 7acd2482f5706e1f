/*
 * Adapter section that renders one notice row from a NoticeRowModel: optional text plus an
 * optional button with its click listener. Child views are looked up once at inflation and cached
 * in a NoticeRowHolder tag, which each bind reads back.
 */
package com.bririnix.feed.ui.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * Binds to a {@link NoticeRowModel}.
 *
 * See row_feed_notice.xml.
 */
public final class NoticeRowBinder extends SectionAdapterBase {
    private final Context context;

    public NoticeRowBinder(Context context) {
        this.context = context;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent, Object item, Object payload) {
        if (view == null) {
            // Inflated against the parent without attaching it, so the layout's params apply and
            // the adapter attaches the row.
            view = LayoutInflater.from(this.context).inflate(R.layout.row_feed_notice, parent, false);
            final NoticeRowHolder holder = new NoticeRowHolder();
            holder.textView = (TextView) view.findViewById(R.id.notice_text_view);
            holder.buttonView = (TextView) view.findViewById(R.id.notice_button_view);
            view.setTag(holder);
        }

        final NoticeRowModel model = (NoticeRowModel) item;
        NoticeRowHolder noticeRowHolder =  (NoticeRowHolder) view.getTag();
        // A null text hides the text view rather than leaving a recycled row's old text showing.
        if (model.text != null) {
            noticeRowHolder.textView.setText(model.text);
            noticeRowHolder.textView.setVisibility(View.VISIBLE);
        } else {
            noticeRowHolder.textView.setVisibility(View.GONE);
        }
        // A null buttonText hides the button, and buttonListener is then not applied.
        if (model.buttonText != null) {
            noticeRowHolder.buttonView.setVisibility(View.VISIBLE);
            noticeRowHolder.buttonView.setText(model.buttonText);
            noticeRowHolder.buttonView.setOnClickListener(model.buttonListener);
        } else {
            noticeRowHolder.buttonView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object payload) {
        adapterPosition.addViewType(0);
    }
}
