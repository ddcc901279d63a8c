// Stand-in for Minecraft's ThrownItemEntity (class_3857): only what this mod calls.
package net.minecraft;

public abstract class class_3857 extends class_1676 implements class_3856 {
    protected class_3857() {}
    public class_3857(class_1299<? extends class_3857> type, class_1937 world) { super(type, world); }
    public void method_16940(class_1799 itemStack) {} // setItem
    /** Flies by its velocity: the first entity it can hit or block with collision on the way is where it collides; else it goes on, slowed by 0.99 and pulled down by 0.03. */
    @Override public void method_5773() { // tick
        super.method_5773();
        if (method_37908() == null || method_37908().field_9236) return;
        class_243 from = method_19538(), v = method_18798();
        double len = v.method_1033();
        for (double s = 0; s <= len; s += 0.1) {
            class_243 p = len == 0 ? from : from.method_1019(v.method_1021(s / len));
            for (class_1297 e : method_37908().method_8390(class_1297.class, new class_238(p, p).method_1014(0.3), this::method_26958)) { method_7488(new class_3966(e)); return; }
            class_2338 b = class_2338.method_49638(p);
            if (!method_37908().method_8320(b).method_26215() && method_37908().method_8320(b).method_26204().settings.collidable) { method_7488(new class_3965(p, class_2350.field_11036, b, false)); return; }
        }
        method_33574(from.method_1019(v));
        method_18800(v.field_1352 * 0.99, v.field_1351 * 0.99 - 0.03, v.field_1350 * 0.99);
    }
}
