/*
 * Keeps timed, area-based spell zones and drives them all from one tick method. addZone queues a
 * zone with its world, center, spell, caster and power. Each tick() call decrements every zone's
 * counter, runs the effect branch for its SpellType, and drops the zone once the counter reaches
 * zero. Zones from any world share the one static list, because each zone carries its own world.
 * The modulo timings below assume tick() is called once per game tick.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.magic.SpellType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3483;

public class ActiveSpellManager {
    /**
     * One running zone. Every field except ticksRemaining is fixed at creation, and power
     * multiplies each heal and damage amount in tick().
     */
    public static class ActiveZone {
        public final class_3218 world;
        public final class_243 center;
        public final SpellType spell;
        public final UUID casterUuid;
        public final float power;
        /**
         * Counted down by one on each tick() call; the zone is removed in the call where it
         * reaches 0 or below.
         */
        public int ticksRemaining;

        public ActiveZone(class_3218 world, class_243 center, SpellType spell, UUID casterUuid, float power, int duration) {
            this.world = world;
            this.center = center;
            this.spell = spell;
            this.casterUuid = casterUuid;
            this.power = power;
            this.ticksRemaining = duration;
        }
    }

    private static final List<ActiveZone> activeZones = new ArrayList<>();

    public static void addZone(class_3218 world, class_243 pos, SpellType spell, UUID casterUuid, float power, int duration) {
        // Non-positive durations are dropped, so every stored zone runs at least once. A duration
        // of 1 becomes 0 on the first call, fires any end-of-duration branch, and is then removed.
        if (duration <= 0) return;
        activeZones.add(new ActiveZone(world, pos, spell, casterUuid, power, duration));
    }

    public static void tick() {
        if (activeZones.isEmpty()) return;

        // Removal goes through the iterator, because calling activeZones.remove inside this loop
        // would throw ConcurrentModificationException.
        Iterator<ActiveZone> iterator = activeZones.iterator();
        while (iterator.hasNext()) {
            ActiveZone zone = iterator.next();
            // The counter is decremented before the switch, so a zone of duration 100 sees values
            // 99 down to 0. A modulo-20 gate therefore fires at 80, 60, 40, 20 and 0, five times
            // in all.
            zone.ticksRemaining--;

            class_3218 world = zone.world;
            class_243 pos = zone.center;
            float power = zone.power;

            switch (zone.spell) {
                case SANCTUARY:
                    // Outer and inner rune circles
                    MagicVisuals.spawnGroundRuneCircle(world, pos, 6.0, class_2398.field_11207, 24);
                    // The inner circle is drawn only on even counts, which is every other tick.
                    if (zone.ticksRemaining % 2 == 0) {
                        MagicVisuals.spawnGroundRuneCircle(world, pos, 3.0, class_2398.field_11215, 16);
                    }

                    // Every second (20 ticks): heal the living, damage and repel undead
                    if (zone.ticksRemaining % 20 == 0) {
                        // Heal non-undead entities
                        world.method_8390(class_1309.class, class_238.method_30048(pos, 12.0, 6.0, 12.0), 
                            e -> !e.method_5864().method_20210(class_3483.field_46232))
                            .forEach(ally -> {
                                // This pass and the next query the same box with opposite filters,
                                // so each entity falls into exactly one of them. Neither filter
                                // checks casterUuid, so the caster is affected too.
                                ally.method_6025(2.0f * power);
                                ally.method_6092(new class_1293(class_1294.field_5924, 40, 1));
                            });

                        // Damage undead enemies pulsing outward
                        world.method_8390(class_1309.class, class_238.method_30048(pos, 12.0, 6.0, 12.0), 
                            e -> e.method_5864().method_20210(class_3483.field_46232))
                            .forEach(undead -> {
                                undead.method_5643(world.method_48963().method_48831(), 4.0f * power);
                                undead.method_5639(4.0F);
                                // Push outward
                                undead.method_6005(1.5, pos.field_1352 - undead.method_23317(), pos.field_1350 - undead.method_23321());
                            });
                        
                        // Sits inside the modulo-20 gate, so the sound plays once per pulse rather
                        // than every tick.
                        world.method_8396(null, class_2338.method_49638(pos), class_3417.field_26980, class_3419.field_15245, 1.0f, 1.2f);
                    }
                    break;

                case GRAVITY_VORTEX:
                    // Spiraling black hole vortex
                    MagicVisuals.spawnSwirlingVortex(world, pos, 7.0, class_2398.field_11214, 3);
                    world.method_14199(class_2398.field_23190, pos.field_1352, pos.field_1351 + 0.5, pos.field_1350, 8, 0.2, 0.4, 0.2, 0.1);

                    // Pull every entity except the caster toward the center each tick
                    world.method_8390(class_1309.class, class_238.method_30048(pos, 16.0, 8.0, 16.0), 
                        e -> !e.method_5667().equals(zone.casterUuid))
                        .forEach(e -> {
                            // Only the x and z parts of this vector are used. The vertical slot in
                            // the next call is a fixed 0.1, whatever the vector's own vertical
                            // part.
                            class_243 pull = pos.method_1020(e.method_19538()).method_1029().method_1021(0.45);
                            e.method_18800(pull.field_1352, 0.1, pull.field_1350);
                            // Set again on every entity in the box on each tick it stays there.
                            e.field_6037 = true;

                            // The pull runs every tick, but damage lands only when the counter is
                            // a multiple of 10.
                            if (zone.ticksRemaining % 10 == 0) {
                                e.method_5643(world.method_48963().method_48829(), 2.5f * power);
                            }
                        });

                    // Implode definitively at the end of duration
                    if (zone.ticksRemaining <= 0) {
                        // Runs in the same call as the last pull, just before removal at the
                        // bottom of the loop. Its 12, 6, 12 box is smaller than the 16, 8, 16 pull
                        // box, so entities near the edge are pulled but escape this burst.
                        MagicVisuals.spawnExpandingShockwave(world, pos, 6.0, class_2398.field_23190, 48);
                        world.method_8390(class_1309.class, class_238.method_30048(pos, 12.0, 6.0, 12.0),
                            e -> !e.method_5667().equals(zone.casterUuid))
                            .forEach(e -> e.method_5643(world.method_48963().method_48829(), 14.0f * power));
                        
                        world.method_8396(null, class_2338.method_49638(pos), class_3417.field_38830, class_3419.field_15245, 1.8f, 0.5f);
                    }
                    break;

                case GLACIAL_PRISON:
                    // Freezing ice block prison
                    world.method_14199(new class_2388(class_2398.field_11217, class_2246.field_10225.method_9564()), pos.field_1352, pos.field_1351 + 1.0, pos.field_1350, 8, 0.4, 0.8, 0.4, 0.05);

                    // Freeze and slow entities inside the ice block box (4x4x4)
                    world.method_8390(class_1309.class, class_238.method_30048(pos, 4.0, 4.0, 4.0), 
                        e -> !e.method_5667().equals(zone.casterUuid))
                        .forEach(e -> {
                            e.method_32317(100); // Freeze visual
                            e.method_6092(new class_1293(class_1294.field_5909, 40, 10)); // Immobilized
                        });

                    // Shatters at the end of duration
                    if (zone.ticksRemaining <= 0) {
                        // The shatter box (8, 6, 8) is wider than the 4, 4, 4 hold box, so the
                        // final hit also reaches entities that were never held.
                        MagicVisuals.spawnExpandingShockwave(world, pos, 4.5, class_2398.field_28013, 50);
                        world.method_8390(class_1309.class, class_238.method_30048(pos, 8.0, 6.0, 8.0),
                            e -> !e.method_5667().equals(zone.casterUuid))
                            .forEach(e -> e.method_5643(world.method_48963().method_48836(), 12.0f * power));
                        
                        world.method_8396(null, class_2338.method_49638(pos), class_3417.field_15081, class_3419.field_15245, 2.0f, 0.4f);
                    }
                    break;

                case METEOR:
                    // Burning ground under the meteor rain
                    if (zone.ticksRemaining % 4 == 0) {
                        // Visuals come every 4 ticks and damage every 10. A 100-tick zone draws 25
                        // times (96 down to 0) and deals damage 10 times (90 down to 0).
                        MagicVisuals.spawnGroundRuneCircle(world, pos, 5.0, class_2398.field_11240, 16);
                        
                        // Particles scattered across the ground
                        world.method_14199(class_2398.field_17430, pos.field_1352, pos.field_1351 + 0.1, pos.field_1350, 6, 2.0, 0.1, 2.0, 0.02);
                    }

                    if (zone.ticksRemaining % 10 == 0) {
                        world.method_8390(class_1309.class, class_238.method_30048(pos, 10.0, 3.0, 10.0), 
                            e -> !e.method_5667().equals(zone.casterUuid))
                            .forEach(e -> {
                                // Deals 3.5 * power per pulse; with a power of 2.0 that is 7.0 per
                                // hit.
                                e.method_5643(world.method_48963().method_48794(), 3.5f * power);
                                e.method_5639(5.0F);
                            });
                    }
                    break;

                // Any other SpellType only counts down and is removed; no effect is applied.
                default:
                    break;
            }

            // Checked after the switch so that the end-of-duration branches above have already
            // run.
            if (zone.ticksRemaining <= 0) {
                iterator.remove();
            }
        }
    }
}
