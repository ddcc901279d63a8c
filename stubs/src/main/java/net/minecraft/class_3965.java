// Stand-in for Minecraft's BlockHitResult (class_3965): only what this mod calls.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_243 pos; private final class_2350 side; private final class_2338 blockPos; private final boolean insideBlock;
    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) { this.pos = pos; this.side = side; this.blockPos = blockPos; this.insideBlock = insideBlock; }
    public class_2338 method_17777() { return blockPos; } // getBlockPos
    public class_2350 method_17780() { return side; } // getSide
    public class_243 method_17784() { return pos; } // getPos
    /**
     * The type here is always a block hit, unlike Minecraft, which reports a miss for a result
     * made as missed.
     */
    public class_239.class_240 method_17783() { return class_239.class_240.field_1332; } // getType
}
