/*
 * Callback given to the live-text page's initGUI; it only repacks the dialog to fit the page.
 */
package solvato;

final class LiveTextPageInitializer implements Runnable
{
  private PreferencesDialog dialog;

  LiveTextPageInitializer(PreferencesDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void run()
  {
    LivetextPanel liveTextPage = dialog.liveTextPage;
    dialog.pack();
  }
}
