/*
 * Drives the controller's two level meters on each action event. Two raw levels are read, either
 * master levels or each player's spectrum buffer, scaled to 0..10, and sent only when they
 * changed.
 */
package com.solvato.midi.synq.dmc2000;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

import solvato.Player;
import solvato.FeatureFlags;

class LevelMeterListener
implements ActionListener {
    /**
     * Last levels sent; starting at -1 forces the first event to send both meters.
     */
    int oldLevel1;
    int oldLevel2;
    final Player player1;
    final Player player2;
    final ActionMap_Synq_DMC2000 dmc;

    LevelMeterListener(ActionMap_Synq_DMC2000 dmc, Player player, Player player2) {
        this.dmc = dmc;
        this.player1 = player;
        this.player2 = player2;
        this.oldLevel1 = -1;
        this.oldLevel2 = -1;
    }

    public void actionPerformed(ActionEvent e) {
        int rms1;
        IntBuffer masterBuffer = null;
        int level1 = rms1 = 0;
        int rms2 = 0;
        int level2 = 0;
        // The master-levels preference, toggled by the show-master-levels action, picks the source
        // on every event.
        if (MidiPreferences_Synq_DMC2000.getInstance().isShowMasterLevels()) {
            masterBuffer = FeatureFlags.getMasterLevelBuffer();
            rms1 = masterBuffer.get(0);
            rms2 = masterBuffer.get(1);
        } else {
            IntBuffer b1 = this.player1.getSpectrumBuffer();
            IntBuffer b2 = this.player2.getSpectrumBuffer();
            rms1 = b1.get(0);
            rms2 = b2.get(0);
        }
        // Subtracting 1000 acts as a floor: raw values at or below 1000 show as level 0.
        rms1 -= 1000;
        rms2 -= 1000;
        // scale the raw level to the 0..10 LED range
        if (rms1 > 0) {
            // Example: raw 14125 gives 13125, and 13125*10/13125 = 10; raw 7562 gives
            // 6562*10/13125 = 4 after integer division.
            level1 = Math.min(10, Math.max(0, rms1 * 10 / 13125));
        }
        if (rms2 > 0) {
            level2 = Math.min(10, Math.max(0, rms2 * 10 / 13125));
        }
        if (level1 != this.oldLevel1) {
            dmc.setLevel(0, level1);
        }
        if (level2 != this.oldLevel2) {
            dmc.setLevel(2, level2);
        }
        this.oldLevel1 = level1;
        this.oldLevel2 = level2;
    }
}
