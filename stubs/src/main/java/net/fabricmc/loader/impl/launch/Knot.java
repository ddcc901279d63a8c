// Stand-in for Fabric Loader's Knot launcher: a class loader that hands each game and mod class to sponge-mixin before defining it.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Unlike Fabric Loader's Knot, a launcher that builds a separate class loader, this stub is itself
 * the class loader that transforms and defines classes.
 */
public final class Knot extends URLClassLoader {
    static Knot instance;
    static String side = "SERVER";
    private IMixinTransformer transformer;

    static { ClassLoader.registerAsParallelCapable(); }

    private Knot(URL[] urls, ClassLoader parent) { super(urls, parent); }

    /** Boots sponge-mixin with this loader's service, adds the mod's mixin config and returns the loader. */
    public static Knot launch(URL[] classPath, boolean client) throws Exception {
        side = client ? "CLIENT" : "SERVER";
        instance = new Knot(classPath, ClassLoader.getPlatformClassLoader());
        System.setProperty("mixin.bootstrapService", MixinServiceKnotBootstrap.class.getName());
        System.setProperty("mixin.service", MixinServiceKnot.class.getName());
        MixinBootstrap.init();
        // This stub adds only this one config, while Fabric Loader adds the mixin configs that
        // each loaded mod declares.
        Mixins.addConfiguration("feudalrights.mixins.json");
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instance.transformer = MixinServiceKnot.transformer();
        return instance;
    }

    /** The mixin library and the JDK come from the parent; the game, its libraries and the mod are defined here. */
    private static boolean ours(String name) {
        return !name.startsWith("java.") && !name.startsWith("jdk.") && !name.startsWith("sun.") && !name.startsWith("net.fabricmc.loader.impl.launch.") && !name.startsWith("org.spongepowered.") && !name.startsWith("org.objectweb.")
                && !name.startsWith("com.google.") && !name.startsWith("org.slf4j.") && !name.startsWith("org.apache.") && !name.startsWith("org.junit.");
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null && ours(name)) {
                byte[] bytes = bytes(name);
                if (bytes != null) {
                    byte[] out = transformer.transformClassBytes(name, name, bytes);
                    c = defineClass(name, out, 0, out.length);
                }
            }
            if (c == null) c = MixinServiceKnot.class.getClassLoader().loadClass(name);
            if (resolve) resolveClass(c);
            return c;
        }
    }

    byte[] bytes(String name) {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }
}
