// Stand-in for Minecraft's DustParticleEffect (class_2390): only what this mod calls.
package net.minecraft;

public class class_2390 implements class_2394 {
    protected class_2390() {}
    /**
     * Drops the color and scale; the game's effect keeps both.
     */
    public class_2390(org.joml.Vector3f color, float scale) {  }
}
