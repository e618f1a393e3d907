/*
 * Holds MixdownFormat entries under a mixdownformats XML root and renders them as XML with the
 * Simple framework's Persister, or as a list of names.
 */
package com.solvato.model.pn.mixdownformat;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

@Root(name="mixdownformats")
public class MixdownFormats {
    private static Logger logger = Logger.getLogger(MixdownFormats.class.getName());
    /**
     * Inline means each format sits directly under the root with no wrapping element; the list may
     * be absent.
     */
    @ElementList(entry="mixdownformat",required=false,type=MixdownFormat.class,inline=true)
    private ArrayList mixdownFormats = new ArrayList(2);

    public ArrayList getMixdownFormats()
    {
        return mixdownFormats;
    }

    public void setMixdownFormats(ArrayList arrayList)
    {
        this.mixdownFormats = arrayList;
    }


    public String toXML()
    {
        StringWriter writer = new StringWriter();
        Serializer serializer = new Persister();
        System.out.println("serializer = " + serializer);
        try
        {
            serializer.write(this,writer);
        }
        catch (Exception e)
        {
            // On failure the warning is logged and whatever reached the writer is still returned,
            // possibly empty.
            logger.log( Level.WARNING, "",e);
        }
        return writer.toString();
    }

    @Override
    public String toString()
    {
        if (mixdownFormats == null)
        {
            return "no formats";
        }
        String ret = "";
        // Formats A and B give "A - B - ", separator included after the last.
        for (MixdownFormat mixdownFormat : (ArrayList<MixdownFormat>) mixdownFormats)
        {
            ret += mixdownFormat + " - ";
        }
        return ret;
    }
}
