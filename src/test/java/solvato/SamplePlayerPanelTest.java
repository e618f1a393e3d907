package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.Properties;

import javax.swing.SwingUtilities;

import model.PlayerNative;

import com.solvato.preferences.SystemPreferences;

import org.junit.Test;

/**
 * Behind the licence check, a sample dropped onto a sampler slot plays through the engine when the slot is pressed,
 * and the slot lets go of it at the sample's end; the preview button and the bank menu take mouse clicks.
 */
public class SamplePlayerPanelTest {

    @Test(timeout = 180000)
    public void droppedSamplePlaysThroughTheEngine() throws Exception {
        // the first start's import hint, a window of its own, would cover the sampler
        SystemPreferences.getInstance().setShowEmptyFileArchiveDialog(false);
        MainWindowFixture.mainFrame();
        final SampleSlot slot = WidgetRegistry.getInstance().mixerWidget.getSamplePlayer().getSlots()[2];
        final File sample = MediaFixture.wav("horn.wav", 300);
        final Transferable files = new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] {DataFlavor.javaFileListFlavor};
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return DataFlavor.javaFileListFlavor.equals(flavor);
            }

            public Object getTransferData(DataFlavor flavor) {
                return Collections.singletonList(sample);
            }
        };
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(slot.getTransferHandler().canImport(slot, files.getTransferDataFlavors()));
            slot.getTransferHandler().importData(slot, files);
        });
        assertEquals("horn.wav", slot.getText());
        // its tooltip names the sample's file, and no shortcut, as no key is bound to the slot
        assertEquals(sample.getPath(), slot.getToolTipText());

        SwingUtilities.invokeAndWait(slot::doClick);
        int engine = SampleSlot.PLAYER_ID_BASE + 2;
        assertEquals(sample.getPath(), PlayerNative.getPath(engine));
        assertTrue(PlayerNative.isPlaying(engine));
        assertTrue(slot.isSelected());

        while (slot.isSelected()) {
            Thread.sleep(50);
        }
        assertFalse(PlayerNative.isPlaying(engine));

        // the preview button toggles by mouse; the bank menu's "Save sample bank..." writes the slots to the file chosen
        SamplePlayerPanel sampler = WidgetRegistry.getInstance().mixerWidget;
        SwingUtilities.invokeAndWait(() -> WidgetRegistry.getInstance().getWidget("wc_mc_1").setWidget(sampler));
        for (ButtonState state : new ButtonState[] {ButtonState.STATE_ON, ButtonState.STATE_OFF}) {
            UiFixture.clickWithMouse(sampler.getPreviewButton());
            assertTrue(UiFixture.waitFor(() -> sampler.getPreviewButton().getObservableButtonState() == state));
        }
        File bank = new File(sample.getParentFile(), "bank.usb");
        UiFixture.clickWithMouse(UiFixture.find(sampler, SamplePlayerMenuButton.class));
        UiFixture.clickWithMouse(UiFixture.find(UiFixture.waitForWindow("Save sample bank..."), "Save sample bank..."));
        ArchiveFixture.choose(bank, "usb");
        assertTrue(UiFixture.waitFor(() -> bank.isFile() && bank.length() > 0));
        Properties saved = new Properties();
        try (FileInputStream in = new FileInputStream(bank)) {
            saved.load(in);
        }
        assertEquals(sample.getPath(), saved.getProperty("slot3.file"));
    }
}
