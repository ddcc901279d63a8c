// Stand-in for Minecraft's EntityView (class_1924): only what this mod calls.
package net.minecraft;

public interface class_1924 {
    default java.util.List method_18456() { return null; } // getPlayers
    default java.util.List method_18467(java.lang.Class classValue, class_238 box) { return null; } // getNonSpectatingEntities
    default class_1657 method_18470(java.util.UUID uUID) { return null; } // getPlayerByUuid
    default java.util.List method_8390(java.lang.Class classValue, class_238 box, java.util.function.Predicate predicate) { return null; } // getEntitiesByClass
}
