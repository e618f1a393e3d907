package solvato;

import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;

/**
 * Drag and drop flavor of a song list: the transfer data is an ArrayList of AudioTrack.
 */
interface SampleListFlavor
{
    DataFlavor FLAVOR = new DataFlavor(ArrayList.class, "Song list");
}
