package solvato;

/**
 * Utility to serve a pair of Strings.
 * Two pairs are equal if their names are equal.
 */
public final class NamePair {
    public String name, detail;

    public NamePair(String name, String detail) {
        this.name = name;
        this.detail = detail;
    }

    /**
     * Only name decides equality and detail is ignored; an argument pair with a null name throws
     * NullPointerException.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof NamePair) {
            return ((NamePair) obj).name.equals(name);
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public final int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public final String toString() {
        return String.format("%s - %s", name, detail);
    }
}
