// Stand-in for Fabric Loader: as a Java agent it loads the mods and applies their mixins.
package net.fabricmc.loader.api;

import com.google.gson.*;
import java.io.*;
import java.lang.instrument.*;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public final class FabricLoader extends MixinServiceAbstract implements IClassBytecodeProvider {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final List<JsonObject> mods = new ArrayList<>();

    public static FabricLoader getInstance() { return INSTANCE; }
    /**
     * A fixed relative folder, where Fabric gives the config folder inside the game directory.
     */
    public Path getConfigDir() { return Path.of("target/config"); }
    public List<JsonObject> getAllMods() { return mods; }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try {
            for (JsonObject mod : mods) {
                // A mod with no array under this key makes the loop throw, where Fabric gives an
                // empty list.
                for (var name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                    // A new instance on every call, where Fabric creates each entrypoint once and
                    // returns the same objects afterwards.
                    entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
                }
            }
        } catch (ReflectiveOperationException e) {
            // Fabric reports a failed entrypoint as its own EntrypointException.
            throw new IllegalStateException(e);
        }
        return entrypoints;
    }

    public static void premain(String arguments, Instrumentation instrumentation) throws Exception {
        for (var url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            INSTANCE.mods.add(JsonParser.parseReader(new InputStreamReader(url.openStream())).getAsJsonObject());
        }
        System.setProperty("mixin.service", FabricLoader.class.getName());
        MixinBootstrap.init();
        INSTANCE.mods.forEach(mod -> mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString())));
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        var transformer = ((FabricLoader) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> old, ProtectionDomain domain, byte[] bytes) {
                // Only the game's classes have mixins.
                return name.startsWith("net/minecraft/") ? transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes) : null;
            }
        });
    }

    public String getName() { return "FabricLoader"; }
    /** The game loads after the agent, so mixins apply at once. */
    public MixinEnvironment.Phase getInitialPhase() { return MixinEnvironment.Phase.DEFAULT; }
    public boolean isValid() { return true; }
    /** None: the configs name no class for Mixin to load. */
    public IClassProvider getClassProvider() { return null; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
    public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean run) throws IOException { return getClassNode(name, run, 0); }

    public ClassNode getClassNode(String name, boolean run, int flags) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, flags);
        return node;
    }
}
