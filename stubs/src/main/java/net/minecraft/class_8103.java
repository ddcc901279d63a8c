// Stand-in for Minecraft's DamageTypeTags (class_8103): only what this mod calls.
package net.minecraft;

public interface class_8103 {
    class_6862<Object> field_42242 = null;
    class_6862<Object> field_42247 = null;
    class_6862<Object> field_43116 = null;
}
