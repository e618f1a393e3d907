package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Bound to Enter; opens the website at any stage.
 */
final class OpenWebsiteAction extends AbstractAction
{
  private SplashScreen2 splash;

  OpenWebsiteAction(SplashScreen2 splash)
  {
    this.splash = splash;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    SplashScreen2.openWebsite();
  }
}
