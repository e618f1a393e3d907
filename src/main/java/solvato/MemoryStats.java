package solvato;

import java.text.NumberFormat;

/**
 * Memory figures of the Java runtime, in bytes, for the automator's memory display.
 */
final class MemoryStats {

    long totalMemory;
    long usedMemory;
    /** The baseline: the memory the runtime held and used when the memory timer last started. */
    long total;
    long used;
    long peakUsed;
    final NumberFormat numberFormat = NumberFormat.getIntegerInstance();

    MemoryStats() {
        Runtime runtime = Runtime.getRuntime();
        total = runtime.totalMemory();
        used = total - runtime.freeMemory();
    }

    /** The memory in use and the memory the runtime holds now, in KB. */
    final String snapshot() {
        Runtime runtime = Runtime.getRuntime();
        long nowUsed = runtime.totalMemory() - runtime.freeMemory();
        peakUsed = Math.max(peakUsed, nowUsed);
        return String.format("%s KB / %s KB", numberFormat.format(nowUsed / 1024L), numberFormat.format(runtime.totalMemory() / 1024L));
    }

    /** The figures last taken: used, total and peak, in KB. */
    final String summary() {
        return String.format("used %s KB, total %s KB, peak %s KB", numberFormat.format(used / 1024L),
                numberFormat.format(total / 1024L), numberFormat.format(peakUsed / 1024L));
    }
}
