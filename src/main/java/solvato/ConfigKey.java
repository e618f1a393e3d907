package solvato;

/**
 * Licence values read through ServerConfig; key is the property's hidden name.
 */
public enum ConfigKey
{
    QUANTITY,
    PURCHASE_ID,
    REGNAME;

    public final String key = name();
}
