// Stand-in for playerAnimator's PlayerAnimationRegistry: only what this mod calls.
package dev.kosmx.playerAnim.minecraftApi;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

import dev.kosmx.playerAnim.api.IPlayable;

/** Player animations by id; the host registers them as the game would load them from resources. */
public final class PlayerAnimationRegistry {
    private static final Map<class_2960, IPlayable> ANIMATIONS = new HashMap<>();

    private PlayerAnimationRegistry() {
    }

    public static void register(class_2960 id, IPlayable animation) {
        ANIMATIONS.put(id, animation);
    }

    @Nullable
    public static IPlayable getAnimation(class_2960 id) {
        return ANIMATIONS.get(id);
    }
}
