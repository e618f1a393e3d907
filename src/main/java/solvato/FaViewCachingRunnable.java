/*
 * Runnable that copies the stored view-caching preference onto the archive table, so the table's
 * caching matches whatever the preference holds when this runs.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

final class FaViewCachingRunnable implements Runnable {

	private FileArchivePanel owner;

	FaViewCachingRunnable(FileArchivePanel owner) {
		this.owner = owner;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {

		owner.getTableController().getTable().setUseCaching(SystemPreferences.getInstance().isUseFAViewCaching());
	}

}
