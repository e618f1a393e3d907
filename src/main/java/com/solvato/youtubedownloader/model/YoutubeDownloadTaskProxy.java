package com.solvato.youtubedownloader.model;

/**
 * A download of the YouTube plug-in, as the program sees it.
 */
public class YoutubeDownloadTaskProxy {

	private final YoutubeDownloadTask task;

	public YoutubeDownloadTaskProxy(YoutubeDownloadTask task) {
		this.task = task;
	}
}
