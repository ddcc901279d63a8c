// Stand-in for Minecraft's Util (class_156): only what this mod calls.
package net.minecraft;

public class class_156 {
    protected class_156() {}
    /**
     * Always 0, unlike Minecraft, which reads the system clock.
     */
    public static long method_658() { return 0; } // getMeasuringTimeMs
    public static class_156.class_158 method_668() { return class_158.UNKNOWN; } // getOperatingSystem

    public enum class_158 {
        UNKNOWN;
        /** Told of each link opened: the stand-in system starts no browser and only records the link. */
        public static java.util.function.Consumer<String> openedListener = url -> {};
        public void method_670(java.lang.String string) { openedListener.accept(string); } // open
    }
}
