// Plain stand-in for a layout library's child measurer: the layout library is not rebuilt here.
// A fixed or wrapped side keeps the dimension it is given; a match-constraint side measures 0
// and asks for another solver pass. The baseline sits halfway down.
package androidx.constraintlayout.widget;

import app.layout.Widget;
import app.measure.Measurement;

public class e_2 {
    public void b(Widget widget, Measurement measure) {
        measure.measuredWidth = measure.horizontalBehavior == 3 ? 0 : measure.horizontalDimension;
        measure.measuredHeight = measure.verticalBehavior == 3 ? 0 : measure.verticalDimension;
        measure.measuredBaseline = measure.measuredHeight / 2;
        measure.measuredHasBaseline = measure.measuredBaseline > 0;
        measure.measuredNeedsSolverPass = measure.horizontalBehavior == 3 || measure.verticalBehavior == 3;
    }
}
