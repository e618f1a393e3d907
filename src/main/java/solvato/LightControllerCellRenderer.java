/*
 * Renders each list entry as a centered label: a TrackItem entry shows its icon, with its name as
 * the tooltip, and colors follow the list's selection state.
 */
package solvato;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public final class LightControllerCellRenderer extends JLabel implements ListCellRenderer {

    public LightControllerCellRenderer() {
        // Opaque so the background set below is painted.
        this.setOpaque(true);
        this.setHorizontalAlignment(SwingConstants.CENTER);
        this.setVerticalAlignment(SwingConstants.CENTER);
    }

    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // Only TrackItem values set the icon, the tooltip and the 5-pixel top and bottom padding.
        // The same label instance serves every row.
        if (value instanceof TrackItem) {
            TrackItem item = (TrackItem) value;
            ImageIcon icon;
            if ((icon = item.getIcon()) != null) {
                this.setIcon(icon);
            } else {
                this.setIcon(null);
            }

            this.setToolTipText(item.getName());
            this.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
        }

        // Colors are taken from the list on every call, so a row drawn after a selected one does
        // not keep the selection colors.
        if (isSelected) {
            this.setBackground(list.getSelectionBackground());
            this.setForeground(list.getSelectionForeground());
        } else {
            this.setBackground(list.getBackground());
            this.setForeground(list.getForeground());
        }

        return this;
    }
}
