/*
 * Runs on each tick of the TovController timer, comparing the player's first level with the
 * threshold, fading the channels and setting the next tick's delay.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener to trigger TOV.
 *
 */
final class TovTimerListener
  implements ActionListener {

  /** Controller to be triggered. */
  private TovController controller;

  /**
   * Constructor.
   * @param controller Controller.
   */
  TovTimerListener(TovController controller) {
    this.controller = controller;
  }
  
  /**
   * Triggers TOV when the timer expires.
   * @param event Action event.
   */
  @Override
  public final void actionPerformed(ActionEvent event) {
    float frame1 = controller.getPlayer().getLevels().get(0);
    
    // Above the threshold, each channel fades from its current volume toward progress * 100
    // (progress 30 gives 3000), and the next tick waits count.
    if (frame1 > controller.thresholdLevel) {
      if (controller.leftChannel != null) {
        controller.fadeLeft(false, controller.leftChannel.getVolume(), controller.progress * 100);
      }
      if (controller.rightChannel != null) {
        controller.fadeRight(false, controller.rightChannel.getVolume(), controller.progress * 100);
      }
      controller.timer.setDelay(controller.count);
    } else {
      // Otherwise a channel fades back only while it is below its stored volume, and ticks return
      // to the steps interval.
      if ((controller.leftChannel != null) &&
          (controller.leftChannel.getVolume() < controller.leftVolume)) {
        controller.fadeLeft(true, controller.leftVolume, 
            controller.leftChannel.getVolume());
      }
      if ((controller.rightChannel != null) &&
          (controller.rightChannel.getVolume() < controller.rightVolume)) {
        controller.fadeRight(true, controller.rightVolume, 
            controller.rightChannel.getVolume());
      }
      controller.timer.setDelay(controller.steps);
    }
  }
}
