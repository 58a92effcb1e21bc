/*
 * A widget that stretches each child that matches constraints to the container's own size on that
 * axis. Children with other behaviours keep their sizes.
 */
package app.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * A widget that lays out its children.
 */
public class WidgetContainer extends Widget {
    public final List<Widget> children = new ArrayList<>();
    /**
     * A single graph that is created along with the container.
     */
    public final DependencyGraph dependencyGraph = new DependencyGraph();
    public int pass;

    /** Gives each match-constraint child the container's size on that axis. */
    public void layout() {
        for (Widget child : this.children) {
            if (child.dimensionBehaviors[0] == 3) {
                // setWidth still applies the child's minimum. A child with minWidth 300 in a
                // container 200 wide gets 300.
                child.setWidth(getWidth());
            }
            if (child.dimensionBehaviors[1] == 3) {
                child.setHeight(getHeight());
            }
        }
    }

    public static final class DependencyGraph {
        // Set when the constraints changed and must be solved again.
        public boolean invalidated;
    }
}
