/* Stand-in for Apple's Java extensions (com.apple.eawt), which no registry serves: only the members this program calls. Off a Mac nothing here is ever triggered. */
package com.apple.eawt;

public interface PreferencesHandler {
    void handlePreferences(AppEvent.PreferencesEvent e);
}
