/*
 * Holds the views of one grid tile and the state bound to it. The constructor resolves the
 * placeholder color once, applies the shared typeface to the title, and builds a DragState on the
 * frame that scales it to 98% on press and sends taps to a TileClickListener. GridRowBinder then
 * sets boundItem and the views, and GridDateHelper.clearTile resets them.
 */
package com.bririnix.archive.grid2;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.touch.DragState;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;
import com.dalnera.common.util.TypefaceUtils;
import com.dalnera.ui.widget.imagebutton.IgImageButton;

public final class MediaTileHolder {
    public final MediaFrameLayout frame;
    public final IgImageButton image;
    final View overlay;
    public final TextView title;
    public final TextView subtitle;
    public final View selectionIndicator;
    public final CheckBox checkBox;
    public final int placeholderColor;
    final DragState touchHelper;
    /**
     * Null while the tile is cleared or a placeholder, in which case TileClickListener ignores
     * taps.
     */
    public GridTileState boundItem;

    /**
     * Note that subtitle comes before title in the parameter list.
     */
    public MediaTileHolder(MediaFrameLayout frame, IgImageButton image, View overlay,
                           TextView subtitle, TextView title, View selectionIndicator,
                           CheckBox checkBox) {
        Context context = frame.getContext();
        this.placeholderColor = ContextCompat.getColor(context, R.color.grey_1);
        this.frame = frame;
        this.image = image;
        this.overlay = overlay;
        this.title = title;
        this.title.setTypeface(TypefaceUtils.getTypeface());
        this.subtitle = subtitle;
        this.selectionIndicator = selectionIndicator;
        this.checkBox = checkBox;
        DragStateBuilder builder = new DragStateBuilder(this.frame);
        builder.scaleOnPress = true;
        builder.pressedScale = 0.98f;
        builder.listener = new TileClickListener(this);
        this.touchHelper = builder.build();
    }
}
