// Stand-in for Minecraft's ComponentHolder (class_9322): only what this mod calls.
package net.minecraft;

public interface class_9322 {
    <T> T method_57824(class_9331<? extends T> type); // get
    <T> T method_57825(class_9331<? extends T> type, T fallback); // getOrDefault
    default boolean method_57826(class_9331<?> type) { return method_57824(type) != null; } // contains
}
