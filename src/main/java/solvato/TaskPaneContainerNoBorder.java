/*
 * A task pane container that clears its border after every look-and-feel update, so updateUI
 * cannot put one back.
 */
package solvato;

final class TaskPaneContainerNoBorder extends TaskPaneContainer
{
  TaskPaneContainerNoBorder(ActionIdsPanel owner)
  {
  }

  @Override
  public final void updateUI()
  {
    super.updateUI();
    setBorder(null);
  }

}
