// Stand-in for Minecraft's World (class_1937): only what this mod calls.
package net.minecraft;

public abstract class class_1937 implements class_1936, class_8235 {
    public class_2818 method_8497(int chunkX, int chunkZ) { return new class_2818(this, new class_1923(chunkX, chunkZ)); } // getChunk
    public class_5819 field_9229; // random
    public boolean field_9236; // isClient
    protected class_1937() {}
    public boolean method_23886() { return false; } // isNight
    public class_5321<class_1937> method_27983() { return null; } // getRegistryKey
    public class_2338 method_43126() { return null; } // getSpawnPos
    public void method_43128(class_1657 playerEntity, double d, double d2, double d3, class_3414 soundEvent, class_3419 soundCategory, float f, float f2) {} // playSound
    public class_8109 method_48963() { return null; } // getDamageSources
    public void method_8413(class_2338 blockPos, class_2680 blockState, class_2680 blockState2, int i) {} // updateListeners
    public class_1927 method_8437(class_1297 entity, double d, double d2, double d3, float f, class_1937.class_7867 explosionSourceType) { return null; } // createExplosion
    public void method_8486(double d, double d2, double d3, class_3414 soundEvent, class_3419 soundCategory, float f, float f2, boolean flag) {} // playSound
    public boolean method_8501(class_2338 blockPos, class_2680 blockState) { return false; } // setBlockState
    public long method_8510() { return 0; } // getTime
    public long method_8532() { return 0; } // getTimeOfDay

    public enum class_7867 {
        field_40888, field_40889, field_40890;
    }
}
