// Stand-in for the NeoForge/FML loader (host): starts the mod the way the loader does.
// It builds the mod bus and the game bus, constructs the @Mod classes (common, then the client
// one), registers every @EventBusSubscriber class on the bus it names (the game bus by default),
// fires the registry events, loads the configs, registers payloads, applies default components,
// builds the creative tabs, calls tab-layouts plugins and fires the client registration events; then
// it prints what was registered. "data" runs the data generators instead.
package net.neoforged.fml.loading;

import com.welroza.tab_layouts.api.plugin.CtlPlugin;
import com.welroza.tab_layouts.api.plugin.CtlPluginContext;
import com.welroza.tab_layouts.api.plugin.ICtlPlugin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInLauncher {
    public static final String MOD_PACKAGE = "com.welroza.ignissoulfires";

    private static Loaded loaded;

    private StandInLauncher() {}

    /** What the start produced, for the host code (and tests) that play the game afterwards. */
    public record Loaded(Dist dist, IEventBus modBus, ModContainer container, List<Object> mods,
            Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabContents, List<CtlPluginContext> tabLayouts) {
    }

    public static void main(String[] args) {
        boolean data = Arrays.asList(args).contains("data");
        Loaded mod = start(Path.of("run"), data ? Dist.DEDICATED_SERVER : Dist.CLIENT);
        if (data) {
            runData(mod, Path.of("src/generated/resources"));
            System.out.println("Data written into src/main/resources");
            return;
        }
        report(mod);
    }

    /** Starts the mod once per JVM, as a client, with its run folder in target/test-run. */
    public static synchronized Loaded boot() {
        if (loaded == null) loaded = start(Path.of("target", "test-run"), Dist.CLIENT);
        return loaded;
    }

    public static synchronized Loaded start(Path runDir, Dist dist) {
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        bootstrapHost();
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = new ModContainer("ignissoulfires", modBus, runDir.resolve("config"));
        List<Class<?>> classes = modClasses();

        List<Object> mods = new ArrayList<>();
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            // A class whose dist lists DEDICATED_SERVER is built on either side, and on a client
            // run the other classes follow. So a @Mod class naming only the server is still built
            // on the client, whereas the loader builds a class only when its dist names the
            // running side.
            if (mod != null && Arrays.asList(mod.dist()).contains(Dist.DEDICATED_SERVER)) mods.add(construct(c, modBus, container, dist));
        }
        if (dist == Dist.CLIENT) {
            for (Class<?> c : classes) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && !Arrays.asList(mod.dist()).contains(Dist.DEDICATED_SERVER)) mods.add(construct(c, modBus, container, dist));
            }
        }
        for (Class<?> c : classes) {
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            // The subscriber's modid is not read here, while the loader uses it to match the class
            // to its mod.
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist))
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
        }

        // Only these eight registries get a RegisterEvent, one each in this list's order, whereas
        // the loader fires one for every registry.
        for (ResourceKey<? extends Registry<?>> key : List.of(Registries.DATA_COMPONENT_TYPE, Registries.BLOCK,
                Registries.ARMOR_MATERIAL, Registries.ITEM, Registries.ENTITY_TYPE, Registries.TRIGGER_TYPE,
                NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, Registries.CREATIVE_MODE_TAB))
            modBus.post(new RegisterEvent(key));

        // SERVER and STARTUP configs load here as well, from the run folder's config directory.
        // NeoForge loads STARTUP configs as soon as they are registered, and SERVER configs per
        // world when a server starts.
        for (ModConfig config : container.getConfigs())
            if (config.getType() != ModConfig.Type.CLIENT || dist == Dist.CLIENT) config.load();

        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new ModifyDefaultComponentsEvent());
        Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabs = buildTabs(modBus);
        List<CtlPluginContext> layouts = runTabLayoutPlugins(classes);
        if (dist == Dist.CLIENT) {
            Language.load(container.getModId());
            ClientStart.fire(modBus);
        }
        return new Loaded(dist, modBus, container, mods, tabs, layouts);
    }

    /** Runs GatherDataEvent and the generators it adds; output goes beside outputFolder per the mod. */
    public static void runData(Loaded mod, Path outputFolder) {
        DataGenerator generator = new DataGenerator(outputFolder);
        mod.modBus().post(new GatherDataEvent(generator, new ExistingFileHelper(),
                CompletableFuture.completedFuture(RegistryAccess.BUILTIN), true, true));
        generator.run();
    }

    private static void bootstrapHost() {
        for (Class<?> c : List.of(net.minecraft.world.level.block.Blocks.class, Items.class,
                net.minecraft.world.entity.EntityType.class, net.minecraft.core.component.DataComponents.class,
                net.minecraft.advancements.CriteriaTriggers.class, net.minecraft.world.effect.MobEffects.class,
                net.minecraft.world.entity.ai.attributes.Attributes.class,
                com.github.L_Ender.cataclysm.init.ModItems.class, com.github.L_Ender.cataclysm.init.ModEffect.class,
                com.github.L_Ender.cataclysm.init.ModAttribute.class, com.github.L_Ender.cataclysm.init.ModEntities.class)) {
            try {
                Class.forName(c.getName(), true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        // Looting goes into the built-in enchantment registry here, whereas in Minecraft 1.21
        // enchantments are data-driven and come from the loaded data packs.
        var enchantments = BuiltInRegistries.registry(Registries.ENCHANTMENT);
        var looting = net.minecraft.world.item.enchantment.Enchantments.LOOTING.location();
        if (!enchantments.containsKey(looting)) enchantments.register(looting, new net.minecraft.world.item.enchantment.Enchantment("looting"));
    }

    private static Object construct(Class<?> modClass, IEventBus modBus, ModContainer container, Dist dist) {
        try {
            Constructor<?> constructor = modClass.getConstructors()[0];
            // A constructor parameter other than the bus, the container or the dist gets null,
            // where the loader refuses such a constructor.
            Object[] args = Arrays.stream(constructor.getParameterTypes())
                    .map(t -> t == IEventBus.class ? modBus : t == ModContainer.class ? container : t == Dist.class ? dist : null)
                    .toArray();
            return constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Mod constructor failed: " + modClass.getName(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<ResourceKey<CreativeModeTab>, List<ItemStack>> buildTabs(IEventBus modBus) {
        Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabs = new LinkedHashMap<>();
        // The vanilla combat tab starts with only these three items, far fewer than Minecraft
        // lists in it.
        List<ItemStack> combat = List.of(new ItemStack(Items.SHIELD), new ItemStack(Items.IRON_HORSE_ARMOR), new ItemStack(Items.DIAMOND_HORSE_ARMOR));
        tabs.put(CreativeModeTabs.COMBAT, modBus.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.COMBAT, combat)).getEntries());
        for (var id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
            ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, id);
            tabs.put(key, modBus.post(new BuildCreativeModeTabContentsEvent(key, tab.getDisplayItems())).getEntries());
        }
        return tabs;
    }

    /** Plays the tab-layouts mod: each @CtlPlugin class registers its layout into a context. */
    private static List<CtlPluginContext> runTabLayoutPlugins(List<Class<?>> classes) {
        List<CtlPluginContext> out = new ArrayList<>();
        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(CtlPlugin.class) && ICtlPlugin.class.isAssignableFrom(c)) {
                try {
                    CtlPluginContext ctx = new CtlPluginContext();
                    ((ICtlPlugin) c.getDeclaredConstructor().newInstance()).register(ctx);
                    out.add(ctx);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return out;
    }

    /** Every class of the mod, found in the classpath root that holds its neoforge.mods.toml. */
    private static List<Class<?>> modClasses() {
        String dir = MOD_PACKAGE.replace('.', '/');
        try {
            URL url = StandInLauncher.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
            if (url == null) throw new IllegalStateException("No mod on the classpath");
            FileSystem jar = null;
            Path root;
            if (url.getProtocol().equals("jar")) {
                jar = FileSystems.newFileSystem(url.toURI(), Map.of());
                root = jar.getPath(dir);
            } else {
                root = Path.of(url.toURI()).getParent().getParent().resolve(dir);
            }
            List<Class<?>> out = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    String name = MOD_PACKAGE + "." + root.relativize(p).toString().replace('/', '.').replace('\\', '.');
                    out.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, StandInLauncher.class.getClassLoader()));
                }
            } finally {
                if (jar != null) jar.close();
            }
            return out;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void report(Loaded mod) {
        System.out.println("Ignis Soul Fires started (" + mod.dist() + ")");
        printRegistry("items", BuiltInRegistries.ITEM);
        printRegistry("blocks", BuiltInRegistries.BLOCK);
        printRegistry("data components", BuiltInRegistries.DATA_COMPONENT_TYPE);
        printRegistry("entity types", BuiltInRegistries.ENTITY_TYPE);
        printRegistry("armour materials", BuiltInRegistries.ARMOR_MATERIAL);
        printRegistry("criterion triggers", BuiltInRegistries.TRIGGER_TYPES);
        printRegistry("loot modifier codecs", NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
        printRegistry("creative tabs", BuiltInRegistries.CREATIVE_MODE_TAB);
        System.out.println("payloads to the server: " + PayloadRegistrar.TO_SERVER.keySet());
        for (ModConfig config : mod.container().getConfigs()) System.out.println("config: " + config.getFullPath());
        mod.tabContents().forEach((tab, items) -> System.out.println("tab " + tab.location() + ": " + items.size() + " entries"));
        if (mod.dist() == Dist.CLIENT) ClientStart.report();
    }

    private static void printRegistry(String name, Registry<?> registry) {
        List<String> ids = registry.keySet().stream().filter(id -> id.getNamespace().equals("ignissoulfires")).map(Object::toString).toList();
        System.out.println(name + " (" + ids.size() + "): " + ids);
    }
}
