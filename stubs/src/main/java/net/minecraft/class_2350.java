// Stand-in for Minecraft's Direction (class_2350): only what this mod calls.
package net.minecraft;

public enum class_2350 implements class_3542 {
    field_11033("down"), field_11036("up"), field_11043("north"), field_11035("south"), field_11039("west"), field_11034("east");
    private final String name;
    class_2350(String name) { this.name = name; }
    public String method_15434() { return name; } // asString
    public int offsetX() { return switch (this) { case field_11034 -> 1; case field_11039 -> -1; default -> 0; }; }
    public int offsetY() { return switch (this) { case field_11036 -> 1; case field_11033 -> -1; default -> 0; }; }
    public int offsetZ() { return switch (this) { case field_11035 -> 1; case field_11043 -> -1; default -> 0; }; }
    public class_2350 method_10153() { return switch (this) { case field_11033 -> field_11036; case field_11036 -> field_11033; case field_11043 -> field_11035; case field_11035 -> field_11043; case field_11039 -> field_11034; default -> field_11039; }; } // getOpposite
    public class_2350.class_2351 method_10166() { return offsetX() != 0 ? class_2350.class_2351.field_11048 : offsetY() != 0 ? class_2350.class_2351.field_11052 : class_2350.class_2351.field_11051; } // getAxis

    public enum class_2351 {
        field_11048, field_11052, field_11051;
    }
}
