package solvato;

/**
 * The extras page of the setup dialog. It has no settings of its own to read, apply or cancel.
 */
final class ExtrasPanel extends SettingsPage
{
  ExtrasPanel(SetupDialog dialog)
  {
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
