/*
 * Table cell renderer that paints a BufferedImage cell value as a cover scaled to the cell width;
 * any other value gets only the plain label painting.
 */
package solvato;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class CoverCellRenderer extends DefaultTableCellRenderer {

    private BufferedImage cover;
    private Rectangle cellBounds;

    @Override
    public final Component getTableCellRendererComponent(final JTable table, final Object value,
            final boolean isSelected, final boolean hasFocus, final int row, final int column) {

        if (value != null && value instanceof BufferedImage) {
            cover = (BufferedImage) value;
            // This one renderer instance keeps the image and cell bounds until its next call.
            // Swing paints right after configuring a cell, so paintComponent sees this cell's
            // values. super is not called, so no text is set from the value.
            cellBounds = table.getCellRect(row, column, true);

        } else {
            cover = null;
        }

        return this;

    }

    @Override
    protected final void paintComponent(final Graphics graphics) {
        super.paintComponent(graphics);

        if (cover == null) {
            return;
        }

        final Graphics2D g = (Graphics2D) graphics;
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);

        // scale to the cell width, keeping the aspect ratio
        int height = cover.getHeight() * cellBounds.width / cover.getWidth();

        g.drawImage(cover, 0, 0, cellBounds.width, height, null);
    }
}
