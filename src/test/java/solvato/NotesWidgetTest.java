package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.preferences.SystemPreferences;

/**
 * Behind the licence check: the note typed into the notes widget is saved to note.xml when the
 * program quits, and a new notes widget reads it back; the widget's menu button lists the menu's
 * items, and "clear" empties the note.
 */
public class NotesWidgetTest {

    @Test(timeout = 180000)
    public void noteIsSavedOnQuitAndReadBack() throws Exception {
        // the first start's import hint, a window of its own, would cover the widget
        SystemPreferences.getInstance().setShowEmptyFileArchiveDialog(false);
        MainWindowFixture.mainFrame();
        File note = new File(SystemPreferences.getInstance().getUMDataDirectory(), "notes" + File.separator + "note.xml");
        // the edition check keeps the notes widget out of the registry's list; the full edition lists it
        NotesWidget widget = new NotesWidget();
        WidgetRegistry.getInstance().widgets.add(widget);
        SwingUtilities.invokeAndWait(() -> {
            WidgetRegistry.getInstance().getWidget("wc_mc_1").setWidget(widget);
            widget.noteBlockPanel.textArea.setText("Scratch");
        });
        UiFixture.clickWithMouse(UiFixture.find(widget, NotesMenuButton.class));
        NotesPopupMenu menu = NotesPopupMenu.getPopupMenu(widget.noteBlockPanel);
        assertTrue(UiFixture.waitFor(menu::isShowing));
        List<String> items = new ArrayList<>();
        for (java.awt.Component item : menu.getComponents()) {
            items.add(item.getName() + (((JMenuItem) item).getText().isEmpty() ? " without text" : ""));
        }
        assertEquals(Arrays.asList("copy", "select_all", "clear"), items);
        UiFixture.clickWithMouse(ArchiveFixture.item(menu, "clear"));
        assertTrue(UiFixture.waitFor(() -> widget.noteBlockPanel.textArea.getText().isEmpty()));
        SwingUtilities.invokeAndWait(() -> widget.noteBlockPanel.textArea.setText("Play the request at ten"));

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
