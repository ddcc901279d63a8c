// Stand-in for Minecraft's NbtList (class_2499): only what this mod calls.
package net.minecraft;

public class class_2499 extends java.util.AbstractList<class_2520> implements class_2520 {
    private final java.util.List<class_2520> items = new java.util.ArrayList<>();
    public byte method_10711() { return 9; }
    public String method_10714() { return items.toString(); } // asString
    @Override public class_2520 get(int i) { return items.get(i); }
    @Override public int size() { return items.size(); }
    @Override public class_2520 set(int i, class_2520 e) { return items.set(i, e); }
    /**
     * Accepts an element of any type; Minecraft's NbtList refuses one whose type differs from the
     * elements already held.
     */
    @Override public void add(int i, class_2520 e) { items.add(i, e); }
    @Override public class_2520 remove(int i) { return items.remove(i); }
    public class_2520 method_10534(int i) { return items.get(i); } // get
    public class_2487 method_10602(int i) { return i < items.size() && items.get(i) instanceof class_2487 c ? c : new class_2487(); } // getCompound
    public String method_10608(int i) { return i < items.size() ? items.get(i).method_10714() : ""; } // getString
    public class_2499() {  }
}
