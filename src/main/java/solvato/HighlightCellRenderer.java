package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Cell renderer that switches the row highlighting off once rows from the third on are rendered.
 */
public final class HighlightCellRenderer extends BaseCellRenderer {


    /**
     * @param source        the table being rendered
     */
    public HighlightCellRenderer(SequenceEnd source) {
        super(source);
    }
        

    @Override
    public final Component getTableCellRendererComponent(
            JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        
        // The cast requires the base renderer to return a JLabel.
        final JLabel c = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
        c.getBackground();
        final int activationRow = 2;
        
        // Rendering any row from index 2 on turns the static flag off for everyone; nothing here
        // turns it back on.
        if (row >= activationRow) {
            RowHighlight.enabled = false;
        }
        
        return c;
    }
}
