// Stand-in for Google Mobile Ads: a banner size in dp.
package com.google.android.gms.ads;

/**
 * Keeps any width and height unchecked, unlike Google Mobile Ads, whose constructor rejects
 * invalid negative sizes.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);
    public static final AdSize DEFAULT = new AdSize(-1, -2);

    private final int width;
    private final int height;
    public boolean anchored;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
