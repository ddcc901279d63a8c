// Stand-in for Minecraft's Random (class_5819): only what this mod calls.
package net.minecraft;

public interface class_5819 {
    java.util.Random source();
    static class_5819 method_43047() { java.util.Random r = new java.util.Random(); return () -> r; } // create
    static class_5819 method_43049(long seed) { java.util.Random r = new java.util.Random(seed); return () -> r; } // create
    default int method_43048(int bound) { return source().nextInt(bound); } // nextInt
    default int method_39332(int min, int max) { return min + source().nextInt(max - min + 1); } // nextBetween
    default boolean method_43056() { return source().nextBoolean(); } // nextBoolean
    default float method_43057() { return source().nextFloat(); } // nextFloat
    default double method_43058() { return source().nextDouble(); } // nextDouble
    default double method_43059() { return source().nextGaussian(); } // nextGaussian
    default long method_43055() { return source().nextLong(); } // nextLong
}
