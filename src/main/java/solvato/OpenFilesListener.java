/*
 * macOS open-files handler that stores the event's first file as the controller's startup file and
 * logs it. Further files are ignored, and an empty list changes nothing.
 */
package solvato;

import com.apple.eawt.AppEvent;
import com.apple.eawt.OpenFilesHandler;

import java.io.File;

final class OpenFilesListener implements OpenFilesHandler {

    private StartupController owner;


    OpenFilesListener(StartupController controller) {
	this.owner = controller;
    }
    
    
    @Override
    public final void openFiles(AppEvent.OpenFilesEvent event) {
	if (event.getFiles().size() > 0) {
	    owner.startupFile = (File) event.getFiles().get(0);
	    StartupController.logger.info("LicenceFile: " + owner.startupFile);
	}

    }
    // end class	
}
