// The loader's part, as FML plays it: constructs the @Mod class and posts its events.
package standin;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.RegisterEvent;

public final class Loader {
    // the creative tabs' contents, as the client built them
    public static final Map<ResourceKey<?>, List<Item>> TABS = new LinkedHashMap<>();

    public static Object boot(Class<?> modClass, Path gameDir, Dist dist) throws Exception {
        FMLPaths.setup(gameDir);
        DistExecutor.dist = dist;
        MinecraftForge.EVENT_BUS = IEventBus.create();
        IEventBus modBus = IEventBus.create();
        new FMLJavaModLoadingContext(modBus);
        ModList.get().add(modClass.getAnnotation(Mod.class).value(), modClass);
        Minecraft minecraft = dist == Dist.CLIENT ? new Minecraft(gameDir) : null;

        Object mod = modClass.getConstructor().newInstance();
        // Only these four registries get a RegisterEvent here; Forge posts one for every registry.
        for (ResourceKey<?> registry : List.of(Registries.f_256747_, Registries.f_256913_, Registries.f_256922_,
                Registries.f_256798_)) {
            modBus.post(new RegisterEvent(registry));
        }
        if (minecraft != null) {
            modBus.post(new FMLClientSetupEvent());
            TABS.clear();
            // Only these two tabs are built here, where the game builds every tab.
            for (ResourceKey<?> tab : List.of(CreativeModeTabs.BUILDING_BLOCKS, CreativeModeTabs.f_256791_)) {
                BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
                modBus.post(event);
                TABS.put(tab, event.items);
            }
            PackRepository packs = minecraft.m_91099_();
            // Pack finders are asked only for client resources; Forge also asks for server data.
            modBus.post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES, packs::addSource));
            packs.reload();
            packs.m_10509_(minecraft.f_91066_.f_92117_);
        }
        return mod;
    }
}
