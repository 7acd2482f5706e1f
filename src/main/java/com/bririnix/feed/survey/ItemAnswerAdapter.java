/*
 * Lists the options of an ItemSurveyData as rows whose indicator shows whether each option is
 * selected. Rows are built by OptionRowFactory, with its last argument true when the survey is not
 * MULTIPLE, and the OptionRowHolder kept in each row's tag is bound from the option at that
 * position on every call.
 */
package com.bririnix.feed.survey;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.bririnix.android.R;
import com.bririnix.feed.itemsurvey.ItemSurveyData;
import com.bririnix.feed.itemsurvey.ItemSurveyOption;
import com.bririnix.feed.itemsurvey.SurveyType;

public final class ItemAnswerAdapter extends BaseAdapter implements ListAdapter {
    private Context context;
    private ItemSurveyData data;

    public ItemAnswerAdapter(Context context, ItemSurveyData data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public final int getCount() {
        // Count and items come straight from data.options on each call.
        return this.data.options.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.data.options.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            // Type 0 (MULTIPLE surveys) inflates with false and type 1 with true; the default case
            // throws, and getItemViewType returns only 0 or 1.
            switch(this.getItemViewType(position)) {
                case 0: {
                    convertView = OptionRowFactory.inflate(this.context, parent, false);
                    break;
                }
                case 1: {
                    convertView = OptionRowFactory.inflate(this.context, parent, true);
                    break;
                }
                default: {
                    throw new RuntimeException("No item view type found");
                }
            }
        }

        int viewType = this.getItemViewType(position);
        if(viewType == 0 || viewType == 1) {
            OptionRowHolder optionRowHolder = (OptionRowHolder) convertView.getTag();
            ItemSurveyData data = this.data;
            ItemSurveyOption option = data.options.get(position);
            optionRowHolder.label.setText(option.text);
            // Only the last option gets the bottom-row background; with three options, positions 0
            // and 1 use the middle background and position 2 the bottom one.
            int isLastRow = position != data.options.size() - 1 ? 0 : 1;
            int background = isLastRow != 0 ? R.drawable.dialog_row_bottom : com.gb.atnfas.R.drawable.dialog_row_middle;
            optionRowHolder.label.setBackgroundResource(background);
            // The selected state is set on every bind, so a recycled row does not keep the
            // selection of the option it showed before.
            optionRowHolder.indicator.setSelected(option.isSelected);
        }

        return convertView;
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row shares one type: 0 for MULTIPLE surveys and 1 for any other, so the type
        // depends on the survey and not on the position.
        int viewType = 0;
        if(this.data.type == SurveyType.MULTIPLE) {
            return viewType;
        }

        viewType = 1;
        return viewType;
    }
}
