// Stand-in for Minecraft's PositionedSoundInstance (class_1109): only what this mod calls.
package net.minecraft;

public class class_1109 implements class_1113 {
    protected class_1109() {}
    /**
     * Both give null here; the game builds a sound instance.
     */
    public static class_1109 method_4758(class_3414 soundEvent, float f) { return null; } // master
    public static class_1109 method_47978(class_6880 registryEntry, float f) { return null; } // master
}
