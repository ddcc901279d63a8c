// Stand-in for Minecraft's MobSpawnerLogic (class_1917): only what this mod calls.
package net.minecraft;

public abstract class class_1917 {
    private class_1299<?> entityType;
    protected class_1917() {}
    public void method_8274(class_1299 entityType, class_1937 world, class_5819 random, class_2338 blockPos) { this.entityType = entityType; } // setEntityId
    /** The mob this spawner makes. */
    public class_1299<?> entityType() { return entityType; }
}
