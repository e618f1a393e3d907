package solvato;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer of the preview column of a track table; a click on a cell it renders previews the
 * track of that row.
 */
public class PreviewCellRenderer extends DefaultTableCellRenderer {
}
