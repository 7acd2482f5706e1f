package com.dalnera.creation.capture.palette;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalnera.ui.widget.drawing.ColourPalette;
import com.dalnera.ui.widget.drawing.ColourSelectionListener;

/**
 * The pages of the quick capture colour picker (text and drawing colours): each page is a
 * ColourPalette row of swatches, and a tap on a swatch goes to the listener.
 */
public class ColourPaletteAdapter extends BaseAdapter {
    /** The swatches, page by page: the basic colours, then reds to purples, then greys and browns. */
    static final int[][] PAGES = {
            {Color.WHITE, Color.BLACK, 0xFF3897F0, 0xFF70C050, 0xFFFDCB5C, 0xFFFD8D32, 0xFFED4956, 0xFFD10869, 0xFFA307BA},
            {0xFFED0013, 0xFFED858E, 0xFFFFD2D3, 0xFFFFDBB4, 0xFFFFC382, 0xFFD28F47, 0xFF996439, 0xFF432323, 0xFF1C4A28},
            {0xFF262626, 0xFF363636, 0xFF555555, 0xFF737373, 0xFF999999, 0xFFB2B2B2, 0xFFC7C7C7, 0xFFDBDBDB, 0xFFEFEFEF},
    };

    private final Context context;
    private final ColourSelectionListener listener;

    public ColourPaletteAdapter(Context context, ColourSelectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @Override
    public int[] getItem(int position) {
        return PAGES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ColourPalette palette = convertView instanceof ColourPalette ? (ColourPalette) convertView : new ColourPalette(this.context);
        palette.setColours(PAGES[position], this.listener);
        return palette;
    }
}
