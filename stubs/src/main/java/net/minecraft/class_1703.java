// Stand-in for Minecraft's ScreenHandler (class_1703): only what this mod calls.
package net.minecraft;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211(); // slots
    public final int field_7763; // syncId
    private final class_3917<?> type; private final java.util.List<class_3913> properties = new java.util.ArrayList<>();
    protected class_1703(class_3917<?> type, int syncId) { this.type = type; this.field_7763 = syncId; }
    protected class_1703() { this(null, 0); }
    public class_3917<?> getType() { return type; }
    public java.util.List<class_3913> getProperties() { return properties; }
    protected class_1735 method_7621(class_1735 slot) { slot.field_7874 = field_7761.size(); field_7761.add(slot); return slot; } // addSlot
    protected void method_17360(class_3913 delegate) { properties.add(delegate); } // addProperties
    protected static void method_17359(class_1263 inventory, int size) { if (inventory.method_5439() < size) throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + size); } // checkSize
    protected static void method_17361(class_3913 data, int size) { if (data.method_17389() < size) throw new IllegalArgumentException("Container data count " + data.method_17389() + " is smaller than expected " + size); } // checkDataCount
    public class_1735 method_7611(int index) { return field_7761.get(index); } // getSlot
    public boolean method_7597(class_1657 player) { return true; } // canUse
    public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; } // quickMove
    public void method_7595(class_1657 player) {} // onClosed
    private class_1703 syncTarget;
    /** Sends this server handler's slots and properties to the client's handler of the same sync id from now on, as the game's ScreenHandlerSyncHandler does. */
    public void updateSyncHandler(class_1703 clientHandler) { syncTarget = clientHandler; method_34252(); }
    public void method_7623() { // sendContentUpdates
        if (syncTarget == null) return;
        for (int i = 0; i < Math.min(field_7761.size(), syncTarget.field_7761.size()); i++) syncTarget.field_7761.get(i).method_7673(field_7761.get(i).method_7677().method_7972());
        int id = 0;
        for (class_3913 delegate : properties) for (int i = 0; i < delegate.method_17389(); i++) syncTarget.setProperty(id++, (short) delegate.method_17390(i)); // the property packet carries a short
    }
    public void method_34252() { method_7623(); } // syncState
    /** Sets property ID, counted across the delegates in the order they were added, as the client does on the server's property update. */
    public void setProperty(int id, int value) {
        for (class_3913 delegate : properties) { if (id < delegate.method_17389()) { delegate.method_17391(id, value); return; } id -= delegate.method_17389(); }
    }
    public boolean method_7604(class_1657 player, int id) { return false; } // onButtonClick
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) { // insertItem
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int k = 0; k < end - start && !stack.method_7960(); k++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - k : start + k); class_1799 s = slot.method_7677();
                if (pass == 0 && !s.method_7960() && class_1799.method_31577(s, stack)) { int n = Math.min(stack.method_7947(), Math.min(slot.method_7675(), s.method_7914()) - s.method_7947()); if (n > 0) { s.method_7933(n); stack.method_7934(n); slot.method_7668(); moved = true; } }
                if (pass == 1 && s.method_7960() && slot.method_7680(stack)) { int n = Math.min(stack.method_7947(), slot.method_7675()); slot.method_53512(stack.method_7971(n)); moved = true; }
            }
        }
        return moved;
    }
    /** A plain click: a click on a slot moves the slot's stack into the player's inventory (quick move when shift is held). */
    public void method_7593(int slotIndex, int button, class_1713 action, class_1657 player) { // onSlotClick
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
        if (action == class_1713.field_7794) { method_7601(player, slotIndex); return; }
        class_1735 slot = field_7761.get(slotIndex);
        if (slot.method_7681()) { class_1799 taken = slot.method_7671(slot.method_7677().method_7947()); slot.method_7667(player, taken); player.method_31548().method_7398(taken); }
    }
}
