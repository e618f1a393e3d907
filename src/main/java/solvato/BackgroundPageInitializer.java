/*
 * Callback given to the background page's initGUI: refreshes that page and repacks the dialog to
 * fit it.
 */
package solvato;

final class BackgroundPageInitializer implements Runnable
{
  private PreferencesDialog dialog;

  BackgroundPageInitializer(PreferencesDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void run()
  {
    dialog.backgroundPage.refresh();
    dialog.pack();
  }
}
