// Stand-in for Minecraft's DrawContext (class_332): only what this mod calls.
package net.minecraft;

public class class_332 {
    /** The text drawn on this context, in order: what a player would read on the screen. */
    public final java.util.List<String> drawn = new java.util.ArrayList<>();
    /** The textures drawn on this context, in order. */
    public final java.util.List<class_2960> textures = new java.util.ArrayList<>();
    private final class_4587 matrices = new class_4587();
    public class_332() {}
    /**
     * Drawing only records the string and returns its length times six, ignoring x, unlike
     * Minecraft, whose text drawing returns the x position where the drawn text ends.
     */
    private int text(String s) { drawn.add(s); return s.length() * 6; }
    public class_4587 method_51448() { return matrices; } // getMatrices
    public void method_25300(class_327 r, String s, int x, int y, int color) { text(s); } // drawCenteredTextWithShadow
    public void method_27534(class_327 r, class_2561 t, int x, int y, int color) { text(t.getString()); } // drawCenteredTextWithShadow
    public void method_35719(class_327 r, class_5481 t, int x, int y, int color) { text(String.valueOf(t)); } // drawCenteredTextWithShadow
    public int method_25303(class_327 r, String s, int x, int y, int color) { return text(s); } // drawTextWithShadow
    public int method_27535(class_327 r, class_2561 t, int x, int y, int color) { return text(t.getString()); } // drawTextWithShadow
    public int method_51433(class_327 r, String s, int x, int y, int color, boolean shadow) { return text(s); } // drawText
    public int method_51439(class_327 r, class_2561 t, int x, int y, int color, boolean shadow) { return text(t.getString()); } // drawText
    public int method_51430(class_327 r, class_5481 t, int x, int y, int color, boolean shadow) { return text(String.valueOf(t)); } // drawText
    public void method_51440(class_327 r, class_5348 t, int x, int y, int width, int color) { if (t instanceof class_2561 x2) text(x2.getString()); } // drawTextWrapped
    public void method_51438(class_327 r, class_2561 t, int x, int y) { text(t.getString()); } // drawTooltip
    public void method_51434(class_327 r, java.util.List<class_2561> lines, int x, int y) { for (class_2561 t : lines) text(t.getString()); } // drawTooltip
    public void method_25290(class_2960 identifier, int i, int i2, float f, float f2, int i3, int i4, int i5, int i6) { textures.add(identifier); } // drawTexture
    public void method_25293(class_2960 identifier, int i, int i2, int i3, int i4, float f, float f2, int i5, int i6, int i7, int i8) { textures.add(identifier); } // drawTexture
    /**
     * Fill draws and records nothing in this stub, so no colour or area can be checked afterwards.
     */
    public void method_25294(int i, int i2, int i3, int i4, int i5) {} // fill
    public void method_25296(int i, int i2, int i3, int i4, int i5, int i6) {} // fillGradient
    public void method_25302(class_2960 identifier, int i, int i2, int i3, int i4, int i5, int i6) { textures.add(identifier); } // drawTexture
    public void method_44379(int i, int i2, int i3, int i4) {} // enableScissor
    public void method_44380() {} // disableScissor
    public void method_49601(int i, int i2, int i3, int i4, int i5) {} // drawBorder
    /**
     * Item drawing does nothing in this stub, so drawn items leave no record in the drawn or
     * textures lists.
     */
    public void method_51427(class_1799 itemStack, int i, int i2) {} // drawItem
    public void method_51446(class_327 textRenderer, class_1799 itemStack, int i, int i2) {} // drawItemTooltip
}
