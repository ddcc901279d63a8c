// Stand-in for Minecraft's Tameable (class_6025): only what this mod calls.
package net.minecraft;

public interface class_6025 extends class_8046 {
    default class_1309 method_35057() { return null; } // getOwner
    default class_1924 method_48926() { return null; } // getWorld
    default java.util.UUID method_6139() { return null; } // getOwnerUuid
}
