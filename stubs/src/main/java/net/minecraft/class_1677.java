// Stand-in for Minecraft's SmallFireballEntity (class_1677): only what this mod calls.
package net.minecraft;

public class class_1677 extends class_1676 {
    protected class_1677() {}
    /** Leaves the owner's eyes along the velocity given. */
    public class_1677(class_1937 world, class_1309 owner, class_243 velocity) { setWorld(world); method_7432(owner); method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321()); method_18799(velocity); }
    /** Flies straight by its velocity: the first entity it can hit on the way takes the hit; a block with collision puts it out. */
    @Override public void method_5773() { // tick
        super.method_5773();
        if (method_37908() == null || method_37908().field_9236) return;
        class_243 from = method_19538(), v = method_18798();
        double len = v.method_1033();
        for (double s = 0; s <= len; s += 0.1) {
            class_243 p = len == 0 ? from : from.method_1019(v.method_1021(s / len));
            for (class_1297 e : method_37908().method_8390(class_1297.class, new class_238(p, p).method_1014(0.3), this::method_26958)) { method_7454(new class_3966(e)); return; }
            class_2680 state = method_37908().method_8320(class_2338.method_49638(p));
            if (!state.method_26215() && state.method_26204().settings.collidable) { method_31472(); return; }
        }
        method_33574(from.method_1019(v));
    }
    /** The entity takes 5 fire damage and burns for 5 seconds; the fireball is gone. */
    @Override protected void method_7454(class_3966 hit) { hit.method_17782().method_5643(new class_1282("fireball", method_24921()), 5.0F); hit.method_17782().method_5639(5.0F); method_31472(); } // onEntityHit
}
