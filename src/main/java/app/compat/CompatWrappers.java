/*
 * Static wrappers forward each call unchanged to an Android platform or java.nio method, so
 * callers reach these APIs through one class. None keeps state, and two add behavior: the file
 * move turns an IOException into false, and the auto-size setter fixes the step and unit.
 */
package app.compat;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public abstract class CompatWrappers {
    public static Icon createAdaptiveIcon(Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }

    public static float getHorizontalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHorizontalScrollFactor();
    }

    public static float getVerticalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledVerticalScrollFactor();
    }

    /**
     * Moves file to file2 and overwrites any existing target. It returns true on success and false
     * when Files.move throws an IOException; unchecked exceptions still propagate.
     */
    public static boolean moveFileReplacing(File file, File file2) {
        try {
            Files.move(file.toPath(), file2.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException unused) {
            return false;
        }
    }

    /**
     * i is the modifier mask passed to the platform call with the shortcut character, and
     * setNumericShortcut below takes the same pair.
     */
    public static void setAlphabeticShortcut(MenuItem menuItem, char c8, int i) {
        menuItem.setAlphabeticShortcut(c8, i);
    }

    /**
     * i and i2 are the minimum and maximum text sizes, and the fixed arguments set a step
     * granularity of 1 in unit 1 (TypedValue.COMPLEX_UNIT_DIP), so (12, 40) allows every size from
     * 12 to 40 dp.
     */
    public static void setAutoSizeTextUniform(TextView textView, int i, int i2) {
        textView.setAutoSizeTextTypeUniformWithConfiguration(i, i2, 1, 1);
    }

    public static void setContentDescription(MenuItem menuItem, CharSequence charSequence) {
        menuItem.setContentDescription(charSequence);
    }

    public static void setIconTintList(MenuItem menuItem, ColorStateList colorStateList) {
        menuItem.setIconTintList(colorStateList);
    }

    public static void setIconTintMode(MenuItem menuItem, PorterDuff.Mode mode) {
        menuItem.setIconTintMode(mode);
    }

    public static void setNumericShortcut(MenuItem menuItem, char c8, int i) {
        menuItem.setNumericShortcut(c8, i);
    }

    public static void setTooltipText(MenuItem menuItem, CharSequence charSequence) {
        menuItem.setTooltipText(charSequence);
    }
}
