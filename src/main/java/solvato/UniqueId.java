package solvato;

import java.util.UUID;

/**
 * A new random id of 32 hexadecimal digits.
 */
final class UniqueId {

    private final UUID id;

    UniqueId(boolean random) {
        id = UUID.randomUUID();
    }

    @Override
    public String toString() {
        return id.toString().replace("-", "");
    }
}
