package pl.droidsonroids.gif;

/**
 * Styleable attribute arrays and indices of the GIF views.
 */
public final class j {
    /**
     * Each index constant is its attribute's position in the array above it; reordering breaks
     * lookups.
     */
    public static final int[] GifTextureView = {R.attr.gifSource, R.attr.isOpaque};
    public static final int GifTextureView_gifSource = 0;
    public static final int GifTextureView_isOpaque = 1;

    public static final int[] GifView = {R.attr.freezesAnimation, R.attr.loopCount};
    public static final int GifView_freezesAnimation = 0;
    public static final int GifView_loopCount = 1;

}
