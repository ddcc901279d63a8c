// Stand-in for Minecraft's ProjectileEntity (class_1676): only what this mod calls.
package net.minecraft;

public abstract class class_1676 extends class_1297 implements class_8046 {
    private class_1297 owner;
    public void method_7432(class_1297 owner) { this.owner = owner; } // setOwner
    public class_1297 method_24921() { return owner; } // getOwner
    protected void method_7488(class_239 hitResult) { if (hitResult instanceof class_3966 e) method_7454(e); else if (hitResult instanceof class_3965 b) onBlockHit(b); } // onCollision
    protected void onBlockHit(class_3965 hit) {}
    protected class_1676() {}
    public class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }
    /** Along the look of pitch F (lifted by roll F3) and yaw F2 at speed F4 with divergence F5, plus the shooter's own velocity (but its fall while on the ground). */
    public void method_24919(class_1297 entity, float f, float f2, float f3, float f4, float f5) { // setVelocity
        double r = 0.017453292;
        method_7485(-Math.sin(f2 * r) * Math.cos(f * r), -Math.sin((f + f3) * r), Math.cos(f2 * r) * Math.cos(f * r), f4, f5);
        class_243 v = entity.method_18798();
        method_18799(method_18798().method_1031(v.field_1352, entity.onGround ? 0.0 : v.field_1351, v.field_1350));
    }
    protected boolean method_26958(class_1297 entity) { return entity instanceof class_1309 && entity.method_5805() && !entity.method_7325() && entity != owner; } // canHit
    protected void method_7454(class_3966 entityHitResult) {} // onEntityHit
    /** Flies by its velocity on the server: collides with the first entity it can hit or block with collision on the way and returns true; else moves on and returns false. */
    protected boolean flyOrCollide() {
        if (method_37908() == null || method_37908().field_9236) return true;
        class_243 from = method_19538(), v = method_18798();
        double len = v.method_1033();
        // Samples the path every 0.1 block with a 0.3 box; the game's casts a ray against block
        // shapes and entity boxes.
        for (double s = 0; s <= len; s += 0.1) {
            class_243 p = len == 0 ? from : from.method_1019(v.method_1021(s / len));
            for (class_1297 e : method_37908().method_8390(class_1297.class, new class_238(p, p).method_1014(0.3), this::method_26958)) { method_7488(new class_3966(e)); return true; }
            class_2338 b = class_2338.method_49638(p);
            if (!method_37908().method_8320(b).method_26215() && method_37908().method_8320(b).method_26204().settings.collidable) { method_7488(new class_3965(p, class_2350.field_11036, b, false)); return true; }
        }
        method_33574(from.method_1019(v));
        return false;
    }
    /** Along (x, y, z) at this speed, each axis spread by up to 0.0172275 times the divergence. */
    public void method_7485(double d, double d2, double d3, float f, float f2) { // setVelocity
        double s = 0.0172275 * f2;
        method_18799(new class_243(d, d2, d3).method_1029().method_1031(s * (field_5974.method_43058() - field_5974.method_43058()), s * (field_5974.method_43058() - field_5974.method_43058()), s * (field_5974.method_43058() - field_5974.method_43058())).method_1021(f));
    }
}
