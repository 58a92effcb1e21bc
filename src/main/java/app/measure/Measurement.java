/*
 * All fields are public and start at zero or false, so one object can be reused for each
 * measurement by overwriting them.
 */
package app.measure;

/**
 * What a widget is measured with (behaviours, dimensions, strategy) and what comes back.
 */
public final class Measurement {
    public int horizontalBehavior;
    public int verticalBehavior;
    public int horizontalDimension;
    public int verticalDimension;
    public int measureStrategy;
    public int measuredWidth;
    public int measuredHeight;
    public int measuredBaseline;
    public boolean measuredHasBaseline;
    public boolean measuredNeedsSolverPass;
}
