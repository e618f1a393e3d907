/*
 * Forwards each action event it receives to the import dialog's ok method, ignoring the event's
 * source and details.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportFileArchiveOkListener
implements ActionListener
{
	private ImportFileArchiveDialog actualDialog;
	ImportFileArchiveOkListener(ImportFileArchiveDialog ifad) {
		actualDialog = ifad;
	}

	@Override
	public final void actionPerformed(ActionEvent ae)
	{
		actualDialog.ok();
	}
}
