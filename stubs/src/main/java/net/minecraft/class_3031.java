// Stand-in for Minecraft's Feature (class_3031): only what this mod calls.
package net.minecraft;

public abstract class class_3031<FC extends class_3037> {
    private final com.mojang.serialization.Codec<FC> configCodec;
    protected class_3031() { this(null); }
    public class_3031(com.mojang.serialization.Codec<FC> configCodec) { this.configCodec = configCodec; }
    /** The config a configured feature's data gives, read with this feature's codec. */
    public FC config(Object value) { return configCodec.decode(value); }
    /**
     * Abstract in the game; false here.
     */
    public boolean method_13151(class_5821<class_3111> context) { return false; } // generate
}
