// Stand-in for Minecraft's EntityModelLayer (class_5601): only what this mod calls.
package net.minecraft;

public final class class_5601 {
    protected class_5601() {}
}
