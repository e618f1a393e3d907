/*
 * Callback given to the webcam page's initGUI: loads its stored settings and repacks the dialog.
 */
package solvato;

final class WebcamPageInitializer implements Runnable
{
  private PreferencesDialog dialog;

  WebcamPageInitializer(PreferencesDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void run()
  {
    dialog.webcamPage.loadSettings();
    dialog.pack();
  }
}
