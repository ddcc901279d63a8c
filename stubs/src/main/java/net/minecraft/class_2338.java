// Stand-in for Minecraft's BlockPos (class_2338): only what this mod calls.
package net.minecraft;

public class class_2338 extends class_2382 {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0); // ORIGIN
    public static final class_9139<class_2540, class_2338> field_48404 = class_9139.of(class_2540::method_10807, class_2540::method_10811); // PACKET_CODEC
    public class_2338(int x, int y, int z) { super(x, y, z); }
    public class_2338(class_2382 pos) { this(pos.method_10263(), pos.method_10264(), pos.method_10260()); }
    public class_2338 method_10062() { return new class_2338(x, y, z); } // toImmutable
    public long method_10063() { return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL; } // asLong
    public static class_2338 method_10092(long l) { return new class_2338((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38)); } // fromLong
    public class_2338 method_10069(int dx, int dy, int dz) { return new class_2338(x + dx, y + dy, z + dz); } // add
    public class_2338 method_10081(class_2382 o) { return method_10069(o.method_10263(), o.method_10264(), o.method_10260()); } // add
    public class_2338 method_10079(class_2350 dir, int n) { return method_10069(dir.offsetX() * n, dir.offsetY() * n, dir.offsetZ() * n); } // offset
    public class_2338 method_10093(class_2350 dir) { return method_10079(dir, 1); } // offset
    public class_2338 method_10084() { return method_10069(0, 1, 0); } // up
    public class_2338 method_10086(int n) { return method_10069(0, n, 0); } // up
    public class_2338 method_10074() { return method_10069(0, -1, 0); } // down
    public class_2338 method_10087(int n) { return method_10069(0, -n, 0); } // down
    public class_2338 method_10095() { return method_10069(0, 0, -1); } // north
    public class_2338 method_10076(int n) { return method_10069(0, 0, -n); } // north
    public class_2338 method_10072() { return method_10069(0, 0, 1); } // south
    public class_2338 method_10077(int n) { return method_10069(0, 0, n); } // south
    public class_2338 method_10078() { return method_10069(1, 0, 0); } // east
    public class_2338 method_10089(int n) { return method_10069(n, 0, 0); } // east
    public class_2338 method_10067() { return method_10069(-1, 0, 0); } // west
    public class_2338 method_10088(int n) { return method_10069(-n, 0, 0); } // west
    public class_2338 method_33096(int ny) { return new class_2338(x, ny, z); } // withY
    public class_243 method_46558() { return new class_243(x + 0.5, y + 0.5, z + 0.5); } // toCenterPos
    public static class_2338 method_49637(double x, double y, double z) { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); } // ofFloored
    public static class_2338 method_49638(class_2374 p) { return method_49637(p.method_10216(), p.method_10214(), p.method_10215()); } // ofFloored
    /**
     * Builds a full list of fresh positions with x changing fastest, then z, then y. Minecraft
     * instead iterates lazily through one reused mutable position with x changing fastest, then y,
     * then z, so callers there must copy each position with method_10062.
     */
    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) { // iterate
        java.util.List<class_2338> out = new java.util.ArrayList<>();
        for (int yy = Math.min(a.y, b.y); yy <= Math.max(a.y, b.y); yy++) for (int zz = Math.min(a.z, b.z); zz <= Math.max(a.z, b.z); zz++) for (int xx = Math.min(a.x, b.x); xx <= Math.max(a.x, b.x); xx++) out.add(new class_2338(xx, yy, zz));
        return out;
    }
    public static Iterable<class_2338> method_25996(class_2338 c, int rx, int ry, int rz) { // iterateOutwards
        java.util.List<class_2338> out = new java.util.ArrayList<>();
        // Returns fresh positions sorted by growing Manhattan distance from c, whereas Minecraft
        // yields them through one reused mutable position.
        for (class_2338 p : method_10097(c.method_10069(-rx, -ry, -rz), c.method_10069(rx, ry, rz))) out.add(p);
        out.sort(java.util.Comparator.comparingInt(p -> Math.abs(p.x - c.x) + Math.abs(p.y - c.y) + Math.abs(p.z - c.z)));
        return out;
    }

    public static class class_2339 extends class_2338 {
        public class_2339() { super(0, 0, 0); }
        public class_2339(int x, int y, int z) { super(x, y, z); }
        public class_2338.class_2339 method_10103(int nx, int ny, int nz) { x = nx; y = ny; z = nz; return this; } // set
        public class_2338.class_2339 method_33098(int ny) { y = ny; return this; } // setY
    }
}
