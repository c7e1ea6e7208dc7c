package dym.unique.mindmap.util;

public final class MemoryUtils {
    /**
     * Heap still obtainable beyond what the runtime has reserved, scaled by factor. For example,
     * max 256 MB, total 100 MB and factor 0.5 give 78 MB.
     */
    public static long getAvailableMemory(float factor) {
        return (long) (((float) (Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory())) * factor);
    }
}
