/*
 * Reuses the default label rendering and only sets the horizontal alignment for each cell.
 */
package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Centers cell content, except for model column 1 which is left aligned
 */
public final class AlignedCellRenderer extends DefaultTableCellRenderer {
    
    @Override
    public final Component getTableCellRendererComponent(
                            JTable table, Object value, boolean isSelected,
                            boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The model index is used, so after a column drag that moves model column 1 to view
        // position 0, that column is still left-aligned.
        int c = table.convertColumnIndexToModel(column);
        
        if (c == 1) {
            //name is left aligned
            setHorizontalAlignment(JLabel.LEFT);
        } else {
            // Set explicitly because the one renderer component is reused for every cell.
            setHorizontalAlignment(JLabel.CENTER);
        }

        return this;
    }
    
    
}
