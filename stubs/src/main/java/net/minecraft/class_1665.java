// Stand-in for Minecraft's PersistentProjectileEntity (class_1665): only what this mod calls.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    public class_1665.class_1666 field_7572; // pickupType
    public boolean field_7588; // inGround
    private class_1799 stack; private double damage = 2.0;
    protected class_1665() {}
    public class_1665(class_1299<? extends class_1665> type, class_1937 world) { super(type, world); stack = method_57314(); }
    public class_1665(class_1299<? extends class_1665> type, class_1309 owner, class_1937 world, class_1799 stack, class_1799 shotFrom) { this(type, owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321(), world, stack, shotFrom); method_7432(owner); }
    public class_1665(class_1299<? extends class_1665> type, double x, double y, double z, class_1937 world, class_1799 stack, class_1799 shotFrom) { super(type, world); method_5814(x, y, z); this.stack = stack.method_7972(); }
    public class_1799 method_54759() { return stack; } // getItemStack
    protected class_1799 method_57314() { return class_1799.field_8037; } // getDefaultItemStack
    public void method_7438(double d) { damage = d; } // setDamage
    /** Flies by its velocity until it collides, slowed by 0.99 and pulled down by 0.05; stuck in a block, it stays. */
    @Override public void method_5773() { // tick
        super.method_5773();
        if (field_7588 || flyOrCollide()) return;
        class_243 v = method_18798();
        // Air drag applies even in water here; the game's uses 0.6 in water.
        method_18800(v.field_1352 * 0.99, v.field_1351 * 0.99 - 0.05, v.field_1350 * 0.99);
    }
    /** Hurts the entity by its speed times its damage, and is gone. */
    @Override protected void method_7454(class_3966 hit) { hit.method_17782().method_5643(method_48923().method_48811(this, method_24921()), (float) Math.ceil(method_18798().method_1033() * damage)); method_31472(); } // onEntityHit
    /** Sticks in the block just short of where it hit. */
    @Override protected void onBlockHit(class_3965 hit) { class_243 d = hit.method_17784().method_1020(method_19538()); method_33574(hit.method_17784().method_1020(d.method_1029().method_1021(0.05))); method_18799(class_243.field_1353); field_7588 = true; }

    public enum class_1666 {
        field_7592, field_7593;
    }
}
