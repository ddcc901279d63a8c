// Stand-in for Minecraft's ClickEvent (class_2558): only what this mod calls.
package net.minecraft;

public class class_2558 {
    protected class_2558() {}
    /**
     * Action and value are dropped; Minecraft's click event keeps both.
     */
    public class_2558(class_2558.class_2559 action, String value) {  }

    public enum class_2559 {
        field_11750;
    }
}
