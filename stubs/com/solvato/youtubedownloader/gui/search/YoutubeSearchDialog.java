/* Stand-in for the YouTube search and download plug-in (outside code; the video site is an outside server): the search dialog. It keeps the search text and the download folder; with no video site to ask, a search finds nothing and no download starts. */
package com.solvato.youtubedownloader.gui.search;

import com.solvato.youtubedownloader.gui.monitor.YoutubeDownloaderListener;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class YoutubeSearchDialog extends JDialog {

	private final YoutubeDownloaderListener listener;
	private final String downloadDirectory;
	private final JTextField searchField = new JTextField();
	private final DefaultListModel results = new DefaultListModel();

	public YoutubeSearchDialog(YoutubeDownloaderListener listener, String downloadDirectory) {
		this.listener = listener;
		this.downloadDirectory = downloadDirectory;
		setTitle("YouTube");
		add(searchField, BorderLayout.NORTH);
		add(new JScrollPane(new JList(results)), BorderLayout.CENTER);
		setSize(400, 300);
	}

	/** Shows the text as the search; no video site answers, so the result list stays empty */
	public void search(String text) {
		searchField.setText(text);
		results.clear();
	}
}
