/*
 * Mouse-click counterpart of CloseSplashAction: a click hides the startup splash only when its
 * stage is 1 and is ignored otherwise.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SplashClickListener extends MouseAdapter
{
  private StartupSplashScreen splash;

  SplashClickListener(StartupSplashScreen splash)
  {
    this.splash = splash;
  }

  @Override
  public final void mouseClicked(MouseEvent e)
  {
    if (splash.stage == 1)
    {
      splash.hideSplash();
    }
  }
}
