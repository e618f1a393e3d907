package solvato;

/**
 * Task Object: Clicks the main button of a sound player panel.
 */
final class ClickSoundPlayerButtonTask implements Runnable {

    /**
     * The parent object.
     */
    private OpenArchiveGroupAction owner;
    /**
     * Index of the sound player panel whose button should be clicked.
     */
    private int index;

    /**
     * Instantiates a new click sound player button task.
     * @param owner The parent object.
     * @param index Index of the sound player panel whose button should be clicked.
     */
    ClickSoundPlayerButtonTask(OpenArchiveGroupAction owner, int index){
        this.owner = owner;
        this.index = index;
    }

    public void run() {
        // This runs on the event thread. The index must name an existing panel, and doClick(0)
        // presses with no hold time.
        owner.owner.getSoundPlayerPanel(index).getNextButton().doClick(0);
    }

}
