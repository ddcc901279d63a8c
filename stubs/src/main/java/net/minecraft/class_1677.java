// Stand-in for Minecraft's SmallFireballEntity (class_1677): only what this mod calls.
package net.minecraft;

public class class_1677 extends class_1676 {
    protected class_1677() {}
    /** Leaves the owner's eyes along the velocity given. */
    public class_1677(class_1937 world, class_1309 owner, class_243 velocity) { setWorld(world); method_7432(owner); method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321()); method_18799(velocity); }
    /** Flies straight by its velocity: the first entity it can hit on the way takes the hit; a block with collision puts it out. */
    @Override public void method_5773() { super.method_5773(); flyOrCollide(); } // tick
    /**
     * Only vanishes here; the game's may also light fire beside the block.
     */
    @Override protected void onBlockHit(class_3965 hit) { method_31472(); }
    /** The entity takes 5 fire damage and burns for 5 seconds; the fireball is gone. */
    @Override protected void method_7454(class_3966 hit) { hit.method_17782().method_5643(new class_1282("fireball", method_24921()), 5.0F); hit.method_17782().method_5639(5.0F); method_31472(); } // onEntityHit
}
