// Stand-in for Minecraft's DefaultedList (class_2371): only what this mod calls.
package net.minecraft;

public class class_2371<E> extends java.util.AbstractList<E> {
    private final java.util.List<E> list; private final E defaultValue;
    protected class_2371(java.util.List<E> list, E defaultValue) { this.list = list; this.defaultValue = defaultValue; }
    public static <E> class_2371<E> method_10211() { return new class_2371<>(new java.util.ArrayList<>(), null); } // of
    /**
     * Backed by a growable list, so add and remove work here, whereas Minecraft's fixed-size list
     * throws UnsupportedOperationException for both.
     */
    public static <E> class_2371<E> method_10213(int size, E defaultValue) { java.util.List<E> l = new java.util.ArrayList<>(); for (int i = 0; i < size; i++) l.add(defaultValue); return new class_2371<>(l, defaultValue); } // ofSize
    @Override public E get(int index) { return list.get(index); }
    @Override public E set(int index, E element) { return list.set(index, java.util.Objects.requireNonNull(element)); }
    @Override public void add(int index, E element) { list.add(index, java.util.Objects.requireNonNull(element)); }
    @Override public E remove(int index) { return list.remove(index); }
    @Override public int size() { return list.size(); }
    @Override public void clear() { if (defaultValue == null) list.clear(); else for (int i = 0; i < list.size(); i++) list.set(i, defaultValue); }
}
