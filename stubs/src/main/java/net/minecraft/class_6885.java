// Stand-in for Minecraft's RegistryEntryList (class_6885): only what this mod calls.
package net.minecraft;

public interface class_6885<T> extends java.lang.Iterable<class_6880<T>> {

    public static class class_6888<T> implements class_6885<T> {
        /**
         * Always empty here, unlike Minecraft's named entry list.
         */
        public java.util.Iterator<class_6880<T>> iterator() { return java.util.Collections.emptyIterator(); }
        protected class_6888() {}
    }
}
