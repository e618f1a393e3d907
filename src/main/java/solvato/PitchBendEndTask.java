package solvato;

/**
 * Task Object: ends pitch-bend on a sound player panel.
 */
final class PitchBendEndTask implements Runnable {

    /**
     * The parent object.
     */
    private PitchBendUpAction owner;
    /**
     * Index of the sound player panel.
     */
    private int index;

    /**
     * Instantiates a new pitch bend end task.
     * @param owner The parent object.
     * @param index Index of the sound player panel.
     */
    PitchBendEndTask(PitchBendUpAction owner, int index){
        this.owner = owner;
        this.index = index;
    }

    public void run() {
        // The panel is looked up when the task runs; index is the 1-based value passed on by the
        // action.
        owner.owner.getSoundPlayerPanel(index).getPitchBendUpControl().release();
    }

}
