// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks (1.20.1): the vanilla blocks the mod names, each a distinct Block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
	/**
	 * Each is a plain Block, not Minecraft's own block subclasses, so these blocks differ only in
	 * the collision, air and tool flags set here.
	 */
	public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_().noCollission().air()); // AIR
	public static final Block f_50069_ = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(1.5F, 6.0F).m_60999_()); // STONE
	public static final Block f_50440_ = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(0.6F, 0.6F)); // GRASS_BLOCK
	public static final Block f_50493_ = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(0.5F, 0.5F)); // DIRT
	public static final Block f_50546_ = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(0.5F, 0.5F)); // COARSE_DIRT
	public static final Block f_152481_ = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(0.65F, 0.65F)); // DIRT_PATH
	public static final Block f_50093_ = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(0.6F, 0.6F)); // FARMLAND
	public static final Block f_50083_ = new Block(BlockBehaviour.Properties.m_284310_().noCollission()); // FIRE
	/**
	 * Never collides, unlike Minecraft's powder snow, which can hold up entities such as those
	 * wearing leather boots.
	 */
	public static final Block f_152499_ = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(0.25F, 0.25F).noCollission()); // POWDER_SNOW
	public static final Block f_50050_ = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(0.2F, 0.2F)); // OAK_LEAVES
	public static final Block f_50191_ = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(0.2F, 0.2F).noCollission()); // VINE
	public static final Block f_49999_ = log(); // OAK_LOG
	public static final Block f_50000_ = log(); // SPRUCE_LOG
	public static final Block f_50001_ = log(); // BIRCH_LOG
	public static final Block f_50002_ = log(); // JUNGLE_LOG
	public static final Block f_50003_ = log(); // ACACIA_LOG
	public static final Block f_50004_ = log(); // DARK_OAK_LOG
	public static final Block f_220832_ = log(); // MANGROVE_LOG
	public static final Block f_271170_ = log(); // CHERRY_LOG
	public static final Block f_50695_ = log(); // CRIMSON_STEM
	public static final Block f_50686_ = log(); // WARPED_STEM
	public static final Block f_50011_ = log(); // OAK_WOOD
	public static final Block f_50012_ = log(); // SPRUCE_WOOD
	public static final Block f_50013_ = log(); // BIRCH_WOOD
	public static final Block f_50014_ = log(); // JUNGLE_WOOD
	public static final Block f_50015_ = log(); // ACACIA_WOOD
	public static final Block f_50043_ = log(); // DARK_OAK_WOOD
	public static final Block f_220836_ = log(); // MANGROVE_WOOD
	public static final Block f_271348_ = log(); // CHERRY_WOOD
	public static final Block f_50697_ = log(); // CRIMSON_HYPHAE
	public static final Block f_50688_ = log(); // WARPED_HYPHAE
	public static final Block f_50010_ = log(); // STRIPPED_OAK_LOG
	public static final Block f_50005_ = log(); // STRIPPED_SPRUCE_LOG
	public static final Block f_50006_ = log(); // STRIPPED_BIRCH_LOG
	public static final Block f_50007_ = log(); // STRIPPED_JUNGLE_LOG
	public static final Block f_50008_ = log(); // STRIPPED_ACACIA_LOG
	public static final Block f_50009_ = log(); // STRIPPED_DARK_OAK_LOG
	public static final Block f_220835_ = log(); // STRIPPED_MANGROVE_LOG
	public static final Block f_271326_ = log(); // STRIPPED_CHERRY_LOG
	public static final Block f_50696_ = log(); // STRIPPED_CRIMSON_STEM
	public static final Block f_50687_ = log(); // STRIPPED_WARPED_STEM
	public static final Block f_50044_ = log(); // STRIPPED_OAK_WOOD
	public static final Block f_50045_ = log(); // STRIPPED_SPRUCE_WOOD
	public static final Block f_50046_ = log(); // STRIPPED_BIRCH_WOOD
	public static final Block f_50047_ = log(); // STRIPPED_JUNGLE_WOOD
	public static final Block f_50048_ = log(); // STRIPPED_ACACIA_WOOD
	public static final Block f_50049_ = log(); // STRIPPED_DARK_OAK_WOOD
	public static final Block f_220837_ = log(); // STRIPPED_MANGROVE_WOOD
	public static final Block f_271145_ = log(); // STRIPPED_CHERRY_WOOD
	public static final Block f_50698_ = log(); // STRIPPED_CRIMSON_HYPHAE
	public static final Block f_50689_ = log(); // STRIPPED_WARPED_HYPHAE

	/**
	 * One shared setup with no axis property, unlike Minecraft's rotated pillar logs.
	 */
	private static Block log() {
		return new Block(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 2.0F));
	}
}
