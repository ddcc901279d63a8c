// Stand-in for playerAnimator's ModifierLayer: only what this mod calls.
package dev.kosmx.playerAnim.api.layered;

import org.jetbrains.annotations.Nullable;

/** A layer holding the one animation set on it, or none. */
public class ModifierLayer<T extends IAnimation> implements IAnimation {
    @Nullable
    private T animation;

    @Nullable
    public T getAnimation() {
        return animation;
    }

    public void setAnimation(@Nullable T animation) {
        this.animation = animation;
    }

    @Override
    public boolean isActive() {
        return animation != null && animation.isActive();
    }

    @Override
    public void tick() {
        if (animation != null) animation.tick();
    }
}
