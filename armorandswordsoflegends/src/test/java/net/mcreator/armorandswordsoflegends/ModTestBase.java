package net.mcreator.armorandswordsoflegends;

import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModKeyMappings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.lwjgl.glfw.GLFW;

/** Loads the mod as the game's loader does and gives each test a new world: a player at 0,0,0 on a stone floor in the overworld. */
public abstract class ModTestBase {
	protected Minecraft mc;
	protected ServerLevel level;
	protected ServerPlayer player;
	protected LocalPlayer clientPlayer;

	@BeforeAll
	static void loadMod() {
		// Loading runs once per test class, while each test still gets a fresh world from
		// newWorld.
		ModLoader.load();
	}

	@BeforeEach
	void newWorld() {
		mc = Minecraft.m_91087_();
		mc.newWorld();
		level = mc.serverLevel;
		player = mc.serverPlayer;
		clientPlayer = mc.player;
		// The floor is 25 by 25 blocks at y = -1, from -12 to 12 on x and z. Zombies placed up to
		// 12 blocks out, such as the fourth one at z = 12, still stand on it.
		layStoneFloor();
	}

	/** Moves the server player, who acts on the abilities, to the nether on a stone floor; the overworld still ticks first. */
	protected void enterNether() {
		level = mc.netherLevel;
		// The chained assignment keeps mc.serverPlayer and the player field on the same new nether
		// player, so anything reading mc.serverPlayer acts there too.
		player = mc.serverPlayer = new ServerPlayer(level);
		level.addFreshEntity(player);
		layStoneFloor();
	}

	private void layStoneFloor() {
		for (int x = -12; x <= 12; x++)
			for (int z = -12; z <= 12; z++)
				level.m_7731_(new BlockPos(x, -1, z), Blocks.f_50069_.m_49966_(), 3);
	}

	@AfterEach
	void letGoOfTheKey() {
		// The ABILITY mapping is static, so a key left down would carry into the next test. The
		// extra tick lets the release take effect before the world goes.
		if (ArmorAndWeaponsOfLegendsModKeyMappings.ABILITY.m_90857_())
			release();
		tick(1);
	}

	/** Puts the item in hotbar slot 0 of the server and client player (the game keeps both in sync); returns the server's stack. */
	protected ItemStack hold(RegistryObject<Item> item) {
		// The client gets its own stack, so only the returned server stack shows what the ability
		// did to the item.
		ItemStack stack = new ItemStack(item.get());
		player.m_150109_().m_6836_(0, stack);
		clientPlayer.m_150109_().m_6836_(0, new ItemStack(item.get()));
		// Selecting slot 0 on both sides puts the item in the main hand.
		player.m_150109_().selected = 0;
		clientPlayer.m_150109_().selected = 0;
		return stack;
	}

	protected Zombie zombie(double x, double y, double z) {
		Zombie zombie = new Zombie(level);
		zombie.setPos(x, y, z);
		level.addFreshEntity(zombie);
		return zombie;
	}

	protected void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			mc.tick();
	}

	protected void press() {
		mc.keyboardHandler.keyPress(GLFW.GLFW_KEY_R, 0, GLFW.GLFW_PRESS);
	}

	protected void release() {
		mc.keyboardHandler.keyPress(GLFW.GLFW_KEY_R, 0, GLFW.GLFW_RELEASE);
	}

	/** Presses the ability key for one tick and lets go. */
	protected void tap() {
		press();
		tick(1);
		release();
		tick(1);
	}

	/** Holds the ability key for the given client ticks, then releases it and ticks once. */
	protected void holdKey(int ticks) {
		press();
		tick(ticks);
		release();
		tick(1);
	}
}
