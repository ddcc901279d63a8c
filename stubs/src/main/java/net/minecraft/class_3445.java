// Stand-in for Minecraft's Stat (class_3445): only what this mod calls.
package net.minecraft;

public class class_3445<T> {
    protected class_3445() {}
}
