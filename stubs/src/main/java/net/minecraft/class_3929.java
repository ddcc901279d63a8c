// Stand-in for Minecraft's HandledScreens (class_3929): only what this mod calls.
package net.minecraft;

public class class_3929 {
    private static final java.util.Map<class_3917<?>, class_3929.class_3930<?, ?>> PROVIDERS = new java.util.HashMap<>();
    /**
     * A second provider replaces the first; the game throws on a duplicate.
     */
    public static <M extends class_1703, U extends class_437 & class_3936<M>> void method_17542(class_3917<? extends M> type, class_3929.class_3930<M, U> provider) { PROVIDERS.put(type, provider); } // register
    public static class_3929.class_3930<?, ?> getProvider(class_3917<?> type) { return PROVIDERS.get(type); }
    protected class_3929() {}

    public interface class_3930<T extends class_1703,U extends class_437> {
        U create(T handler, class_1661 playerInventory, class_2561 title);
    }
}
