/*
 * Records the file carried by an ApplicationEvent as the controller's startup file and logs it;
 * other ActionEvent kinds are ignored. OpenFilesListener writes the same startupFile field, so the
 * later event's file is the one kept.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.roydesign.event.ApplicationEvent;

final class LicenceFileEventListener implements ActionListener {

    private StartupController owner;


    LicenceFileEventListener(StartupController controller) {
	this.owner = controller;
    }    
    
    
    @Override
    public final void actionPerformed(final ActionEvent event) {
	if (event instanceof ApplicationEvent) {
	    ApplicationEvent appEvent = (ApplicationEvent) event;
	    owner.startupFile = appEvent.getFile();
	    StartupController.logger.info("LicenceFile: " + owner.startupFile);
	}
    }    
    
    
    // end class	
}
