// Stand-in for Minecraft's PacketByteBuf (class_2540): only what this mod calls.
package net.minecraft;

public class class_2540 {
    /**
     * Queues boxed values instead of bytes, so each read must match its write's type; the real
     * buffer reads raw bytes.
     */
    private final java.util.ArrayDeque<Object> data = new java.util.ArrayDeque<>();
    public class_2540 method_10807(class_2338 pos) { data.add(pos.method_10063()); return this; } // writeBlockPos
    public class_2338 method_10811() { return class_2338.method_10092((Long) data.poll()); } // readBlockPos
    public class_2540 method_10814(String s) { data.add(s); return this; } // writeString
    public String method_19772() { return (String) data.poll(); } // readString
    public class_2540 method_52964(boolean b) { data.add(b); return this; } // writeBoolean
    public class_2540 method_53002(int i) { data.add(i); return this; } // writeInt
    public class_2540 method_52974(long l) { data.add(l); return this; } // writeLong
    public class_2540 method_52941(float f) { data.add(f); return this; } // writeFloat
    public boolean readBoolean() { return (Boolean) data.poll(); }
    public int readInt() { return (Integer) data.poll(); }
    public long readLong() { return (Long) data.poll(); }
    public float readFloat() { return (Float) data.poll(); }
    public void writeObject(Object o) { data.add(o); }
    public Object readObject() { return data.poll(); }
    protected class_2540() {}
}
