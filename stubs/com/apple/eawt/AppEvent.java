/* Stand-in for Apple's Java extensions (com.apple.eawt), which no registry serves: only the members this program calls. Off a Mac nothing here is ever triggered. */
package com.apple.eawt;

import java.util.EventObject;
import java.util.List;

public abstract class AppEvent extends EventObject {
    AppEvent(Object source) { super(source); }

    public static class AboutEvent extends AppEvent { public AboutEvent() { super(Application.getApplication()); } }
    public static class PreferencesEvent extends AppEvent { public PreferencesEvent() { super(Application.getApplication()); } }
    public static class QuitEvent extends AppEvent { public QuitEvent() { super(Application.getApplication()); } }
    public static class FullScreenEvent extends AppEvent { public FullScreenEvent(Object window) { super(window); } }
    public static class OpenFilesEvent extends AppEvent {
        private final List<?> files;
        public OpenFilesEvent(List<?> files) { super(Application.getApplication()); this.files = files; }
        public List<?> getFiles() { return files; }
    }
}
