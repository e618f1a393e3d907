/*
 * Runnable that clears the panel's selection and refreshes, reaching the panel through the
 * ListWorkerCompletionListener that created it.
 */
package solvato;

final class TaskDoneRunnable implements Runnable {

	private ListWorkerCompletionListener listener;

	TaskDoneRunnable(ListWorkerCompletionListener listener) {
		this.listener = listener;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		listener.owner.clearSelectionAndRefresh();
	}

}
