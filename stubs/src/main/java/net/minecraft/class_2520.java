// Stand-in for Minecraft's NbtElement (class_2520): only what this mod calls.
package net.minecraft;

public interface class_2520 {
    byte method_10711(); // getType
    String method_10714(); // asString
}
