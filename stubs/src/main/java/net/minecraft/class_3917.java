// Stand-in for Minecraft's ScreenHandlerType (class_3917): only what this mod calls.
package net.minecraft;

public class class_3917<T extends class_1703> {
    /**
     * No factory, so create gives null; the game's type makes a handler.
     */
    public static final class_3917<class_1707> field_18664 = new class_3917<>(null, null);
    private final class_3917.class_3918<T> factory;
    public class_3917(class_3917.class_3918<T> factory, class_7699 requiredFeatures) { this.factory = factory; }
    /** The client's handler of this type, as the game makes it when the server opens a screen; null for a type without a factory here. */
    public T create(int syncId, class_1661 playerInventory) { return factory == null ? null : factory.create(syncId, playerInventory); }

    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
