/*
 * A render-source description class with no fields, open to subclasses.
 */
package app.render;

public class SourceSpec {
}
