// Stand-in for playerAnimator's IPlayable: only what this mod calls.
package dev.kosmx.playerAnim.api;

/** Animation data that a player can play. */
public interface IPlayable {
}
