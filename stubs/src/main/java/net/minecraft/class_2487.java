// Stand-in for Minecraft's NbtCompound (class_2487): only what this mod calls.
package net.minecraft;

public class class_2487 implements class_2520 {
    private final java.util.Map<String, class_2520> entries = new java.util.LinkedHashMap<>();
    public byte method_10711() { return 10; }
    /**
     * Gives the Java map's text, not the game's quoted tag syntax.
     */
    public String method_10714() { return entries.toString(); } // asString
    public java.util.Set<String> method_10541() { return entries.keySet(); } // getKeys
    public class_2520 method_10566(String key, class_2520 value) { return entries.put(key, value); } // put
    public class_2520 method_10580(String key) { return entries.get(key); } // get
    public boolean method_10545(String key) { return entries.containsKey(key); } // contains
    public boolean method_10573(String key, int type) { class_2520 e = entries.get(key); return e != null && (e.method_10711() == type || type == 99 && e instanceof class_2514); } // contains
    public void method_10551(String key) { entries.remove(key); } // remove
    public boolean method_33133() { return entries.isEmpty(); } // isEmpty
    /**
     * Shallow: the game's copyFrom copies each element and merges nested compounds into existing
     * ones.
     */
    public class_2487 method_10543(class_2487 other) { entries.putAll(other.entries); return this; } // copyFrom
    public void method_10569(String key, int v) { entries.put(key, new class_2514.Num(3, v)); } // putInt
    public void method_10544(String key, long v) { entries.put(key, class_2503.method_23251(v)); } // putLong
    public void method_10548(String key, float v) { entries.put(key, new class_2514.Num(5, v)); } // putFloat
    public void method_10549(String key, double v) { entries.put(key, new class_2514.Num(6, v)); } // putDouble
    public void method_10556(String key, boolean v) { entries.put(key, new class_2514.Num(1, v ? 1 : 0)); } // putBoolean
    public void method_10582(String key, String v) { entries.put(key, class_2519.method_23256(v)); } // putString
    /** A UUID is kept as the game keeps it: four ints under the key itself. */
    public void method_25927(String key, java.util.UUID v) { class_2499 l = new class_2499(); long m = v.getMostSignificantBits(), s = v.getLeastSignificantBits(); for (long x : new long[] {m >> 32, m, s >> 32, s}) l.add(new class_2514.Num(3, (int) x)); entries.put(key, l); } // putUuid
    /**
     * Checks for a list of four int tags, where the game stores a UUID as one int array tag.
     */
    public boolean method_25928(String key) { return entries.get(key) instanceof class_2499 l && l.size() == 4; } // containsUuid
    /**
     * Where the game's NbtHelper throws on a missing or malformed key, this returns a fixed value.
     */
    public java.util.UUID method_25926(String key) { if (!method_25928(key)) return new java.util.UUID(0, 0); class_2499 l = (class_2499) entries.get(key); long[] a = new long[4]; for (int i = 0; i < 4; i++) a[i] = ((class_2514) l.get(i)).number().intValue() & 0xFFFFFFFFL; return new java.util.UUID(a[0] << 32 | a[1], a[2] << 32 | a[3]); } // getUuid
    private Number num(String key) { return entries.get(key) instanceof class_2514 n ? n.number() : 0; }
    public int method_10550(String key) { return num(key).intValue(); } // getInt
    public long method_10537(String key) { return num(key).longValue(); } // getLong
    public float method_10583(String key) { return num(key).floatValue(); } // getFloat
    public double method_10574(String key) { return num(key).doubleValue(); } // getDouble
    public boolean method_10577(String key) { return num(key).intValue() != 0; } // getBoolean
    public String method_10558(String key) { return entries.get(key) instanceof class_2519 s ? s.method_10714() : ""; } // getString
    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); } // getCompound
    public class_2499 method_10554(String key, int type) { return entries.get(key) instanceof class_2499 l && (l.isEmpty() || l.get(0).method_10711() == type) ? l : new class_2499(); } // getList
    @Override public boolean equals(Object o) { return o instanceof class_2487 c && entries.equals(c.entries); }
    @Override public int hashCode() { return entries.hashCode(); }
    @Override public String toString() { return method_10714(); }
    public class_2487() {  }
}
