/*
 * On every state change of the toggle, passes the toggle's owning widget and its selected state to
 * the file archive panel's setWidgetChooserVisible.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ExpandToggleListener implements ItemListener {
    private ExpandToggleButton toggle;

    ExpandToggleListener(ExpandToggleButton expandToggleButton) {
        toggle = expandToggleButton;
    }

    @Override
    public final void itemStateChanged(ItemEvent itemEvent) {
        FileArchivePanel.getInstance()
        .setWidgetChooserVisible(
                toggle.owner,
                toggle.isSelected());
    }
}
