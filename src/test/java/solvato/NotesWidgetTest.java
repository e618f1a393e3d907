package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.preferences.SystemPreferences;

/**
 * Behind the licence check: the note typed into the notes widget is saved to note.xml when the
 * program quits, and a new notes widget reads it back.
 */
public class NotesWidgetTest {

    @Test(timeout = 180000)
    public void noteIsSavedOnQuitAndReadBack() throws Exception {
        MainWindowFixture.mainFrame();
        File note = new File(SystemPreferences.getInstance().getUMDataDirectory(), "notes" + File.separator + "note.xml");
        // the edition check keeps the notes widget out of the registry's list; the full edition lists it
        NotesWidget widget = new NotesWidget();
        WidgetRegistry.getInstance().widgets.add(widget);
        SwingUtilities.invokeAndWait(() -> {
            WidgetRegistry.getInstance().getWidget("wc_fa_left_1").setWidget(widget);
            widget.noteBlockPanel.textArea.setText("Play the request at ten");
        });

        MainWindowFixture.quit();
        assertTrue(note.isFile());
        NotesWidget[] again = new NotesWidget[1];
        SwingUtilities.invokeAndWait(() -> {
            again[0] = new NotesWidget();
            again[0].initialize();
        });
        assertEquals("Play the request at ten", again[0].noteBlockPanel.textArea.getText());
    }
}
