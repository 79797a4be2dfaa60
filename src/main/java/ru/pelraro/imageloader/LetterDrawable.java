/*
 * Draws one letter centred in its bounds, optionally over a filled circle, and sizes both from the
 * bounds at draw time. Circle and letter share one Paint, so its colour is set again before each
 * is drawn.
 */
package ru.pelraro.imageloader;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A letter: white on a circle of the given colour (an avatar placeholder), or dark grey alone when
 * the colour is 0 (a section letter). A size of -1 fills whatever bounds it gets.
 */
public class LetterDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String letter;
    private final int color;
    private final int size;

    public LetterDrawable(String letter, int color, int size) {
        this.letter = letter;
        this.color = color;
        this.size = size;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (color != 0) {
            paint.setColor(color);
            // The radius is half the shorter side, so in 100 by 60 bounds the circle has radius 30
            // and touches the top and bottom.
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, paint);
        }
        paint.setColor(color != 0 ? Color.WHITE : Color.DKGRAY);
        paint.setTextSize(bounds.height() / 2f);
        // Text size is half the bounds' height; ascent is negative, so subtracting half of ascent
        // plus descent moves the baseline below the centre and the glyph sits vertically centred.
        canvas.drawText(letter, bounds.exactCenterX(), bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
