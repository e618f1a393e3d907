package com.solvato.model.pn.mixdownformat;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * A mixdown format with its available bitrates, serialized as XML.
 */
@Root(name="mixdownformat")
public class MixdownFormat {
    private static Logger logger = Logger.getLogger(MixdownFormat.class.getName());
    /**
     * Identification number.
     */
    @Attribute
    private int id = -1;
    /**
     * The default constructor is the one used when reading from XML. The no-arg constructor
     * therefore has to stay.
     */
    @Element
    private String name;
    @ElementList(entry="bitrate", type=Integer.class)
    private ArrayList bitrates;
    /**
     * The defaultbitrate element is required when reading. The -1 initial value remains only for
     * objects built in code.
     */
    @Element(name="defaultbitrate", required=true)
    private int defaultBitrate = -1;
    /**
     * The attribute is optional. A format written without it reads back as not default.
     */
    @Attribute(name="default",required=false)
    private boolean defaultFormat = false; // if true, this format is default

    public MixdownFormat(){}


    /**
     * The list reference is stored as given, not copied. defaultFormat stays false.
     */
    public MixdownFormat(int id, String name, ArrayList rates, int defRate) {
        super();
        this.id = id;
        this.name = name;
        this.bitrates = rates;
        this.defaultBitrate = defRate;
    }

    /**
     *
     * @return rates
     */
    public ArrayList getBitrates() {
        // Returns the internal list itself, so edits by the caller change this format.
        return this.bitrates;
    }
    /**
     *
     * @param rates list of bitrates
     */
    public void setBitrates(ArrayList rates) {
        this.bitrates = rates;
    }

    /**
     *
     * @return default bitrate
     */
    public int getDefaultBitrate() {
        return this.defaultBitrate;
    }
    /**
     *
     * @param defRate set default rate
     */
    public void setDefaultBitrate(int defRate) {
        this.defaultBitrate = defRate;
    }

    /**
     * Return id
     */
    public int getId() {
        return id;
    }

    /**
     * Set id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns name
     */
    public String getName() {
        return name;
    }

    /**
     * Set name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Return whether this is the default format
     */
    public boolean isDefaultFormat() {
        return defaultFormat;
    }

    /**
     * Set this format default
     */
    public void setDefaultFormat(boolean defaultFormat) {
        this.defaultFormat = defaultFormat;
    }

    /**
     * Compares mixdown formats by ID
     */
    @Override
    public boolean equals(Object o)
    {
        // Equality uses only the id. Two formats that both still carry the unset id -1 compare
        // equal.
        if (o instanceof MixdownFormat)
        {
            if (this.getId() == ((MixdownFormat) o).getId())
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            // o is not a MixdownFormat here, including null, so Object.equals returns false.
            return super.equals(o);
        }
    }

    @Override
    public String toString()
    {
        // May return null when no name has been set.
        return this.getName();
    }

    public boolean hasBitrates()
    {
        // A null list and an empty list both count as having no bitrates.
        if (this.getBitrates() == null || this.getBitrates().size() == 0)
        {
            return false;
        }
        return true;
    }
}
