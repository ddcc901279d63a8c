// Stand-in for Minecraft's EntityHitResult (class_3966): only what this mod calls.
package net.minecraft;

public class class_3966 extends class_239 {
    private class_1297 entity;
    protected class_3966() {}
    public class_3966(class_1297 entity) { this.entity = entity; }
    public class_1297 method_17782() { return entity; } // getEntity
    public class_239.class_240 method_17783() { return class_239.class_240.field_1331; } // getType
    /**
     * Reads the entity's position on each call; the game's keeps it from construction.
     */
    public class_243 method_17784() { return entity.method_19538(); } // getPos
}
