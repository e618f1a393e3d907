/*
 * Progress dialog for the quick search; after the base finish it sets the static
 * ProgressState.completed flag.
 */
package solvato;

import javax.swing.SwingWorker;

final class SearchProgressDialog extends MessageProgressDialog {

    SearchProgressDialog(QuickSearchPanel owner, SwingWorker worker, String title, String message) {
        super(worker, title, message);
    }

    @Override
    protected final void finish() {
        super.finish();
        ProgressState.completed = true;
    }
}
