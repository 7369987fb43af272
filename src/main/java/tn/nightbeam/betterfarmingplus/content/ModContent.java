/*
 * Holds suppliers for the mod's two blocks, their items, their block entity types and the crate
 * menu type, all filled in by a single register call through a loader-specific Registrar and
 * MenuTypeFactory. Items and block entity types look up their block suppliers inside the lambdas
 * they hand to the registrar, so the blocks have to be registered first. Every supplier field
 * stays null until register has run, so tabItems and any get on them depend on that call.
 */
package tn.nightbeam.betterfarmingplus.content;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

import tn.nightbeam.betterfarmingplus.block.FarmingCrateBlock;
import tn.nightbeam.betterfarmingplus.block.FarmingCrateBlockEntity;
import tn.nightbeam.betterfarmingplus.block.SprinklerBlock;
import tn.nightbeam.betterfarmingplus.block.SprinklerBlockEntity;
import tn.nightbeam.betterfarmingplus.menu.FarmingCrateMenu;
import tn.nightbeam.betterfarmingplus.platform.Registrar;

/** Registered content. */
public final class ModContent {
    public static Supplier<Block> FARMING_CRATE;
    public static Supplier<Block> SPRINKLER;

    public static Supplier<Item> FARMING_CRATE_ITEM;
    public static Supplier<Item> SPRINKLER_ITEM;

    public static Supplier<BlockEntityType<FarmingCrateBlockEntity>> FARMING_CRATE_ENTITY;
    public static Supplier<BlockEntityType<SprinklerBlockEntity>> SPRINKLER_ENTITY;

    public static Supplier<MenuType<FarmingCrateMenu>> FARMING_CRATE_MENU;

    /** Factory for the crate's block entity; may be replaced before registration. */
    public static BlockEntityType.BlockEntitySupplier<FarmingCrateBlockEntity> CRATE_FACTORY =
            FarmingCrateBlockEntity::new;

    private ModContent() {}

    /**
     * Registers everything. {@code menuTypes} constructs the loader's menu types.
     */
    public static void register(Registrar r, MenuTypeFactory menuTypes) {
        FARMING_CRATE = r.register(Registries.f_256747_, "farming_crate",
                id -> new FarmingCrateBlock(block(id)
                        .m_284180_(MapColor.f_283825_)
                        .m_60913_(1.5f, 10f)
                        .m_60918_(SoundType.f_56736_)));

        // Built like the crate but with a lower second strength value, a different map colour and
        // sound, and the extra m_60955_ setting.
        SPRINKLER = r.register(Registries.f_256747_, "sprinkler",
                id -> new SprinklerBlock(block(id)
                        .m_284180_(MapColor.f_283750_)
                        .m_60913_(1.5f, 6f)
                        .m_60918_(SoundType.f_154663_)
                        .m_60955_()));

        // FARMING_CRATE was assigned by the call above, so this lambda can read it whenever the
        // registrar runs it. Swapping the order would leave it null here.
        FARMING_CRATE_ITEM = r.register(Registries.f_256913_, "farming_crate",
                id -> new BlockItem(FARMING_CRATE.get(), new Item.Properties()));
        SPRINKLER_ITEM = r.register(Registries.f_256913_, "sprinkler",
                id -> new BlockItem(SPRINKLER.get(), new Item.Properties()));

        // CRATE_FACTORY is read only when the registrar runs this lambda, not when register is
        // entered. Whatever factory is set at that moment is the one used.
        FARMING_CRATE_ENTITY = r.register(Registries.f_256922_, "farming_crate",
                id -> BlockEntityType.Builder.m_155273_(CRATE_FACTORY, FARMING_CRATE.get()).m_58966_(null));
        SPRINKLER_ENTITY = r.register(Registries.f_256922_, "sprinkler",
                id -> BlockEntityType.Builder.m_155273_(SprinklerBlockEntity::new, SPRINKLER.get()).m_58966_(null));

        // FarmingCrateMenu::new has to fit MenuConstructor, so FarmingCrateMenu must keep a
        // constructor taking a container id and an inventory.
        FARMING_CRATE_MENU = r.register(Registries.f_256798_, "farming_crate",
                id -> menuTypes.create(FarmingCrateMenu::new));
    }

    /** A loader-provided way to construct a {@link MenuType}. */
    public interface MenuTypeFactory {
        <T extends AbstractContainerMenu> MenuType<T> create(MenuConstructor<T> constructor);
    }

    @FunctionalInterface
    public interface MenuConstructor<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }

    /** Fresh block properties; the id is not used. */
    private static BlockBehaviour.Properties block(ResourceLocation id) {
        return BlockBehaviour.Properties.m_284310_();
    }

    /** Items shown in the creative tab. */
    public static List<Item> tabItems() {
        // Calling this before register fails with a NullPointerException, because both item fields
        // are still null.
        return List.of(FARMING_CRATE_ITEM.get(), SPRINKLER_ITEM.get());
    }
}
