/* Stand-in for Apple's Java extensions (com.apple.eawt), which no registry serves: only the members this program calls. Off a Mac nothing here is ever triggered. */
package com.apple.eawt;

import java.awt.Image;

public class Application {
    private static final Application INSTANCE = new Application();
    private Image dockIconImage;

    public static Application getApplication() { return INSTANCE; }
    public void setOpenFileHandler(OpenFilesHandler handler) { }
    public void setAboutHandler(AboutHandler handler) { }
    public void setPreferencesHandler(PreferencesHandler handler) { }
    public void setQuitHandler(QuitHandler handler) { }
    public void setDockIconImage(Image image) { dockIconImage = image; }
    public Image getDockIconImage() { return dockIconImage; }
}
