package com.solvato.main.view;

import solvato.StartupSplashScreen;
import solvato.StartupController;

/**
 * Starts the program: keeps the command line for the licence check and runs the start sequence
 * behind the splash screen.
 */
public final class Start {

    /** The command line; a first argument is taken as a licence key file to activate. */
    public static String[] args;

    private Start() {
    }

    public static void main(String[] args) {
        StartupController.startTime = System.currentTimeMillis();
        Start.args = args;
        StartupSplashScreen.getInstance().attachObserver();
    }
}
