// Stand-in for Minecraft's DrawContext (class_332): only what this mod calls.
package net.minecraft;

public class class_332 {
    protected class_332() {}
    public void method_25290(class_2960 identifier, int i, int i2, float f, float f2, int i3, int i4, int i5, int i6) {} // drawTexture
    public void method_25293(class_2960 identifier, int i, int i2, int i3, int i4, float f, float f2, int i5, int i6, int i7, int i8) {} // drawTexture
    public void method_25294(int i, int i2, int i3, int i4, int i5) {} // fill
    public void method_25296(int i, int i2, int i3, int i4, int i5, int i6) {} // fillGradient
    public void method_25300(class_327 textRenderer, java.lang.String string, int i, int i2, int i3) {} // drawCenteredTextWithShadow
    public void method_25302(class_2960 identifier, int i, int i2, int i3, int i4, int i5, int i6) {} // drawTexture
    public int method_25303(class_327 textRenderer, java.lang.String string, int i, int i2, int i3) { return 0; } // drawTextWithShadow
    public void method_27534(class_327 textRenderer, class_2561 text, int i, int i2, int i3) {} // drawCenteredTextWithShadow
    public int method_27535(class_327 textRenderer, class_2561 text, int i, int i2, int i3) { return 0; } // drawTextWithShadow
    public void method_35719(class_327 textRenderer, class_5481 orderedText, int i, int i2, int i3) {} // drawCenteredTextWithShadow
    public void method_44379(int i, int i2, int i3, int i4) {} // enableScissor
    public void method_44380() {} // disableScissor
    public void method_49601(int i, int i2, int i3, int i4, int i5) {} // drawBorder
    public void method_51427(class_1799 itemStack, int i, int i2) {} // drawItem
    public int method_51430(class_327 textRenderer, class_5481 orderedText, int i, int i2, int i3, boolean flag) { return 0; } // drawText
    public int method_51433(class_327 textRenderer, java.lang.String string, int i, int i2, int i3, boolean flag) { return 0; } // drawText
    public void method_51434(class_327 textRenderer, java.util.List<class_2561> text, int x, int y) {} // drawTooltip
    public void method_51438(class_327 textRenderer, class_2561 text, int i, int i2) {} // drawTooltip
    public int method_51439(class_327 textRenderer, class_2561 text, int i, int i2, int i3, boolean flag) { return 0; } // drawText
    public void method_51440(class_327 textRenderer, class_5348 stringVisitable, int i, int i2, int i3, int i4) {} // drawTextWrapped
    public void method_51446(class_327 textRenderer, class_1799 itemStack, int i, int i2) {} // drawItemTooltip
    public class_4587 method_51448() { return null; } // getMatrices
}
