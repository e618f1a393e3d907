package solvato;

import java.util.UUID;

/**
 * A new id of 32 hexadecimal digits, random or made from the current time.
 */
final class UniqueId {

    private final UUID id;

    UniqueId(boolean random) {
        id = random ? UUID.randomUUID() : new UUID(System.currentTimeMillis(), System.nanoTime());
    }

    @Override
    public String toString() {
        return id.toString().replace("-", "");
    }
}
