/*
 * Declares every item of the mod as a lazily built entry in one Forge DeferredRegister under the
 * namespace armor_and_weapons_of_legends. Each public static field holds a RegistryObject handle,
 * and its supplier lambda builds the Item only when Forge fires the item registration event. After
 * that event, get() on the handle returns the registered instance. Most entries name a class from
 * the item package, while the block helper at the end wraps block handles from
 * ArmorAndWeaponsOfLegendsModBlocks in plain BlockItems named after the block. The fields are
 * initialized in textual order when the class loads, so REGISTRY must exist before any of them.
 */
package net.mcreator.armorandswordsoflegends.init;

import net.mcreator.armorandswordsoflegends.item.BahaasKatanaItem;
import net.mcreator.armorandswordsoflegends.item.BlackCrystalItem;
import net.mcreator.armorandswordsoflegends.item.BlueCrystalItem;
import net.mcreator.armorandswordsoflegends.item.BoneGemItem;
import net.mcreator.armorandswordsoflegends.item.BosChainsawItem;
import net.mcreator.armorandswordsoflegends.item.BramsDaggerItem;
import net.mcreator.armorandswordsoflegends.item.ChielsFlameOfTheDevilItem;
import net.mcreator.armorandswordsoflegends.item.ColdsKatanaItem;
import net.mcreator.armorandswordsoflegends.item.DeonsKatanaItem;
import net.mcreator.armorandswordsoflegends.item.GildedRosesteelIngotItem;
import net.mcreator.armorandswordsoflegends.item.GildedRosesteelItem;
import net.mcreator.armorandswordsoflegends.item.GlitchedScytleItem;
import net.mcreator.armorandswordsoflegends.item.GreenCrystalItem;
import net.mcreator.armorandswordsoflegends.item.GreenGoldArmorItem;
import net.mcreator.armorandswordsoflegends.item.GreenGoldItem;
import net.mcreator.armorandswordsoflegends.item.GunPowederGemItem;
import net.mcreator.armorandswordsoflegends.item.GutsDragonSlayerSwordItem;
import net.mcreator.armorandswordsoflegends.item.IceyCopperArmorItem;
import net.mcreator.armorandswordsoflegends.item.IceyCopperIngotItem;
import net.mcreator.armorandswordsoflegends.item.KatanaHandleItem;
import net.mcreator.armorandswordsoflegends.item.LavenderSteelArmorItem;
import net.mcreator.armorandswordsoflegends.item.LavenderSteelIngotItem;
import net.mcreator.armorandswordsoflegends.item.LuuksKatanaItem;
import net.mcreator.armorandswordsoflegends.item.MellesAxeItem;
import net.mcreator.armorandswordsoflegends.item.MobArrowItem;
import net.mcreator.armorandswordsoflegends.item.MobStaffItem;
import net.mcreator.armorandswordsoflegends.item.OliviersKatanaItem;
import net.mcreator.armorandswordsoflegends.item.OreStaffItem;
import net.mcreator.armorandswordsoflegends.item.PerzuetachiItem;
import net.mcreator.armorandswordsoflegends.item.PietersForkItem;
import net.mcreator.armorandswordsoflegends.item.RawGildedRosesteelItem;
import net.mcreator.armorandswordsoflegends.item.RawGreenGoldItem;
import net.mcreator.armorandswordsoflegends.item.RawIceyCopperItem;
import net.mcreator.armorandswordsoflegends.item.RawLavenderSteelItem;
import net.mcreator.armorandswordsoflegends.item.RawRedSteelItem;
import net.mcreator.armorandswordsoflegends.item.RawShadowsteelItem;
import net.mcreator.armorandswordsoflegends.item.RawSnowyGoldItem;
import net.mcreator.armorandswordsoflegends.item.RawSunCiderItem;
import net.mcreator.armorandswordsoflegends.item.RawSunstoneItem;
import net.mcreator.armorandswordsoflegends.item.RedCrystalItem;
import net.mcreator.armorandswordsoflegends.item.RedSteelArmorItem;
import net.mcreator.armorandswordsoflegends.item.RedSteelItem;
import net.mcreator.armorandswordsoflegends.item.RedaxItem;
import net.mcreator.armorandswordsoflegends.item.RoprosKatanaItem;
import net.mcreator.armorandswordsoflegends.item.RottenFleshPowderItem;
import net.mcreator.armorandswordsoflegends.item.ShadowSteelArmorItem;
import net.mcreator.armorandswordsoflegends.item.ShadowSteelIngotItem;
import net.mcreator.armorandswordsoflegends.item.SnowyGoldArmorItem;
import net.mcreator.armorandswordsoflegends.item.SnowyGoldIngotItem;
import net.mcreator.armorandswordsoflegends.item.SpiderGemItem;
import net.mcreator.armorandswordsoflegends.item.StaffHandleItem;
import net.mcreator.armorandswordsoflegends.item.SunCiderItem;
import net.mcreator.armorandswordsoflegends.item.SuncinderIngotItem;
import net.mcreator.armorandswordsoflegends.item.SunstoneIngotItem;
import net.mcreator.armorandswordsoflegends.item.SunstoneItem;
import net.mcreator.armorandswordsoflegends.item.TheJevincineratorItem;
import net.mcreator.armorandswordsoflegends.item.TheTimmehPrikStokItem;
import net.mcreator.armorandswordsoflegends.item.TrentjesmasteraxeItem;
import net.mcreator.armorandswordsoflegends.item.WardensCurseItemItem;
import net.mcreator.armorandswordsoflegends.item.WardenscurseItem2Item;
import net.mcreator.armorandswordsoflegends.item.WolffmansZenithItem;
import net.mcreator.armorandswordsoflegends.item.YellowgemItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All members are static, so loading this class is what runs every register call below. Nothing
 * here is registered with the game until Forge fires its item registration event.
 */
public class ArmorAndWeaponsOfLegendsModItems {
	/**
	 * This field must stay first because static initializers run top to bottom. Every later field,
	 * including those built through block, calls REGISTRY.register, so moving this field lower
	 * would leave it null when those calls run. The string is the namespace of every id made here:
	 * luuks_katana becomes armor_and_weapons_of_legends:luuks_katana. Changing this string changes
	 * every item id, so any data that refers to these items by id would no longer match.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS,
			"armor_and_weapons_of_legends");
	/**
	 * Each register call only records the name and the supplier. The lambda is not run here, so
	 * constructing LuuksKatanaItem happens later, during registration. A name repeated within this
	 * register is rejected by DeferredRegister, so every id string in this class must be unique.
	 */
	public static final RegistryObject<Item> LUUKS_KATANA = REGISTRY.register("luuks_katana", () -> new LuuksKatanaItem());
	public static final RegistryObject<Item> RED_STEEL = REGISTRY.register("red_steel", () -> new RedSteelItem());
	/**
	 * This is the item form of a block, built through the block helper at the end of the class.
	 * Its name is taken from the block's id rather than written out again, so the item and the
	 * block cannot drift apart.
	 */
	public static final RegistryObject<Item> RED_STEEL_BLOCK = block(ArmorAndWeaponsOfLegendsModBlocks.RED_STEEL_BLOCK);
	public static final RegistryObject<Item> RAW_RED_STEEL = REGISTRY.register("raw_red_steel", () -> new RawRedSteelItem());
	/**
	 * The id string, not the Java class, decides the item's identity. This entry is named
	 * deons_trident but builds a DeonsKatanaItem, and renaming either the field or the class
	 * leaves the id unchanged.
	 */
	public static final RegistryObject<Item> DEONS_TRIDENT = REGISTRY.register("deons_trident", () -> new DeonsKatanaItem());
	public static final RegistryObject<Item> GREEN_GOLD = REGISTRY.register("green_gold", () -> new GreenGoldItem());
	public static final RegistryObject<Item> GREEN_CRYSTAL = REGISTRY.register("green_crystal", () -> new GreenCrystalItem());
	public static final RegistryObject<Item> RAW_GREEN_GOLD = REGISTRY.register("raw_green_gold", () -> new RawGreenGoldItem());
	public static final RegistryObject<Item> GREEN_GOLD_BLOCK = block(ArmorAndWeaponsOfLegendsModBlocks.GREEN_GOLD_BLOCK);
	/**
	 * Each armor set registers four separate items, one per nested class: Helmet, Chestplate,
	 * Leggings and Boots. Each call creates its own entry, so every piece needs a distinct id, and
	 * the slot is spelled out in each name.
	 */
	public static final RegistryObject<Item> RED_STEEL_ARMOR_HELMET = REGISTRY.register("red_steel_armor_helmet",
			() -> new RedSteelArmorItem.Helmet());
	public static final RegistryObject<Item> RED_STEEL_ARMOR_CHESTPLATE = REGISTRY.register("red_steel_armor_chestplate",
			() -> new RedSteelArmorItem.Chestplate());
	public static final RegistryObject<Item> RED_STEEL_ARMOR_LEGGINGS = REGISTRY.register("red_steel_armor_leggings",
			() -> new RedSteelArmorItem.Leggings());
	public static final RegistryObject<Item> RED_STEEL_ARMOR_BOOTS = REGISTRY.register("red_steel_armor_boots",
			() -> new RedSteelArmorItem.Boots());
	public static final RegistryObject<Item> GREEN_GOLD_ARMOR_HELMET = REGISTRY.register("green_gold_armor_helmet",
			() -> new GreenGoldArmorItem.Helmet());
	public static final RegistryObject<Item> GREEN_GOLD_ARMOR_CHESTPLATE = REGISTRY.register("green_gold_armor_chestplate",
			() -> new GreenGoldArmorItem.Chestplate());
	public static final RegistryObject<Item> GREEN_GOLD_ARMOR_LEGGINGS = REGISTRY.register("green_gold_armor_leggings",
			() -> new GreenGoldArmorItem.Leggings());
	public static final RegistryObject<Item> GREEN_GOLD_ARMOR_BOOTS = REGISTRY.register("green_gold_armor_boots",
			() -> new GreenGoldArmorItem.Boots());
	public static final RegistryObject<Item> ICEY_COPPER_INGOT = REGISTRY.register("icey_copper_ingot", () -> new IceyCopperIngotItem());
	/**
	 * The field and id say uzis_dagger while the class is BramsDaggerItem. Code that looks this
	 * item up by id must use uzis_dagger.
	 */
	public static final RegistryObject<Item> UZIS_DAGGER = REGISTRY.register("uzis_dagger", () -> new BramsDaggerItem());
	public static final RegistryObject<Item> ICEY_COPPER_BLOCK = block(ArmorAndWeaponsOfLegendsModBlocks.ICEY_COPPER_BLOCK);
	public static final RegistryObject<Item> RAW_ICEY_COPPER = REGISTRY.register("raw_icey_copper", () -> new RawIceyCopperItem());
	public static final RegistryObject<Item> ICEY_COPPER_ARMOR_HELMET = REGISTRY.register("icey_copper_armor_helmet",
			() -> new IceyCopperArmorItem.Helmet());
	public static final RegistryObject<Item> ICEY_COPPER_ARMOR_CHESTPLATE = REGISTRY.register("icey_copper_armor_chestplate",
			() -> new IceyCopperArmorItem.Chestplate());
	public static final RegistryObject<Item> ICEY_COPPER_ARMOR_LEGGINGS = REGISTRY.register("icey_copper_armor_leggings",
			() -> new IceyCopperArmorItem.Leggings());
	public static final RegistryObject<Item> ICEY_COPPER_ARMOR_BOOTS = REGISTRY.register("icey_copper_armor_boots",
			() -> new IceyCopperArmorItem.Boots());
	/**
	 * Sunstone entries are spread out: ingot and raw material here, armor below, block after that.
	 * The order of register calls changes no id, only the order in which these fields initialize.
	 */
	public static final RegistryObject<Item> SUNSTONE_INGOT = REGISTRY.register("sunstone_ingot", () -> new SunstoneIngotItem());
	public static final RegistryObject<Item> RAW_SUNSTONE = REGISTRY.register("raw_sunstone", () -> new RawSunstoneItem());
	public static final RegistryObject<Item> BAHAAS_KATANA = REGISTRY.register("bahaas_katana", () -> new BahaasKatanaItem());
	/**
	 * The sunstone set leaves out the armor_ part used by most other sets, so its ids are
	 * sunstone_helmet, sunstone_chestplate and so on. Anything keyed by item id must follow this
	 * spelling.
	 */
	public static final RegistryObject<Item> SUNSTONE_HELMET = REGISTRY.register("sunstone_helmet",
			() -> new SunstoneItem.Helmet());
	public static final RegistryObject<Item> SUNSTONE_CHESTPLATE = REGISTRY.register("sunstone_chestplate",
			() -> new SunstoneItem.Chestplate());
	public static final RegistryObject<Item> SUNSTONE_LEGGINGS = REGISTRY.register("sunstone_leggings",
			() -> new SunstoneItem.Leggings());
	public static final RegistryObject<Item> SUNSTONE_BOOTS = REGISTRY.register("sunstone_boots", () -> new SunstoneItem.Boots());
	public static final RegistryObject<Item> SUNSTONE_BLOCK = block(ArmorAndWeaponsOfLegendsModBlocks.SUNSTONE_BLOCK);
	public static final RegistryObject<Item> KATANA_HANDLE = REGISTRY.register("katana_handle", () -> new KatanaHandleItem());
	public static final RegistryObject<Item> RED_CRYSTAL = REGISTRY.register("red_crystal", () -> new RedCrystalItem());
	public static final RegistryObject<Item> STAFF_HANDLE = REGISTRY.register("staff_handle", () -> new StaffHandleItem());
	public static final RegistryObject<Item> MOB_ARROW = REGISTRY.register("mob_arrow", () -> new MobArrowItem());
	public static final RegistryObject<Item> ROTTEN_FLESH_POWDER = REGISTRY.register("rotten_flesh_powder",
			() -> new RottenFleshPowderItem());
	public static final RegistryObject<Item> SPIDER_GEM = REGISTRY.register("spider_gem", () -> new SpiderGemItem());
	public static final RegistryObject<Item> BONE_GEM = REGISTRY.register("bone_gem", () -> new BoneGemItem());
	public static final RegistryObject<Item> GUN_POWEDER_GEM = REGISTRY.register("gun_poweder_gem", () -> new GunPowederGemItem());
	public static final RegistryObject<Item> BLUE_CRYSTAL = REGISTRY.register("blue_crystal", () -> new BlueCrystalItem());
	public static final RegistryObject<Item> YELLOWGEM = REGISTRY.register("yellowgem", () -> new YellowgemItem());
	public static final RegistryObject<Item> PIETERS_FORK = REGISTRY.register("pieters_fork", () -> new PietersForkItem());
	public static final RegistryObject<Item> LAVENDER_STEEL_INGOT = REGISTRY.register("lavender_steel_ingot",
			() -> new LavenderSteelIngotItem());
	public static final RegistryObject<Item> SHADOW_STEEL_INGOT = REGISTRY.register("shadow_steel_ingot",
			() -> new ShadowSteelIngotItem());
	public static final RegistryObject<Item> COLDS_KATANA = REGISTRY.register("colds_katana", () -> new ColdsKatanaItem());
	public static final RegistryObject<Item> RAW_LAVENDER_STEEL = REGISTRY.register("raw_lavender_steel",
			() -> new RawLavenderSteelItem());
	public static final RegistryObject<Item> RAW_SHADOWSTEEL = REGISTRY.register("raw_shadowsteel",
			() -> new RawShadowsteelItem());
	public static final RegistryObject<Item> LAVENDER_STEEL_ARMOR_HELMET = REGISTRY.register("lavender_steel_armor_helmet",
			() -> new LavenderSteelArmorItem.Helmet());
	public static final RegistryObject<Item> LAVENDER_STEEL_ARMOR_CHESTPLATE = REGISTRY.register("lavender_steel_armor_chestplate",
			() -> new LavenderSteelArmorItem.Chestplate());
	public static final RegistryObject<Item> LAVENDER_STEEL_ARMOR_LEGGINGS = REGISTRY.register("lavender_steel_armor_leggings",
			() -> new LavenderSteelArmorItem.Leggings());
	public static final RegistryObject<Item> LAVENDER_STEEL_ARMOR_BOOTS = REGISTRY.register("lavender_steel_armor_boots",
			() -> new LavenderSteelArmorItem.Boots());
	public static final RegistryObject<Item> SHADOW_STEEL_ARMOR_HELMET = REGISTRY.register("shadow_steel_armor_helmet",
			() -> new ShadowSteelArmorItem.Helmet());
	public static final RegistryObject<Item> SHADOW_STEEL_ARMOR_CHESTPLATE = REGISTRY.register("shadow_steel_armor_chestplate",
			() -> new ShadowSteelArmorItem.Chestplate());
	public static final RegistryObject<Item> SHADOW_STEEL_ARMOR_LEGGINGS = REGISTRY.register("shadow_steel_armor_leggings",
			() -> new ShadowSteelArmorItem.Leggings());
	public static final RegistryObject<Item> SHADOW_STEEL_ARMOR_BOOTS = REGISTRY.register("shadow_steel_armor_boots",
			() -> new ShadowSteelArmorItem.Boots());
	/**
	 * Block items may sit anywhere among the other items. The block helper reads only the block's
	 * id at this point and defers block.get() until registration.
	 */
	public static final RegistryObject<Item> SHADOW_STEEL_BLOCK = block(ArmorAndWeaponsOfLegendsModBlocks.SHADOW_STEEL_BLOCK);
	public static final RegistryObject<Item> LAVENDER_STEEL_BLOCK = block(ArmorAndWeaponsOfLegendsModBlocks.LAVENDER_STEEL_BLOCK);
	public static final RegistryObject<Item> ROPROS_KATANA = REGISTRY.register("ropros_katana", () -> new RoprosKatanaItem());
	public static final RegistryObject<Item> MOB_STAFF = REGISTRY.register("mob_staff", () -> new MobStaffItem());
	public static final RegistryObject<Item> SNOWY_GOLD_INGOT = REGISTRY.register("snowy_gold_ingot", () -> new SnowyGoldIngotItem());
	public static final RegistryObject<Item> SNOWY_GOLD_ARMOR_HELMET = REGISTRY.register("snowy_gold_armor_helmet",
			() -> new SnowyGoldArmorItem.Helmet());
	public static final RegistryObject<Item> SNOWY_GOLD_ARMOR_CHESTPLATE = REGISTRY.register("snowy_gold_armor_chestplate",
			() -> new SnowyGoldArmorItem.Chestplate());
	public static final RegistryObject<Item> SNOWY_GOLD_ARMOR_LEGGINGS = REGISTRY.register("snowy_gold_armor_leggings",
			() -> new SnowyGoldArmorItem.Leggings());
	public static final RegistryObject<Item> SNOWY_GOLD_ARMOR_BOOTS = REGISTRY.register("snowy_gold_armor_boots",
			() -> new SnowyGoldArmorItem.Boots());
	public static final RegistryObject<Item> SNOWY_GOLD_BLOCK = block(ArmorAndWeaponsOfLegendsModBlocks.SNOWY_GOLD_BLOCK);
	public static final RegistryObject<Item> RAW_SNOWY_GOLD = REGISTRY.register("raw_snowy_gold", () -> new RawSnowyGoldItem());
	/**
	 * lamps_katana builds a PerzuetachiItem, and the field name follows the id, not the class.
	 */
	public static final RegistryObject<Item> LAMPS_KATANA = REGISTRY.register("lamps_katana", () -> new PerzuetachiItem());
	public static final RegistryObject<Item> TRENTJESMASTERAXE = REGISTRY.register("trentjesmasteraxe", () -> new TrentjesmasteraxeItem());
	public static final RegistryObject<Item> MELLES_AXE = REGISTRY.register("melles_axe", () -> new MellesAxeItem());
	public static final RegistryObject<Item> OLIVIERS_KATANA = REGISTRY.register("oliviers_katana", () -> new OliviersKatanaItem());
	public static final RegistryObject<Item> THE_TIMMEH_PRIK_STOK = REGISTRY.register("the_timmeh_prik_stok",
			() -> new TheTimmehPrikStokItem());
	public static final RegistryObject<Item> THE_JEVINCINERATOR = REGISTRY.register("the_jevincinerator",
			() -> new TheJevincineratorItem());
	public static final RegistryObject<Item> RAW_GILDED_ROSESTEEL = REGISTRY.register("raw_gilded_rosesteel",
			() -> new RawGildedRosesteelItem());
	/**
	 * Like sunstone, the gilded rosesteel armor ids leave out armor_, for example
	 * gilded_rosesteel_helmet.
	 */
	public static final RegistryObject<Item> GILDED_ROSESTEEL_HELMET = REGISTRY.register("gilded_rosesteel_helmet",
			() -> new GildedRosesteelItem.Helmet());
	public static final RegistryObject<Item> GILDED_ROSESTEEL_CHESTPLATE = REGISTRY.register("gilded_rosesteel_chestplate",
			() -> new GildedRosesteelItem.Chestplate());
	public static final RegistryObject<Item> GILDED_ROSESTEEL_LEGGINGS = REGISTRY.register("gilded_rosesteel_leggings",
			() -> new GildedRosesteelItem.Leggings());
	public static final RegistryObject<Item> GILDED_ROSESTEEL_BOOTS = REGISTRY.register("gilded_rosesteel_boots",
			() -> new GildedRosesteelItem.Boots());
	public static final RegistryObject<Item> GILDED_ROSESTEEL_INGOT = REGISTRY.register("gilded_rosesteel_ingot",
			() -> new GildedRosesteelIngotItem());
	/**
	 * This field is spelled GILDED_ROSE_STEEL_BLOCK, with one more underscore than the rosesteel
	 * items. Its item id comes from the block handle of the same name in
	 * ArmorAndWeaponsOfLegendsModBlocks, not from this field's name.
	 */
	public static final RegistryObject<Item> GILDED_ROSE_STEEL_BLOCK = block(ArmorAndWeaponsOfLegendsModBlocks.GILDED_ROSE_STEEL_BLOCK);
	public static final RegistryObject<Item> GUTS_DRAGON_SLAYER_SWORD = REGISTRY.register("guts_dragon_slayer_sword",
			() -> new GutsDragonSlayerSwordItem());
	public static final RegistryObject<Item> BOS_CHAINSAW = REGISTRY.register("bos_chainsaw", () -> new BosChainsawItem());
	public static final RegistryObject<Item> BLACK_CRYSTAL = REGISTRY.register("black_crystal", () -> new BlackCrystalItem());
	public static final RegistryObject<Item> GLITCHED_SCYTLE = REGISTRY.register("glitched_scytle", () -> new GlitchedScytleItem());
	public static final RegistryObject<Item> REDAX = REGISTRY.register("redax", () -> new RedaxItem());
	public static final RegistryObject<Item> ORE_STAFF = REGISTRY.register("ore_staff", () -> new OreStaffItem());
	public static final RegistryObject<Item> SUNCINDER_INGOT = REGISTRY.register("suncinder_ingot", () -> new SuncinderIngotItem());
	public static final RegistryObject<Item> CHIELS_FLAME_OF_THE_DEVIL = REGISTRY.register("chiels_flame_of_the_devil",
			() -> new ChielsFlameOfTheDevilItem());
	/**
	 * The sun cinder entries build classes spelled SunCider while their ids use sun_cinder. Only
	 * the ids are seen by the game.
	 */
	public static final RegistryObject<Item> RAW_SUN_CINDER = REGISTRY.register("raw_sun_cinder", () -> new RawSunCiderItem());
	public static final RegistryObject<Item> SUN_CINDER_HELMET = REGISTRY.register("sun_cinder_helmet",
			() -> new SunCiderItem.Helmet());
	public static final RegistryObject<Item> SUN_CINDER_CHESTPLATE = REGISTRY.register("sun_cinder_chestplate",
			() -> new SunCiderItem.Chestplate());
	public static final RegistryObject<Item> SUN_CINDER_LEGGINGS = REGISTRY.register("sun_cinder_leggings",
			() -> new SunCiderItem.Leggings());
	public static final RegistryObject<Item> SUN_CINDER_BOOTS = REGISTRY.register("sun_cinder_boots",
			() -> new SunCiderItem.Boots());
	public static final RegistryObject<Item> SUN_CINDER_BLOCK = block(ArmorAndWeaponsOfLegendsModBlocks.SUN_CINDER_BLOCK);
	public static final RegistryObject<Item> WOLFFMANS_ZENITH = REGISTRY.register("wolffmans_zenith",
			() -> new WolffmansZenithItem());
	/**
	 * These two ids differ in spelling, wardens_curse_item versus wardenscurse_item_2, and build
	 * different classes, so each one is a distinct item.
	 */
	public static final RegistryObject<Item> WARDENS_CURSE_ITEM = REGISTRY.register("wardens_curse_item", () -> new WardensCurseItemItem());
	/**
	 * A new item field can go anywhere after REGISTRY, but its id string must not repeat an
	 * existing one in this register.
	 */
	public static final RegistryObject<Item> WARDENSCURSE_ITEM_2 = REGISTRY.register("wardenscurse_item_2", () -> new WardenscurseItem2Item());

	/**
	 * Registers a BlockItem for the given block handle under the name returned by m_135815_ on the
	 * block's id. A RegistryObject carries its id from the moment it is created, so getId() works
	 * during this class's static initialization, before any Block exists.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		// block.get() sits inside the supplier because the Block exists only after Forge's block
		// registration, which runs before item registration. Calling get() eagerly here would fail
		// during class loading. new Item.Properties() keeps the defaults, so these block items
		// stack to 64 and have no durability.
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
