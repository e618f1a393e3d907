package solvato;

import com.solvato.midi.midi_learn.actions.UMActionsEnum_New;

/**
 * Told when an action id is chosen in an ActionIdsPanel.
 */
public interface ActionIdListener {

    void onActionChosen(UMActionsEnum_New action);
}
