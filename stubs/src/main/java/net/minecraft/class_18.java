// Stand-in for Minecraft's PersistentState (class_18): only what this mod calls.
package net.minecraft;

public abstract class class_18 {
    public class_18() {  }
    public class_2487 method_75(class_2487 nbtCompound, class_7225.class_7874 wrapperLookup) { return null; } // writeNbt
    /**
     * Does nothing here; the game marks the state dirty so that it gets saved.
     */
    public void method_80() {} // markDirty

    public static final class class_8645<T extends class_18> {
        private final java.util.function.Supplier<T> constructor; private final java.util.function.BiFunction<class_2487, class_7225.class_7874, T> deserializer;
        public class_8645(java.util.function.Supplier<T> constructor, java.util.function.BiFunction<class_2487, class_7225.class_7874, T> deserializer, Object dataFixType) { this.constructor = constructor; this.deserializer = deserializer; }
        public java.util.function.Supplier<T> constructor() { return constructor; }
        public java.util.function.BiFunction<class_2487, class_7225.class_7874, T> deserializer() { return deserializer; }
    }
}
