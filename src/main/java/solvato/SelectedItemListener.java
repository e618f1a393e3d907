/*
 * On a selection event, passes the sample of the mixer panel's selected item to selectSample. Any
 * exception is swallowed, including one from a null selection or from an entry that is not a
 * MixerItem.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectedItemListener implements ActionListener {

    private MixerPanel owner;

    SelectedItemListener(MixerPanel parent) {
        this.owner = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        try {
            MixerItem item = (MixerItem) owner.itemBox.getSelectedItem();
            owner.selectSample(item.sample);
        } catch (Exception ex) {
            // a selection that cannot be applied is ignored
        }
    }
}
