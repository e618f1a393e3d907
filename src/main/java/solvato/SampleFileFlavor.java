package solvato;

import java.awt.datatransfer.DataFlavor;

/**
 * Drag and drop flavor of samples: the transfer data is a CuePointSource[].
 */
interface SampleFileFlavor
{
    DataFlavor FLAVOR = new DataFlavor(CuePointSource[].class, "Samples");
}
