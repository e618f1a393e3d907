/*
 * Callback given to the general page's initGUI: refreshes it, then packs the dialog and recenters
 * it on screen.
 */
package solvato;

final class GeneralPageInitializer implements Runnable
{
  private PreferencesDialog dialog;

  GeneralPageInitializer(PreferencesDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void run()
  {
    dialog.generalPage.refresh();
    dialog.packAndCenter();
  }
}
