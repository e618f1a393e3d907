/*
 * Shows Long and Timestamp cell values as a short date with a medium time; null and non-positive
 * Long values show empty text.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.swing.JTable;

public final class TimestampCellRenderer extends BaseCellRenderer {

    /**
     * One format shared by every instance, created when the class loads, with the locale in effect
     * at that moment.
     */
    public static DateFormat dateTimeFormat = SimpleDateFormat.getDateTimeInstance(
            DateFormat.SHORT, DateFormat.MEDIUM, SystemPreferences.getInstance().getLocale());

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {

        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        if (value == null) {
            setText("");
            return this;
        }

        if (value instanceof Long) {

            // Zero or negative values, such as 0, show blank instead of being formatted as the
            // epoch.
            if (((Long) value) <= 0) {
                setText("");
            } else {
                setText(dateTimeFormat.format((Long) value));
            }

        } else if (value instanceof Timestamp) {
            // Timestamp is a Date, so the same format applies; values of any other type keep the
            // text the base renderer set.
            setText(dateTimeFormat.format((Timestamp) value));

        }

        return this;
    }
}
