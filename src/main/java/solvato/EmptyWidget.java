/*
 * Placeholder widget with zero minimum and preferred size that centres a white " Empty " label. It
 * reports type WIDGET_EMPTY and is not configurable, and its popup, activate, deactivate and
 * refresh methods do nothing.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

/**
 * Placeholder widget showing an "Empty" label.
 *
 */
public final class EmptyWidget extends AbstractWidget {

    /**
     * getName returns this field instead of the component's name.
     */
    private String name = "empty Widget";

    public EmptyWidget() {
        super();
        setOpaque(false);
        setMinimumSize(new Dimension(0, 0));
        // Preferred size equals the zero minimum, so a layout gives the widget no space unless it
        // stretches it.
        setPreferredSize(getMinimumSize());
        // Push gaps on both sides of the single row and column centre the label.
        setLayout(new MigLayout("insets 5 5 5 5", "push[  ]push", "push[  ]push"));

        final JLabel hint = new JLabel(" Empty ");
        hint.setVisible(true);
        hint.setForeground(Color.white);
        add(hint);

    }

    @Override
    public final String getWidgetType() {
        return "WIDGET_EMPTY";
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean isConfigurable() {
        return false;
    }

    @Override
    public final void showPopup(Point targetPoint) {
    }

    @Override
    public final void activate() {
    }

    @Override
    public final void deactivate() {
    }

    @Override
    public final void refresh() {
    }
}
