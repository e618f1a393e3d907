package solvato;

/**
 * Helper to click stop button.
 *
 */
final class ClickStopButton implements Runnable {
  private int index;
  private UnlockPlayPanel owner;
  
  /**
   * Constructor.
   * @param owner Console controller.
   * @param index Index.
   */
  ClickStopButton(UnlockPlayPanel owner, int index) {
    this.owner = owner;
    this.index = index;
  }
  
  /**
   * Main method.
   */
  @Override
  public final void run() {
    // A press time of 0 fires the click at once. The index picks the player panel.
    owner.owner.getSoundPlayerPanel(index).getCueButton().doClick(0); 
  }
}
