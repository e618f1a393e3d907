/*
 * Gives the program one lazily created manager that builds the plug-in's search dialog and hands
 * it back wrapped in a proxy. Download events from the plug-in reach the program's listener with
 * each task wrapped in a proxy, so the program sees only proxy types.
 */
package com.solvato.widgets.youtube;

import com.solvato.youtubedownloader.gui.monitor.YoutubeDownloaderListener;
import com.solvato.youtubedownloader.gui.monitor.YoutubeDownloaderListenerProxy;
import com.solvato.youtubedownloader.gui.search.YoutubeSearchDialog;
import com.solvato.youtubedownloader.gui.search.YoutubeSearchDialogProxy;
import com.solvato.youtubedownloader.model.YoutubeDownloadTask;
import com.solvato.youtubedownloader.model.YoutubeDownloadTaskProxy;

/**
 * Connects the program to the YouTube search and download plug-in.
 */
public final class YouTubePluginManager {

	private static YouTubePluginManager instance;

	/**
	 * Synchronized so that two threads calling at once cannot each create a manager; the first
	 * call creates the instance.
	 */
	public static synchronized YouTubePluginManager getInstance() {
		if (instance == null) {
			instance = new YouTubePluginManager();
		}
		return instance;
	}

	private YouTubePluginManager() {
	}

	/**
	 * Creates the plug-in's search dialog; it reports its downloads to the listener and saves
	 * them into the download directory.
	 */
	public final YoutubeSearchDialogProxy createYoutubeSearchDialog(final YoutubeDownloaderListenerProxy listener,
			String downloadDirectory) {
		// Each callback forwards to the listener method of the same name and wraps the task in a
		// new proxy per event, so two events for one task give two separate proxy objects.
		YoutubeDownloaderListener pluginListener = new YoutubeDownloaderListener() {
			@Override
			public void downloadStarted(YoutubeDownloadTask task) {
				listener.downloadStarted(new YoutubeDownloadTaskProxy(task));
			}

			@Override
			public void downloadChanged(YoutubeDownloadTask task) {
				listener.downloadChanged(new YoutubeDownloadTaskProxy(task));
			}

			@Override
			public void downloadFinished(YoutubeDownloadTask task) {
				listener.downloadFinished(new YoutubeDownloadTaskProxy(task));
			}
		};
		return new YoutubeSearchDialogProxy(new YoutubeSearchDialog(pluginListener, downloadDirectory));
	}
}
