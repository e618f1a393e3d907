package solvato;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.border.MatteBorder;

/**
 * Matte border drawn only on the top and bottom edges. Its colour switches between the active and
 * inactive colours.
 */
public final class HighlightBorder
        extends MatteBorder {

    private final Color activeColor;

    private final Color inactiveColor;

    private final JComponent component;

    /**
     * Create HighlightBorder instance.
     *
     * @param top    Top width.
     * @param left   Left width (ignored, always 0).
     * @param bottom Bottom width.
     * @param right  Right width (ignored, always 0).
     * @param active Active color.
     * @param base   Inactive color.
     * @param comp   Component the border belongs to.
     */
    public HighlightBorder(int top,
                           int left,
                           int bottom,
                           int right,
                           Color active,
                           Color base,
                           JComponent comp) {

        // Left and right are always passed as 0, whatever the arguments say.
        super(top,
                0,
                bottom,
                0,
                active);

        activeColor = active;
        inactiveColor = base;
        component = comp;

        // Starts active. comp must not be null, since setActive repaints it.
        setActive(true);

        comp.addAncestorListener(
                MixerUtils.createAncestorListener(comp,
                        MixerUtils.weakWindowFocusListener(new HighlightBorderListener(this))));
    }

    /**
     * Activate or deactivate component related to this border instance.
     *
     * @param active If {@code true} activate border, otherwise deactivate it.
     */
    final void setActive(boolean active) {
        // color is MatteBorder's own field, and changing it does not repaint anything by itself.
        this.color = active ? activeColor : inactiveColor;

        // Repaint the component to show the new border color

        component.repaint();
    }

}
