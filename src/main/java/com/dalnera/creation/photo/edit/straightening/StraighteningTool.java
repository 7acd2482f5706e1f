/*
 * Turns the photo by a clamped angle and zooms it so that no empty corners show inside the crop.
 * The bar's position maps to degrees through setDegrees, which builds the filter's matrix with
 * createMatrix or clears it at zero. saveState keeps the filter's matrix and shows the grid,
 * restoreState puts that matrix back, and close hides the grid after the base close.
 */
package com.dalnera.creation.photo.edit.straightening;

import android.content.Context;
import android.content.res.Resources;
import android.opengl.Matrix;
import android.view.View;
import android.widget.SeekBar;

import com.dalnera.common.math.Matrix4;
import com.dalnera.creation.base.CropInfo;
import com.dalnera.creation.base.ui.effectpicker.EffectTool;

/**
 * The straighten tool: a bar that turns the photo up to 25 degrees either way, zoomed so the
 * turned photo still fills its crop; the grid (straightenView) shows over the photo meanwhile.
 * The turn is the photo filter's matrix.
 */
public final class StraighteningTool extends EffectTool {
    /**
     * The bar runs from -25 to +25, which gives 51 steps.
     */
    static final int MAX_DEGREES = 25;
    private final Resources resources;
    private final CropInfo cropInfo;
    private final View straightenView;
    private Matrix4 savedMatrix;
    private float degrees;

    public StraighteningTool(Resources resources, CropInfo cropInfo, View straightenView) {
        this.resources = resources;
        this.cropInfo = cropInfo;
        this.straightenView = straightenView;
    }

    /** The turn and zoom for the given angle, for a crop of the given aspect (width / height). */
    static Matrix4 createMatrix(float degrees, float aspectRatio) {
        // The zoom depends only on the size of the angle, so -10 and +10 degrees give the same
        // scale.
        double radians = Math.toRadians(Math.abs(degrees));
        // Landscape and portrait crops use the same ratio. Both 4:3 and 3:4 give 1.333, and a
        // non-positive aspect counts as square.
        float ratio = aspectRatio > 0 ? Math.max(aspectRatio, 1f / aspectRatio) : 1f;
        // At 25 degrees on a square crop, 0.906 + 0.423 * 1 gives a scale of about 1.33. On a 4:3
        // crop the scale is about 1.47.
        float scale = (float) (Math.cos(radians) + Math.sin(radians) * ratio);
        Matrix4 matrix = new Matrix4();
        Matrix.rotateM(matrix.values, 0, degrees, 0f, 0f, 1f);
        // scaleM post-multiplies the rotation, so the zoom applies to the coordinates before the
        // turn.
        Matrix.scaleM(matrix.values, 0, scale, scale, 1f);
        return matrix;
    }

    final void setDegrees(float degrees) {
        // Values from outside the bar are clamped too, so 40 becomes 25.
        this.degrees = Math.max(-MAX_DEGREES, Math.min(MAX_DEGREES, degrees));
        float aspectRatio = this.cropInfo != null && this.cropInfo.aspectRatio > 0 ? this.cropInfo.aspectRatio : 1f;
        // A zero angle stores null rather than an identity matrix, so that isChanged reports no
        // edit.
        getPhotoFilter().setMatrix(this.degrees == 0 ? null : createMatrix(this.degrees, aspectRatio));
        changed();
    }

    @Override
    protected void saveState() {
        // Keeps the current matrix object so that a cancel can restore it.
        this.savedMatrix = getPhotoFilter().matrix;
        if (this.straightenView != null) {
            this.straightenView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void restoreState() {
        getPhotoFilter().setMatrix(this.savedMatrix);
    }

    @Override
    protected boolean isChanged() {
        // Any non-null matrix counts as an edit, because setDegrees stores null at zero.
        return getPhotoFilter().matrix != null;
    }

    @Override
    public void close(boolean save) {
        super.close(save);
        if (this.straightenView != null) {
            this.straightenView.setVisibility(View.GONE);
        }
    }

    @Override
    public View createControls(Context context) {
        SeekBar bar = new SeekBar(context);
        int padding = Math.round(16 * this.resources.getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        bar.setMax(2 * MAX_DEGREES);
        // The saved angle is rounded to a step. For example, -12.4 degrees gives progress 13.
        bar.setProgress(Math.round(this.degrees) + MAX_DEGREES);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags apply an angle. The initial setProgress does not rewrite the
                // filter.
                if (fromUser) {
                    // Progress 10 becomes -15 degrees.
                    setDegrees(progress - MAX_DEGREES);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return bar;
    }
}
