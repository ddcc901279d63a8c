// Stand-in for Minecraft's ItemUsage (class_5328): only what this mod calls.
package net.minecraft;

public class class_5328 {
    protected class_5328() {}
    public static class_1271<class_1799> method_29282(class_1937 world, class_1657 player, class_1268 hand) { player.method_6019(hand); return class_1271.method_22428(player.method_5998(hand)); } // consumeHeldItem
    /** Takes one of the input stack and gives the output: in the input's place when it was the last one, else into the inventory or dropped; in creative the input stays. */
    public static class_1799 method_30012(class_1799 input, class_1657 player, class_1799 output) { // exchangeStack
        if (!player.method_7337()) input.method_7934(1);
        if (input.method_7960()) return output;
        // In creative the output is always given here, while Minecraft gives it only if not held.
        player.method_31548().method_7398(output);
        return input;
    }
}
