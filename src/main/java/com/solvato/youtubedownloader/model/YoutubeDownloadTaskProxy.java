package com.solvato.youtubedownloader.model;

import java.io.File;

/**
 * A download of the YouTube plug-in, as the program sees it.
 */
public class YoutubeDownloadTaskProxy {

	private final YoutubeDownloadTask task;

	public YoutubeDownloadTaskProxy(YoutubeDownloadTask task) {
		this.task = task;
	}

	public final String getTitle() {
		return task.getTitle();
	}

	/** The downloaded file */
	public final File getFile() {
		return task.getFile();
	}
}
