/*
 * Implements a red-steel sword whose charged "Overload Stab" adds bonus damage and heavy knockback
 * to the next hit. On the client, each tick of holding a key mapping whose name contains "ability"
 * counts toward a charge, and OverloadStabPacket messages ask the server to show charging
 * particles or to arm the stab. The server stores the armed state as an OverloadStabReady tick
 * count on the held stack and counts it down while the sword is in a hand. onLivingHurt uses that
 * count on the next hit and then starts a one-minute cooldown on the item.
 */
package net.mcreator.armorandswordsoflegends.item;

import java.util.List;
import java.util.function.Supplier;

import net.mcreator.armorandswordsoflegends.ArmorAndWeaponsOfLegendsMod;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModItems;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

import org.joml.Vector3f;

@Mod.EventBusSubscriber
public class TheTimmehPrikStokItem extends SwordItem {
	/**
	 * Static client-side key and charge state, shared by every instance of this item; it is only
	 * touched in the client branch of m_6883_.
	 */
	private static boolean abilityKeyWasDown = false;
	private static int clientChargeTicks = 0;
	private static final int FULL_CHARGE_TICKS = 60; // Full charge after 3 seconds of holding
	private static final int READY_TIME_TICKS = 160; // Around 8 seconds to land the hit
	private static final int COOLDOWN_TICKS = 20 * 60; // One minute
	private static final float BONUS_DAMAGE = 18F; // Extra damage of the charged hit
	private static final double KNOCKBACK_POWER = 4.2D; // Batting knockback
	private static final DustParticleOptions RED_DUST = new DustParticleOptions(new Vector3f(1.0F, 0.02F, 0.01F), 1.5F);
	private static final DustParticleOptions ORANGE_DUST = new DustParticleOptions(new Vector3f(1.0F, 0.35F, 0.02F), 1.8F);

	public TheTimmehPrikStokItem() {
		// The tier's ingredient is built from a single RED_STEEL stack.
		super(new Tier() {
			public int m_6609_() {
				return 3500;
			}

			public float m_6624_() {
				return 15f;
			}

			public float m_6631_() {
				return 4f;
			}

			public int m_6604_() {
				return 4;
			}

			public int m_6601_() {
				return 20;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(ArmorAndWeaponsOfLegendsModItems.RED_STEEL.get()));
			}
		}, 3, -2.4f, new Item.Properties().m_41486_());
	}

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		super.m_6883_(stack, level, entity, slot, selected);
		if (!(entity instanceof Player player)) {
			return;
		}
		if (player.m_21205_() != stack && player.m_21206_() != stack) {
			// When neither hand holds a Prik Stok, the edge flag is cleared so a key already held
			// on pickup counts as a fresh press.
			if (level.m_5776_() && getHeldPrikStok(player).m_41619_()) {
				abilityKeyWasDown = false;
			}
			return;
		}
		// The server branch only ticks the ready timer and its particles; key polling and packets
		// belong to the client branch below.
		if (!level.m_5776_()) {
			handleReadyTimer(stack);
			showReadyParticles(stack, level, player);
			return;
		}
		// With a Prik Stok in both hands, only the stack getHeldPrikStok returns (main hand first)
		// drives the charge, so it counts once per tick, not twice.
		if (stack != getHeldPrikStok(player)) {
			return;
		}
		boolean abilityKeyDown = isAbilityKeyDown();
		// A fresh press restarts the count from zero.
		if (abilityKeyDown && !abilityKeyWasDown) {
			clientChargeTicks = 0;
		}
		if (abilityKeyDown) {
			clientChargeTicks++;
			// Holding for 60 ticks sends twelve type-0 charging packets, one on every fifth tick.
			if (clientChargeTicks % 5 == 0) {
				ArmorAndWeaponsOfLegendsMod.PACKET_HANDLER.sendToServer(new OverloadStabPacket(0));
			}
		}
		// Release arms the stab only after a full charge; a release at tick 59 sends nothing and
		// the count is reset.
		if (!abilityKeyDown && abilityKeyWasDown) {
			if (clientChargeTicks >= FULL_CHARGE_TICKS) {
				ArmorAndWeaponsOfLegendsMod.PACKET_HANDLER.sendToServer(new OverloadStabPacket(1));
			}
			clientChargeTicks = 0;
		}
		abilityKeyWasDown = abilityKeyDown;
	}

	@Override
	public boolean hasCraftingRemainingItem(ItemStack stack) {
		return true;
	}

	@Override
	public ItemStack getCraftingRemainingItem(ItemStack itemstack) {
		// Each crafting use returns a copy with one more point of damage; at 3499 of 3500 damage
		// the copy reaches 3500 and the method yields the empty stack.
		ItemStack retval = itemstack.m_41777_();
		retval.m_41721_(itemstack.m_41773_() + 1);
		if (retval.m_41773_() >= retval.m_41776_()) {
			return ItemStack.f_41583_;
		}
		return retval;
	}

	@Override
	public boolean isRepairable(ItemStack itemstack) {
		return false;
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, level, list, flag);
		list.add(Component.m_237113_("Use " + getAbilityKeyName() + " to charge Overload Stab."));
	}

	/**
	 * Returns the pressed state of the first key mapping whose name contains "ability" in any
	 * case; no match or any exception counts as not pressed.
	 */
	private static boolean isAbilityKeyDown() {
		try {
			Minecraft minecraft = Minecraft.m_91087_();
			for (KeyMapping keyMapping : minecraft.f_91066_.f_92059_) {
				if (keyMapping.m_90860_().toLowerCase().contains("ability")) {
					return keyMapping.m_90857_();
				}
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Same lookup as isAbilityKeyDown, but for the key's display text, falling back to "Ability"
	 * so the tooltip always has a name.
	 */
	private static String getAbilityKeyName() {
		try {
			Minecraft minecraft = Minecraft.m_91087_();
			for (KeyMapping keyMapping : minecraft.f_91066_.f_92059_) {
				if (keyMapping.m_90860_().toLowerCase().contains("ability")) {
					return keyMapping.m_90863_().getString();
				}
			}
			return "Ability";
		} catch (Exception e) {
			return "Ability";
		}
	}

	/**
	 * Shows nothing when no Prik Stok is held or while that item is on the cooldown set in
	 * onLivingHurt.
	 */
	private static void serverChargingParticles(Player player) {
		ItemStack weapon = getHeldPrikStok(player);
		if (weapon.m_41619_()) {
			return;
		}
		if (player.m_36335_().m_41519_(weapon.m_41720_())) {
			return;
		}
		if (player.m_9236_() instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_(RED_DUST, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 12, 0.45D, 0.50D, 0.45D, 0.03D);
			serverLevel.m_8767_(ParticleTypes.f_175830_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 4, 0.35D, 0.35D, 0.35D, 0.02D);
		}
	}

	/**
	 * The sender can be null, so it is checked before use.
	 */
	private static void activateOverloadStab(Player player) {
		if (player == null || player.m_9236_().m_5776_()) {
			return;
		}
		ItemStack weapon = getHeldPrikStok(player);
		if (weapon.m_41619_()) {
			return;
		}
		// An already armed stack is left alone, so a second release cannot refill the timer.
		if (weapon.m_41784_().m_128451_("OverloadStabReady") > 0) {
			return;
		}
		if (player.m_36335_().m_41519_(weapon.m_41720_())) {
			return;
		}
		// Arms the stab for 160 server ticks of holding.
		weapon.m_41784_().m_128405_("OverloadStabReady", READY_TIME_TICKS);
		if (player.m_9236_() instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_(ORANGE_DUST, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 90, 0.9D, 0.8D, 0.9D, 0.08D);
			serverLevel.m_8767_(ParticleTypes.f_175830_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 35, 0.7D, 0.6D, 0.7D, 0.07D);
			serverLevel.m_8767_(ParticleTypes.f_123797_, player.m_20185_(), player.m_20186_() + 1.1D, player.m_20189_(), 25, 0.6D, 0.5D, 0.6D, 0.05D);
		}
	}

	/**
	 * Counts down by one per call and stops at zero; because m_6883_ returns earlier for stacks
	 * not in a hand, the timer pauses while the sword is stowed.
	 */
	private static void handleReadyTimer(ItemStack stack) {
		int readyTicks = stack.m_41784_().m_128451_("OverloadStabReady");
		if (readyTicks > 0) {
			stack.m_41784_().m_128405_("OverloadStabReady", readyTicks - 1);
		}
	}

	private static void showReadyParticles(ItemStack stack, Level level, Player player) {
		if (!(level instanceof ServerLevel serverLevel)) {
			return;
		}
		int readyTicks = stack.m_41784_().m_128451_("OverloadStabReady");
		if (readyTicks <= 0) {
			return;
		}
		// Limits the armed particles to when f_19797_ is a multiple of 5.
		if (player.f_19797_ % 5 != 0) {
			return;
		}
		serverLevel.m_8767_(ORANGE_DUST, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 18, 0.65D, 0.70D, 0.65D, 0.04D);
		serverLevel.m_8767_(ParticleTypes.f_175830_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 6, 0.45D, 0.45D, 0.45D, 0.03D);
	}

	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		// Only hits whose source yields a Player attacker, handled on the server, can use the
		// stored stab.
		if (!(event.getSource().m_7639_() instanceof Player player)) {
			return;
		}
		if (player.m_9236_().m_5776_()) {
			return;
		}
		ItemStack weapon = getHeldPrikStok(player);
		if (weapon.m_41619_()) {
			return;
		}
		int readyTicks = weapon.m_41784_().m_128451_("OverloadStabReady");
		if (readyTicks <= 0) {
			return;
		}
		// Clearing the count before applying effects makes the stab a single use.
		weapon.m_41784_().m_128405_("OverloadStabReady", 0);
		player.m_36335_().m_41524_(weapon.m_41720_(), COOLDOWN_TICKS);
		// Adds the bonus damage once the stored hit lands.
		LivingEntity target = event.getEntity();
		event.setAmount(event.getAmount() + BONUS_DAMAGE);
		// Knocks the target away from the attacker, using the look direction when both stand on the same spot.
		double dx = target.m_20185_() - player.m_20185_();
		double dz = target.m_20189_() - player.m_20189_();
		double length = Math.sqrt(dx * dx + dz * dz);
		// For dx = 3 and dz = 4 the length is 5 and the push is (2.52, 0.75, 3.36); when the
		// attacker looks straight up or down the fallback length stays tiny and no push is
		// applied.
		if (length < 0.01D) {
			dx = player.m_20154_().f_82479_;
			dz = player.m_20154_().f_82481_;
			length = Math.sqrt(dx * dx + dz * dz);
		}
		if (length > 0.01D) {
			target.m_5997_(dx / length * KNOCKBACK_POWER, 0.75D, dz / length * KNOCKBACK_POWER);
			// Marks the velocity change so it is sent to clients.
			target.f_19864_ = true;
		}
		if (player.m_9236_() instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_(ORANGE_DUST, target.m_20185_(), target.m_20186_() + 1.0D, target.m_20189_(), 90, 0.9D, 0.7D, 0.9D, 0.08D);
			serverLevel.m_8767_(ParticleTypes.f_175830_, target.m_20185_(), target.m_20186_() + 1.0D, target.m_20189_(), 45, 0.8D, 0.6D, 0.8D, 0.08D);
			serverLevel.m_8767_(ParticleTypes.f_123813_, target.m_20185_(), target.m_20186_() + 0.8D, target.m_20189_(), 2, 0.2D, 0.2D, 0.2D, 0.01D);
		}
	}

	/**
	 * Main hand is checked first; the empty stack is returned when neither hand holds this item,
	 * which callers test before use.
	 */
	private static ItemStack getHeldPrikStok(Player player) {
		ItemStack mainHand = player.m_21205_();
		if (mainHand.m_41720_() instanceof TheTimmehPrikStokItem) {
			return mainHand;
		}
		ItemStack offHand = player.m_21206_();
		if (offHand.m_41720_() instanceof TheTimmehPrikStokItem) {
			return offHand;
		}
		return ItemStack.f_41583_;
	}

	/**
	 * Carries one int: 0 asks for charging particles, and any other value arms the stab.
	 */
	public static class OverloadStabPacket {
		private final int type;

		public OverloadStabPacket(int type) {
			this.type = type;
		}

		public OverloadStabPacket(FriendlyByteBuf buffer) {
			this.type = buffer.readInt();
		}

		public static void encode(OverloadStabPacket message, FriendlyByteBuf buffer) {
			buffer.writeInt(message.type);
		}

		public static OverloadStabPacket decode(FriendlyByteBuf buffer) {
			return new OverloadStabPacket(buffer);
		}

		public static void handle(OverloadStabPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// The work is queued instead of run here, so the server-state changes happen in the
			// queued task.
			context.enqueueWork(() -> {
				if (message.type == 0) {
					serverChargingParticles(context.getSender());
				} else {
					activateOverloadStab(context.getSender());
				}
			});
			context.setPacketHandled(true);
		}
	}

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	public static class OverloadStabPacketRegister {
		@SubscribeEvent
		public static void registerMessage(FMLCommonSetupEvent event) {
			// Registers the packet's encoder, decoder and handler at common setup, before either
			// side sends it.
			ArmorAndWeaponsOfLegendsMod.addNetworkMessage(OverloadStabPacket.class, OverloadStabPacket::encode, OverloadStabPacket::decode, OverloadStabPacket::handle);
		}
	}
}
