/*
 * Action form of the splash screen's website link: each invocation calls the static
 * StartupSplashScreen.openWebsite and nothing else.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class OpenWebsiteAction extends AbstractAction
{
  private StartupSplashScreen splash;

  OpenWebsiteAction(StartupSplashScreen splash)
  {
    this.splash = splash;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    StartupSplashScreen.openWebsite();
  }
}
