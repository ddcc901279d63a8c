/*
 * Keeps at most one mob alive per spawner and checks it every 20 game ticks. While the tracked mob
 * lives nothing happens; once it is gone, a 36000-tick cooldown starts and is counted down 20 at a
 * time. When the spawner is idle, a new mob spawns only if a player outside creative and spectator
 * is within 16 blocks. Its health and damage are scaled by depth below Y 60 and by the era ordinal
 * of the estate there, and bosses get triple health on top. Both fields go through NBT so the
 * state survives reloads.
 */
package com.example.feudalrights.block.dungeon;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.registry.ModBlocks;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_7225;

public class AbyssSpawnerBlockEntity extends class_2586 {
    private UUID spawnedMobId = null;
    /**
     * Counts game ticks but only changes in steps of 20, so a full cooldown lasts 1800 checks.
     */
    private int cooldownTicks = 0;
    private static final int MAX_COOLDOWN = 36000; // 30分钟 (20 ticks/s * 60s * 30min)

    public AbyssSpawnerBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.ABYSS_SPAWNER_ENTITY, pos, state);
    }

    // --- 核心逻辑 ---
    public void tick(class_3218 world, class_2338 pos, class_1299<? extends class_1308> mobType, boolean isBoss) {
        // 每 20 tick (1秒) 检查一次状态
        if (world.method_8510() % 20 != 0) {
            return;
        }

        // 1. 检查状态：是否存活？是否冷却？
        if (spawnedMobId != null) {
            // A null lookup is handled like a death, so any mob this world can no longer find also
            // starts the cooldown.
            class_1297 mob = world.method_14190(spawnedMobId);
            // 如果怪还在且是活的，等待
            if (mob != null && mob.method_5805()) {
                return;
            }
            // 怪没了/死了，进入长冷却
            spawnedMobId = null;
            // Control falls through to the cooldown branch in the same call, so the first 20 comes
            // off at once: 36000 becomes 35980.
            cooldownTicks = MAX_COOLDOWN;
            method_5431(); // 标记脏
        }

        if (cooldownTicks > 0) {
            cooldownTicks -= 20; // 减去一秒
            // The clamp matters for values that are not multiples of 20, such as one read from
            // NBT.
            if (cooldownTicks < 0) cooldownTicks = 0;
            method_5431();
            return;
        }

        // 2. 检查范围内是否有玩家（仅在生存/冒险模式）
        class_238 searchBox = new class_238(pos).method_1014(16.0); // 16格范围
        List<class_1657> players = world.method_18467(class_1657.class, searchBox);
        boolean hasSurvivalPlayer = players.stream().anyMatch(p ->
                !p.method_7337() && !p.method_7325() // 不是创造也不是旁观
        );

        if (hasSurvivalPlayer) {
            // 3. 生成实体
            class_1308 mob = mobType.method_5883(world);
            // A null result records nothing, so another attempt happens at the next check.
            if (mob != null) {
                mob.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0, 0);
                mob.method_5971(); // 设为常驻，不会自然消失

                // --- 属性增强 ---
                int depth = Math.max(0, 60 - pos.method_10264());
                // Stays 0 when there is no manager, no estate at this position, or no era.
                int eraLevel = 0;

                // 获取领地时代
                EstateManager manager = EstateManager.getServerState(world);
                if (manager != null) {
                    Estate estate = manager.getEstateAt(pos);
                    if (estate != null && estate.getEra() != null) {
                        eraLevel = estate.getEra().ordinal();
                    }
                }

                // 简单的缩放公式：每深1米 +5%血量，每个时代 +20%血量
                double healthMultiplier = 1.0 + (depth * 0.05) + (eraLevel * 0.2);
                // Example: depth 64 in era ordinal 2 gives health 1 + 3.2 + 0.4 = 4.6 and damage 1
                // + 1.28 + 0.2 = 2.48.
                double damageMultiplier = 1.0 + (depth * 0.02) + (eraLevel * 0.1);

                // 应用血量
                if (mob.method_5996(class_5134.field_23716) != null) {
                    // The new base is the current maximum times the multiplier, and health is then
                    // set to the new maximum so the mob starts full.
                    Objects.requireNonNull(mob.method_5996(class_5134.field_23716)).method_6192(mob.method_6063() * healthMultiplier);
                    mob.method_6033(mob.method_6063());
                }
                // 应用伤害
                if (mob.method_5996(class_5134.field_23721) != null) {
                    Objects.requireNonNull(mob.method_5996(class_5134.field_23721)).method_6192(mob.method_45325(class_5134.field_23721) * damageMultiplier);
                }

                // 如果是 Boss，额外加强
                if (isBoss) {
                    if (mob.method_5996(class_5134.field_23716) != null) {
                        // This multiplies the already scaled maximum, so with the 4.6 example a
                        // boss ends at 13.8 times its starting health.
                        Objects.requireNonNull(mob.method_5996(class_5134.field_23716)).method_6192(mob.method_6063() * 3.0); // Boss 3倍血
                        mob.method_6033(mob.method_6063());
                    }
                }
                // ------------------

                world.method_8649(mob);

                // 记录生成的怪物
                spawnedMobId = mob.method_5667();
                cooldownTicks = 0; // 生成时不需要冷却
                method_5431();
            }
        }
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup){
        super.method_11007(nbt, registryLookup);
        if (spawnedMobId != null) {
            nbt.method_25927("SpawnedMobId", spawnedMobId);
        }
        nbt.method_10569("CooldownTicks", cooldownTicks);
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // A missing id reads back as no tracked mob, and a missing cooldown reads as 0, the
        // default for an absent integer key.
        if (nbt.method_25928("SpawnedMobId")) {
            this.spawnedMobId = nbt.method_25926("SpawnedMobId");
        } else {
            this.spawnedMobId = null;
        }
        this.cooldownTicks = nbt.method_10550("CooldownTicks");
    }
}
