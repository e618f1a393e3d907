package solvato;

/**
 * Task Object: presses the loop-out button of a sound player panel.
 */
final class ReleasePlayerTask implements Runnable {

    /**
     * The parent object.
     */
    private PressedOnlyHandler owner;
    /**
     * Index of the sound player panel.
     */
    private int index;

    /**
     * Instantiates a new release player task.
     * @param owner The parent object.
     * @param index Index of the sound player panel.
     */
    ReleasePlayerTask(PressedOnlyHandler owner, int index){
        this.owner = owner;
        this.index = index;
    }

    public void run() {
        // The player is looked up by index when the task runs, not when it is queued. The index
        // must name an existing panel.
        SoundPlayerPanel player = owner.mixer.getSoundPlayerPanel(index);
        boolean pressed = owner.pressed;
        player.getLoopOutButton().press();
    }

}
