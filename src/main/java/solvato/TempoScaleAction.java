/*
 * Action listener that sets the owner's tempo from another panel's pitch-scaled sync BPM divided
 * by a target sync BPM.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TempoScaleAction implements ActionListener
{

    TempoScaleAction(SoundPlayerPanel soundplayerpanel, SoundPlayerPanel soundplayerpanel1, TempoInfo TempoInfo, TempoInfo TempoInfo1)
    {
        owner = soundplayerpanel;
        sourcePanel = soundplayerpanel1;
        sourceTempo = TempoInfo;
        targetTempo = TempoInfo1;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        double scaledSourceBpm = (sourcePanel.getPitch() + 100D) * sourceTempo.syncBpm;
        double targetBpm = targetTempo.syncBpm;
        // With source pitch 0, source syncBpm 120 and target syncBpm 100, this applies (100 * 120)
        // / 100 = 120.
        owner.applyTempo(scaledSourceBpm / targetBpm);
    }

    private SoundPlayerPanel owner;
    private SoundPlayerPanel sourcePanel;
    private TempoInfo sourceTempo;
    private TempoInfo targetTempo;
}
