// Stand-in for Minecraft's RecipeManager (class_1863): only what this mod calls.
package net.minecraft;

public class class_1863 {
    private final java.util.Map<class_2960, com.google.gson.JsonElement> recipes = new java.util.LinkedHashMap<>();
    public class_1863() {}
    /** Loads the recipes read from the data packs. */
    protected void method_20705(java.util.Map<class_2960, com.google.gson.JsonElement> map, class_3300 resourceManager, class_3695 profiler) { recipes.clear(); recipes.putAll(map); } // apply
    public void reload(java.util.Map<class_2960, com.google.gson.JsonElement> map) { method_20705(new java.util.HashMap<>(map), null, null); }
    public java.util.Set<class_2960> recipeIds() { return recipes.keySet(); }
}
