// Stand-in for Fabric Loader's FabricLoader: the running environment and game folder, set by the host's start.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import net.fabricmc.api.EnvType;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    /**
     * Starts as SERVER here; Fabric Loader reports the side it actually launched on.
     */
    private EnvType environmentType = EnvType.SERVER;
    private Path gameDir;

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public EnvType getEnvironmentType() {
        return environmentType;
    }

    public void setEnvironmentType(EnvType environmentType) {
        this.environmentType = environmentType;
    }

    /** The game folder: the one set by the host, else "run" under the working directory. */
    public Path getGameDir() {
        return gameDir != null ? gameDir : Path.of("run").toAbsolutePath();
    }

    public void setGameDir(Path gameDir) {
        this.gameDir = gameDir;
    }
}
