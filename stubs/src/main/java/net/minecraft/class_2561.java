// Stand-in for Minecraft's Text (class_2561): only what this mod calls.
package net.minecraft;

public interface class_2561 extends class_5348 {
    String getString();
    class_2583 method_10866(); // getStyle
    java.util.List<class_2561> method_10855(); // getSiblings
    static class_5250 method_43470(String s) { return new class_5250(s, null, new Object[0]); } // literal
    static class_5250 method_43471(String key) { return new class_5250(null, key, new Object[0]); } // translatable
    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args); } // translatable
    static class_5250 method_43473() { return new class_5250("", null, new Object[0]); } // empty
    default class_5250 method_27661() { class_5250 t = new class_5250(null, null, null).copyOf(this); return t; } // copy
}
