package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.Collections;

import javax.swing.SwingUtilities;

import model.PlayerNative;

import org.junit.Test;

/**
 * Behind the licence check, a sample dropped onto a sampler slot plays through the engine when the slot is pressed,
 * and the slot lets go of it at the sample's end.
 */
public class SamplePlayerPanelTest {

    @Test(timeout = 180000)
    public void droppedSamplePlaysThroughTheEngine() throws Exception {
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

        SwingUtilities.invokeAndWait(slot::doClick);
        int engine = SampleSlot.PLAYER_ID_BASE + 2;
        assertEquals(sample.getPath(), PlayerNative.getPath(engine));
        assertTrue(PlayerNative.isPlaying(engine));
        assertTrue(slot.isSelected());

        while (slot.isSelected()) {
            Thread.sleep(50);
        }
        assertFalse(PlayerNative.isPlaying(engine));
    }
}
