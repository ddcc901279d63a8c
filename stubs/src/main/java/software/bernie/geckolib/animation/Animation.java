// Stand-in for GeckoLib's Animation: only what this mod calls.
package software.bernie.geckolib.animation;

public final class Animation {
    private Animation() {
    }

    /** How a stage of a raw animation plays: once, or repeating until replaced. */
    public enum LoopType {
        /**
         * GeckoLib also has the DEFAULT and HOLD_ON_LAST_FRAME loop types.
         */
        PLAY_ONCE,
        LOOP
    }
}
