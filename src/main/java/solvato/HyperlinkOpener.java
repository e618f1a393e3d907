/*
 * Opens a hyperlink's URL through AppDirectories only when it is activated; hover enter and exit
 * events are ignored.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class HyperlinkOpener implements HyperlinkListener {


    HyperlinkOpener(StartupController controller) {
	
    }
    
    
    @Override
    public final void hyperlinkUpdate(HyperlinkEvent hle) {
	if (hle.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
	    AppDirectories.openUrl(hle.getURL());
	}
    }
    // end class	
}
