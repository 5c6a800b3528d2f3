/*
 * Enumerates the three editing tools that the tools adapter offers.
 */
package annotation;

public enum ToolType {
    SHAPE,TEXT,ERASER
}
