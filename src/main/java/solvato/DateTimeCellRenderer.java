/*
 * Shows Long cell values as epoch milliseconds, in short date and time form for the locale from
 * SystemPreferences; any other value keeps the base renderer's text.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.swing.JTable;

public final class DateTimeCellRenderer extends BaseCellRenderer {

    /**
     * Built once per renderer, with the locale in effect at construction.
     */
    private DateFormat dateFormat =
            SimpleDateFormat.getDateTimeInstance(
            DateFormat.SHORT, DateFormat.SHORT,
            SystemPreferences.getInstance().getLocale());

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {

        Component result = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value instanceof Long) {
            setText(dateFormat.format((Long) value));
        }
        return result;
    }
}
