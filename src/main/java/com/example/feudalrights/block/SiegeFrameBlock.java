/*
 * Builds a frame step by step until it turns into an entity. Each use by a player holding
 * SIEGE_HAMMER, in the stack from method_6047, raises the PROGRESS state from 0 towards 5, with a
 * sound that rises in pitch and a burst of particles. At 5 the block is removed and, if the frame
 * was built with an entity type, that entity spawns at the block's bottom centre and the player is
 * told. Use without the hammer only sends instructions; every use returns field_5812.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModItems;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class SiegeFrameBlock extends class_2248 {

    public static final MapCodec<SiegeFrameBlock> CODEC = method_54094(SiegeFrameBlock::new);
    /**
     * Build stage from 0 to 5 inclusive; both constructors set the default state to 0.
     */
    public static final class_2758 PROGRESS = class_2758.method_11867("progress", 0, 5);

    /**
     * Entity created at stage 5; it is null for the settings-only constructor, which CODEC also
     * uses, so those frames just vanish when finished.
     */
    private final class_1299<?> entityToSpawn;

    public SiegeFrameBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.field_10647.method_11664().method_11657(PROGRESS, 0));
        this.entityToSpawn = null;
    }

    public SiegeFrameBlock(class_4970.class_2251 settings, class_1299<?> entity) {
        super(settings);
        this.entityToSpawn = entity;
        this.method_9590(this.field_10647.method_11664().method_11657(PROGRESS, 0));
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        class_1799 hand = player.method_6047();
        if (hand.method_7909() == ModItems.SIEGE_HAMMER) {
            if (!world.field_9236) {
                int progress = state.method_11654(PROGRESS);
                // At 5 nothing changes, but the step that reaches 5 removes the block in the same
                // call.
                if (progress < 5) {
                    world.method_8501(pos, state.method_11657(PROGRESS, progress + 1));
                    // Pitch uses the value from before the step, 1.0 + progress*0.1, so it is 1.0
                    // on the first hit and 1.4 on the fifth.
                    world.method_8396(null, pos, class_3417.field_14785, class_3419.field_15245, 1.0f, 1.0f + (progress * 0.1f));
                    ((class_3218) world).method_14199(class_2398.field_11205, pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5, 5, 0.2, 0.2, 0.2, 0.1);

                    // Compared with progress + 1 because the local still holds the value from
                    // before the step.
                    if (progress + 1 == 5) {
                        // Рама достроена: убираем блок и спавним сущность
                        world.method_8650(pos, false);
                        if (entityToSpawn != null) {
                            class_1297 entity = entityToSpawn.method_5883(world);
                            // If method_5883 gives null, the frame is still gone and no message is
                            // sent.
                            if (entity != null) {
                                // Centred on the removed block at x+0.5 and z+0.5, at its base y,
                                // with both angle arguments 0.
                                entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0.0F, 0.0F);
                                world.method_8649(entity);
                                player.method_7353(class_2561.method_43471("message.feudalrights.siege_frame.completed"), true);
                            }
                        }
                    }
                }
            }
            return class_1269.field_5812;
        }

        if (!world.field_9236) {
            player.method_7353(class_2561.method_43471("message.feudalrights.siege_frame.instructions"), true);
        }
        return class_1269.field_5812;
    }

    /**
     * PROGRESS must be registered here for the method_11657 calls on it in the constructors and
     * the use method to apply.
     */
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{PROGRESS});
    }
}
