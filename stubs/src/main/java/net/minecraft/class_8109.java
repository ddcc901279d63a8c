// Stand-in for Minecraft's DamageSources (class_8109): only what this mod calls.
package net.minecraft;

public class class_8109 {
    public class_1282 method_48794() { return new class_1282("inFire", null); } // inFire
    public class_1282 method_48802(class_1657 a0) { return new class_1282("playerAttack", a0); } // playerAttack
    /**
     * The argument is ignored here, unlike the game, which takes the explosion's entities.
     */
    public class_1282 method_48807(class_1927 a0) { return new class_1282("explosion", null); } // explosion
    public class_1282 method_48809() { return new class_1282("lightningBolt", null); } // lightningBolt
    /**
     * Here and in indirectMagic the second entity, which the game keeps as the attacker, is
     * ignored.
     */
    public class_1282 method_48811(class_1297 a0, class_1297 a1) { return new class_1282("thrown", a0); } // thrown
    public class_1282 method_48812(class_1309 a0) { return new class_1282("mobAttack", a0); } // mobAttack
    public class_1282 method_48813() { return new class_1282("onFire", null); } // onFire
    public class_1282 method_48815(class_1297 a0, class_1297 a1) { return new class_1282("indirectMagic", a0); } // indirectMagic
    public class_1282 method_48817() { return new class_1282("lava", null); } // lava
    public class_1282 method_48826() { return new class_1282("cactus", null); } // cactus
    public class_1282 method_48828() { return new class_1282("flyIntoWall", null); } // flyIntoWall
    public class_1282 method_48829() { return new class_1282("outOfWorld", null); } // outOfWorld
    public class_1282 method_48830() { return new class_1282("generic", null); } // generic
    public class_1282 method_48831() { return new class_1282("magic", null); } // magic
    public class_1282 method_48832() { return new class_1282("wither", null); } // wither
    public class_1282 method_48836() { return new class_1282("freeze", null); } // freeze
    protected class_8109() {}
}
