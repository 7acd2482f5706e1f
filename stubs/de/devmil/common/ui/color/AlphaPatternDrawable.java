package de.devmil.common.ui.color;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the colour picker library's transparency backdrop (de.devmil.common.ui.color),
 * outside code that no registry serves: a checkerboard of light and grey squares of the given
 * size, drawn behind a colour so that its transparency shows.
 */
public class AlphaPatternDrawable extends Drawable {
    private final int rectangleSize;
    private final Paint lightPaint = new Paint();
    private final Paint darkPaint = new Paint();

    public AlphaPatternDrawable(int rectangleSize) {
        this.rectangleSize = Math.max(1, rectangleSize);
        lightPaint.setColor(0xFFFFFFFF);
        darkPaint.setColor(0xFFCBCBCB);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        Rect square = new Rect();
        for (int row = 0, y = bounds.top; y < bounds.bottom; row++, y += rectangleSize) {
            for (int column = 0, x = bounds.left; x < bounds.right; column++, x += rectangleSize) {
                square.set(x, y, Math.min(x + rectangleSize, bounds.right), Math.min(y + rectangleSize, bounds.bottom));
                canvas.drawRect(square, (row + column) % 2 == 0 ? lightPaint : darkPaint);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        lightPaint.setAlpha(alpha);
        darkPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        lightPaint.setColorFilter(colorFilter);
        darkPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
