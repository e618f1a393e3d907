/*
 * Action that removes the selected tracks from the table while holding the table's playlist lock,
 * so it cannot run alongside other code synchronized on that lock.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RemoveAction extends AbstractAction
{
  private SequenceEnd table;

  RemoveAction(SequenceEnd table, String s)
  {
    super(s);
    this.table = table;
  }

  public final void actionPerformed(ActionEvent e)
  {
    synchronized (this.table.playlistLock)
    {
      ToggleFlag flag = this.table.playlistLock;

      table.removeSelected(false);
    }
  }
}
