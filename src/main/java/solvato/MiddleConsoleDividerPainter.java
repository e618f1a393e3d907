/*
 * Paints the middle console's split-pane dividers as flat rectangles in the background colour.
 * Each visible divider's whole area is filled, and nothing is drawn for a hidden one.
 */
package solvato;

import java.awt.Graphics2D;

import org.jdesktop.swingx.JXMultiSplitPane.DividerPainter;
import org.jdesktop.swingx.MultiSplitLayout.Divider;

final class MiddleConsoleDividerPainter extends DividerPainter {
    MiddleConsoleDividerPainter(MiddleConsolePanel mcp) {
    }

    protected final void doPaint(Graphics2D g2, Divider node, int width, int height) {
        Divider d = node;
        if (d.isVisible()) {
            g2.setColor(UiColors.BACKGROUND);
            g2.fillRect(0, 0, width, height);
        }
    }
}
