/*
 * One map editor, opened in @BeforeClass for the generic map on the loopback MIDI device, is
 * shared by all four cases, which leave it open and each select by title the tab they need.
 * Messages pressed on the loopback device reach the editor's log and monitor, and messages the
 * monitor sends are recorded by the device for ControllerFixture.sent to check. The id panels'
 * links are activated by firing hyperlink events directly on their editor panes.
 */
package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.BeforeClass;
import org.junit.Test;

import com.solvato.midi.ControllerFixture;
import com.solvato.midi.LoopbackMidiDevice;
import com.solvato.midi.midi_learn.LEDComponentsEnum;

/**
 * The parts of the map editor (opened with "edit" on the controller slot's map) besides the map
 * text: the MIDI log above the editor and the MIDI monitor show what the controller sends, the
 * monitor's test sender sends the typed messages out to the controller, and a click on an id of
 * the action/LED id panels puts it into the map text.
 */
public class MidiMapEditorPartsTest {

    /**
     * Static, because all cases work on the one editor opened before them.
     */
    private static MidiMapEditor editor;

    @BeforeClass
    public static void openEditor() throws Exception {
        ControllerFixture.choose(LoopbackMidiDevice.NAME, "Generic-Controller");
        SwingUtilities.invokeAndWait(() -> {
            MidiMappingPanel slot = new MidiMappingPanel(0, null);
            slot.refreshDevices();
            slot.editMapping();
        });
        editor = UiFixture.inWindow(MidiMapEditor.class);
        assertNotNull("editor shown", editor);
    }

    @Test(timeout = 60000)
    public void logAndMonitorShowIncomingMessagesOnce() throws Exception {
        MidiLogPanel log = UiFixture.find(editor, MidiLogPanel.class);
        showTab("Midi Editor");
        // A note-on with 21 and 99 as its two data bytes, the values the log line must show.
        ControllerFixture.press(0x90, 0, 21, 99);
        assertTrue("log shows it", ControllerFixture.waitFor(() -> log.list.getText().contains("Data1: 21\t\tData2: 99")));

        MidiMonitorPanel monitor = UiFixture.find(editor, MidiMonitorPanel.class);
        showTab("Midi Monitor");
        ControllerFixture.press(0x90, 0, 22, 98);
        assertTrue("monitor shows it", ControllerFixture.waitFor(() -> monitor.inputList.getText().contains("Data1: 22\t\tData2: 98")));
        // The empty task runs after any update still queued on the EDT, so a second copy of the
        // line would show before the count. One occurrence splits the text into two pieces, so the
        // count is 1.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("shown once", 1, monitor.inputList.getText().split("Data1: 22").length - 1);
    }

    @Test(timeout = 60000)
    public void testSenderSendsTheTypedRangeToTheController() throws Exception {
        MidiMonitorPanel monitor = UiFixture.find(editor, MidiMonitorPanel.class);
        showTab("Midi Monitor");
        // Clears earlier recorded messages, so only this send's are checked.
        LoopbackMidiDevice.clearSent();
        SwingUtilities.invokeAndWait(() -> {
            monitor.channelField.setText("2");
            monitor.controllerTypeCombo.setSelectedItem(MidiMonitorCommand.NOTE_ON);
            // The range sends one note-on per data1 value, 60 and 61, each with data2 100 on
            // channel 2.
            monitor.data1Field.setText("60 - 61");
            monitor.data2Field.setText("100");
            monitor.sendButton.doClick();
        });
        assertTrue(ControllerFixture.sent(0x90, 2, 60, 100));
        assertTrue(ControllerFixture.sent(0x90, 2, 61, 100));
    }

    @Test(timeout = 60000)
    public void chosenActionAndLedIdsGoIntoTheMap() throws Exception {
        showTab("Midi Editor");
        SwingUtilities.invokeAndWait(() -> {
            // With the caret at the start, the action id goes in first and the LED id right after
            // it, so the text starts with the two joined.
            editor.editor.setCaretPosition(0);
            click(UiFixture.find(UiFixture.find(editor, ActionIdsPanel.class), JEditorPane.class), "sp_play");
            click(UiFixture.find(UiFixture.find(editor, LedIdsPanel.class), JEditorPane.class), LEDComponentsEnum.OUT_AUTODJ_ON.getId());
        });
        assertTrue(editor.editor.getText().startsWith("sp_play" + LEDComponentsEnum.OUT_AUTODJ_ON.getId()));
    }

    @Test(timeout = 60000)
    public void imageEditorNamesItsButtons() throws Exception {
        // a click on the controller picture opens the image editor, with no picture yet after a file chooser
        ImageSelectorPanel picture = UiFixture.find(editor, ImageSelectorPanel.class);
        // invokeLater, because the click opens a modal file chooser that would otherwise block
        // until cancelled from this thread.
        SwingUtilities.invokeLater(() -> picture.dispatchEvent(new MouseEvent(picture, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
        JFileChooser chooser = UiFixture.inWindow(JFileChooser.class);
        SwingUtilities.invokeAndWait(chooser::cancelSelection);
        ImageEditorDialog dialog = UiFixture.inWindow(ImageEditorDialog.class);
        Component blank = UiFixture.blank(dialog.getContentPane());
        SwingUtilities.invokeAndWait(dialog::dispose);
        // The check comes after dispose, so a failing case does not leave the dialog open over the
        // shared editor.
        assertNull("image editor", blank);
    }

    private static void click(JEditorPane pane, String href) {
        // An ACTIVATED event with no URL and the id as its description, fired on the pane as a
        // click on that link would be.
        pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, null, href));
    }

    private static void showTab(String title) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The loop body runs at most once: it is skipped when no tabbed pane is found, and
            // otherwise tabs becomes null after one pass.
            for (JTabbedPane tabs = UiFixture.find(editor, JTabbedPane.class); tabs != null; tabs = null) {
                tabs.setSelectedIndex(tabs.indexOfTab(title));
            }
        });
    }
}
