package solvato;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.preferences.SystemPreferences;

/**
 * A table follows the live search setting while it is in a window; once the window is closed the setting no longer
 * holds on to it, and put into a window again it catches up.
 */
public class SortableTableTest {

    @Test(timeout = 120000)
    public void tableFollowsLiveSearchOnlyWhileInAWindow() throws Exception {
        SystemPreferences preferences = SystemPreferences.getInstance();
        SortableTable table = new SortableTable();
        JFrame[] frame = new JFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new JFrame();
            frame[0].add(new JScrollPane(table));
            frame[0].pack();
            frame[0].setVisible(true);
        });
        preferences.setUseLiveSearch(false);
        assertTrue(UiFixture.waitFor(() -> !table.isLiveSearchEnabled()));

        // closed: a change is told to the listeners that remain (the one added last hears it last), not to the table
        SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        CountDownLatch told = new CountDownLatch(1);
        preferences.addPreferencesChangeListener(event -> told.countDown());
        preferences.setUseLiveSearch(true);
        assertTrue(told.await(60, TimeUnit.SECONDS));
        assertFalse(table.isLiveSearchEnabled());

        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new JFrame();
            frame[0].add(new JScrollPane(table));
            frame[0].pack();
            frame[0].setVisible(true);
        });
        assertTrue(table.isLiveSearchEnabled());
        SwingUtilities.invokeAndWait(() -> frame[0].dispose());
    }
}
