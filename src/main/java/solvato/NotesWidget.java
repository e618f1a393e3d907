/*
 * Puts a note block panel above a button bar holding a menu button and an expand toggle, and keeps
 * the panel's note as note.xml in a notes folder under the user data directory. load reads that
 * file into the panel when it exists, and save writes the panel's current note back through the
 * shared NoteStorage. The menu listener reaches the panel through the package-visible
 * noteBlockPanel field.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.noteblock.Note;

import java.awt.Point;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.miginfocom.swing.MigLayout;

/**
 * Widget that shows a note block and stores its note in the data directory.
 */
public final class NotesWidget extends AbstractWidget {

    private static String title = "Notes";
    NoteBlockPanel noteBlockPanel;
    private Logger logger = Logger.getLogger(this.getClass().getName());

    static {
        // Replaces the "Notes" default with the label looked up by this path in IconCache when the
        // class loads.
        title = IconCache.getInstance().getString("widgets/widget[@id='notes']/label");
    }

    public NotesWidget() {
        setOpaque(false);
        noteBlockPanel = new NoteBlockPanel();
        
        buttonBar = createButtonBar();
        buttonBar.setBackground(UiColors.WIDGET_BAR_COLOR);

        NotesMenuButton menuButton = new NotesMenuButton(this);
        menuButton.addActionListener(new NotesMenuListener(this, menuButton));
        expandButton = new NotesExpandButton(this, this);
        // Menu button at the left edge, expand toggle overlapping it by one pixel, and an empty
        // third column between pushing gaps that takes the spare width.
        buttonBar.setLayout(new MigLayout("insets 0 0 0 0, flowx", "0![]-1![]-1:push[]2:push", "[]"));

        buttonBar.add(menuButton, "");
        buttonBar.add(expandButton, "");

        // A single column from top to bottom: the note panel in a growing row, and below it the
        // bar at its natural height.
        setLayout(new MigLayout("flowy, insets 0 0 0 0, hidemode 2", "[fill,grow , center]", "[grow][]"));
        add(noteBlockPanel, "grow");
        add(buttonBar, "");
    }

    @Override
    public final String getName() {
        return title;
    }

    @Override
    public final boolean isExpandable() {
        return false;
    }

    @Override
    public final void init() {
    }

    @Override
    public final void save() {
        // With no note it returns before the directory is resolved, so nothing is written or
        // created.
        Note note = noteBlockPanel.getNote();
        if (note == null) {
            return;
        }

        File file = new File(getNotesDirectory() + File.separator + "note.xml");
        NoteStorage.getInstance().save(file, note);
    }

    private static String getNotesDirectory() {
        // create the notes directory if it does not exist yet
        File file = new File(SystemPreferences.getInstance().getUMDataDirectory().getAbsolutePath() +
            File.separator + "notes");
        // Called by both load and save, so either may create the directory; load does so even when
        // no note file exists yet.
        if (file.exists() == false) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    @Override
    public final void onPressed(Point pos) {
    }

    @Override
    public final void load() {
        File file = new File(getNotesDirectory(), "note.xml");
        if (file.exists()) {
            try {
                Note note = (Note) NoteStorage.getInstance().load(file);
                noteBlockPanel.setNote(note);
            } catch (Exception ex) {
                logger.log(Level.FINE, ex.toString());
            }
        }
    } 

    @Override
    public final String getWidgetId() {
        return "notes";
    }
}
