// Stand-in for Minecraft's PlayerManager (class_3324): only what this mod calls.
package net.minecraft;

public class class_3324 {
    private final java.util.List<class_3222> players = new java.util.ArrayList<>();
    public java.util.List<class_3222> method_14571() { return players; } // getPlayerList
    public class_3222 method_14602(java.util.UUID uuid) { for (class_3222 p : players) if (uuid.equals(p.method_5667())) return p; return null; } // getPlayer
    public class_3222 method_14566(String name) { for (class_3222 p : players) if (name.equalsIgnoreCase(p.method_5477().getString())) return p; return null; } // getPlayer
    public void method_43514(class_2561 message, boolean overlay) { for (class_3222 p : players) p.method_7353(message, overlay); } // broadcast
    public class_3324() {  }
}
