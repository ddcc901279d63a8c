// Stand-in for Minecraft's ShaderProgram (class_5944): only what this mod calls.
package net.minecraft;

public class class_5944 {
    protected class_5944() {}
}
