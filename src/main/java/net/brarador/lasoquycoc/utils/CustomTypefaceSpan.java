/*
 * Swaps the paint's typeface for both measuring and drawing, so line widths match the drawn
 * glyphs.
 */
package net.brarador.lasoquycoc.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws the spanned text in the given typeface, keeping any bold style already set.
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {

    private final Typeface mTypeface;

    public CustomTypefaceSpan(Typeface typeface) {
        mTypeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        if (mTypeface == null) {
            return;
        }
        Typeface old = paint.getTypeface();
        // Keeps the style bits of the old typeface that the new one lacks. Old BOLD (1) with a
        // NORMAL (0) typeface leaves 1, so bold is faked; old BOLD with a bold typeface leaves 0.
        int style = (old == null ? 0 : old.getStyle()) & ~mTypeface.getStyle();
        if ((style & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        paint.setTypeface(mTypeface);
    }
}
