// Stand-in for Minecraft's ItemPlacementContext (class_1750): only what this mod calls.
package net.minecraft;

public class class_1750 extends class_1838 {
    public class_1750(class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) { super(player.method_37908(), player, hand, stack, hit); }
    /**
     * Always the neighbour here; the game's keeps a replaceable hit block.
     */
    public class_2338 method_8037() { return hit().method_17777().method_10093(hit().method_17780()); } // getBlockPos
    private class_3965 hit() { return new class_3965(null, method_8038(), super.method_8037(), false); }
}
