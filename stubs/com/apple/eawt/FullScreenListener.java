/* Stand-in for Apple's Java extensions (com.apple.eawt), which no registry serves: only the members this program calls. Off a Mac nothing here is ever triggered. */
package com.apple.eawt;

import java.util.EventListener;

public interface FullScreenListener extends EventListener {
    void windowEnteringFullScreen(AppEvent.FullScreenEvent e);
    void windowEnteredFullScreen(AppEvent.FullScreenEvent e);
    void windowExitingFullScreen(AppEvent.FullScreenEvent e);
    void windowExitedFullScreen(AppEvent.FullScreenEvent e);
}
