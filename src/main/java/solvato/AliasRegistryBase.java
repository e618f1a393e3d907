package solvato;

import com.solvato.midi.MidiStroke;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads and writes objects as XML files, under the short element names (aliases) a subclass
 * registers.
 */
public abstract class AliasRegistryBase {

    private static final Logger logger = Logger.getLogger(AliasRegistryBase.class.getName());

    private XStream xstream;

    /**
     * Called once before the aliases are registered.
     */
    protected void initialize() {
    }

    protected void registerAliases() {
    }

    protected final void alias(String name, Class type) {
        xstream.alias(name, type);
    }

    /**
     * Returns the object stored in the file, or null if it cannot be read.
     */
    public Object load(File file) {
        try {
            return getXStream().fromXML(file);
        } catch (RuntimeException ex) {
            logger.log(Level.WARNING, "Could not read " + file, ex);
            return null;
        }
    }

    public void save(Object object, File file) {
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                getXStream().toXML(object, out);
            } finally {
                out.close();
            }
        } catch (IOException | RuntimeException ex) {
            logger.log(Level.WARNING, "Could not write " + file, ex);
        }
    }

    private synchronized XStream getXStream() {
        if (xstream == null) {
            xstream = new XStream();
            // Only the program's own types are read back, besides the basic types XStream allows.
            xstream.allowTypesByWildcard(new String[] {"solvato.**", "com.solvato.**"});
            xstream.registerConverter(new MidiStrokeConverter());
            initialize();
            registerAliases();
        }
        return xstream;
    }

    /**
     * Writes a MidiStroke (a recorded MIDI message) as its MIDI values and time; the fields it has
     * as an AWT event are not stored.
     */
    private static final class MidiStrokeConverter implements Converter {

        private static final String[] NAMES = {"player", "channel", "command", "data1", "data2"};

        public boolean canConvert(Class type) {
            return type == MidiStroke.class;
        }

        public void marshal(Object source, HierarchicalStreamWriter writer,
                MarshallingContext context) {
            MidiStroke stroke = (MidiStroke) source;
            int[] values = {stroke.getPlayerID(), stroke.getChannel(), stroke.getComand(),
                    stroke.getData1(), stroke.getData2()};
            for (int i = 0; i < NAMES.length; i++) {
                writer.addAttribute(NAMES[i], String.valueOf(values[i]));
            }
            writer.addAttribute("time", String.valueOf(stroke.getTime()));
        }

        public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
            int[] values = new int[NAMES.length];
            for (int i = 0; i < NAMES.length; i++) {
                values[i] = Integer.parseInt(reader.getAttribute(NAMES[i]));
            }
            MidiStroke stroke = new MidiStroke(values[0], values[1], values[2], values[3], values[4]);
            stroke.setTime(Long.parseLong(reader.getAttribute("time")));
            return stroke;
        }
    }
}
