/*
 * Creates and shows a QuickTimeDialog, stores it in the owner's window field, then clears the
 * owner's started flag.
 */
package solvato;

final class ShowWindowTask implements Runnable
{
  private GlAvailabilityChecker owner;

  ShowWindowTask(final GlAvailabilityChecker owner)
  {
    this.owner=owner;
  }

  @Override
  public final void run()
  {
    owner.window=new QuickTimeDialog();
    owner.window.setVisible     (true);

    owner.started=false;
  }
}
