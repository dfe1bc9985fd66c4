/*
 * Registers nine storage blocks with Forge under one namespace through a single deferred register.
 * Each constant pairs a registry id with a supplier that builds the block lazily, so the block
 * exists only after REGISTRY has been attached to a mod event bus and the block registry event has
 * run; calling get() on these handles earlier fails.
 */
package net.mcreator.armorandswordsoflegends.init;

import net.mcreator.armorandswordsoflegends.block.GildedRoseSteelBlockBlock;
import net.mcreator.armorandswordsoflegends.block.GreenGoldBlockBlock;
import net.mcreator.armorandswordsoflegends.block.IceyCopperBlockBlock;
import net.mcreator.armorandswordsoflegends.block.LavenderSteelBlockBlock;
import net.mcreator.armorandswordsoflegends.block.RedSteelBlockBlock;
import net.mcreator.armorandswordsoflegends.block.ShadowSteelBlockBlock;
import net.mcreator.armorandswordsoflegends.block.SnowyGoldBlockBlock;
import net.mcreator.armorandswordsoflegends.block.SunciderBlockBlock;
import net.mcreator.armorandswordsoflegends.block.SunstoneBlockBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ArmorAndWeaponsOfLegendsModBlocks {
    /**
     * The second argument becomes the namespace of every id below, so "red_steel_block" resolves
     * to armor_and_weapons_of_legends:red_steel_block.
     */
    public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "armor_and_weapons_of_legends");
    /**
     * The supplier runs during registration and must return a fresh instance, since a block object
     * can be registered only once.
     */
    public static final RegistryObject<Block> RED_STEEL_BLOCK = REGISTRY.register("red_steel_block", () -> new RedSteelBlockBlock());
    public static final RegistryObject<Block> GREEN_GOLD_BLOCK = REGISTRY.register("green_gold_block", () -> new GreenGoldBlockBlock());
    public static final RegistryObject<Block> ICEY_COPPER_BLOCK = REGISTRY.register("icey_copper_block", () -> new IceyCopperBlockBlock());
    public static final RegistryObject<Block> SUNSTONE_BLOCK = REGISTRY.register("sunstone_block", () -> new SunstoneBlockBlock());
    public static final RegistryObject<Block> SHADOW_STEEL_BLOCK = REGISTRY.register("shadow_steel_block", () -> new ShadowSteelBlockBlock());
    public static final RegistryObject<Block> LAVENDER_STEEL_BLOCK = REGISTRY.register("lavender_steel_block", () -> new LavenderSteelBlockBlock());
    public static final RegistryObject<Block> SNOWY_GOLD_BLOCK = REGISTRY.register("snowy_gold_block", () -> new SnowyGoldBlockBlock());
    public static final RegistryObject<Block> GILDED_ROSE_STEEL_BLOCK = REGISTRY.register("gilded_rose_steel_block", () -> new GildedRoseSteelBlockBlock());
    /**
     * The id string, not the class name, is what worlds, recipes and asset files refer to, so
     * renaming it orphans existing placed blocks.
     */
    public static final RegistryObject<Block> SUN_CINDER_BLOCK = REGISTRY.register("sun_cinder_block", () -> new SunciderBlockBlock());
}
