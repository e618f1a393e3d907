/*
 * Mouse form of the website link: every click on the component it listens to calls
 * StartupSplashScreen.openWebsite.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class OpenWebsiteMouseListener extends MouseAdapter
{
  private StartupSplashScreen splash;

  OpenWebsiteMouseListener(StartupSplashScreen splash)
  {
    this.splash = splash;
  }

  @Override
  public final void mouseClicked(MouseEvent e)
  {
    StartupSplashScreen.openWebsite();
  }
}
