/*
 * Wires the shared mod code into Forge when the mod is constructed. It assigns the crate factory
 * and calls the common init with a registrar and a menu type factory, then attaches every
 * collected register to the mod bus. It then adds listeners for the creative tab, right-click
 * harvesting and farmland trampling, and starts client setup only on the client. The order
 * matters: registers exist only after init has asked for them.
 */
package tn.nightbeam.betterfarmingplus.forge;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.DeferredRegister;

import tn.nightbeam.betterfarmingplus.BetterFarmingPlus;
import tn.nightbeam.betterfarmingplus.content.ModContent;
import tn.nightbeam.betterfarmingplus.farming.Harvesting;
import tn.nightbeam.betterfarmingplus.farming.Trampling;
import tn.nightbeam.betterfarmingplus.platform.Registrar;

@Mod("better_farming_plus")
public final class BetterFarmingPlusForge {

    /**
     * One DeferredRegister per registry key, created lazily by deferred() while init registers
     * content. It is filled by init and attached to the mod bus once afterwards.
     */
    private final Map<ResourceKey<?>, DeferredRegister<?>> registers = new HashMap<>();

    public BetterFarmingPlusForge() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Assigned before init runs.
        ModContent.CRATE_FACTORY = ForgeFarmingCrateBlockEntity::new;

        BetterFarmingPlus.init(
                FMLPaths.CONFIGDIR::get,
                new Registrar() {
                    @Override
                    public <R, T extends R> Supplier<T> register(
                            ResourceKey<? extends Registry<R>> registry,
                            String path,
                            Function<ResourceLocation, T> factory) {
                        // The id is built eagerly from the path, but the factory runs only when
                        // the register fires, through the supplier returned to the caller.
                        ResourceLocation id = BetterFarmingPlus.id(path);
                        return deferred(registry).register(path, () -> factory.apply(id));
                    }
                },
                new ModContent.MenuTypeFactory() {
                    @Override
                    public <T extends AbstractContainerMenu> MenuType<T> create(ModContent.MenuConstructor<T> ctor) {
                        return new MenuType<>(ctor::create, FeatureFlags.f_244377_);
                    }
                });

        // This must follow init. A register created after this line would never be attached to the
        // bus, so its entries would not exist.
        registers.values().forEach(r -> r.register(modBus));

        modBus.addListener((BuildCreativeModeTabContentsEvent event) -> {
            if (event.getTabKey() == CreativeModeTabs.f_256791_) {
                ModContent.tabItems().forEach(event::m_246326_);
            }
        });

        // Only server-side players are handled. When Harvesting.onUse reports a count above zero,
        // the interaction is cancelled and reported as SUCCESS. A result of zero or less leaves
        // the event to proceed normally.
        MinecraftForge.EVENT_BUS.addListener((PlayerInteractEvent.RightClickBlock event) -> {
            if (event.getEntity() instanceof ServerPlayer player
                    && Harvesting.onUse(player, event.getHand(), event.getPos()) > 0) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.SUCCESS);
            }
        });

        // Trampling is cancelled whenever Trampling.prevent returns true for the trampling entity.
        MinecraftForge.EVENT_BUS.addListener((BlockEvent.FarmlandTrampleEvent event) -> {
            if (Trampling.prevent(event.getEntity())) {
                event.setCanceled(true);
            }
        });

        // The nested supplier means the client class is only touched when running on the client
        // distribution.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> BetterFarmingPlusForgeClient.init(modBus));
    }

    /**
     * The unchecked cast holds only because entries are created solely here, each under its own
     * registry key. A second call with the same key returns the existing register instead of
     * making a duplicate.
     */
    @SuppressWarnings("unchecked")
    private <R> DeferredRegister<R> deferred(ResourceKey<? extends Registry<R>> registry) {
        return (DeferredRegister<R>) registers.computeIfAbsent(registry,
                key -> DeferredRegister.create(registry, "better_farming_plus"));
    }
}
