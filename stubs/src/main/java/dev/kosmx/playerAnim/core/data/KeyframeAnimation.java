// Stand-in for playerAnimator's KeyframeAnimation: only what this mod calls.
package dev.kosmx.playerAnim.core.data;

import dev.kosmx.playerAnim.api.IPlayable;

/** A player animation lasting endTick ticks, or without end when infinite; poses are not kept. */
public record KeyframeAnimation(int endTick, boolean isInfinite) implements IPlayable {
}
