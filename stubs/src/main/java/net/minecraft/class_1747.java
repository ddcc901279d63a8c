// Stand-in for Minecraft's BlockItem (class_1747): only what this mod calls.
package net.minecraft;

public class class_1747 extends class_1792 {
    static final java.util.Map<class_2248, class_1792> BLOCK_ITEMS = new java.util.HashMap<>();
    private final class_2248 block;
    public class_1747(class_2248 block, class_1792.class_1793 settings) { super(settings); this.block = block; BLOCK_ITEMS.put(block, this); }
    public class_2248 method_7711() { return block; } // getBlock
}
