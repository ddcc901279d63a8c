// Stand-in for Fabric API's BiomeSelectionContext: what a biome selector may ask about one biome.
package net.fabricmc.fabric.api.biome.v1;

public interface BiomeSelectionContext {
    boolean canGenerateInOverworld();
}
