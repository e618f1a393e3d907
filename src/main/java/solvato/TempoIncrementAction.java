/*
 * Action listener that reapplies the owner's current pitch as a tempo percentage: a pitch of 2.5
 * becomes applyTempo(102.5).
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TempoIncrementAction implements ActionListener
{

    TempoIncrementAction(SoundPlayerPanel soundplayerpanel)
    {
        owner = soundplayerpanel;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        SoundPlayerPanel _tmp = owner;
        double d = 100D + owner.getPitch();
        _tmp.applyTempo(d);
    }

    private SoundPlayerPanel owner;
}
