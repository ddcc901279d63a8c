// Stand-in for Minecraft's BlockStateParticleEffect (class_2388): only what this mod calls.
package net.minecraft;

public class class_2388 implements class_2394 {
    protected class_2388() {}
    /**
     * Drops the type and state; the game's effect keeps both.
     */
    public class_2388(class_2396<class_2388> type, class_2680 state) {  }
}
