package com.solvato.youtubedownloader.gui.monitor;

import com.solvato.youtubedownloader.model.YoutubeDownloadTaskProxy;

/**
 * The program's side of the YouTube plug-in's download listener.
 */
public interface YoutubeDownloaderListenerProxy {

	void downloadStarted(YoutubeDownloadTaskProxy task);

	void downloadChanged(YoutubeDownloadTaskProxy task);

	void downloadFinished(YoutubeDownloadTaskProxy task);
}
