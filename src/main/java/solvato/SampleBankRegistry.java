package solvato;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Sample bank files (*.usb): each holds the sample file, name and loop flag of every slot of a
 * bank. The registry writes and reads them.
 */
final class SampleBankRegistry
{
    private static SampleBankRegistry instance;
    private Logger logger = Logger.getLogger(getClass().getName());

    static synchronized SampleBankRegistry getInstance()
    {
        if (instance == null)
        {
            instance = new SampleBankRegistry();
        }
        return instance;
    }

    /**
     * Saves the slots of the bank into the file. Returns false if it cannot be
     * written.
     */
    final boolean add(final SampleSlotBank bank, final File file)
    {
        final Properties properties = new Properties();
        final SampleSlot[] slots = bank.getSlots();
        for (int i = 0; i < slots.length; i++)
        {
            if (slots[i].getSampleFile() != null)
            {
                properties.setProperty("slot" + (i + 1) + ".file", slots[i].getSampleFile());
                if (slots[i].getName() != null)
                {
                    properties.setProperty("slot" + (i + 1) + ".name", slots[i].getName());
                }
                properties.setProperty("slot" + (i + 1) + ".loop", String.valueOf(slots[i].isLoop()));
            }
        }
        try
        {
            final OutputStream out = new FileOutputStream(file);
            try
            {
                properties.store(out, "sample bank");
            }
            finally
            {
                out.close();
            }
        }
        catch (IOException e)
        {
            this.logger.log(Level.WARNING, "", e);
            return false;
        }
        return true;
    }

    /**
     * Assigns the samples stored in the file to the slots of the bank; slots the file does not
     * name are emptied. Returns false if the file cannot be read.
     */
    final boolean load(final SampleSlotBank bank, final File file)
    {
        final Properties properties = new Properties();
        try
        {
            final InputStream in = new FileInputStream(file);
            try
            {
                properties.load(in);
            }
            finally
            {
                in.close();
            }
        }
        catch (IOException e)
        {
            this.logger.log(Level.WARNING, "", e);
            return false;
        }
        final SampleSlot[] slots = bank.getSlots();
        for (int i = 0; i < slots.length; i++)
        {
            final String sample = properties.getProperty("slot" + (i + 1) + ".file");
            slots[i].setSampleFile(sample);
            slots[i].setName(properties.getProperty("slot" + (i + 1) + ".name", sample == null ? null : new File(sample).getName()));
            slots[i].setLoop(Boolean.parseBoolean(properties.getProperty("slot" + (i + 1) + ".loop")));
        }
        return true;
    }
}
