// Stand-in for Minecraft's RegistryEntry (class_6880): only what this mod calls.
package net.minecraft;

public interface class_6880<T> {
    T comp_349(); // value

    public static class class_6883<T> implements class_6880<T> {
        private final class_2960 id; private final T value;
        public class_6883(class_2960 id, T value) { this.id = id; this.value = value; }
        public T comp_349() { return value; } // value
        public class_2960 id() { return id; }
    }
}
