package solvato;

/**
 * The extras page of the setup dialog: with the setting test.enable_usermanagement, the user
 * management. It has no settings of its own to read, apply or cancel.
 */
final class ExtrasPanel extends SettingsPage
{
  ExtrasPanel(SetupDialog dialog)
  {
  }

  @Override
  protected final void setupUI()
  {
    super.setupUI();
    if (Settings.getBoolean("test.enable_usermanagement", false))
    {
      add(new UserManagementPanel(), "cell 0 0,grow");
    }
  }

  @Override
  public final boolean applyChanges()
  {
    return false;
  }

  @Override
  public final void cancelChanges()
  {
  }

  @Override
  public final void readState()
  {
  }

  @Override
  public final void showIt()
  {
  }
}
