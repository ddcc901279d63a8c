// Stand-in for Minecraft's HandledScreens (class_3929): only what this mod calls.
package net.minecraft;

public class class_3929 {
    protected class_3929() {}
    public static void method_17542(class_3917 screenHandlerType, class_3929.class_3930 provider) {} // register

    public interface class_3930<T extends class_1703,U extends class_437> {
        U create(T handler, class_1661 playerInventory, class_2561 title);
    }
}
