/*
 * Action that hides the startup splash screen, but only while the splash is in stage 1; in any
 * other stage it does nothing.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseSplashAction extends AbstractAction {

  private StartupSplashScreen splash;
  
  CloseSplashAction(StartupSplashScreen splash) {
    this.splash = splash;
  } 
  
  @Override
  public final void actionPerformed(ActionEvent e)
  {
    if (splash.stage == 1)
    {
      splash.hideSplash();
    }
  }
}
