// Stand-in for Minecraft's ClientWorld (class_638): only what this mod calls.
package net.minecraft;

public final class class_638 extends class_1937 {
    public java.util.List<class_742> method_18456() { return new java.util.ArrayList<>(); } // getPlayers
    protected class_638() {}
}
