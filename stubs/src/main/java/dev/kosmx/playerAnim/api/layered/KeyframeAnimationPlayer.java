// Stand-in for playerAnimator's KeyframeAnimationPlayer: only what this mod calls.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

/** Plays a keyframe animation from tick 0; active until its end tick, or always if it is infinite. */
public class KeyframeAnimationPlayer implements IAnimation {
    private final KeyframeAnimation data;
    private int currentTick;

    public KeyframeAnimationPlayer(KeyframeAnimation animation) {
        this.data = animation;
    }

    public KeyframeAnimation getData() {
        return data;
    }

    public int getTick() {
        return currentTick;
    }

    @Override
    public boolean isActive() {
        return data.isInfinite() || currentTick < data.endTick();
    }

    @Override
    public void tick() {
        if (isActive()) currentTick++;
    }
}
