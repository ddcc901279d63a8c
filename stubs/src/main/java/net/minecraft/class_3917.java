// Stand-in for Minecraft's ScreenHandlerType (class_3917): only what this mod calls.
package net.minecraft;

public class class_3917<T extends class_1703> {
    public static final class_3917<class_1707> field_18664 = new class_3917<>(null, null);
    protected class_3917() {}
    public class_3917(class_3917.class_3918<T> factory, class_7699 requiredFeatures) {  }

    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
