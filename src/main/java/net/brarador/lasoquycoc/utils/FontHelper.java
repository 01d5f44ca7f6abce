/*
 * Loads a font resource through the application's context, so MyApplication.onCreate must have run
 * first.
 */
package net.brarador.lasoquycoc.utils;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import net.brarador.lasoquycoc.MyApplication;

/**
 * Typefaces of the app's font resources.
 */
public class FontHelper {

    public static Typeface getFontFromResource(int idFont) {
        return ResourcesCompat.getFont(MyApplication.getInstance(), idFont);
    }
}
