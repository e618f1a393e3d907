package com.solvato.webdownloader;

import javax.swing.JFrame;
import javax.swing.UIManager;

import solvato.BaseFrame;
import solvato.PlatformCheck;
import solvato.WebDownloaderPanel;

/**
 * Das ist das Hauptframe des WebDownloader's
 * Das Frame wird mit fester Groesse am Bildschirm zentriert angezeigt.
 */
public class WebDownloaderGUI
    extends BaseFrame
{
	public static String appName = "SolvaTo";
	public static String dataDir = ".";
	
	public static void main(String args[])
	{	
		// Both arguments are needed. A single argument is ignored and the defaults stay.
		if (args.length > 1) {
			try {
				appName = args[0];
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			
			try {
				dataDir = args[1];
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		try
		{
			// Set before the look and feel, so this explicit entry takes precedence over the
			// defaults of the installed look and feel.
			if( PlatformCheck.isMac() )
			{
				// Use the Aqua variant of the titled border on Mac OS.
				//noinspection NonNLSstring
				UIManager.put( "TitledBorder.border", UIManager.getBorder( "TitledBorder.aquaVariant" ) );
			}

			UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
		}
		catch (Exception e)
		{
			// If the look and feel cannot be set, the error is printed and the default one stays.
			e.printStackTrace();
		}

		// WebDownloaderGUI aufrufen
		new WebDownloaderGUI();
	}

	public WebDownloaderGUI()
	{
		setSize( 400, 300 );

		setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		setAlwaysOnTop( true );

		WebDownloaderPanel rootPanel = new WebDownloaderPanel( this );

		add( rootPanel );

		rootPanel.refresh();

		pack();

		// Centring happens after pack, so the final size is known.
		setLocationRelativeTo( null ); // Zentriert das Fenster
		setVisible( true );
	}
}
