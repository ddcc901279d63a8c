// Stand-in for Minecraft's PlayerEntity (class_1657): only what this mod calls.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    public int field_7495; // totalExperience
    public class_1723 field_7498; // playerScreenHandler
    public class_1703 field_7512; // currentScreenHandler
    public int field_7520; // experienceLevel
    protected class_1657() {}
    public java.util.OptionalInt method_17355(class_3908 namedScreenHandlerFactory) { return null; } // openHandledScreen
    public class_1661 method_31548() { return null; } // getInventory
    public class_1656 method_31549() { return null; } // getAbilities
    public void method_7255(int i) {} // addExperience
    public void method_7259(class_3445 stat) {} // incrementStat
    public boolean method_7270(class_1799 itemStack) { return false; } // giveItemStack
    public void method_7284() {} // disableShield
    public void method_7316(int i) {} // addExperienceLevels
    public void method_7322(float f) {} // addExhaustion
    public class_1542 method_7328(class_1799 itemStack, boolean flag) { return null; } // dropItem
    public boolean method_7337() { return false; } // isCreative
    public class_1702 method_7344() { return null; } // getHungerManager
    public void method_7346() {} // closeHandledScreen
    public void method_7353(class_2561 text, boolean flag) {} // sendMessage
    public class_1796 method_7357() { return null; } // getItemCooldownManager
}
