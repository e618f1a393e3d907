/*
 * Accepts drops of samples onto a sample player slot and assigns the first dropped item to a fixed
 * slot of the mixer widget's sample player. canImport admits only SampleSlot targets offering a
 * file list, SampleFileFlavor or SampleListFlavor. importData tries those flavors in that order,
 * turns the first item into a CuePointSource and hands it to assignSample, which updates the slot
 * and refreshes the mixer. As a drag source it offers copy only and creates no Transferable, so
 * nothing can be dragged out.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.event.InputEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Our implementation of the TransferHandler class. This is what make drag & drop of samples possible.
 *
 */
public final class SampleFileTransferHandler extends TransferHandler
{

    /**
     * Per-instance logger; transfer failures are logged at WARNING with an empty message and the
     * exception.
     */
    private Logger logger;
    /**
     * Index into the sample player's slot array, fixed at construction; importData ignores the
     * drop component, so this value alone picks the slot. An index outside the array throws
     * ArrayIndexOutOfBoundsException in assignSample.
     */
    private int slotIndex;

    public SampleFileTransferHandler(final int slotNr)
    {
        this.logger = Logger.getLogger(this.getClass().getName());
        this.slotIndex = slotNr;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean canImport(final JComponent c, final DataFlavor[] transferFlavors)
    {
        if (c instanceof SampleSlot)
        {
            // Accepts as soon as any offered flavor matches; an empty flavor array falls through
            // to false.
            for (DataFlavor flavor : transferFlavors)
            {

                if (flavor.equals(DataFlavor.javaFileListFlavor))
                {
                    return true;
                }

                if (flavor.equals(SampleFileFlavor.FLAVOR))
                {
                    return true;
                }

                if (flavor.equals(SampleListFlavor.FLAVOR))
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean importData(final JComponent comp, final Transferable transferable)
    {

        // When several flavors are offered, a plain file list wins over the sample flavors because
        // it is checked first.
        if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
        {
            try
            {
                final Object fileListObjects = transferable.getTransferData(DataFlavor.javaFileListFlavor);

                final List<File> files;
                // Only the first file is used; in a three-file drop the other two are ignored.
                if (((files = (List<File>) fileListObjects) != null) && (files.get(0) != null))
                {
                    final CuePointSource sample = new CuePointSource(files.get(0));
                    // Register the sample unless it is already known
                    final boolean loaded = CueRegistry.getInstance().contains(sample, true);
                    if (!loaded)
                    {
                        CueRegistry.getInstance().add(sample);
                    }
                    // The slot is assigned whether the sample was just registered or was already
                    // known.
                    this.assignSample(sample);
                    return true;
                }
                return false;
            }
            catch (UnsupportedFlavorException e)
            {
                // Failed transfers are logged and reported as a rejected drop.
                this.logger.log(Level.WARNING, "", e);
                return false;
            }
            catch (IOException e)
            {
                this.logger.log(Level.WARNING, "", e);
                return false;
            }
        }
        else if (transferable.isDataFlavorSupported(SampleFileFlavor.FLAVOR))
        {
            try
            {
                CuePointSource[] sampleList;
                // The first CuePointSource is assigned as it is, with no registry check; a
                // zero-length array rejects the drop.
                if ((sampleList = (CuePointSource[]) transferable.getTransferData(SampleFileFlavor.FLAVOR)).length > 0)
                {
                    final CuePointSource samplefile = sampleList[0];
                    this.assignSample(samplefile);
                    return true;
                }
                return false;
            }
            catch (UnsupportedFlavorException e)
            {
                this.logger.log(Level.WARNING, "", e);
                return false;
            }
            catch (IOException e)
            {
                this.logger.log(Level.WARNING, "", e);
                return false;
            }
        }
        else if (transferable.isDataFlavorSupported(SampleListFlavor.FLAVOR))
        {
            try
            {
                ArrayList<AudioTrack> songList;
                if ((songList = (ArrayList<AudioTrack>) transferable.getTransferData(SampleListFlavor.FLAVOR)).size() > 0)
                {
                    final AudioTrack songfile = songList.get(0);
                    // Tracks dragged from a song list are converted, first track only, into a
                    // CuePointSource before assignment.
                    final CuePointSource devaSample = CuePointSource.fromAudioTrack(songfile);
                    this.assignSample(devaSample);
                    return true;
                }
                return false;
            }
            catch (UnsupportedFlavorException e)
            {
                this.logger.log(Level.WARNING, "", e);
                return false;
            }
            catch (IOException e)
            {
                this.logger.log(Level.WARNING, "", e);
                return false;
            }
        }
        return true;
    }

    /**
     * Assign a given sample file to the corresponding slot within the sample player widget of the mixer.
     * @param samplefile
     */
    private void assignSample(final CuePointSource samplefile)
    {
        // Now assign it to a slot in the sample player
        final WidgetRegistry registry = WidgetRegistry.getInstance();
        // Find out the right slot to assign to.
        final SampleSlot slot = registry.mixerWidget.getSamplePlayer().getSlots()[slotIndex];
        // The slot takes the sample file and is named after the bare file name, e.g. a dropped
        // kick.wav shows as kick.wav.
        slot.setSampleFile(samplefile.getSampleFile());
        slot.setName(samplefile.getFile().getName());

        // Let the sample player update the slot.
        registry.mixerWidget.updateSlot(slot);
        registry.mixerWidget.refresh();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getSourceActions(final JComponent c)
    {
        // Copy only: a drag never asks the source to give up its data.
        return DnDConstants.ACTION_COPY;
    }

    @Override
    public final void exportAsDrag(final JComponent comp, final InputEvent e, final int action)
    {
        super.exportAsDrag(comp, e, action);
    }

    @Override
    protected final void exportDone(final JComponent source, final Transferable data, final int action)
    {
        super.exportDone(source, data, action);
    }

    /**
     * Dragging out of a slot is not supported, so no Transferable is created.
     */
    @Override
    public final Transferable createTransferable(final JComponent comp)
    {
        return null;
    }
}
