package com.example.feudalrights;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** One run of the game's stand-in server with the mod, in a class loader of its own, as a fresh process would be. */
final class Game implements AutoCloseable {
    /**
     * Loader of this run alone; closing it lets go of every class the run loaded.
     */
    private final URLClassLoader loader;
    private final Object main;
    private final Method run;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    Game(Path runDir) throws Exception {
        this(runDir, false);
    }

    /** A run on the client's side when CLIENT is true: the mixin service reports it, so the config's client mixins apply too. */
    private Game(Path runDir, boolean client) throws Exception {
        List<URL> urls = new ArrayList<>();
        // Each class path entry, directory or jar, becomes a URL for the run's loader.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) urls.add(Path.of(entry).toUri().toURL());
        // The parent is the platform loader and not the test's own, so every class on the class
        // path loads again here, and static state of one run never reaches another.
        loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
        // The loader and the mixin library of this run, then the game and the mod through the loader, as the start does.
        ClassLoader knot = (ClassLoader) loader.loadClass("net.fabricmc.loader.impl.launch.Knot").getMethod("launch", URL[].class, boolean.class).invoke(null, urls.toArray(new URL[0]), client);
        Class<?> mainClass = knot.loadClass("net.minecraft.server.Main");
        // Autoflush, so each printed line is in the buffer by the time type reads it.
        PrintStream out = new PrintStream(buffer, true, StandardCharsets.UTF_8);
        main = mainClass.getConstructor(Path.class, PrintStream.class).newInstance(runDir, out);
        // Reached by reflection, since Main comes from the run's own loader and the test cannot
        // name that class.
        run = mainClass.getMethod("run", String.class);
    }

    /** A run with a client for player NAME, as the start's client option gives. */
    Game(Path runDir, String clientName) throws Exception {
        this(runDir, true);
        main.getClass().getMethod("startClient", String.class).invoke(main, clientName);
    }

    /** Types the lines at the console and returns what was printed meanwhile. */
    String type(String... lines) throws Exception {
        // Cleared first, so the result holds only what these lines printed.
        buffer.reset();
        for (String line : lines) run.invoke(main, line);
        return buffer.toString(StandardCharsets.UTF_8);
    }

    @Override
    public void close() throws Exception {
        // As the process would end: the client stops and nothing the run started outlives it.
        main.getClass().getMethod("close").invoke(main);
        // Closed after Main, whose close still needs classes from this loader.
        loader.close();
    }
}
