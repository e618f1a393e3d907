/*
 * Callback given to the slideshow page's initGUI: refreshes that page and repacks the dialog.
 */
package solvato;

final class SlideshowPageInitializer implements Runnable
{
  private PreferencesDialog dialog;

  SlideshowPageInitializer(PreferencesDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void run()
  {
    dialog.slideshowPage.refresh();
    dialog.pack();
  }
}
