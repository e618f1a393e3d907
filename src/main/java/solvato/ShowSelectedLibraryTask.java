/*
 * Passes the file archive panel's group tree to FocusOrder.focusComponent, and the constructor
 * keeps no reference to its action.
 */
package solvato;

final class ShowSelectedLibraryTask implements Runnable
{

	ShowSelectedLibraryTask(ShowSelectedLibraryAction showSelectedLibraryAction)
	{ }
	
	@Override
	public final void run()
	{
		ArchiveTree tree = FileArchivePanel.getInstance().getGroupTree();
		FocusOrder.getInstance().focusComponent(tree);
	}
}
