/*
 * Selects the file table's first row only when nothing is selected and the table has rows, then
 * hands the table to FocusOrder in either case.
 */
package solvato;

final class SelectFirstFileRowTask implements Runnable
{

	SelectFirstFileRowTask(SelectFirstFileRowAction selectFirstFileRowAction)
	{ }
	
	@Override
	public final void run()
	{
		FileArchivePanel fap = FileArchivePanel.getInstance();
		FileTable fT = fap.getTableController();
		// A negative selected row means no selection, and an empty table is left unselected.
		if ( fT.getSelectedRow() < 0 && fT.getRowCount() > 0 )
			fT.selectFirstRow();
		
		FocusOrder.getInstance().focusComponent(fT);
	}
}
