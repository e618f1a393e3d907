/*
 * Settings page with no behaviour: applyChanges reports false and the other hooks do nothing.
 */
package solvato;

final class NullPreferencesPage extends SettingsPage
{
  NullPreferencesPage(PreferencesDialog dialog)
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
