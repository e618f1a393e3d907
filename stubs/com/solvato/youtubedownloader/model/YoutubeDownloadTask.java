/* Stand-in for the YouTube search and download plug-in (outside code; the video site is an outside server): one download of a video into a file. */
package com.solvato.youtubedownloader.model;

import java.io.File;

public class YoutubeDownloadTask {

	private final String title;
	private final File file;

	public YoutubeDownloadTask(String title, File file) {
		this.title = title;
		this.file = file;
	}
}
