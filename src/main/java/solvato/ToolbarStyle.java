/*
 * Builds a toolbar panel with a gradient background, top highlight and line borders, and side
 * padding, and sizes its height from the icon size. When the macOS version check passes, it uses
 * darker and lighter gradient pairs and a slightly stronger white line; otherwise it uses the
 * normal pairs. Components are added through the wrapped panel, either plainly or with its default
 * style.
 */
package solvato;

import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.CompoundBorder;

public final class ToolbarStyle {

    public final void addComponent(JComponent component) {
        this.panel.add(component);
    }

    /**
     * Adds the component styled with the panel's default style, unlike addComponent.
     */
    public final void addStyledComponent(JComponent component) {
        this.panel.addStyled(component, this.panel.defaultStyle);
    }

    private final ToolbarPanel panel;

    /**
     * Packed RGB values; the colors built with four arguments are translucent white lines.
     */
    private static final Color GRADIENT_TOP = new Color(13421772);

    private static final Color GRADIENT_BOTTOM = new Color(10987431);

    private static final Color ALT_TOP = new Color(15329769);

    private static final Color ALT_BOTTOM = new Color(14211288);

    /**
     * White at alpha 100 of 255, used for the line outside the macOS branch; the macOS branch uses
     * LINE_OVERLAY at 110.
     */
    private static final Color ALT_LINE = new Color(255, 255, 255, 100);

    private static final Color DARK_TOP = new Color(12303291);

    private static final Color DARK_BOTTOM = new Color(9868950);

    private static final Color LIGHT_TOP = new Color(14935011);

    private static final Color LIGHT_BOTTOM = new Color(13619151);

    private static final Color LINE_OVERLAY = new Color(255, 255, 255, 110);

    public ToolbarStyle(IconSize iconSize) {
        this.panel = new ToolbarPanel(5);
        GradientPainter painter;
        if (MixerUtils.isMacOsX105()) {
            GradientPair dark = new GradientPair(DARK_TOP, DARK_BOTTOM);
            // The first two gradient arguments share one pair; the third is the lighter pair.
            painter = new GradientPainter(dark, dark, new GradientPair(LIGHT_TOP, LIGHT_BOTTOM));
        } else {
            GradientPair normal = new GradientPair(GRADIENT_TOP, GRADIENT_BOTTOM);
            painter = new GradientPainter(normal, normal, new GradientPair(ALT_TOP, ALT_BOTTOM));
        }
        this.panel.setGradient(painter);
        // From the outside in: a one-pixel top highlight, then a one-pixel top matte line, then
        // the 5-pixel left and right padding added below.
        CompoundBorder border = BorderFactory.createCompoundBorder(new HighlightBorder(1, 0, 0, 0, ThemeColors.getBackgroundColor(), ThemeColors.getForegroundColor(), this.panel.component),
                BorderFactory.createMatteBorder(1, 0, 0, 0, MixerUtils.isMacOsX105() ? LINE_OVERLAY : ALT_LINE));
        this.panel.component.setBorder(BorderFactory.createCompoundBorder(border, BorderFactory.createEmptyBorder(0, 5, 0, 5)));
        ((FormLayout) this.panel.component.getLayout()).setColumnGroups(new int[][]{{1, 2, 3}});
        // Height is the icon size plus 2, so a 24 pixel icon gives a 26 pixel toolbar; the width
        // is set to -1.
        int k = iconSize.getSize() + 2;
        this.panel.component.setPreferredSize(new Dimension(-1, k));
        MixerUtils.addWeakAncestorListener(this.panel.component);
    }

    public final JComponent getComponent() {
        return this.panel.component;
    }
}
