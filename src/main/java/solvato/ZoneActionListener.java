package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ZoneActionListener implements ActionListener {

    private MixerPanel2 owner;

    ZoneActionListener(MixerPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.zoneActionCurrentPlaylist();
    }
}
