package solvato;

/**
 * Runs once a setup page has built its GUI on its first visit: selects the card, fills the page
 * from the preferences and shows it.
 */
final class PanelInitCallback implements Runnable
{
  private SetupDialog dialog;
  private SettingsPage page;
  private String cardName;

  PanelInitCallback(SetupDialog dialog, SettingsPage page, String cardName)
  {
    this.dialog = dialog;
    this.page = page;
    this.cardName = cardName;
  }

  @Override
  public final void run()
  {
    page.showSubNaviItem(cardName);
    page.readState();
    dialog.frame.pack();
    page.showIt();
    page.setCardPanel(null);
  }
}
