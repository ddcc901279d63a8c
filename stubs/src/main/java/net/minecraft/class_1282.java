// Stand-in for Minecraft's DamageSource (class_1282): only what this mod calls.
package net.minecraft;

public class class_1282 {
    protected class_1282() {}
    public boolean method_48789(class_6862 tagKey) { return false; } // isIn
    public class_243 method_5510() { return null; } // getPosition
    public class_1297 method_5529() { return null; } // getAttacker
}
