package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.solvato.midi.ControllerFixture;
import com.solvato.midi.LoopbackMidiDevice;
import com.solvato.midi.midi_learn.MidiMap;
import com.solvato.preferences.SystemPreferences;

import org.apache.commons.io.FileUtils;

/**
 * The map editor, opened with "edit" on the controller slot's map: the shipped map is copied to
 * the user's maps, an entry typed into the editor is saved with "Save & Apply", and the saved map
 * loads again, into the list and into the running controller; a name the map can't be renamed to
 * keeps the edit in the map under its old name. A map that fails to parse, or has no script, is
 * saved with what the editor shows for it, and with nothing of the map shown before it. A map that
 * can't be written says so and keeps the edit. A script is saved as typed, and a map text
 * ending in a new line is applied.
 */
public class MidiMapEditorTest {

    /** Each case finds the editor its slot opened among the showing ones. */
    @After
    public void closeEditors() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof MidiMapEditor) {
                    window.setVisible(false);
                }
            }
        });
    }

    @Test(timeout = 180000)
    public void editedMapIsSavedAndLoadsAgain() throws Exception {
        ControllerFixture.choose(LoopbackMidiDevice.NAME, "Generic-Controller");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(2);
        MidiMappingPanel slot = new MidiMappingPanel(0, null);
        SwingUtilities.invokeAndWait(() -> {
            slot.refreshDevices();
            slot.editMapping();
        });
        MidiMapEditor editor = showingEditor();
        assertNotNull("editor shown", editor);
        int entries = MidiMap.load(((MappingFile) slot.mappingCombo.getSelectedItem()).getUrl()).getMidiInputList().size();

        SwingUtilities.invokeAndWait(() -> {
            editor.editor.setText(editor.editor.getText().replace("</midiinputmap>",
                    "<midiinput command=\"144\" channel=\"0\" data1=\"20\" data2=\"127\"><simpleaction id=\"sp_play\" playerID=\"2\"/></midiinput></midiinputmap>"));
            editor.saveButton.doClick();
        });
        assertTrue("saved", ControllerFixture.waitFor(editor.saveButton::isEnabled));

        MappingFile saved = (MappingFile) slot.mappingCombo.getSelectedItem();
        assertEquals("Generic-Controller-copy", saved.getName5());
        assertEquals(entries + 1, MidiMap.load(saved.getUrl()).getMidiInputList().size());
        ControllerFixture.press(0x90, 0, 20, 127);
        assertTrue("the new entry plays deck 2", ControllerFixture.waitFor(deck::isPlaying));

        // a new name the map can't be renamed to (its folder doesn't exist) keeps the map and the edit under the old name
        PathField name = (PathField) UiFixture.find(editor, "Generic-Controller-copy");
        SwingUtilities.invokeAndWait(() -> {
            editor.editor.setText(editor.editor.getText().replace("</midiinputmap>",
                    "<midiinput command=\"144\" channel=\"0\" data1=\"21\" data2=\"127\"><simpleaction id=\"sp_play\" playerID=\"1\"/></midiinput></midiinputmap>"));
            name.setText("Numark NS6/NS7");
            editor.saveButton.doClick();
        });
        assertTrue("saved again", ControllerFixture.waitFor(editor.saveButton::isEnabled));
        assertEquals(entries + 2, MidiMap.load(saved.getUrl()).getMidiInputList().size());
        assertTrue("the edit is still shown", editor.editor.getText().contains("data1=\"21\""));
        assertFalse("no stray map", new File(saved.getFile().getParentFile(), "Numark NS6").exists());
    }

    @Test(timeout = 180000)
    public void mapIsSavedWithNothingOfTheMapOpenedBefore() throws Exception {
        ControllerFixture.choose(LoopbackMidiDevice.NAME, "Generic-Controller");
        File folder = SystemPreferences.getInstance().getMidiMapUserDirectory();
        File one = new File(folder, "Mixer-One.xml");
        FileUtils.writeStringToFile(one, "<midimap version=\"0\"><midiinputmap></midiinputmap><midioutputmap></midioutputmap>"
                + "<info><author>Ann</author></info><script>var one = 1;</script></midimap>", "UTF-8");
        // the author element is not closed
        String broken = "<midimap version=\"0\"><midiinputmap></midiinputmap><midioutputmap></midioutputmap><info><author>Bob</info></midimap>";
        File two = new File(folder, "Mixer-Two.xml");
        File three = new File(folder, "Mixer-Three.xml");
        FileUtils.writeStringToFile(two, broken, "UTF-8");
        FileUtils.writeStringToFile(three, broken, "UTF-8");
        File four = emptyMap("Mixer-Four");

        MidiMappingPanel slot = new MidiMappingPanel(0, null);
        saveInEditor(slot, one);
        saveInEditor(slot, two);
        assertEquals("", MidiMap.load(two).getInfo().getAuthor());
        assertFalse("no script of the map before", FileUtils.readFileToString(two, "UTF-8").contains("var one"));
        // a map with no script
        saveInEditor(slot, one);
        saveInEditor(slot, four);
        assertFalse("no script of the map before", FileUtils.readFileToString(four, "UTF-8").contains("var one"));

        // the first map an editor shows
        closeEditors();
        saveInEditor(new MidiMappingPanel(0, null), three);
        assertEquals("", MidiMap.load(three).getInfo().getAuthor());
    }

    @Test(timeout = 180000)
    public void mapThatCannotBeWrittenKeepsTheEditAndSaysSo() throws Exception {
        ControllerFixture.choose(LoopbackMidiDevice.NAME, "Generic-Controller");
        File map = emptyMap("Mixer-Five");
        MidiMapEditor editor = openInEditor(new MidiMappingPanel(0, null), map);
        SwingUtilities.invokeAndWait(() -> editor.editor.setText(editor.editor.getText().replace("</midiinputmap>",
                "<midiinput command=\"144\" channel=\"0\" data1=\"22\" data2=\"127\"><simpleaction id=\"sp_play\" playerID=\"1\"/></midiinput></midiinputmap>")));

        // a read-only file; root writes files without write permission, so for root it is made immutable
        boolean root = "root".equals(System.getProperty("user.name"));
        assertTrue(map.setWritable(false));
        assertTrue(!root || new ProcessBuilder("chattr", "+i", map.getPath()).start().waitFor() == 0);
        try {
            UiFixture.clickWithMouse(editor.saveButton);
            JOptionPane failure = UiFixture.inWindow(JOptionPane.class);
            assertNotNull("the failure is shown", failure);
            UiFixture.clickWithMouse(UiFixture.find(failure, "OK"));
            assertTrue("save ended", ControllerFixture.waitFor(editor.saveButton::isEnabled));
        } finally {
            if (root) new ProcessBuilder("chattr", "-i", map.getPath()).start().waitFor();
        }
        assertTrue("the edit is still shown", editor.editor.getText().contains("data1=\"22\""));
    }

    @Test(timeout = 180000)
    public void scriptIsSavedAsTyped() throws Exception {
        ControllerFixture.choose(LoopbackMidiDevice.NAME, "Generic-Controller");
        File map = emptyMap("Mixer-Six");
        MidiMapEditor editor = openInEditor(new MidiMappingPanel(0, null), map);
        JEditorPane script = UiFixture.find(UiFixture.find(editor, ScriptEditorPanel.class), JEditorPane.class);
        String typed = "if (data[keys[0]]>64 && data2 < 127) { send(1); }";
        SwingUtilities.invokeAndWait(() -> script.setText(typed));
        clickSave(editor);
        assertEquals(typed, MidiMap.load(map).getScript());
    }

    @Test(timeout = 180000)
    public void mapEndingInANewLineIsApplied() throws Exception {
        ControllerFixture.choose(LoopbackMidiDevice.NAME, "Generic-Controller");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);
        File map = emptyMap("Mixer-Seven");
        MidiMapEditor editor = openInEditor(new MidiMappingPanel(0, null), map);
        // typed with the caret at the end, after a new line
        SwingUtilities.invokeAndWait(() -> editor.editor.setText(editor.editor.getText().replace("</midiinputmap>",
                "<midiinput command=\"144\" channel=\"0\" data1=\"23\" data2=\"127\"><simpleaction id=\"sp_play\" playerID=\"1\"/></midiinput></midiinputmap>") + "\n"));
        clickSave(editor);
        ControllerFixture.press(0x90, 0, 23, 127);
        assertTrue("the new entry plays deck 1", ControllerFixture.waitFor(deck::isPlaying));
    }

    /** A map with no entries, of that name, in the user's maps. */
    private static File emptyMap(String name) throws Exception {
        File map = new File(SystemPreferences.getInstance().getMidiMapUserDirectory(), name + ".xml");
        FileUtils.writeStringToFile(map, "<midimap version=\"0\"><midiinputmap></midiinputmap><midioutputmap></midioutputmap></midimap>", "UTF-8");
        return map;
    }

    /** Opens the map with "edit" on the slot. */
    private static MidiMapEditor openInEditor(MidiMappingPanel slot, File map) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            slot.refreshDevices();
            slot.mappingCombo.setSelectedItem(new MappingFile(map));
            slot.editMapping();
        });
        String name = map.getName().replace(".xml", "");
        MidiMapEditor editor = (MidiMapEditor) UiFixture.waitForWindow(name);
        assertNotNull(name + " shown", editor);
        return editor;
    }

    /** Opens the map with "edit" on the slot and clicks "Save & Apply" in the editor. */
    private static void saveInEditor(MidiMappingPanel slot, File map) throws Exception {
        MidiMapEditor editor = openInEditor(slot, map);
        clickSave(editor);
    }

    /**
     * Clicks "Save & Apply" and waits until the save the click started ends (the button is enabled
     * again): a click that reaches the program late would find the button still enabled.
     */
    private static void clickSave(MidiMapEditor editor) throws Exception {
        CountDownLatch ended = new CountDownLatch(1);
        PropertyChangeListener enabled = event -> {
            if (Boolean.TRUE.equals(event.getNewValue())) ended.countDown();
        };
        editor.saveButton.addPropertyChangeListener("enabled", enabled);
        try {
            UiFixture.clickWithMouse(editor.saveButton);
            assertTrue("saved", ended.await(60, TimeUnit.SECONDS));
        } finally {
            editor.saveButton.removePropertyChangeListener("enabled", enabled);
        }
    }

    private static MidiMapEditor showingEditor() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof MidiMapEditor && window.isShowing()) {
                    return (MidiMapEditor) window;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }
}
