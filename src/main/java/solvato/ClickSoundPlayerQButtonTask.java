package solvato;

/**
 * Task Object: Clicks the Q button of a sound player panel.
 */
final class ClickSoundPlayerQButtonTask implements Runnable {

    /**
     * The parent object.
     */
    private CloseArchiveGroupAction owner;
    /**
     * Index of the sound player panel whose button should be clicked.
     */
    private int index;

    /**
     * Instantiates a new click sound player Q button task.
     * @param owner The parent object.
     * @param index Index of the sound player panel whose button should be clicked.
     */
    ClickSoundPlayerQButtonTask(CloseArchiveGroupAction owner, int index){
        this.owner = owner;
        this.index = index;
    }

    public void run() {
        // This runs on the event thread. The index comes from the MIDI value and must name an
        // existing panel; doClick(0) has no hold time.
        owner.owner.getSoundPlayerPanel(index).getPreviousButton().doClick(0);
    }

}
