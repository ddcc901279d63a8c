// Stand-in for Minecraft's ToolMaterials (class_1834): only what this mod calls.
package net.minecraft;

public enum class_1834 implements class_1832 {
    field_22033(4.0F), field_8922(0.0F), field_8927(1.0F), field_8923(2.0F), field_8929(0.0F), field_8930(3.0F); // netherite, wood, stone, iron, gold, diamond
    private final float attackDamage;
    class_1834(float attackDamage) { this.attackDamage = attackDamage; }
    public float method_8028() { return attackDamage; } // getAttackDamage
}
