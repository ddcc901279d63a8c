// Stand-in for Minecraft's Feature (class_3031): only what this mod calls.
package net.minecraft;

public abstract class class_3031<FC extends class_3037> {
    protected class_3031() {}
    public class_3031(com.mojang.serialization.Codec<FC> configCodec) {  }
    public boolean method_13151(class_5821<class_3111> context) { return false; } // generate
}
