// Stand-in for Minecraft's OrderedText (class_5481): only what this mod calls.
package net.minecraft;

public interface class_5481 {
    String text();
    static class_5481 of(String s) { return new class_5481() { public String text() { return s; } @Override public String toString() { return s; } }; }
}
