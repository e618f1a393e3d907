/* Stand-in for the YouTube search and download plug-in (outside code; the video site is an outside server): told about the plug-in's downloads. */
package com.solvato.youtubedownloader.gui.monitor;

import com.solvato.youtubedownloader.model.YoutubeDownloadTask;

public interface YoutubeDownloaderListener {

	void downloadStarted(YoutubeDownloadTask task);

	void downloadChanged(YoutubeDownloadTask task);

	void downloadFinished(YoutubeDownloadTask task);
}
