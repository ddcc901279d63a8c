// Stand-in for Minecraft's EnderPearlEntity (class_1684): only what this mod calls.
package net.minecraft;

public class class_1684 extends class_3857 {
    public class_1684(class_1937 world, class_1309 owner) { super(null, world); method_7432(owner); method_5814(owner.method_23317(), owner.method_23320(), owner.method_23321()); }
    protected class_1684() { super(); }
    /** Where the pearl lands, its thrower arrives, and the pearl is gone. */
    protected void method_7488(class_239 hitResult) { // onCollision
        // Unlike the game's, the thrower takes no damage.
        if (!method_37908().field_9236 && method_24921() instanceof class_3222 p && method_37908() instanceof class_3218 sw) p.method_5731(new class_5454(sw, hitResult.method_17784()));
        method_31472();
    }
    public void land(class_239 hitResult) { method_7488(hitResult); }
}
