// Stand-in for Minecraft's EntityType (class_1299): only what this mod calls.
package net.minecraft;

public class class_1299<T extends class_1297> {
    private final class_1299.class_4049<T> factory; private final class_1311 spawnGroup; private final float width, height;
    public class_1299(class_1299.class_4049<T> factory, class_1311 spawnGroup, float width, float height) { this.factory = factory; this.spawnGroup = spawnGroup; this.width = width; this.height = height; }
    public T method_5883(class_1937 world) { return factory == null ? null : factory.create(this, world); } // create
    public boolean method_20210(class_6862<class_1299<?>> tag) { return tag.contains(this); } // isIn
    /**
     * This type and the three others with a null factory give null from method_5883 here, while
     * the game's create builds their entity.
     */
    public static final class_1299<class_1456> field_6042 = new class_1299<>(null, null, 0.6F, 1.8F);
    public static final class_1299<class_1493> field_6055 = new class_1299<>(null, null, 0.6F, 1.8F);
    public static final class_1299<class_1297> field_6099 = class_2378.method_10230(class_7923.field_41177, class_2960.method_60656("blaze"), new class_1299<>((type, world) -> new class_1588((class_1299) type, world) {}, class_1311.field_6302, 0.6F, 1.8F)); // BLAZE: a hostile mob
    public static final class_1299<class_1420> field_6108 = new class_1299<>(null, null, 0.6F, 1.8F);
    public static final class_1299<class_1538> field_6112 = new class_1299<>(null, null, 0.6F, 1.8F);
    public static final class_1299<class_1613> field_6137 = class_2378.method_10230(class_7923.field_41177, class_2960.method_60656("skeleton"), new class_1299<>(class_1613::new, class_1311.field_6302, 0.6F, 1.99F)); // SKELETON
    public static final class_1299<class_1646> field_6077 = class_2378.method_10230(class_7923.field_41177, class_2960.method_60656("villager"), new class_1299<>(class_1646::new, class_1311.field_17715, 0.6F, 1.95F)); // VILLAGER

    public static class class_1300<T extends class_1297> {
        private final class_1299.class_4049<T> factory; private final class_1311 group; private float width = 0.6F, height = 1.8F;
        private class_1300(class_1299.class_4049<T> factory, class_1311 group) { this.factory = factory; this.group = group; }
        public static <T extends class_1297> class_1299.class_1300<T> method_5903(class_1299.class_4049<T> factory, class_1311 group) { return new class_1300<>(factory, group); } // create
        public class_1299.class_1300<T> method_17687(float width, float height) { this.width = width; this.height = height; return this; } // dimensions
        public class_1299<T> method_5905(String id) { return new class_1299<>(factory, group, width, height); } // build
    }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
