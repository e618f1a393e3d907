package solvato;

/**
 * Helper to click the play button.
 *
 */
final class ClickPlayButton implements Runnable {
  private int index;
  private PlayPanelPressed owner;
  
  /**
   * Constructor.
   * @param owner Console controller.
   * @param index Index.
   */
  ClickPlayButton(PlayPanelPressed owner, int index) {
    this.owner = owner;
    this.index = index;
  }
  
  /**
   * Main method.
   */
  @Override
  public final void run() {
    // A press time of 0 fires the click at once, without holding the button down.
    owner.owner.getSoundPlayerPanel(index).getPlayButton().doClick(0); 
  }
}
