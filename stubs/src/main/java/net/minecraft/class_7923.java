// Stand-in for Minecraft's Registries (class_7923): only what this mod calls.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_3031<?>> field_41144 = new SimpleRegistry<>("feature"); // FEATURE
    public static final class_2378<class_3773> field_41146 = new SimpleRegistry<>("structure_piece"); // STRUCTURE_PIECE
    public static final class_2378<class_7151<?>> field_41147 = new SimpleRegistry<>("structure_type"); // STRUCTURE_TYPE
    public static final class_2378<class_3414> field_41172 = new SimpleRegistry<>("sound_event"); // SOUND_EVENT
    public static final class_7922<class_2248> field_41175 = new SimpleRegistry<>("block"); // BLOCK
    public static final class_7922<class_1299<?>> field_41177 = new SimpleRegistry<>("entity_type"); // ENTITY_TYPE
    public static final class_7922<class_1792> field_41178 = new SimpleRegistry<>("item"); // ITEM
    public static final class_2378<class_2591<?>> field_41181 = new SimpleRegistry<>("block_entity_type"); // BLOCK_ENTITY_TYPE
    public static final class_2378<class_3917<?>> field_41187 = new SimpleRegistry<>("menu"); // SCREEN_HANDLER
    public static final class_2378<class_1741> field_48976 = new SimpleRegistry<>("armor_material"); // ARMOR_MATERIAL
    /** A registry kept in insertion order, ids to values and back. */
    public static class SimpleRegistry<T> implements class_7922<T> {
        private final String name;
        private final java.util.Map<class_2960, class_6880.class_6883<T>> byId = new java.util.LinkedHashMap<>();
        private final java.util.Map<T, class_2960> ids = new java.util.IdentityHashMap<>();
        public SimpleRegistry(String name) { this.name = name; }
        public class_2960 method_10221(T value) { return ids.get(value); }
        /**
         * An unknown id gives null, even for the registries typed as defaulted, where the game
         * gives the default entry instead.
         */
        public T method_10223(class_2960 id) { class_6880.class_6883<T> e = byId.get(id); return e == null ? null : e.comp_349(); }
        public java.util.Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key) { return java.util.Optional.ofNullable(byId.get(key.method_29177())); }
        /**
         * This is always empty here, unlike the game, which gives the tag's entries once tags are
         * bound.
         */
        public java.util.Optional<class_6885.class_6888<T>> method_40266(class_6862<T> tag) { return java.util.Optional.empty(); }
        public com.mojang.serialization.Codec<T> method_39673() { return new com.mojang.serialization.Codec<T>(v -> (T) v); }
        public class_6880.class_6883<T> add(class_2960 id, T value) {
            if (byId.containsKey(id)) throw new IllegalStateException("Duplicate " + name + " id: " + id);
            class_6880.class_6883<T> entry = new class_6880.class_6883<>(id, value);
            byId.put(id, entry); ids.put(value, id); return entry;
        }
        public java.util.Iterator<T> iterator() { return byId.values().stream().map(class_6880.class_6883::comp_349).iterator(); }
    }
    protected class_7923() {}
}
