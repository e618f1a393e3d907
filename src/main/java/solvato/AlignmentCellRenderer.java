/*
 * Renders a table cell through the base renderer, then sets the returned label's horizontal
 * alignment from the cell's model column, so the base renderer's text and colors are kept.
 */
package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

final class AlignmentCellRenderer extends BaseCellRenderer
{

  AlignmentCellRenderer(SequenceEnd table)
  {
    super();
  }

  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    JLabel c = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

    // model columns 3, 4, 8 and 13 are left aligned, column 5 right aligned, all others centered
    int columnIdx = table.convertColumnIndexToModel(column);
    // The index was converted to the model first, so alignment stays with the data column when the
    // user reorders view columns; e.g. model column 5 dragged to view position 0 is still right
    // aligned.
    if (columnIdx == 3
        || columnIdx == 4
        || columnIdx == 8
        || columnIdx == 13)
    {
      c.setHorizontalAlignment(SwingConstants.LEFT);
    }
    else
    {
      if (columnIdx == 5)
      {
        c.setHorizontalAlignment(SwingConstants.RIGHT);
      }
      else
      {
        c.setHorizontalAlignment(SwingConstants.CENTER);
      }
    }
    return c;
  }

}
