/*
 * Holds a widget's name and a visibility flag that starts true, on top of the skin attributes it
 * extends. toString prints both together with the inherited location and size.
 */
package solvato;

public class WidgetLayoutNode extends SkinAttributes {
    private String widgetName;
    private boolean visible;

    public WidgetLayoutNode(String widgetName) {
        new SkinAttributes();
        new SkinAttributes();
        visible = true;
        this.widgetName = widgetName;
    }

    @Override
    public String toString() {
        return widgetName + ":visible:" + visible + " - location:" + location + " - size:" + size;
    }
}
