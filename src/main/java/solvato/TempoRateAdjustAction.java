/*
 * Action listener that shifts the owner's tempo by an offset computed against another panel,
 * scaled by the gap between the owner's start and end timer delays.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TempoRateAdjustAction implements ActionListener
{

    TempoRateAdjustAction(SoundPlayerPanel soundplayerpanel, TempoInfo TempoInfo, TempoInfo TempoInfo1, SoundPlayerPanel soundplayerpanel1)
    {
        owner = soundplayerpanel;
        firstTempo = TempoInfo;
        secondTempo = TempoInfo1;
        otherPanel = soundplayerpanel1;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        int i = owner.endTimer.getDelay() - owner.startTimer.getDelay();
        
        double tempoFactor = owner.computeTempoOffset(firstTempo, secondTempo, otherPanel);
        
        // With pitch 0, offset 0.5 and a delay gap of 50, the tempo is 100 + 0.5 * 100 / 50 = 101.
        double tempo = owner.getPitch() + 100D + (tempoFactor * 100D) / (double)i;
        
        owner.applyTempo(tempo);
    }

    private TempoInfo firstTempo;
    private TempoInfo secondTempo;
    private SoundPlayerPanel owner;
    private SoundPlayerPanel otherPanel;
}
