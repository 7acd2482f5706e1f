/*
 * Shows a preference row with an enable checkbox and a color swatch, and opens a
 * ColorSelectorDialog to pick the color. The color is persisted as an int under this preference's
 * key. When the key contains "picker", the on/off flag is kept in a private SharedPreferences file
 * under the same key with "_picker" swapped for "_check". onBindView keeps the row view and calls
 * setPreviewColor, which rebuilds the widget frame, and colorChanged (the dialog callback)
 * persists, redraws and notifies. updateValues makes the row's enabled state follow the stored
 * flag.
 */
package com.gb.atnfas;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.devmil.common.ui.color.AlphaPatternDrawable;
import de.devmil.common.ui.color.ColorSelectorDialog;

public class ColorSelectorPreference extends Preference
        implements Preference.OnPreferenceClickListener,
        PreferenceManager.OnActivityDestroyListener,
        ColorSelectorDialog.OnColorChangedListener {

    private int initColor;
    private ImageView mImageView;
    /**
     * Static, so all instances share the last value written by getValue or colorChanged.
     */
    public static int color;
    View mView;
    /**
     * Display density; scales the 31-unit swatch, the 8-unit right padding and the 5-unit checker
     * tiles.
     */
    private float mDensity = 0;
    private ColorSelectorDialog mColorSelectorDialog;
    private SharedPreferences sharedPrefs;
    /**
     * side and offset are only passed on to the ColorSelectorDialog constructor.
     */
    private int side;
    private int offset;

    public ColorSelectorPreference(Context context) {
        super(context);
        init(context, null);
    }

    public ColorSelectorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ColorSelectorPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }
    /**
     * Reads the enable flag from the separate file, not from the persisted color; an absent flag
     * reads as false.
     */
    private boolean getCheckKey(){
        String key = "";
        if(getKey().contains("picker")){
            key = getKey().replace("_picker", "_check");
        }

        return sharedPrefs.getBoolean(key, false);
    }
    /**
     * commit writes synchronously, so updateValues right after sees the new flag.
     */
    private void setCheckKey(boolean enable){
        String key = "";
        if(getKey().contains("picker")){
            key = getKey().replace("_picker", "_check");
        }
        SharedPreferences.Editor e = sharedPrefs.edit();
        e.putBoolean(key, enable);
        e.commit();
    }
    private Bitmap getPreviewBitmap() {
        // At density 2.0 the swatch is 62 by 62 pixels.
        int d = (int) (31 * mDensity);
        int color =getValue();
        Bitmap bm = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_8888);
        int w = bm.getWidth();
        int h = bm.getHeight();
        int c = 0;
        int col = color;
        // Walks only the upper triangle (j starts at i) and mirrors each pixel to (j, i), so the
        // square bitmap is fully covered. Two-pixel rows and columns at each edge are gray and the
        // rest is the color: at w = 62, (1, 30) is gray and (30, 40) is colored.
        for (int i = 0; i < w; i++) {
            for (int j = i; j < h; j++) {
                c = (i <= 1 || j <= 1 || i >= w - 2 || j >= h - 2) ? Color.GRAY
                        : col;
                bm.setPixel(i, j, c);
                if (i != j) {
                    bm.setPixel(j, i, c);
                }
            }
        }

        return bm;
    }

    private void init(Context context, AttributeSet attrs) {
        mDensity = getContext().getResources().getDisplayMetrics().density;
        // sharedPrefs must be set before updateValues below, because getCheckKey reads it.
        sharedPrefs = context.getSharedPreferences("com.bririnix_gb", Context.MODE_PRIVATE);
        setOnPreferenceClickListener(this);

        if (attrs != null) {
            // android:defaultValue is read as a resource id; when one is given, that integer
            // resource becomes the fallback color.
            final int defaultValue = attrs.getAttributeResourceValue(
                    "http://schemas.android.com/apk/res/android", "defaultValue",
                    0);
            if (defaultValue != 0) {
                initColor = context.getResources().getInteger(defaultValue);
            }
        }
        try {
            updateValues();
        } catch (NumberFormatException e) {

        }
    }

    private void setPreviewColor() {
        // Nothing can be drawn until onBindView has supplied the row view.
        if (mView == null)
            return;
        mImageView = new ImageView(getContext());
        LinearLayout widgetFrameView = ((LinearLayout) mView
                .findViewById(android.R.id.widget_frame));

        final CheckBox mCheckBox = new CheckBox(getContext());



        mView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                showColorSelector();
             }
        });



        if (widgetFrameView == null)
            return;

        widgetFrameView.setVisibility(View.VISIBLE);
        widgetFrameView.setPadding(widgetFrameView.getPaddingLeft(),
                widgetFrameView.getPaddingTop(),
                (int) (mDensity * 8),
                widgetFrameView.getPaddingBottom());
        // remove the already created preview image
        int count = widgetFrameView.getChildCount();
        // Clears the frame on every bind so repeated binds do not stack swatches and checkboxes.
        if (count > 0) {
            widgetFrameView.removeViews(0, count);

        }
        widgetFrameView.addView(mImageView);
        widgetFrameView.setMinimumWidth(0);
        mImageView.setBackgroundDrawable(new AlphaPatternDrawable(
                (int) (5 * mDensity)));
        mImageView.setImageBitmap(getPreviewBitmap());

        widgetFrameView.setOrientation(LinearLayout.HORIZONTAL);
        mCheckBox.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inserted at index 0, so the checkbox sits to the left of the swatch.
        widgetFrameView.addView(mCheckBox, 0);

        boolean chk = getCheckKey();
        // The initial state is set before the listener is attached, so restoring it does not write
        // the flag back.
        mCheckBox.setChecked(chk);
        updateValues();
        mCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            checkBoxChecked();
                        else
                            checkBoxUnchecked();
                    }

                });

    }
    private void showColorSelector(){
        mColorSelectorDialog = new ColorSelectorDialog(getContext(),
                ColorSelectorPreference.this, getValue(), side, offset);
        mColorSelectorDialog.show();
    }
    private void updateValues(){
        // A disabled row greys out while the checkbox in the widget frame still toggles the flag.
        if (!getCheckKey())
            setEnabled(false);
        else
            setEnabled(true);
    }
    public void checkBoxChecked() {
        setCheckKey(true);
        updateValues();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // Falls back to opaque black when the attribute has no color.
        return a.getColor(index, 0xFF000000);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // Either path goes through colorChanged, so the start value is persisted, drawn and
        // reported like a user pick.
        colorChanged(restoreValue ? getPersistedInt(getValue())
                : (Integer) defaultValue);
    }

    public void checkBoxUnchecked() {
        setCheckKey(false);
        updateValues();
    }

    @Override
    public void colorChanged(int color) {
        if (isPersistent()) {
            persistInt(color);
        }
        this.color = color;
        setPreviewColor();
        updateValues();
        // With no change listener registered, the getter returns null and the resulting
        // NullPointerException is dropped.
        try{
        getOnPreferenceChangeListener().onPreferenceChange(this, color);
        }catch(NullPointerException e){}
    }

    public int getValue() {
        try {
            if (isPersistent()) {
                // initColor is the fallback when nothing is stored; a stored value of another type
                // throws ClassCastException, which also yields initColor.
                color = getPersistedInt(initColor);
            }
        } catch (ClassCastException e) {
            color=initColor;
        }
        return color;
    }

    public void mainWidgetClicked() {
        onClick();

    }

    public static interface OnColorChangedListener {
        public void colorChanged(int color);
    }

    @Override
    public void onActivityDestroy() {
        // Dismissing here keeps the dialog from staying attached to a destroyed activity.
        if (mColorSelectorDialog != null && mColorSelectorDialog.isShowing()) {
            mColorSelectorDialog.dismiss();
        }

    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        mView = view;
        setPreviewColor();


    }

    @Override
    protected void onClick() {
        showColorSelector();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        showColorSelector();
        // Returning false leaves the click unhandled for other processing.
        return false;
    }
}
