/*
 * Callback given to the logo page's initGUI: refreshes that page and repacks the dialog.
 */
package solvato;

final class LogoPageInitializer implements Runnable
{
  private PreferencesDialog dialog;

  LogoPageInitializer(PreferencesDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void run()
  {
    dialog.logoPage.refresh();
    dialog.pack();
  }
}
