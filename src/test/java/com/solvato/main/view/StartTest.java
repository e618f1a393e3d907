package com.solvato.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;

import org.junit.Test;

import solvato.AppContext4;
import solvato.MainFrame;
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
            Thread start = new Thread(() -> Start.main(new String[0]));
            start.setDaemon(true);
            start.start();

            AppContext4 texts = AppContext4.getInstance();
            Window dialog = UiFixture.waitForWindow(texts.getString("activation/jdialog[@id='invalid_licence_key']/title"));
            assertNotNull("invalid-licence dialog", dialog);
            assertFalse(MainFrame.getInstance().isVisible());

            UiFixture.click(dialog, texts.getString("activation/jdialog[@id='activation']/jbutton[@id='close_um']/text"));
            start.join(60000);
            assertEquals(0, exitStatus[0]);
            assertFalse(MainFrame.getInstance().isVisible());
        } finally {
            UiFixture.releaseExit();
        }
    }
}
