// Stand-in for Minecraft's EntityView (class_1924): only what this mod calls.
package net.minecraft;

public interface class_1924 {
    /**
     * This defaults to null here, while it is abstract in the game.
     */
    default java.util.List<? extends class_1657> method_18456() { return null; } // getPlayers
    default <T extends class_1297> java.util.List<T> method_18467(Class<T> entityClass, class_238 box) { return null; } // getNonSpectatingEntities
    default class_1657 method_18470(java.util.UUID uUID) { return null; } // getPlayerByUuid
    default <T extends class_1297> java.util.List<T> method_8390(Class<T> entityClass, class_238 box, java.util.function.Predicate<? super T> predicate) { return null; } // getEntitiesByClass
}
