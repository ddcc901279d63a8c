// Stand-in for Minecraft's DamageSource (class_1282): only what this mod calls.
package net.minecraft;

public class class_1282 {
    private final String name; private final class_1297 attacker;
    public class_1282(String name, class_1297 attacker) { this.name = name; this.attacker = attacker; }
    public String method_5525() { return name; } // getName
    public class_1297 method_5529() { return attacker; } // getAttacker
    /**
     * Gives the attacker here; the game gives the direct source.
     */
    public class_1297 method_5526() { return attacker; } // getSource
    public class_243 method_5510() { return attacker == null ? null : attacker.method_19538(); } // getPosition
    public boolean method_48789(class_6862<?> tag) { return tag.contains(name); } // isIn
    @Override public String toString() { return "DamageSource (" + name + ")"; }
}
