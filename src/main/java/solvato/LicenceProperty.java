package solvato;

/**
 * Licence values shown or stored on activation; key is the property's hidden name.
 */
public enum LicenceProperty
{
    USER_EMAIL,
    REGNAME,
    PURCHASE_ID;

    public final String key = name();
}
