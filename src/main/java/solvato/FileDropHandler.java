/*
 * Accepts drops onto the note block panel and appends one text line per dropped item: "artist -
 * composer" for a sample list or a sample file array, or the bare file name for an ordinary file
 * list. canImport admits a transfer offering any of these three flavors, and importData checks
 * them in the same order, so a transfer offering several is read only through the first. Read
 * failures are logged and the drop still finishes through the base class.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

public final class FileDropHandler extends TransferHandler {

    private Logger logger = Logger.getLogger(this.getClass().getName());
    private NoteBlockPanel target;

    public FileDropHandler(NoteBlockPanel app) {
        target = app;
    }

    @Override
    public final boolean canImport(TransferHandler.TransferSupport support) {
        DataFlavor[] flavors = support.getDataFlavors();
        Transferable t;
        t = support.getTransferable();

        if (t.isDataFlavorSupported(SampleListFlavor.FLAVOR)) {
            return true;
        } else if (t.isDataFlavorSupported(SampleFileFlavor.FLAVOR)) {
            return true;
        } else if (t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean canImport(JComponent component, DataFlavor[] flavors) {
        return false;
    }

    @Override
    public final boolean importData(TransferHandler.TransferSupport support) {
        Transferable t;
        t = support.getTransferable();

        if (t.isDataFlavorSupported(SampleListFlavor.FLAVOR)) {
            try {
                // The list is cast without checking its element types, so every element must be an
                // AudioTrack; a ClassCastException is not caught here.
                for (AudioTrack track : (ArrayList<AudioTrack>) t.getTransferData(SampleListFlavor.FLAVOR)) {
                    target.appendText(track.getArtist() + " - " + track.getComposer());
                }
            } catch (UnsupportedFlavorException ex) {
                // Failures are logged with an empty message, and lines already appended stay in
                // the panel.
                logger.log(Level.WARNING, "", ex);
            } catch (IOException ex) {
                logger.log(Level.WARNING, "", ex);
            }
        } else if (t.isDataFlavorSupported(SampleFileFlavor.FLAVOR)) {
            try {
                for (CuePointSource sampleFile : (CuePointSource[]) t.getTransferData(SampleFileFlavor.FLAVOR)) {
                    target.appendText(sampleFile.getArtist() + " - " + sampleFile.getComposer());
                }
            } catch (UnsupportedFlavorException ex) {
                logger.log(Level.WARNING, "", ex);
            } catch (IOException ex) {
                logger.log(Level.WARNING, "", ex);
            }
        } else if (t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            List files;
            Iterator it;
            File file;
            try{
                Object temp = t.getTransferData(DataFlavor.javaFileListFlavor);
                // A null result appends nothing; otherwise each element is cast to File and only
                // its name is appended, so /music/a.wav gives a.wav.
                if (temp != null) {
                    files = (List) temp;
                    it = files.iterator();
                    while(it.hasNext()){
                        file = (File)it.next();
                        String filename = file.getName();
                        target.appendText(filename);
                    }
                }
            } catch (UnsupportedFlavorException ex) {
                logger.log(Level.WARNING, "", ex);
            } catch (IOException ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }
        // Reached after every branch, including failed reads; the base class decides the returned
        // value.
        return super.importData(support);
    }

    @Override
    public final boolean importData(JComponent component, Transferable transferable) {
        return super.importData(component, transferable);
    }
}
