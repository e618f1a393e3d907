package com.solvato.main.view;

import com.apple.eawt.Application;

import solvato.AppDirectories;
import solvato.MacAboutHandler;
import solvato.MacPreferencesHandler;
import solvato.MacQuitHandler;
import solvato.MainFrame;

/**
 * Joins the main window to the Mac application menu and dock: About, Preferences and Quit go
 * to the program, and the dock shows the program's icon. MainFrame loads this class by name on
 * a Mac only.
 */
public class MacIntegration {

    public MacIntegration(MainFrame mainWindow) {
        Application application = Application.getApplication();
        application.setAboutHandler(new MacAboutHandler(this));
        application.setPreferencesHandler(new MacPreferencesHandler(this, mainWindow));
        application.setQuitHandler(new MacQuitHandler(this, mainWindow));
        application.setDockIconImage(AppDirectories.getAppIcon(128));
    }
}
