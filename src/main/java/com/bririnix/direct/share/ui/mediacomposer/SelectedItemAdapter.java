/*
 * Array adapter for string items. When it is hosted by an AdapterView that has a selection, every
 * row shows the host's selected item instead of its own.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public final class SelectedItemAdapter extends ArrayAdapter<String> {
    public SelectedItemAdapter(Context context, int i, List<String> list) {
        super(context, i, list);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Inside an AdapterView the view always shows the currently selected item.
        int displayPosition = i;
        if (viewGroup instanceof AdapterView) {
            int selectedItemPosition = ((AdapterView) viewGroup).getSelectedItemPosition();
            // -1 is AdapterView.INVALID_POSITION. With nothing selected, each row falls back to
            // its own item, so position 2 shows item 2.
            if (selectedItemPosition != -1) {
                displayPosition = selectedItemPosition;
            }
        }
        // The row view is still built for position i, so view recycling follows the requested
        // position and only the text is swapped.
        TextView textView = (TextView) super.getView(i, view, viewGroup);
        textView.setText(getItem(displayPosition));
        return textView;
    }
}
