package com.solvato.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Window;

import org.junit.Test;

import solvato.TextLookup;
import solvato.MainFrame;
import solvato.MainWindowFixture;
import solvato.UiFixture;

/**
 * The start runs up to the licence check; the key factory refuses every key, so the program shows
 * its invalid-licence dialog, and closing it ends the program before the main window is shown.
 */
public class StartTest {

    @Test(timeout = 180000)
    public void startStopsAtTheLicenceCheck() throws Exception {
        int[] exitStatus = UiFixture.trapExit();
        try {
            Thread start = MainWindowFixture.startUpToLicenceCheck();
            Window dialog = MainWindowFixture.invalidLicenceDialog();
            assertFalse(MainFrame.getInstance().isVisible());

            UiFixture.click(dialog, TextLookup.getInstance().getString("activation/jdialog[@id='activation']/jbutton[@id='close_um']/text"));
            start.join(60000);
            assertEquals(0, exitStatus[0]);
            assertFalse(MainFrame.getInstance().isVisible());
        } finally {
            UiFixture.releaseExit();
        }
    }
}
