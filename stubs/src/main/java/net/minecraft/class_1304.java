// Stand-in for Minecraft's EquipmentSlot (class_1304): only what this mod calls.
package net.minecraft;

public enum class_1304 {
    field_6166("feet"), field_6169("head"), field_6171("offhand"), field_6172("legs"), field_6173("mainhand"), field_6174("chest");
    private final String name;
    class_1304(String name) { this.name = name; }
    public java.lang.String method_5923() { return name; } // getName
    public class_1304.class_1305 method_5925() { return this == field_6173 || this == field_6171 ? class_1305.field_6177 : class_1305.field_6178; } // getType

    public enum class_1305 {
        field_6177, field_6178;
    }
}
