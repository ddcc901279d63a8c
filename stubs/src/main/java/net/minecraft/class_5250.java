// Stand-in for Minecraft's MutableText (class_5250): only what this mod calls.
package net.minecraft;

/**
 * Text built from a literal or a translation key plus appended siblings; getString joins its own
 * content with each sibling's.
 */
public class class_5250 implements class_2561 {
    private String literal; private String key; private Object[] args;
    private final java.util.List<class_2561> siblings = new java.util.ArrayList<>();
    private class_2583 style = class_2583.field_24360;
    /** The translations of the language, read at the start from the en_us files the mods ship; a key without one shows as itself with its arguments. */
    public static final java.util.Map<String, String> LANGUAGE = new java.util.HashMap<>();
    class_5250(String literal, String key, Object[] args) { this.literal = literal; this.key = key; this.args = args; }
    class_5250 copyOf(class_2561 t) { class_5250 o = (class_5250) t; literal = o.literal; key = o.key; args = o.args; style = o.style; siblings.addAll(o.siblings); return this; }
    public String getString() {
        StringBuilder b = new StringBuilder();
        if (literal != null) b.append(literal);
        else if (key != null && LANGUAGE.containsKey(key)) b.append(String.format(LANGUAGE.get(key), java.util.Arrays.stream(args).map(a -> a instanceof class_2561 t ? t.getString() : String.valueOf(a)).toArray()));
        else if (key != null) {
            // A missing translation shows the key followed by its arguments in brackets, where
            // Minecraft shows the key alone.
            b.append(key);
            if (args.length > 0) { b.append('['); for (int i = 0; i < args.length; i++) { if (i > 0) b.append(", "); b.append(args[i] instanceof class_2561 t ? t.getString() : String.valueOf(args[i])); } b.append(']'); }
        }
        for (class_2561 s : siblings) b.append(s.getString());
        return b.toString();
    }
    public class_2583 method_10866() { return style; } // getStyle
    public java.util.List<class_2561> method_10855() { return siblings; } // getSiblings
    public class_5250 method_10852(class_2561 t) { siblings.add(t); return this; } // append
    public class_5250 method_27693(String s) { return method_10852(class_2561.method_43470(s)); } // append
    public class_5250 method_27692(class_124 f) { style = style.withFormatting(f); return this; } // formatted
    public class_5250 method_27695(class_124... fs) { for (class_124 f : fs) method_27692(f); return this; } // formatted
    public class_5250 method_27694(java.util.function.UnaryOperator<class_2583> op) { style = op.apply(style); return this; } // styled
    public class_5250 method_10862(class_2583 s) { style = s; return this; } // setStyle
    public class_5481 method_30937() { return class_5481.of(getString()); } // asOrderedText
    @Override public String toString() { return getString(); }
}
