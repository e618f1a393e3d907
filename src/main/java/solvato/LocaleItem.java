package solvato;

import java.util.Locale;

/**
 * A language in the language choice box, shown by its own name.
 */
public final class LocaleItem {

    public final Locale locale;

    public LocaleItem(Locale locale) {
        this.locale = locale;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocaleItem && ((LocaleItem) o).locale.getLanguage().equals(locale.getLanguage());
    }

    @Override
    public int hashCode() {
        return locale.getLanguage().hashCode();
    }

    @Override
    public String toString() {
        return locale.getDisplayLanguage(locale);
    }
}
