/*
 * Starts the main frame's application. If the installation changed and the file archive is empty,
 * it then registers up to two demo tracks and loads them. Video editions look for two mp4 files
 * and the others for two mp3 files, and only files that exist are registered with CueRegistry. The
 * auto-load tracks then go to the left deck's waitlist or straight to decks A and B. An empty
 * archive also brings up the import hint dialog when that preference is set, even without an
 * installation change.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;

final class StartupFileLoader implements Runnable {


    StartupFileLoader(StartupController controller) {
	
    }    
    
    
    
    /**
     * Starts the application and, if the file archive is empty, loads the
     * demo files into the decks.
     */
	
    @Override
    public final void run() {

	MainFrame.getInstance().startApplication();


	// check if file archive is empty, if true add the demo files and load them into the decks
	final boolean is_initial_startup = FileArchivePanel.getInstance().isArchiveEmpty();
	if (StartupController.installationChanged && is_initial_startup) {
	    final ArrayList<CuePointSource> files = new ArrayList<CuePointSource>();

	    final ArrayList<File> demo_files = new ArrayList<File>();

	    // Relative names, so the files are looked up in the process working directory.
	    File file;
	    try {
		if (FeatureFlags.isVideoEdition() || FeatureFlags.isVideoProEdition()) {
		    file = new File("Shaun_Baker_feat._Carlprit_-_Love_Music_(SolvaTo_Promo_Edit).mp4");
		} else {
		    file = new File("djT_feat_SolvaTo - Check That Body.mp3");
		}
		if (file.exists()) {
		    demo_files.add(file);
		}

		if (FeatureFlags.isVideoEdition() || FeatureFlags.isVideoProEdition()) {
		    file = new File("The_Admirals_featuring_Seraphina_Bass!Man2010_SolvaToEdit.mp4");
		} else {
		    file = new File("Shaun_Baker_feat._Carlprit_-_Love_Music_(SolvaTo_Promo_Edit).mp3");
		}
		if (file.exists()) {
		    demo_files.add(file);
		}

		for (File f : demo_files) {
		    // exists also accepts directories; isFile keeps only regular files.
		    if (f.isFile()) {
			final CuePointSource cps = new CuePointSource(f);
			CueRegistry.getInstance().addTrack(cps, true);
			CueRegistry.getInstance().updateTrack(cps);
			files.add(cps);
		    }

		}

	    } catch (IOException exc) {
		// An IOException stops further registration, but tracks already added are still loaded
		// below.
		StartupController.logger.log(Level.WARNING, "", exc);
	    }

	    // The selection can hold fewer than two tracks, hence the size checks below.
	    final ArrayList<CuePointSource> loads_auto
		    = CuePointSource.selectAutoLoadTracks(files);
	    if (SystemPreferences.getInstance().isWaitlistMode()) {
		final WidgetRegistry widgetRegistry
			= WidgetRegistry.getInstance();
		// In waitlist mode all selected tracks are inserted at the top of the left deck's waitlist
		// instead of being loaded into the decks.
		widgetRegistry.leftDeckWidget.getDeckPanel().getWaitlist().insertTracks(loads_auto, 0);
	    } else {
		// The first track goes to deck A and the second to deck B; with a single track, deck B is
		// left as it is.
		if (loads_auto.size() > 0 && loads_auto.get(0) != null) {
		    AppContext.getInstance().getDeckA().loadTrack(loads_auto.get(0), false);
		}
		if (loads_auto.size() > 1 && loads_auto.get(1) != null) {
		    AppContext.getInstance().getDeckB().loadTrack(loads_auto.get(1), false);
		}

	    }

	} //  end check if empty archive

	if (is_initial_startup && SystemPreferences.getInstance().isShowEmptyFileArchiveDialog()) {
	    // show empty FileArchive hint
	    new ImportFileArchiveDialog();
	}

    }
    
    // end class	
}
