/*
 * Resolves one spell cast by a server-side player. cast first charges mana through ManaManager and
 * stops with failure feedback if that fails. It then awards magic XP through SkillManager, draws a
 * school-coloured rune circle at the caster's feet, and runs the branch for the chosen SpellType.
 * Branches spawn entities, query areas and apply damage and status effects, teleport the caster,
 * or hand lasting zones to ActiveSpellManager, and add MagicVisuals particle shapes and sounds.
 * The magic power multiplier, read once at the start, scales damage, healing, travel distance,
 * projectile speed and explosion strength throughout.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.magic.SpellType;
import com.example.feudalrights.skills.ManaManager;
import com.example.feudalrights.skills.SkillManager;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1613;
import net.minecraft.class_1674;
import net.minecraft.class_1677;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Stateless holder for the cast entry point; all working state lives in locals, the world and the
 * skill and mana managers.
 */
public class MagicHandler {

    /**
     * Expects to run on the server, since it uses the player's server world for particles, sounds
     * and entity spawns. Ordering matters: the mana check comes before anything else, so a failed
     * cast grants no XP and shows no rune. Any SpellType constant without a case below still pays
     * mana, gains XP and draws the rune, then does nothing more.
     */
    public static void cast(class_3222 player, SpellType spell) {
        class_3218 world = player.method_51469();
        SkillManager sm = SkillManager.getServerState(world);
        // Read once so every branch scales from the same value; for example, power 1.5 turns the
        // ice shard's 5.5 damage into 8.25.
        float power = sm.getPowerMultiplier(player.method_5667(), "magic");

        // Mana Check
        if (!ManaManager.consume(player, spell.manaCost)) {
            // Passing true for the overlay argument shows the refusal as a short status message
            // rather than a chat line.
            player.method_7353(class_2561.method_43471("message.feudalrights.magic.no_mana"), true);
            world.method_8396(null, player.method_24515(), class_3417.field_23117.comp_349(), class_3419.field_15248, 1.0f, 1.8f);
            world.method_14199(class_2398.field_11251,
                    player.method_23317(), player.method_23320(), player.method_23321(), 15, 0.2, 0.2, 0.2, 0.05);
            // Returning here keeps a failed cast from reaching the XP grant, the rune or any
            // effect.
            return;
        }

        // Skill Progression (Tiered Reward)
        sm.addXP(player.method_5667(), "magic", spell.tier * 3);

        class_243 look = player.method_5720();
        class_243 eyePos = player.method_33571();
        class_243 feetPos = player.method_19538();

        // Ground Feedback Rune Particle
        class_2400 runeParticle = switch (spell.school) {
            case PYROMANCY -> class_2398.field_11240;
            case CRYOMANCY -> class_2398.field_28013;
            case FULGUR -> class_2398.field_29644;
            case RESTORATION -> class_2398.field_22248;
            case ARCANE -> class_2398.field_11214;
            case NECROMANCY -> class_2398.field_23114;
        };
        MagicVisuals.spawnGroundRuneCircle(world, feetPos, 1.6, runeParticle, 24);

        switch (spell) {
            case FIRE_DART -> {
                class_1677 dart = new class_1677(world, player, look.method_1029());
                // Spawns the dart 0.1 below eye height on the caster's own axis; the velocity set
                // next replaces the direction passed to the constructor.
                dart.method_5814(player.method_23317(), player.method_23320() - 0.1, player.method_23321());
                // Speed is 2.2 times power with 0.2 inaccuracy, using the caster's current pitch
                // and yaw.
                dart.method_24919(player, player.method_36455(), player.method_36454(), 0, 2.2f * power, 0.2f);
                world.method_8649(dart);

                world.method_14199(class_2398.field_11239, eyePos.field_1352 + look.field_1352, eyePos.field_1351 + look.field_1351, eyePos.field_1350 + look.field_1350, 10, 0.1, 0.1, 0.1, 0.1);
                world.method_14199(class_2398.field_11237, eyePos.field_1352, eyePos.field_1351, eyePos.field_1350, 8, 0.15, 0.15, 0.15, 0.04);
                world.method_8396(null, player.method_24515(), class_3417.field_19198, class_3419.field_15248, 1.0f, 0.6f);
                world.method_8396(null, player.method_24515(), class_3417.field_15013, class_3419.field_15248, 1.0f, 1.5f);
            }
            case ICE_SHARD -> {
                // Ray length 26 with fluids excluded; the reported position is used whether the
                // ray struck a block or ran its full length.
                class_239 hit = player.method_5745(26.0D, 0.0F, false);
                class_243 target = hit.method_17784();

                // Frost ray from the caster's eyes to the impact point
                MagicVisuals.spawnRay(world, eyePos, target, class_2398.field_28013, 0.4);
                MagicVisuals.spawnExpandingShockwave(world, target, 2.8, class_2398.field_28013, 32);

                world.method_14199(new class_2388(class_2398.field_11217, class_2246.field_10225.method_9564()),
                        target.field_1352, target.field_1351 + 0.5, target.field_1350, 35, 0.8, 0.8, 0.8, 0.12);

                // The box is centred on the impact point with full sizes of 6, so it reaches 3
                // blocks each way. The filter only excludes the caster, so other players are hit
                // too.
                List<class_1309> targets = world.method_8390(class_1309.class,
                        class_238.method_30048(target, 6.0, 6.0, 6.0), e -> e != player);
                for (class_1309 le : targets) {
                    le.method_5643(world.method_48963().method_48836(), 5.5f * power);
                    // Sets 200 frozen ticks alongside a 120-tick effect at amplifier 3.
                    le.method_32317(200);
                    le.method_6092(new class_1293(class_1294.field_5909, 120, 3));
                }
                world.method_8396(null, player.method_24515(), class_3417.field_15081, class_3419.field_15248, 1.4f, 0.6f);
                world.method_8396(null, player.method_24515(), class_3417.field_27853, class_3419.field_15248, 1.0f, 0.8f);
            }
            case MINOR_HEAL -> {
                // Heals only the caster, 5 times power, so power 1.2 restores 6 health.
                player.method_6025(5.0f * power);
                MagicVisuals.spawnRisingDoubleHelix(world, player.method_19538(), 2.2, 0.9, class_2398.field_22248, class_2398.field_38002);
                world.method_8396(null, player.method_24515(), class_3417.field_38068, class_3419.field_15248, 1.6f, 1.0f);
                world.method_8396(null, player.method_24515(), class_3417.field_15119, class_3419.field_15248, 1.0f, 0.5f);
            }
            case INFERNO_CONE -> {
                MagicVisuals.spawnCone(world, eyePos, look, 9.0, 45.0, class_2398.field_11240, 60);
                MagicVisuals.spawnCone(world, eyePos, look, 7.0, 35.0, class_2398.field_11239, 20);
                MagicVisuals.spawnCone(world, eyePos, look, 9.0, 50.0, class_2398.field_17430, 30);

                // The coarse box is centred 4.5 blocks ahead of the caster's feet and reaches 5
                // blocks each way horizontally and 3 vertically. The dot-product test below then
                // trims it to a cone.
                List<class_1309> targets = world.method_8390(class_1309.class,
                        class_238.method_30048(player.method_19538().method_1019(look.method_1021(4.5)), 10.0, 6.0, 10.0), e -> e != player);
                for (class_1309 le : targets) {
                    // Both positions are feet positions, so a target level with the caster gives a
                    // flat vector even when the look vector has pitch.
                    class_243 toTarget = le.method_19538().method_1020(player.method_19538()).method_1029();
                    // A dot product above 0.55 between two unit vectors keeps targets within about
                    // 56 degrees of the look direction. A target straight ahead scores 1.0; one
                    // directly beside the caster scores 0 and is skipped.
                    if (look.method_1026(toTarget) > 0.55) {
                        le.method_5643(world.method_48963().method_48794(), 8.0f * power);
                        // Sets the target burning for 8 in addition to the 8 times power damage.
                        le.method_5639(8.0f);
                        le.method_6005(1.2, -look.field_1352, -look.field_1350); // Knock targets along the cast direction
                    }
                }
                world.method_8396(null, player.method_24515(), class_3417.field_14671, class_3419.field_15248, 1.0f, 1.5f);
                world.method_8396(null, player.method_24515(), class_3417.field_15013, class_3419.field_15248, 1.8f, 0.6f);
            }

            case THUNDER_STEP -> {
                class_243 start = player.method_19538();
                // The destination follows the full look vector, pitch included, so looking up
                // moves the caster upward; the distance is 11 times power, for example 13.2 at
                // power 1.2.
                class_243 targetDest = start.method_1019(look.method_1021(11.0 * power));

                // Electric arc along the travelled path
                MagicVisuals.spawnArc(world, start.method_1031(0, 1.0, 0), targetDest.method_1031(0, 1.0, 0), class_2398.field_29644, 10);
                world.method_14199(class_2398.field_17909, start.field_1352, start.field_1351 + 1.0, start.field_1350, 2, 0, 0, 0, 0);

                // An empty flag set makes the teleport use absolute coordinates while keeping the
                // caster's current yaw and pitch.
                player.method_48105(world, targetDest.field_1352, targetDest.field_1351, targetDest.field_1350, Collections.emptySet(), player.method_36454(), player.method_36455());

                world.method_14199(class_2398.field_17909, targetDest.field_1352, targetDest.field_1351 + 1.0, targetDest.field_1350, 2, 0, 0, 0, 0);
                MagicVisuals.spawnExpandingShockwave(world, targetDest, 3.0, class_2398.field_29644, 30);

                List<class_1309> struck = world.method_8390(class_1309.class,
                        class_238.method_30048(start.method_1019(targetDest).method_1021(0.5), 14.0, 5.0, 14.0), e -> e != player);
                for (class_1309 le : struck) {
                    le.method_5643(world.method_48963().method_48809(), 9.0f * power);
                    le.method_6092(new class_1293(class_1294.field_5909, 60, 2));
                }
                world.method_8396(null, player.method_24515(), class_3417.field_14896.comp_349(), class_3419.field_15248, 1.8f, 1.2f);
            }

            case SANCTUARY -> {
                class_243 pPos = player.method_19538();
                // Zone spells only register a zone here with the caster's UUID, power and the
                // spell's duration; any repeated effect over that duration belongs to
                // ActiveSpellManager.
                ActiveSpellManager.addZone(world, pPos, spell, player.method_5667(), power, spell.durationTicks);
                world.method_8396(null, player.method_24515(), class_3417.field_14703, class_3419.field_15248, 1.5f, 1.2f);
            }
            case GLACIAL_PRISON -> {
                class_239 hit = player.method_5745(30.0D, 0, false);
                class_243 target = hit.method_17784();
                ActiveSpellManager.addZone(world, target, spell, player.method_5667(), power, spell.durationTicks);
                // The sound plays at the block containing the target point rather than at the
                // caster.
                world.method_8396(null, class_2338.method_49638(target), class_3417.field_27848, class_3419.field_15248, 2.0f, 0.4f);
            }
            case GRAVITY_VORTEX -> {
                class_239 hit = player.method_5745(35.0D, 0, false);
                class_243 target = hit.method_17784();
                ActiveSpellManager.addZone(world, target, spell, player.method_5667(), power, spell.durationTicks);
                world.method_8396(null, class_2338.method_49638(target), class_3417.field_23117.comp_349(), class_3419.field_15248, 2.0f, 0.5f);
            }
            case METEOR -> {
                class_239 hit = player.method_5745(65.0D, 0, false);
                class_243 target = hit.method_17784();

                // Fireball dropped from 40 blocks above the target
                class_1674 meteor = new class_1674(world, player,
                        new class_243(0, -4.5, 0), (int) (4.0f * power));
                meteor.method_5814(target.field_1352, target.field_1351 + 40.0, target.field_1350);
                world.method_8649(meteor);

                // Lingering zone at the impact point
                ActiveSpellManager.addZone(world, target, spell, player.method_5667(), power, spell.durationTicks);

                world.method_8396(null, player.method_24515(), class_3417.field_38075, class_3419.field_15248, 1.8f, 0.5f);
                world.method_8396(null, player.method_24515(), class_3417.field_14800, class_3419.field_15248, 2.0f, 0.4f);
            }
            case FIREBALL -> {
                // The strength cast truncates toward zero, so any power below 1.0 yields 0 and
                // power 1.9 still yields 1.
                class_1674 fb = new class_1674(world, player, look.method_1029(), (int) (1.0f * power));
                // Starts 1.5 blocks along the look vector from the eyes, ahead of the caster
                // rather than inside them.
                fb.method_5814(player.method_23317() + look.field_1352 * 1.5, player.method_23320() + look.field_1351 * 1.5, player.method_23321() + look.field_1350 * 1.5);
                world.method_8649(fb);

                MagicVisuals.spawnExpandingShockwave(world, player.method_19538(), 3.5, class_2398.field_11240, 40);
                world.method_14199(class_2398.field_17430, player.method_23317(), player.method_23320(), player.method_23321(), 20, 0.4, 0.4, 0.4, 0.05);
                world.method_8396(null, player.method_24515(), class_3417.field_15152.comp_349(), class_3419.field_15248, 1.5f, 0.5f);
            }
            case FROST_NOVA -> {
                world.method_14199(class_2398.field_17909, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 2, 0, 0, 0, 0);
                MagicVisuals.spawnExpandingShockwave(world, player.method_19538(), 6.5, class_2398.field_28013, 72);

                world.method_14199(new class_2388(class_2398.field_11217, class_2246.field_10384.method_9564()),
                        player.method_23317(), player.method_23318() + 0.5, player.method_23321(), 100, 5.0, 0.6, 5.0, 0.20);

                List<class_1309> frozenTargets = world.method_8390(class_1309.class,
                        class_238.method_30048(player.method_19538(), 15, 6, 15), e -> e != player);
                for (class_1309 le : frozenTargets) {
                    le.method_5643(world.method_48963().method_48836(), 9.0f * power);
                    le.method_32317(350);
                    le.method_6092(new class_1293(class_1294.field_5909, 180, 4));
                    le.method_6092(new class_1293(class_1294.field_5919, 80, 0));

                    // The offset runs from the target toward the caster; the knockback call pushes
                    // opposite that offset, away from the caster. A target at the caster's exact x
                    // and z gets a zero vector.
                    le.method_6005(2.0, player.method_23317() - le.method_23317(), player.method_23321() - le.method_23321()); // Knock away from the caster
                }
                world.method_8396(null, player.method_24515(), class_3417.field_14896.comp_349(), class_3419.field_15248, 1.8f, 0.5f);
                world.method_8396(null, player.method_24515(), class_3417.field_15081, class_3419.field_15248, 2.0f, 0.4f);
            }
            case LIGHTNING -> {
                class_239 lHit = player.method_5745(45.0D, 0.0F, false);
                class_243 target = lHit.method_17784();

                // Creation can return null, so the bolt is spawned only when it exists. The
                // visuals below run either way and no damage is applied by this branch itself.
                class_1538 lightning = class_1299.field_6112.method_5883(world);
                if (lightning != null) {
                    // Moves the bolt to the raycast point before adding it to the world, so it
                    // appears there rather than at the origin.
                    lightning.method_29495(target);
                    world.method_8649(lightning);
                }

                MagicVisuals.spawnExpandingShockwave(world, target, 4.0, class_2398.field_29644, 48);
                world.method_14199(new class_2388(class_2398.field_11217, class_2246.field_10381.method_9564()),
                        target.field_1352, target.field_1351 + 0.2, target.field_1350, 60, 2.0, 0.5, 2.0, 0.15);
            }
            case BLINK -> {
                class_243 from = player.method_19538();
                // Same pitch-following rule as the thunder step, with 9.5 times power blocks of
                // travel.
                class_243 dest = from.method_1019(look.method_1021(9.5 * power));

                MagicVisuals.spawnExpandingShockwave(world, from, 2.5, class_2398.field_23190, 36);
                world.method_14199(class_2398.field_11233,
                        from.field_1352, from.field_1351 + 1.0, from.field_1350, 40, 0.5, 0.8, 0.5, 0.08);
                // Played before the teleport, so it sounds at the starting point; the sound at the
                // end of the branch uses the caster's new block position.
                world.method_8396(null, player.method_24515(), class_3417.field_38830, class_3419.field_15248, 0.8f, 1.9f);

                player.method_48105(world, dest.field_1352, dest.field_1351, dest.field_1350, Collections.emptySet(), player.method_36454(), player.method_36455());

                MagicVisuals.spawnGroundRuneCircle(world, dest, 2.0, class_2398.field_11249, 30);
                world.method_14199(class_2398.field_11214,
                        dest.field_1352, dest.field_1351 + 1.0, dest.field_1350, 90, 0.6, 1.0, 0.6, 0.40);
                world.method_8396(null, player.method_24515(), class_3417.field_23118, class_3419.field_15248, 1.4f, 0.7f);
            }

            case SOUL_HARVEST -> {
                int harvestedCount = 0;
                List<class_1309> victims = world.method_8390(class_1309.class,
                        class_238.method_30048(player.method_19538(), 22, 8, 22), e -> e != player);
                for (class_1309 le : victims) {
                    // Counted before damage, so every entity in the box counts toward the reward
                    // whether or not the damage takes effect.
                    harvestedCount++;
                    le.method_5643(world.method_48963().method_48832(), 10.0f * power);
                    le.method_6092(new class_1293(class_1294.field_5920, 100, 1));
                    le.method_6092(new class_1293(class_1294.field_5911, 120, 1));
                    MagicVisuals.spawnRay(world, le.method_33571(), eyePos, class_2398.field_38002, 0.4);
                    world.method_14199(class_2398.field_23114, le.method_23317(), le.method_23318() + 1.0, le.method_23321(), 20, 0.3, 0.5, 0.3, 0.05);
                }
                if (harvestedCount > 0) {
                    // Healing grows with the count; four victims at power 1.0 restore 12.
                    player.method_6025(harvestedCount * 3.0f * power);
                    // The amplifier is capped at 3: one victim gives 1, four or more give 3.
                    player.method_6092(new class_1293(class_1294.field_5898, 300, Math.min(3, harvestedCount)));
                    player.method_6092(new class_1293(class_1294.field_5924, 120, 1));
                }
                world.method_8396(null, player.method_24515(), class_3417.field_23060.comp_349(), class_3419.field_15248, 2.0f, 0.5f);
                world.method_8396(null, player.method_24515(), class_3417.field_15163, class_3419.field_15248, 1.4f, 1.2f);
            }

            case SUMMON_UNDEAD -> {
                // Creation can return null; in that case the whole branch is skipped, although
                // mana and XP were already handled.
                class_1613 thrall = class_1299.field_6137.method_5883(world);
                if (thrall != null) {
                    // Only the horizontal parts of the look vector are used, so the spawn point
                    // stays level with the feet. Looking 60 degrees up halves the offset to 1.4
                    // blocks.
                    class_243 spawnPos = player.method_19538().method_1031(look.field_1352 * 2.8, 0, look.field_1350 * 2.8);
                    // The thrall faces the caster's yaw with zero pitch.
                    thrall.method_5808(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, player.method_36454(), 0.0f);
                    thrall.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8283));
                    thrall.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8371));
                    world.method_8649(thrall);

                    MagicVisuals.spawnGroundRuneCircle(world, spawnPos, 2.2, class_2398.field_23114, 36);
                    world.method_14199(new class_2388(class_2398.field_11217, class_2246.field_22090.method_9564()),
                            spawnPos.field_1352, spawnPos.field_1351 + 0.3, spawnPos.field_1350, 100, 1.0, 0.4, 1.0, 0.15);

                    List<class_1309> watching = world.method_8390(class_1309.class,
                            class_238.method_30048(spawnPos, 14, 6, 14), e -> e != player && e != thrall);
                    for (class_1309 le : watching) {
                        le.method_6092(new class_1293(class_1294.field_38092, 100, 0));
                    }
                    world.method_8396(null, thrall.method_24515(), class_3417.field_14792, class_3419.field_15248, 1.0f, 1.5f);
                    world.method_8396(null, thrall.method_24515(), class_3417.field_23060.comp_349(), class_3419.field_15248, 1.6f, 0.5f);
                }
            }

            case CHAIN_LIGHTNING -> {
                List<class_1309> targets = world.method_8390(class_1309.class,
                        class_238.method_30048(player.method_19538(), 40, 15, 40), e -> e != player);

                // The first arc starts at the caster's eyes; each later arc starts at the previous
                // target's eyes, so hops follow the order the query returned, not distance.
                class_243 previousPoint = eyePos;
                int chained = 0;
                for (class_1309 le : targets) {
                    // The post-increment tests the old count, so targets 1 to 6 pass and the
                    // seventh breaks out.
                    if (chained++ >= 6) break; // Chain to at most 6 targets

                    MagicVisuals.spawnArc(world, previousPoint, le.method_33571(), class_2398.field_29644, 6);
                    previousPoint = le.method_33571();

                    le.method_5643(world.method_48963().method_48809(), 13.0f * power);
                    le.method_6092(new class_1293(class_1294.field_5911, 120, 1));
                    le.method_6092(new class_1293(class_1294.field_5909, 80, 3));
                    world.method_14199(class_2398.field_17909, le.method_23317(), le.method_23318() + 1.0, le.method_23321(), 1, 0, 0, 0, 0);
                    world.method_8396(null, le.method_24515(), class_3417.field_14956, class_3419.field_15248, 1.4f, 1.6f);
                }
                world.method_8396(null, player.method_24515(), class_3417.field_14865, class_3419.field_15248, 2.0f, 0.8f);
            }
        }
    }
}
