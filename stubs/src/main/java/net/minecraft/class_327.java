// Stand-in for Minecraft's TextRenderer (class_327): only what this mod calls.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9; // fontHeight
    /**
     * Width here is six per character once two-character formatting codes are stripped, unlike
     * Minecraft, which adds up each glyph's own width from the font.
     */
    public int method_1727(String s) { return s == null ? 0 : s.replaceAll("\u00a7.", "").length() * 6; } // getWidth
    public int method_27525(class_5348 t) { return t instanceof class_2561 x ? method_1727(x.getString()) : 0; } // getWidth
    public int method_30880(class_5481 t) { return method_1727(String.valueOf(t)); } // getWidth
    public String method_27523(String s, int width) { int n = Math.max(0, width / 6); return s.length() <= n ? s : s.substring(0, n); } // trimToWidth
    public java.util.List<class_5481> method_1728(class_5348 text, int width) { // wrapLines
        java.util.List<class_5481> out = new java.util.ArrayList<>(); String s = text instanceof class_2561 t ? t.getString() : ""; int n = Math.max(1, width / 6);
        for (String para : s.split("\n")) { StringBuilder line = new StringBuilder(); for (String word : para.split(" ")) { if (line.length() > 0 && line.length() + 1 + word.length() > n) { out.add(class_5481.of(line.toString())); line.setLength(0); } if (line.length() > 0) line.append(' '); line.append(word); } out.add(class_5481.of(line.toString())); }
        return out;
    }
    protected class_327() {}
}
