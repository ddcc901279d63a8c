// Stand-in for Minecraft's DamageSources (class_8109): only what this mod calls.
package net.minecraft;

public class class_8109 {
    protected class_8109() {}
    public class_1282 method_48794() { return null; } // inFire
    public class_1282 method_48802(class_1657 playerEntity) { return null; } // playerAttack
    public class_1282 method_48807(class_1927 explosion) { return null; } // explosion
    public class_1282 method_48809() { return null; } // lightningBolt
    public class_1282 method_48811(class_1297 entity, class_1297 entity2) { return null; } // thrown
    public class_1282 method_48812(class_1309 livingEntity) { return null; } // mobAttack
    public class_1282 method_48813() { return null; } // onFire
    public class_1282 method_48815(class_1297 entity, class_1297 entity2) { return null; } // indirectMagic
    public class_1282 method_48817() { return null; } // lava
    public class_1282 method_48826() { return null; } // cactus
    public class_1282 method_48828() { return null; } // flyIntoWall
    public class_1282 method_48829() { return null; } // outOfWorld
    public class_1282 method_48830() { return null; } // generic
    public class_1282 method_48831() { return null; } // magic
    public class_1282 method_48832() { return null; } // wither
    public class_1282 method_48836() { return null; } // freeze
}
