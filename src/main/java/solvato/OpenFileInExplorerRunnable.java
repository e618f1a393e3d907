/*
 * Runnable that asks AppDirectories to open the file on disk of the table's selected track. With
 * no selection it does nothing, and a failed open is only logged at info level.
 */
package solvato;

final class OpenFileInExplorerRunnable implements Runnable {

	private FileArchivePanel owner;

	OpenFileInExplorerRunnable(FileArchivePanel owner) {
		this.owner = owner;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		AudioTrack selectedAudioTrack;
		if ((selectedAudioTrack = owner.getTableController().getSelectedTrack()) == null)
			return;

		boolean isOpened = AppDirectories
				.openInExplorer(selectedAudioTrack.getFileOnDisk());
		if (isOpened == false) {
			owner.logger.info("Failed opening file "
					+ selectedAudioTrack.getFileOnDisk() + " in Explorer");
		}

	}

}
