/*
 * Table renderer that bolds the row whose skin file is the skin currently set in preferences.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Font;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class SkinCellRenderer extends DefaultTableCellRenderer {

    private SkinTable skinTable;

    SkinCellRenderer(SkinTable skinTable) {
        this.skinTable = skinTable;
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The superclass resets the font to the table's font on each call, so the bold shows only
        // on the matching row.
        Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // While the table is disabled, during a reload or while a skin is being applied, no row is
        // bolded.
        if (table.isEnabled()) {
            // The renderer is given a view index, which is mapped to the model because the table
            // can be sorted.
            SkinFile skin = this.skinTable.getSkin(table.convertRowIndexToModel(row));
            URL currentSkin = SystemPreferences.getInstance().getSkin(false);

            try {
                if (skin != null && currentSkin != null && skin.file.toURL().equals(currentSkin)) {
                    component.setFont(component.getFont().deriveFont(Font.BOLD));
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        return component;
    }

}
