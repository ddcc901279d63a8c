/*
 * Defines a block with a fixed mob type and boss flag that hands spawning to an
 * AbyssSpawnerBlockEntity. Each placed block creates its own block entity. On the server, the
 * ticker passes the block's mobType and isBoss into that entity on every tick, and the client gets
 * no ticker. CODEC stores the same two values so the block can be rebuilt from data.
 */
package com.example.feudalrights.block.dungeon;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class AbyssSpawnerBlock extends class_2237 {
    /**
     * The decoded entity type is cast to a mob-bounded type without a check, so the registry entry
     * given under "mob_type" must be one that creates a class_1308.
     */
    public static final MapCodec<AbyssSpawnerBlock> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                    class_4970.method_54096(),
                    class_7923.field_41177.method_39673().fieldOf("mob_type").forGetter(b -> b.mobType),
                    Codec.BOOL.fieldOf("is_boss").forGetter(b -> b.isBoss)
            ).apply(instance, (settings, type, boss) -> new AbyssSpawnerBlock(settings, (class_1299<? extends class_1308>) type, boss))
    );

    /**
     * These are held on the block rather than the block entity, so every placement of one block
     * instance shares them, and the ticker forwards both into each tick call.
     */
    private final class_1299<? extends class_1308> mobType;
    private final boolean isBoss;

    public AbyssSpawnerBlock(class_4970.class_2251 settings, class_1299<? extends class_1308> mobType, boolean isBoss) {
        super(settings.method_9634().method_42327().method_26250());
        this.mobType = mobType;
        this.isBoss = isBoss;
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11455; // 无渲染实体
    }

    /**
     * 返回空的轮廓形状
     */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1073(); // 空轮廓
    }

    /**
     * 返回空的碰撞箱
     */
    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1073(); // 空碰撞箱
    }

    @Override
    @Nullable
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new AbyssSpawnerBlockEntity(pos, state);
    }

    @Override
    @Nullable
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Returning null installs no ticker on that side, so the spawner's tracked mob and
        // cooldown only advance on the server.
        if (world.field_9236) {
            return null; // 客户端不处理刷怪
        }

        // The instanceof test skips any other block entity at the position, and the cast of w
        // relies on the client case having returned above.
        return (w, p, s, be) -> {
            if (be instanceof AbyssSpawnerBlockEntity spawner) {
                // 强制类型转换，确保 tick 调用正确
                spawner.tick((class_3218) w, p, this.mobType, this.isBoss);
            }
        };
    }
}
