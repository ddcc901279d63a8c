// Stand-in for Minecraft's DataComponentTypes (class_9334): only what this mod calls.
package net.minecraft;

/**
 * These types are bare, unregistered objects here, while the game's carry registry ids and codecs.
 */
public class class_9334 {
    public static final class_9331<class_9279> field_49628 = new class_9331<>() {};
    public static final class_9331<class_2561> field_49631 = new class_9331<>() {};
    public static final class_9331<class_9290> field_49632 = new class_9331<>() {};
    public static final class_9331<class_9285> field_49636 = new class_9331<>() {};
    public static final class_9331<class_1844> field_49651 = new class_9331<>() {};
    public static final class_9331<Integer> field_50072 = new class_9331<>() {};
    public static final class_9331<class_4174> field_50075 = new class_9331<>() {};
    protected class_9334() {}
}
