/*
 * Reacts to a newly selected DJ program by collapsing step 1 and opening step 2 with that
 * program's setup panel.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JOptionPane;

final class DjSoftwareItemListener implements ItemListener {

    private DbImporterPanel panel;

    DjSoftwareItemListener(DbImporterPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {

        if (e.getStateChange() == ItemEvent.SELECTED) {
            final DjSoftware daw = (DjSoftware)e.getItem();

            panel.softwarePane.setCollapsed(true);

            panel.databasePane.setVisible(true);
            panel.databasePane.setEnabled(true);
            panel.databasePane.setCollapsed(false);
            panel.databasePane.removeAll();

            // Only BPMSTUDIO replaces softwareView. Any other choice keeps the previous view, and
            // the message appears only while none has been set.
            if ((daw.equals(DjSoftware.BPMSTUDIO)))
                panel.softwareView = new DbImportStep(panel);

            if (panel.softwareView == null) {
                JOptionPane.showMessageDialog(panel, "No DJ-Software");
                return;
            }

            panel.databasePane.add(panel.softwareView.createSetupPanel(panel.databasePane));
        }
    }
}
