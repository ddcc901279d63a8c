// Stand-in for playerAnimator's PlayerAnimationAccess: only what this mod calls.
package dev.kosmx.playerAnim.minecraftApi;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_2960;
import net.minecraft.class_742;

import org.jetbrains.annotations.Nullable;

import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.api.layered.IAnimation;

/**
 * Per-player animation stack and named data. A player's are made the first time they are asked for,
 * and REGISTER_ANIMATION_EVENT is fired for that player then, once.
 */
public final class PlayerAnimationAccess {
    public static final Event<AnimationRegister> REGISTER_ANIMATION_EVENT = EventFactory.createArrayBacked(
            AnimationRegister.class, listeners -> (player, animationStack) -> {
                for (AnimationRegister listener : listeners) listener.registerAnimation(player, animationStack);
            });

    private static final Map<class_742, PlayerAnimations> PLAYERS = new WeakHashMap<>();

    private PlayerAnimationAccess() {
    }

    public static AnimationStack getPlayerAnimLayer(class_742 player) {
        return of(player).stack;
    }

    public static PlayerAssociatedAnimationData getPlayerAssociatedData(class_742 player) {
        return of(player).data;
    }

    private static PlayerAnimations of(class_742 player) {
        PlayerAnimations animations = PLAYERS.get(player);
        if (animations == null) {
            animations = new PlayerAnimations(new AnimationStack(), new PlayerAssociatedAnimationData());
            PLAYERS.put(player, animations);
            // playerAnimator fires this when the player entity is created rather than on first
            // lookup; here the entry is stored first, so a listener's lookup of the same player
            // returns it without firing again.
            REGISTER_ANIMATION_EVENT.invoker().registerAnimation(player, animations.stack);
        }
        return animations;
    }

    private record PlayerAnimations(AnimationStack stack, PlayerAssociatedAnimationData data) {
    }

    @FunctionalInterface
    public interface AnimationRegister {
        void registerAnimation(class_742 player, AnimationStack animationStack);
    }

    /** Animations kept for one player under ids. */
    public static final class PlayerAssociatedAnimationData {
        private final Map<class_2960, IAnimation> animations = new HashMap<>();

        @Nullable
        public IAnimation get(class_2960 id) {
            return animations.get(id);
        }

        public void set(class_2960 id, @Nullable IAnimation animation) {
            if (animation == null) animations.remove(id);
            else animations.put(id, animation);
        }
    }
}
