// Stand-in for Minecraft's ServerInfo (class_642): only what this mod calls.
package net.minecraft;

public class class_642 {
    public java.lang.String field_3761; // address
    protected class_642() {}
}
