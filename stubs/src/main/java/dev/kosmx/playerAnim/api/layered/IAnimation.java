// Stand-in for playerAnimator's IAnimation: only what this mod calls.
package dev.kosmx.playerAnim.api.layered;

/** Something that animates a player while active; it advances one step per client tick. */
public interface IAnimation {
    boolean isActive();

    default void tick() {
    }
}
