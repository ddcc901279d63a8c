// Stand-in for Minecraft's ServerBossBar (class_3213): only what this mod calls.
package net.minecraft;

public class class_3213 extends class_1259 {
    protected class_3213() {}
    /** The bars shown to at least one player, as the players' screens would list them. */
    public static final java.util.Set<class_3213> SHOWN = new java.util.LinkedHashSet<>();
    private final java.util.Set<class_3222> players = new java.util.LinkedHashSet<>();
    private boolean visible = true;
    /**
     * Color and style are ignored here; the game keeps both.
     */
    public class_3213(class_2561 displayName, class_1259.class_1260 color, class_1259.class_1261 style) { this.name = displayName; }
    public void method_14088(class_3222 serverPlayerEntity) { players.add(serverPlayerEntity); SHOWN.add(this); } // addPlayer
    public void method_14089(class_3222 serverPlayerEntity) { players.remove(serverPlayerEntity); if (players.isEmpty()) SHOWN.remove(this); } // removePlayer
    public void method_14091(boolean flag) { visible = flag; } // setVisible
    public java.util.Collection<class_3222> method_14092() { return java.util.List.copyOf(players); } // getPlayers
    public void method_14094() { players.clear(); SHOWN.remove(this); } // clearPlayers
    /** What a player sees of this bar, or null when it is not shown to them. */
    public String describeFor(class_3222 player) { return visible && players.contains(player) ? name.getString() + " " + Math.round(percent * 100) + "%" : null; }
}
