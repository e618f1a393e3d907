/*
 * First screen inside a WebDownloaderPanel, showing HTML text that offers the AAC/M4A plugin, with
 * Download and Cancel buttons. Download clears the given WebDownloaderPanel, puts a new
 * DownloadPanel in its place and starts a BackgroundTaskThread for it. Cancel ends the program.
 * readState makes Download the root pane's default button.
 */
package com.solvato.webdownloader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextPane;

import net.miginfocom.swing.MigLayout;

import solvato.BackgroundTaskThread;
import solvato.DownloadPanel;
import solvato.PanelBorders;
import solvato.WebDownloaderPanel;

/**
 * Das InfoPanel bietet den Download der Plugins an.
 */
public final class InfoPanel
    extends JPanel
{
	private WebDownloaderPanel mixerPanel;
	private JButton downloadButton;

	public InfoPanel( final WebDownloaderPanel mixerPanel )
	{
		this.mixerPanel = mixerPanel;
		// Components stack vertically in one growing column, with at least 20 pixels between the
		// text and the button row.
		setLayout( new MigLayout( "flowy, ins 0", "[fill,grow]", "[]20::[]" ) );
		setBorder( PanelBorders.createBorder( " ", this ) );

		// Info Text

		String head = String.format(
		                            "<html> <style> h1{font-family:sans-serif;} div{font-family:sans-serif;}</style>" +
		                            "<h1>%s Plugins</h1>" +
		                            "<div>To play AAC/M4A-Files (e.g. from iTunes) %s needs the AAC/M4A-Plugin. <br><br>Would you like to download it now? (needs internet connection)</div>" +
		                            "</html>",
		                            WebDownloaderGUI.appName,
		                            WebDownloaderGUI.appName
		        );

		// A non-opaque, read-only JTextPane serves as a label that renders HTML over the parent's
		// background.
		JTextPane label = new JTextPane();
		label.setOpaque ( false);
		// The content type is set before setText so the string is parsed as HTML rather than shown
		// as raw tags.
		label.setContentType( "text/html" );

		label.setEditable( false );

		label.setText( head );

		// Download Button
		this.downloadButton = new JButton( "Download Plugins" );

		downloadButton.addActionListener( new ActionListener()
		{
			private WebDownloaderPanel panel = mixerPanel;

			@Override
			public final void actionPerformed( final ActionEvent event )
			{
				WebDownloaderPanel panel = this.panel;
				// Removes this InfoPanel as well, so after the click only the download view
				// remains.
				panel.removeAll();

				DownloadPanel downloaderPanel = new DownloadPanel( panel );
				panel.add( downloaderPanel, "grow" );

				// Swing does not lay out again after add or remove on its own, so revalidate and
				// repaint are needed to show the new panel.
				panel.revalidate();
				panel.repaint();

				// The download panel is already in the hierarchy when the thread starts.
				new BackgroundTaskThread( downloaderPanel ).start();
			}
		} );

		// Abbrechen Button
		JButton cancelButton = new JButton( "Cancel" );

		cancelButton.addActionListener( new ActionListener()
		{
			@Override
			public void actionPerformed( final ActionEvent actionEvent )
			{
				// Exits the whole JVM with status 0, not just this frame.
				System.exit( 0 );
			}
		} );

		//noinspection NonNLSstring
		JPanel centerPanel = new JPanel( new MigLayout( "ins 0, center,fill", "push[]push", "[]" ) );
		centerPanel.setOpaque( false );
		// Both buttons share cell 0 0; the ok and cancel tags let MigLayout order them by the
		// platform's button convention.
		centerPanel.add( downloadButton, "tag ok, cell 0 0" );
		centerPanel.add( cancelButton, "tag cancel, cell 0 0" );

		// Comps auf das Panel packen :)
		add( label );
		add( centerPanel, "" );
	}

	/**
	 * Needs the parent to sit in a root pane, since getRootPane returns null otherwise. Pressing
	 * Enter then triggers Download.
	 */
	public final void readState()
	{
		mixerPanel.getRootPane().setDefaultButton( downloadButton );
	}
}
