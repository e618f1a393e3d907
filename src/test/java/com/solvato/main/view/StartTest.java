package com.solvato.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.security.Permission;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

import solvato.AppContext4;
import solvato.MainFrame;

/**
 * The start runs up to the licence check; the key factory refuses every key, so the program shows
 * its invalid-licence dialog, and closing it ends the program before the main window is shown.
 */
public class StartTest {

    @Test(timeout = 180000)
    public void startStopsAtTheLicenceCheck() throws Exception {
        final int[] exitStatus = {Integer.MIN_VALUE};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread start = new Thread(() -> Start.main(new String[0]));
            start.setDaemon(true);
            start.start();

            AppContext4 texts = AppContext4.getInstance();
            JDialog dialog = waitForDialog(texts.getString("activation/jdialog[@id='invalid_licence_key']/title"));
            assertNotNull("invalid-licence dialog", dialog);
            assertFalse(MainFrame.getInstance().isVisible());

            AbstractButton close = findButton(dialog, texts.getString("activation/jdialog[@id='activation']/jbutton[@id='close_um']/text"));
            SwingUtilities.invokeAndWait(close::doClick);
            start.join(60000);
            assertEquals(0, exitStatus[0]);
            assertFalse(MainFrame.getInstance().isVisible());
        } finally {
            System.setSecurityManager(null);
        }
    }

    private static JDialog waitForDialog(String title) throws InterruptedException {
        for (int i = 0; i < 1200; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())) {
                    return (JDialog) window;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static AbstractButton findButton(Container container, String text) {
        for (Component component : container.getComponents()) {
            if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) {
                return (AbstractButton) component;
            }
            if (component instanceof Container) {
                AbstractButton button = findButton((Container) component, text);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
