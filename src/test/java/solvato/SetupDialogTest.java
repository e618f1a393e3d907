package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import com.solvato.preferences.SystemPreferences;

/**
 * The preferences dialog: a value changed on the general/UI page or the mixing page is
 * applied with OK and saved, and the page shows the saved value when it opens again, also after
 * an edit that was cancelled, also with Escape. OK after a visit to the key mapping page applies all pages and closes.
 * A custom track format is shown as chosen on the next open. The pages name their sections, and
 * OK after a change that needs a restart offers it. No page,
 * walked by its tab and its sections with the mouse, shows a text that reads as its id.
 */
public class SetupDialogTest {

    @Test(timeout = 180000)
    public void generalPageValueIsSavedAndShownOnNextOpen() throws Exception {
        changeSaveAndReopen("userinterface", "Show tooltips", p -> p.isToolTipEnabled());

        // the window names itself and the page its sections; the archive's sharing box names the edition it needs after its sentence
        SetupDialog dialog = SetupDialog.getInstance();
        open(dialog, "userinterface", "Show tooltips");
        PreferencesPanel page = (PreferencesPanel) dialog.currentPanel;
        UiFixture.tells("setup/frame/title", dialog.getFrame().getTitle());
        String[][] sections = {{"tables", "tables"}, {"player", "soundplayer"}, {"operation", "operation"}, {"filearchive1", "fa1"}, {"filearchive2", "fa2"}};
        for (String[] section : sections) {
            UiFixture.tells("setup/gui/section[@id='" + section[0] + "']/jlabel[@id='headline']/text", page.getSubNavi().getItem(section[1]).getText());
        }
        UiFixture.clickWithMouse(page.getSubNavi().getItem("fa2"));
        assertTrue(UiFixture.waitFor(() -> page.fileArchiveLocationPanel != null && page.fileArchiveLocationPanel.isShowing()));
        UiFixture.tells("setup/gui/section[@id='filearchive2']/jcheckbox[@id='multi_instance']/label",
                UiFixture.find(page.fileArchiveLocationPanel, CheckBox.class).getText(), ". " + TextLookup.getInstance().getString("setup/audio/message[@id='pro_only']"));
        String folder = SystemPreferences.getInstance().fa_getCurrentFileArchiveDirectory().getAbsolutePath();
        // Browse... opens a chooser that says what to choose; a folder that can't be written is refused in a message
        // no wider than 800 px, whose OK, clicked with the mouse, closes it
        UiFixture.clickWithMouse(UiFixture.find(page.locationPanel, ActionButton.class));
        UiFixture.tells("setup/gui/section[@id='filearchive2']/message[@id='fa_location_dialog_title']", ArchiveFixture.inDialog(javax.swing.JFileChooser.class).getDialogTitle());
        ArchiveFixture.choose(new java.io.File(folder, "missing"), null);
        java.awt.Window refused = UiFixture.waitForWindow(TextLookup.getInstance().getString("errors/jdialog[@id='directory_not_writable']/title"));
        assertTrue(refused.getWidth() + " px", refused.getWidth() <= 800);
        UiFixture.clickWithMouse(UiFixture.find(refused, javax.swing.JButton.class));
        assertTrue(UiFixture.waitFor(() -> !refused.isShowing()));
        // another archive folder is taken on the next start: OK offers the restart
        SwingUtilities.invokeAndWait(() -> ((JTextComponent) UiFixture.find(page.fileArchiveLocationPanel, folder)).setText(new java.io.File(folder).getParent()));
        UiFixture.click(dialog.getFrame(), "OK");
        RestartDialog restart = UiFixture.inWindow(RestartDialog.class);
        for (String label : new String[] {"headline", "message"}) {
            String path = "setup/dialogs/dialog[@id='restart_um']/jlabel[@id='" + label + "']";
            UiFixture.tells(path, ((JLabel) UiFixture.find(restart, TextLookup.getInstance().getString(path))).getText());
        }
        // both buttons lie whole inside the notice once it is laid out; Later, clicked with the mouse, closes it (Restart: RestartTest)
        java.awt.Component later = UiFixture.find(restart, TextLookup.getInstance().getString("setup/dialogs/dialog[@id='restart_um']/jbutton[@id='later']"));
        for (java.awt.Component button : new java.awt.Component[] {restart.getRootPane().getDefaultButton(), later}) {
            assertTrue(button + " whole", UiFixture.waitFor(() -> new java.awt.Rectangle(restart.getContentPane().getSize())
                    .contains(SwingUtilities.convertRectangle(button.getParent(), button.getBounds(), restart.getContentPane()))));
        }
        UiFixture.clickWithMouse(later);
        assertTrue(UiFixture.waitFor(() -> !restart.isShowing()));
    }

    @Test(timeout = 180000)
    public void customTrackFormatIsShownOnNextOpen() throws Exception {
        MainWindowFixture.mainFrame();
        SetupDialog dialog = SetupDialog.getInstance();
        open(dialog, "userinterface", "Show tooltips");
        ChoiceBox formats = UiFixture.find(((PreferencesPanel) dialog.currentPanel).tablesPanel, ChoiceBox.class);
        SwingUtilities.invokeAndWait(() -> formats.setSelectedItem(TrackFormat.TRACKFORMAT_CUSTOM));
        UiFixture.click(dialog.getFrame(), "OK");
        // the page is read again from the saved settings on the next open and on Cancel
        open(dialog, "userinterface", "Show tooltips");
        UiFixture.click(dialog.getFrame(), "Cancel");
        assertEquals(TrackFormat.TRACKFORMAT_CUSTOM, formats.getSelectedItem());
    }

    @Test(timeout = 180000)
    public void mixingPageValueIsSavedAndShownOnNextOpen() throws Exception {
        changeSaveAndReopen("mixing", "Go to the first cue point", p -> p.sp_isLoadFirstCuePoint());
    }

    @Test(timeout = 180000)
    public void escapeWhileABoxHasTheKeyboardCancelsTheDialog() throws Exception {
        MainWindowFixture.mainFrame();
        SetupDialog dialog = SetupDialog.getInstance();
        AbstractButton box = open(dialog, "mixing", "Go to the first cue point");
        boolean saved = SystemPreferences.getInstance().sp_isLoadFirstCuePoint();
        UiFixture.clickWithMouse(box);
        assertTrue(UiFixture.waitFor(() -> box.isSelected() != saved && dialog.getFrame().getFocusOwner() != null));
        java.awt.Robot robot = new java.awt.Robot();
        robot.keyPress(java.awt.event.KeyEvent.VK_ESCAPE);
        robot.keyRelease(java.awt.event.KeyEvent.VK_ESCAPE);
        assertTrue(UiFixture.waitFor(() -> !dialog.getFrame().isShowing()));
        assertEquals(saved, SystemPreferences.getInstance().sp_isLoadFirstCuePoint());
    }

    @Test(timeout = 180000)
    public void okAfterTheKeymapPageAppliesAndCloses() throws Exception {
        MainWindowFixture.mainFrame();
        SetupDialog dialog = SetupDialog.getInstance();
        SwingUtilities.invokeAndWait(() -> dialog.openAt("keymapping", null));
        assertTrue(UiFixture.waitFor(() -> dialog.currentPanel != null && dialog.currentPanel.isInitialized()));
        UiFixture.click(dialog.getFrame(), "OK");
        assertFalse(dialog.getFrame().isShowing());
    }

    @Test(timeout = 180000)
    public void automixPageAndMidiConfigurationPanelsLabelEachControl() throws Exception {
        MainWindowFixture.mainFrame();
        SetupDialog dialog = SetupDialog.getInstance();
        open(dialog, "mixing", "Go to the first cue point");
        MixingPreferencesPage mixing = (MixingPreferencesPage) dialog.currentPanel;
        assertNull("automix", UiFixture.blank(mixing.autoDjPanel));
        // the beatmatching section's BPM analysis box has a heading
        SwingUtilities.invokeAndWait(mixing.getSubNavi().getItem("beatmatching")::doClick);
        Border box = ((CompoundBorder) ((JComponent) mixing.beatmatchingPanel.getComponent(2)).getBorder()).getOutsideBorder();
        UiFixture.tells("setup/mixing/mixer/jlabel[@id='bpmAnalysisHeadline']/text", ((TitledBorder) box).getTitle());
        UiFixture.click(dialog.getFrame(), "Cancel");

        // a MIDI setup slot (as ControllerFixture builds it) shows the chosen map's configuration panel
        MidiMappingPanel[] slot = {null};
        SwingUtilities.invokeAndWait(() -> (slot[0] = new MidiMappingPanel(0, null)).refreshDevices());
        for (String map : new String[] {"Denon-DN-MC3000", "Denon-DN-MC6000", "Numark-Total-Control", "Denon-DN-HC4500",
                "American-Audio-Radius-1000", "Bome-MIDI-Translator", "Vestax-VCI-400", "Denon-DN-SC2000"}) {
            SwingUtilities.invokeAndWait(() -> {
                for (int i = 0; i < slot[0].mappingCombo.getItemCount(); i++) {
                    if (map.equals(String.valueOf(slot[0].mappingCombo.getItemAt(i)))) {
                        slot[0].mappingCombo.setSelectedIndex(i);
                    }
                }
            });
            assertNotNull(map, UiFixture.find(slot[0], MidiConfigPanel.class));
            assertNull(map, UiFixture.blank(slot[0]));
        }
    }

    @Test(timeout = 180000)
    public void midiSlotOpensAlsoWhenItsDeviceAndMapAreGone() throws Exception {
        MainWindowFixture.mainFrame();
        // the slot's stored device was unplugged and its map deleted since
        com.solvato.preferences.midi.MidiPreferences.getInstance().setMidiDeviceIndex(0, 99);
        com.solvato.preferences.midi.MidiPreferences.getInstance().setMidiMappingIndex(0, 999);
        MidiMappingPanel[] slot = {null};
        SwingUtilities.invokeAndWait(() -> (slot[0] = new MidiMappingPanel(0, null)).refreshDevices());
        assertTrue("the maps are offered", slot[0].mappingCombo.getItemCount() > 1);
    }

    @Test(timeout = 180000)
    public void everyPageShowsPlainWordsNotIds() throws Exception {
        MainWindowFixture.mainFrame();
        SetupDialog dialog = SetupDialog.getInstance();
        open(dialog, "userinterface", dialog.userInterfaceItem.getText());
        java.util.Set<String> ids = new java.util.TreeSet<>();
        MainNavButton[] items = {dialog.userInterfaceItem, dialog.audioItem, dialog.mixingItem, dialog.skinningItem, dialog.keymapItem,
                dialog.controlItem, dialog.lightItem, dialog.micItem, dialog.extrasItem};
        for (MainNavButton item : items) {
            // each page by its tab, then each of its sections by its item in the page's list
            UiFixture.clickWithMouse(UiFixture.find((java.awt.Container) dialog.getComponent(0), item.getText()));
            SettingsPage page = (SettingsPage) dialog.panelsByName.get(item.getName());
            assertTrue(item.getText(), UiFixture.waitFor(() -> dialog.currentPanel == page && page.isInitialized()));
            SwingUtilities.invokeAndWait(() -> { });
            java.awt.Component[] sections = page.getSubNavi() == null ? new java.awt.Component[0] : page.getSubNavi().getComponents();
            sections = sections.length == 0 ? new java.awt.Component[1] : sections;
            for (java.awt.Component section : sections) {
                if (section != null) {
                    UiFixture.clickWithMouse(section);
                }
                SwingUtilities.invokeAndWait(() -> idsShown(dialog.getFrame(), ids));
            }
        }
        UiFixture.click(dialog.getFrame(), "Cancel");
        assertEquals("texts that read as their ids", "[]", ids.toString());
    }

    /** The shown texts under the component (labels, buttons, box titles, list choices, column heads) that read as ids. */
    private static void idsShown(java.awt.Component component, java.util.Set<String> ids) {
        if (!component.isShowing()) {
            return;
        }
        java.util.List<String> texts = new java.util.ArrayList<>();
        texts.add(component instanceof JLabel ? ((JLabel) component).getText() : component instanceof AbstractButton ? ((AbstractButton) component).getText() : null);
        for (Border border = component instanceof JComponent ? ((JComponent) component).getBorder() : null; border != null;
                border = border instanceof CompoundBorder ? ((CompoundBorder) border).getOutsideBorder() : null) {
            texts.add(border instanceof TitledBorder ? ((TitledBorder) border).getTitle() : null);
        }
        if (component instanceof javax.swing.JComboBox) {
            for (int i = 0; i < ((javax.swing.JComboBox<?>) component).getItemCount(); i++) {
                texts.add(String.valueOf(((javax.swing.JComboBox<?>) component).getItemAt(i)));
            }
        }
        if (component instanceof javax.swing.JTable) {
            for (int i = 0; i < ((javax.swing.JTable) component).getColumnCount(); i++) {
                texts.add(((javax.swing.JTable) component).getColumnName(i));
            }
        }
        for (String text : texts) {
            String words = text == null ? "" : text.replaceAll("<[^>]*>", " ").replaceAll("iTunes|iPod|SolvaTo|ReplayGain|dB", "").trim();
            if (words.matches("(?s).*([a-z][A-Z(]|_|\\b(?i:fa|fc|wf|id3tags)\\b).*|\\w+\\.")) {
                ids.add(text);
            }
        }
        if (component instanceof java.awt.Container) {
            for (java.awt.Component child : ((java.awt.Container) component).getComponents()) {
                idsShown(child, ids);
            }
        }
    }

    private static void changeSaveAndReopen(String page, String text, Predicate<SystemPreferences> stored) throws Exception {
        MainWindowFixture.mainFrame();
        SetupDialog dialog = SetupDialog.getInstance();
        AbstractButton box = open(dialog, page, text);
        boolean changed = !box.isSelected();
        SwingUtilities.invokeAndWait(() -> box.setSelected(changed));
        UiFixture.click(dialog.getFrame(), "OK");
        assertEquals("applied and saved", changed, stored.test(SystemPreferences.getInstance()));

        open(dialog, page, text);
        SwingUtilities.invokeAndWait(() -> box.setSelected(!changed));
        UiFixture.click(dialog.getFrame(), "Cancel");
        assertEquals("cancel keeps the saved value", changed, stored.test(SystemPreferences.getInstance()));
        assertEquals("shown on the next open", changed, open(dialog, page, text).isSelected());
        UiFixture.click(dialog.getFrame(), "Cancel");
    }

    private static AbstractButton open(SetupDialog dialog, String page, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> dialog.openAt(page, null));
        assertTrue(UiFixture.waitFor(() -> dialog.currentPanel != null && dialog.currentPanel.isInitialized()
                && UiFixture.find(dialog.getFrame(), text) != null));
        SwingUtilities.invokeAndWait(() -> { });
        return (AbstractButton) UiFixture.find(dialog.getFrame(), text);
    }
}
