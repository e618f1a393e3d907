/*
 * Checks whether the player's panel already holds this action's cue number. Only when it does not,
 * the matching save-cue action is looked up by id and run for the same player. An existing cue is
 * left as it is and nothing else happens.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.SoundPlayerPanel;

/**
 * Saves the cue point when it is not set yet
 *
 */
final class LoadOrSaveCuePointAction extends SimpleAction {
    final int cueNo;

    LoadOrSaveCuePointAction(String name, int cueNo) {
        super(name);
        this.cueNo = cueNo;
    }

    public final void actionPerformed(int playerID) {
        SoundPlayerPanel soundPlayerPanel = getSoundPlayerPanel(playerID);
        boolean cueSet = soundPlayerPanel.hasCue(this.cueNo);
        if (!cueSet) {
            SimpleAction saveAction = null;
            // cueNo 0 to 7 map to save actions 1 to 8; for example, cueNo 2 picks
            // ACTION_SP_SAVE_CUEPOINT_3. Any other number matches no case and leaves saveAction
            // null.
            switch(this.cueNo) {
                case 0:
                    saveAction = (SimpleAction)UMActionMap_New_V2.getActionByID(UMActionsEnum_New.ACTION_SP_SAVE_CUEPOINT_1.id);
                    break;
                case 1:
                    saveAction = (SimpleAction)UMActionMap_New_V2.getActionByID(UMActionsEnum_New.ACTION_SP_SAVE_CUEPOINT_2.id);
                    break;
                case 2:
                    saveAction = (SimpleAction)UMActionMap_New_V2.getActionByID(UMActionsEnum_New.ACTION_SP_SAVE_CUEPOINT_3.id);
                    break;
                case 3:
                    saveAction = (SimpleAction)UMActionMap_New_V2.getActionByID(UMActionsEnum_New.ACTION_SP_SAVE_CUEPOINT_4.id);
                    break;
                case 4:
                    saveAction = (SimpleAction)UMActionMap_New_V2.getActionByID(UMActionsEnum_New.ACTION_SP_SAVE_CUEPOINT_5.id);
                    break;
                case 5:
                    saveAction = (SimpleAction)UMActionMap_New_V2.getActionByID(UMActionsEnum_New.ACTION_SP_SAVE_CUEPOINT_6.id);
                    break;
                case 6:
                    saveAction = (SimpleAction)UMActionMap_New_V2.getActionByID(UMActionsEnum_New.ACTION_SP_SAVE_CUEPOINT_7.id);
                    break;
                case 7:
                    saveAction = (SimpleAction)UMActionMap_New_V2.getActionByID(UMActionsEnum_New.ACTION_SP_SAVE_CUEPOINT_8.id);
            }

            // saveAction is null when cueNo lies outside 0 to 7 or the lookup returned null. The
            // guard makes those cases do nothing instead of throwing.
            if (saveAction != null) {
                // The save action runs right away on the calling thread with the same playerID,
                // not through invokeLater.
                saveAction.actionPerformed(playerID);
            }
        }

    }
}
