/*
 * Paints a triangle outline in shades of the component's background: one slanted edge darker, the
 * other brighter, and the base darker still when up is set or brighter still otherwise.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

final class TriangleIcon implements Icon {
    private boolean up;
    private int size;

    public TriangleIcon(boolean Up, int Size) {
        up = Up;
        size = Size;
    }

    @Override
    public final void paintIcon(Component c, Graphics g, int x, int y) {
        // With no component, gray is used as the base colour.
        Color color = c == null ? Color.GRAY : c.getBackground();
        // Triangle width is 80% of half the size, truncated: a size of 16 gives 8 * 0.8 = 6.4, so
        // 6.
        int xQuarter = (int) ((size / 2) * Math.pow(0.8, 1));
        int yOffset = up ? xQuarter : -xQuarter;
        // For size 16, 5*16/6 = 13. When down, the base sits at y+13 with the apex at y+7; when
        // up, the base moves 6 up to y+7 with the apex at y+13.
        int yCoord = y + 5 * size / 6 + (up ? -yOffset : 0);
        int lineDir = up ? 1 : -1;
        g.translate(x, yCoord);

        g.setColor(color.darker());
        g.drawLine(xQuarter / 2, yOffset, 0, 0);
        // Each slanted edge is drawn twice, the second copy one pixel further along lineDir, which
        // makes it two pixels thick.
        g.drawLine(xQuarter / 2, yOffset + lineDir, 0, lineDir);
        g.setColor(color.brighter());
        g.drawLine(xQuarter / 2, yOffset, xQuarter, 0);
        g.drawLine(xQuarter / 2, yOffset + lineDir, xQuarter, lineDir);
        if (up) {
            g.setColor(color.darker().darker());
        } else {
            g.setColor(color.brighter().brighter());
        }
        g.drawLine(xQuarter, 0, 0, 0);

        g.setColor(color);
        // Undoes the translation so later painting with the same Graphics is not shifted.
        g.translate(-x, -yCoord);
    }

    @Override
    public final int getIconWidth() {
        return size;
    }

    @Override
    public final int getIconHeight() {
        return size;
    }
}
