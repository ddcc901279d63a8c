// Stand-in for Minecraft's ChestBlock (class_2281): only what this mod calls.
package net.minecraft;

public class class_2281 extends class_2237 {
    protected class_2281() {}
    public class_2281(class_4970.class_2251 settings) { super(settings); }
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2595(pos, state); } // createBlockEntity
    /** As the game's chest does: a use opens the chest's screen handler. */
    @Override public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) { if (!world.field_9236) player.method_17355(state.method_26196(world, pos)); return world.field_9236 ? class_1269.field_5812 : class_1269.field_21466; } // onUse
}
