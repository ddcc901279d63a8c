// Stand-in for Minecraft's ItemUsageContext (class_1838): only what this mod calls.
package net.minecraft;

public class class_1838 {
    private final class_1657 player; private final class_1268 hand; private final class_1799 stack; private final class_3965 hit; private final class_1937 world;
    public class_1838(class_1657 player, class_1268 hand, class_3965 hit) { this(player.method_37908(), player, hand, player.method_5998(hand), hit); }
    public class_1838(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) { this.world = world; this.player = player; this.hand = hand; this.stack = stack; this.hit = hit; }
    public class_1657 method_8036() { return player; } // getPlayer
    public class_2338 method_8037() { return hit.method_17777(); } // getBlockPos
    public class_1799 method_8041() { return stack; } // getStack
    public class_1937 method_8045() { return world; } // getWorld
    public class_1268 method_20287() { return hand; } // getHand
    public class_2350 method_8038() { return hit.method_17780(); } // getSide
    /**
     * A null player counts as yaw 0 here, whereas the game returns north when there is no player.
     */
    public class_2350 method_8042() { float y = ((player == null ? 0 : player.method_36454()) % 360 + 360) % 360; return y < 45 || y >= 315 ? class_2350.field_11035 : y < 135 ? class_2350.field_11039 : y < 225 ? class_2350.field_11043 : class_2350.field_11034; } // getHorizontalPlayerFacing
}
