// Stand-in for Minecraft's GameOptions (class_315): only what this mod calls.
package net.minecraft;

public class class_315 {
    public class_304 field_1822; // inventoryKey
    public boolean field_1842; // hudHidden
    public class_304 field_1849; // rightKey
    public class_304 field_1881; // backKey
    public class_304 field_1894; // forwardKey
    public class_304 field_1904; // useKey
    public class_304 field_1913; // leftKey
    protected class_315() {}
}
