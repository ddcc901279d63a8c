// Stand-in for Minecraft's Explosion (class_1927): only what this mod calls.
package net.minecraft;

public class class_1927 {
    private final class_1937 field_9187; // world
    private final it.unimi.dsi.fastutil.objects.ObjectArrayList<class_2338> field_9188 = new it.unimi.dsi.fastutil.objects.ObjectArrayList<>(); // affectedBlocks
    private final class_1297 entity; private final double x, y, z; private final float power; private final boolean destroysBlocks;
    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power, boolean destroysBlocks) { this.field_9187 = world; this.entity = entity; this.x = x; this.y = y; this.z = z; this.power = power; this.destroysBlocks = destroysBlocks; }
    protected class_1927() { this(null, null, 0, 0, 0, 0, false); }
    public class_1297 method_46406() { return entity; } // getEntity
    public class_1309 method_8347() { return entity instanceof class_1309 l ? l : entity instanceof class_1541 t ? t.method_6970() : entity instanceof class_1676 p && p.method_24921() instanceof class_1309 o ? o : null; } // getCausingEntity
    /** Collects the blocks in the blast's sphere that it is strong enough for ((resistance + 0.3) * 0.3 below its power), and damages the entities in it. */
    public void method_8348() { // collectBlocksAndDamageEntities
        // This stub uses a plain sphere, while the game casts rays that weaken with distance and
        // block resistance and scales damage by exposure.
        int r = (int) Math.ceil(power);
        if (destroysBlocks) for (class_2338 p : class_2338.method_10097(class_2338.method_49637(x - r, y - r, z - r), class_2338.method_49637(x + r, y + r, z + r)))
            if (p.method_46558().method_1025(new class_243(x, y, z)) <= power * power && !field_9187.method_8320(p).method_26215() && (field_9187.method_8320(p).method_26204().settings.resistance + 0.3F) * 0.3F < power) field_9188.add(p);
        for (class_1297 e : field_9187.method_8390(class_1297.class, new class_238(x - 2 * power, y - 2 * power, z - 2 * power, x + 2 * power, y + 2 * power, z + 2 * power), e -> e != entity))
            e.method_5643(field_9187.method_48963().method_48807(this), Math.max(0, 2 * power - (float) Math.sqrt(e.method_5649(x, y, z))) * 4);
    }
    /** Removes the collected blocks from the world. */
    public void method_8350(boolean particles) { // affectWorld
        for (class_2338 p : field_9188) { class_2248 block = field_9187.method_8320(p).method_26204(); field_9187.method_8652(p, class_2246.field_10124.method_9564(), 3); block.method_9586(field_9187, p, this); }
    }
    public java.util.List<class_2338> method_8346() { return field_9188; } // getToBlow
}
