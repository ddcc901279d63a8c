// Stand-in for Minecraft's EntryListWidget (class_350): only what this mod calls.
package net.minecraft;

public abstract class class_350<E> extends class_339 {
    protected class_350() {}
}
