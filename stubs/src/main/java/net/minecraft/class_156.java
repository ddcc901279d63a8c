// Stand-in for Minecraft's Util (class_156): only what this mod calls.
package net.minecraft;

public class class_156 {
    protected class_156() {}
    public static long method_658() { return 0; } // getMeasuringTimeMs
    public static class_156.class_158 method_668() { return null; } // getOperatingSystem

    public enum class_158 {
        ;
        public void method_670(java.lang.String string) {} // open
    }
}
