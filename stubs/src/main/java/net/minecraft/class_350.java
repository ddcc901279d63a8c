// Stand-in for Minecraft's EntryListWidget (class_350): only what this mod calls.
package net.minecraft;

public abstract class class_350<E> extends class_339 {
    protected class_350() {}
    /**
     * Ignores itemHeight, which the game keeps as each entry's height.
     */
    protected class_350(class_310 client, int width, int height, int y, int itemHeight) { super(0, y, width, height, class_2561.method_43473()); }
    /** The list's background, then the lines above and below it, as the game draws a list each frame. */
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) { method_57715(context); method_57713(context); } // renderWidget
    protected void method_57713(class_332 context) { context.method_25290(class_2960.method_60656("textures/gui/header_separator.png"), x, y - 2, 0, 0, field_22758, 2, 32, 2); context.method_25290(class_2960.method_60656("textures/gui/footer_separator.png"), x, y + field_22759, 0, 0, field_22758, 2, 32, 2); } // drawHeaderAndFooterSeparators
    protected void method_57715(class_332 context) { context.method_25290(class_2960.method_60656("textures/gui/menu_list_background.png"), x, y, x + field_22758, y + field_22759, field_22758, field_22759, 32, 32); } // drawMenuListBackground
}
