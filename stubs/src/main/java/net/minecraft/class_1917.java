// Stand-in for Minecraft's MobSpawnerLogic (class_1917): only what this mod calls.
package net.minecraft;

public abstract class class_1917 {
    private class_1299<?> entityType;
    private int delay = 20;
    protected class_1917() {}
    /** As the game's spawner does each server tick: while a player is within 16 blocks, every 200 to 800 ticks up to four of its mob on free spots within four blocks, unless six are already near. */
    public void serverTick(class_3218 world, class_2338 pos) {
        if (entityType == null || world.method_18456().stream().noneMatch(p -> p.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) < 256)) return;
        if (delay > 0) { delay--; return; }
        class_5819 random = world.method_8409();
        class_238 near = new class_238(pos).method_1014(4);
        boolean spawned = false;
        for (int i = 0; i < 4; i++) {
            if (world.method_8390(class_1297.class, near, e -> e.method_5864() == entityType).size() >= 6) { spawned = true; break; }
            class_2338 at = pos.method_10069((int) Math.round((random.method_43058() - random.method_43058()) * 4), random.method_43048(3) - 1, (int) Math.round((random.method_43058() - random.method_43058()) * 4));
            // Only air at foot and head is checked here; the game also applies the mob's spawn
            // rules.
            if (!world.method_22347(at) || !world.method_22347(at.method_10084())) continue;
            class_1297 e = entityType.method_5883(world);
            if (e == null) return;
            e.method_5808(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5, random.method_43048(360), 0);
            if (e instanceof class_1308 mob) mob.method_5943(world, world.method_8404(at), class_3730.field_16469, null);
            world.method_8649(e);
            spawned = true;
        }
        if (spawned) delay = 200 + random.method_43048(600);
    }
    public void method_8274(class_1299 entityType, class_1937 world, class_5819 random, class_2338 blockPos) { this.entityType = entityType; } // setEntityId
    /** The mob this spawner makes. */
    public class_1299<?> entityType() { return entityType; }
}
