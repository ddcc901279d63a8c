// Stand-in for Minecraft's DamageTypeTags (class_8103): only what this mod calls.
package net.minecraft;

public interface class_8103 {
    class_6862<Object> field_42242 = class_6862.method_40092(null, class_2960.method_60656("field_42242"));
    class_6862<Object> field_42247 = class_6862.method_40092(null, class_2960.method_60656("is_projectile"));
    class_6862<Object> field_43116 = class_6862.method_40092(null, class_2960.method_60656("field_43116"));
}
