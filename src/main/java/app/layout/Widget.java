/*
 * Keeps a laid-out element's size state. Index 0 of each array is the horizontal axis and index 1
 * the vertical, as WidgetContainer uses them. There are also ratio and baseline fields and minimum
 * sizes.
 */
package app.layout;

/**
 * A laid-out element. Behaviours per axis: 0 fixed, 1 wrap content, 3 match constraints.
 */
public class Widget {
    public final int[] dimensionBehaviors = new int[2];
    public final int[] matchConstraintDefaults = new int[2];
    public float dimensionRatio;
    public boolean hasBaseline;
    public int baselineDistance;
    public int minWidth;
    public int minHeight;
    /**
     * Width and height change only through the setters, so each is at least the minimum that was
     * in force when it was last set.
     */
    private int width;
    private int height;

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    /** A width below the minimum becomes the minimum. */
    public void setWidth(int width) {
        this.width = Math.max(width, this.minWidth);
    }

    public void setHeight(int height) {
        // Like the width, a height below minHeight is raised. With minHeight 50, a request for 30
        // stores 50.
        this.height = Math.max(height, this.minHeight);
    }
}
