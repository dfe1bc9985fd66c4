/*
 * Defines a sword item with a charged ability, Winter Veil. m_6883_ watches for a new press of any
 * key mapping whose name contains "ability" and sends an empty WinterVeilPacket. Its handler calls
 * activateWinterVeil, which stores ACTIVE_HITS charges in the held stack's "WinterVeilHitsLeft"
 * tag. onLivingHurt spends one charge per hurt event caused by the holder. Spending the last
 * charge starts a COOLDOWN_TICKS cooldown and casts a cloud of effects around the hurt entity.
 * That tag on the stack is the state shared by activation, hit counting and the particle display.
 */
package net.mcreator.armorandswordsoflegends.item;

import java.util.List;
import java.util.function.Supplier;

import net.mcreator.armorandswordsoflegends.ArmorAndWeaponsOfLegendsMod;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModItems;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Puts the static onLivingHurt handler on the default event bus; packet registration lives in a
 * nested class on the mod bus.
 */
@Mod.EventBusSubscriber
public class PerzuetachiItem extends SwordItem {
	/**
	 * Charges granted per activation; showActiveParticles also compares against it to choose the
	 * smallest particle burst for a fresh charge.
	 */
	private static final int ACTIVE_HITS = 3;
	/**
	 * Ticks of item cooldown started when the last charge is spent; activateWinterVeil refuses to
	 * start while it runs.
	 */
	private static final int COOLDOWN_TICKS = 700;
	/**
	 * Used as the duration of all three effects that createWinterVeil applies, not just one.
	 */
	private static final int BLINDNESS_TICKS = 120;
	/**
	 * Amount by which the centre target's box is grown on each side to find the entities caught by
	 * the veil.
	 */
	private static final double CLOUD_RADIUS = 5.0D;

	public PerzuetachiItem() {
		// Anonymous tier whose last method names SNOWY_GOLD_INGOT as the ingredient, although
		// isRepairable below returns false for this item.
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
				return 1;
			}

			public int m_6601_() {
				return 20;
			}

			public Ingredient m_6282_() {
				return Ingredient
						.m_43927_(new ItemStack(ArmorAndWeaponsOfLegendsModItems.SNOWY_GOLD_INGOT.get()));
			}
		}, 3, -2.4f, new Item.Properties().m_41486_());
	}

	/**
	 * Acts only when the holder is a Player and this exact stack object is in one of its two hand
	 * slots; the check compares references, not item types. If level.m_5776_() is false it only
	 * draws the charge particles. Otherwise it detects the rising edge of the ability key, so a
	 * held key sends one packet rather than one per call.
	 */
	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		super.m_6883_(stack, level, entity, slot, selected);

		if (!(entity instanceof Player player)) {
			return;
		}
		if (player.m_21205_() != stack && player.m_21206_() != stack) {
			return;
		}

		if (!level.m_5776_()) {
			showActiveParticles(stack, level, player);
			return;
		}

		boolean down = isAbilityKeyDown();
		// Example: with the key held across three calls, down reads true, true, true while
		// abilityKeyWasDown reads false, true, true, so only the first call sends.
		if (down && !abilityKeyWasDown) {
			ArmorAndWeaponsOfLegendsMod.PACKET_HANDLER.sendToServer(new WinterVeilPacket());
		}
		// Saved even when nothing is sent, so a release stores false and re-arms the next press.
		abilityKeyWasDown = down;
	}

	@Override
	public boolean hasCraftingRemainingItem(ItemStack stack) {
		return true;
	}

	/**
	 * Returned after the sword is used in crafting, with m_41773_ one higher. For example, a value
	 * of 9 against an m_41776_ of 10 becomes 10, meets the limit and yields ItemStack.f_41583_
	 * instead.
	 */
	@Override
	public ItemStack getCraftingRemainingItem(ItemStack itemstack) {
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
		list.add(Component.m_237113_("Use " + getAbilityKeyName() + " to use Winter Veil."));
	}

	/**
	 * One flag for the whole class, shared by every stack of this item that reaches m_6883_; it
	 * holds the key state seen on the previous call.
	 */
	private static boolean abilityKeyWasDown = false;

	/**
	 * Takes the first key mapping whose m_90860_ text contains "ability" in any case and reports
	 * its m_90857_. No match, or any exception during the search, gives false, so no packet is
	 * sent.
	 */
	private static boolean isAbilityKeyDown() {
		try {
			net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
			for (net.minecraft.client.KeyMapping key : mc.f_91066_.f_92059_) {
				if (key.m_90860_().toLowerCase().contains("ability")) {
					return key.m_90857_();
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Same search as isAbilityKeyDown, but returns the mapping's display text for the tooltip, or
	 * "Ability" when nothing matches or the lookup throws.
	 */
	private static String getAbilityKeyName() {
		try {
			net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
			for (net.minecraft.client.KeyMapping key : mc.f_91066_.f_92059_) {
				if (key.m_90860_().toLowerCase().contains("ability")) {
					return key.m_90863_().getString();
				}
			}
		} catch (Exception e) {
		}
		return "Ability";
	}

	/**
	 * Called from the packet handler. In order it requires a non-null player whose level's m_5776_
	 * is false, a held Winter Veil stack, no charges left from an earlier activation and no
	 * running cooldown. Only then does it write ACTIVE_HITS charges. The charge check stops a
	 * repeat press from refilling a partly spent set.
	 */
	private static void activateWinterVeil(Player player) {
		if (player == null || player.m_9236_().m_5776_()) {
			return;
		}

		ItemStack weapon = getHeldWinterVeilWeapon(player);
		if (weapon.m_41619_()) {
			return;
		}

		if (weapon.m_41784_().m_128451_("WinterVeilHitsLeft") > 0) {
			return;
		}

		if (player.m_36335_().m_41519_(weapon.m_41720_())) {
			return;
		}

		weapon.m_41784_().m_128405_("WinterVeilHitsLeft", ACTIVE_HITS);
		// The activation burst around the player is skipped if the level is not a ServerLevel; the
		// charges are already stored by then.
		if (player.m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
			serverLevel.m_8767_(ParticleTypes.f_175821_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 80,
					1.0D, 0.8D, 1.0D, 0.08D);
			serverLevel.m_8767_(ParticleTypes.f_123796_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 35,
					0.8D, 0.5D, 0.8D, 0.03D);
		}
	}

	/**
	 * Counts down charges for any hurt event whose source's m_7639_ is a Player holding this item,
	 * on a level where m_5776_ is false. Example: after activation the tag is 3, and three such
	 * events leave 2, 1, then 0. Only the third event starts the cooldown and casts the veil
	 * centred on the hurt entity.
	 */
	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		if (!(event.getSource().m_7639_() instanceof Player player)) {
			return;
		}
		if (player.m_9236_().m_5776_()) {
			return;
		}

		// The main hand wins when both hands hold one, so charges are read from and written to
		// that stack.
		ItemStack weapon = getHeldWinterVeilWeapon(player);
		if (weapon.m_41619_()) {
			return;
		}

		int hitsLeft = weapon.m_41784_().m_128451_("WinterVeilHitsLeft");
		if (hitsLeft <= 0) {
			return;
		}

		hitsLeft--;
		weapon.m_41784_().m_128405_("WinterVeilHitsLeft", hitsLeft);

		// Hitting particles
		if (player.m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
			serverLevel.m_8767_(ParticleTypes.f_175821_, event.getEntity().m_20185_(), event.getEntity().m_20186_() + 1.0D,
					event.getEntity().m_20189_(), 45, 0.8D, 0.6D, 0.8D, 0.07D);
			serverLevel.m_8767_(ParticleTypes.f_123759_, event.getEntity().m_20185_(), event.getEntity().m_20186_() + 1.0D,
					event.getEntity().m_20189_(), 20, 0.5D, 0.4D, 0.5D, 0.04D);
		}

		if (hitsLeft <= 0) {
			weapon.m_41784_().m_128405_("WinterVeilHitsLeft", 0);
			// The cooldown begins only here, so charges left unspent stay on the stack with no
			// cooldown running.
			player.m_36335_().m_41524_(weapon.m_41720_(), COOLDOWN_TICKS);
			createWinterVeil(player, event.getEntity());
		}
	}

	/**
	 * Returns the main-hand stack if it is this item, else the off-hand stack, else
	 * ItemStack.f_41583_, which callers detect with m_41619_.
	 */
	private static ItemStack getHeldWinterVeilWeapon(Player player) {
		ItemStack main = player.m_21205_();
		if (main.m_41720_() instanceof PerzuetachiItem) {
			return main;
		}
		ItemStack off = player.m_21206_();
		if (off.m_41720_() instanceof PerzuetachiItem) {
			return off;
		}
		return ItemStack.f_41583_;
	}

	/**
	 * Shows how many charges remain: the burst grows and adds particle types as the count falls
	 * from 3 to 1. Nothing is drawn at 0 or outside a ServerLevel.
	 */
	private static void showActiveParticles(ItemStack weapon, Level level, Player player) {
		if (!(level instanceof net.minecraft.server.level.ServerLevel serverLevel)) {
			return;
		}
		int hitsLeft = weapon.m_41784_().m_128451_("WinterVeilHitsLeft");
		if (hitsLeft <= 0) {
			return;
		}

		// Only spawn particles every 6 ticks
		if ((player.f_19797_ % 6) != 0) {
			return;
		}

		// The branches use the literal counts 3, 2 and 1; any other count draws nothing here.
		if (hitsLeft == ACTIVE_HITS) {
			serverLevel.m_8767_(ParticleTypes.f_175821_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 12,
					0.55D, 0.7D, 0.55D, 0.025D);
		} else if (hitsLeft == 2) {
			serverLevel.m_8767_(ParticleTypes.f_175821_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 18,
					0.75D, 0.8D, 0.75D, 0.035D);
			serverLevel.m_8767_(ParticleTypes.f_123796_, player.m_20185_(), player.m_20186_() + 0.8D, player.m_20189_(), 5, 0.45D,
					0.3D, 0.45D, 0.01D);
		} else if (hitsLeft == 1) {
			serverLevel.m_8767_(ParticleTypes.f_175821_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 26,
					0.95D, 0.9D, 0.95D, 0.045D);
			serverLevel.m_8767_(ParticleTypes.f_123796_, player.m_20185_(), player.m_20186_() + 0.8D, player.m_20189_(), 10,
					0.65D, 0.4D, 0.65D, 0.015D);
			serverLevel.m_8767_(ParticleTypes.f_123759_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 4, 0.4D,
					0.3D, 0.4D, 0.01D);
		}
	}

	/**
	 * Spreads three particle layers at the centre target. It then applies three effects, each
	 * lasting BLINDNESS_TICKS, to the living entities in the target's box grown by CLOUD_RADIUS.
	 * The caster is skipped, as is any entity for which m_7307_(player) is true.
	 */
	private static void createWinterVeil(Player player, LivingEntity centerTarget) {
		if (!(player.m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel)) {
			return;
		}

		double cx = centerTarget.m_20185_();
		double cy = centerTarget.m_20186_() + 1.0D;
		double cz = centerTarget.m_20189_();

		serverLevel.m_8767_(ParticleTypes.f_175821_, cx, cy, cz, 180, 2.8D, 1.4D, 2.8D, 0.08D);
		serverLevel.m_8767_(ParticleTypes.f_123796_, cx, cy, cz, 90, 2.5D, 1.0D, 2.5D, 0.03D);
		serverLevel.m_8767_(ParticleTypes.f_123759_, cx, cy, cz, 60, 2.0D, 0.9D, 2.0D, 0.04D);

		AABB box = centerTarget.m_20191_().m_82400_(CLOUD_RADIUS);
		List<LivingEntity> targets = serverLevel.m_45976_(LivingEntity.class, box);

		for (LivingEntity entity : targets) {
			if (entity == player) {
				continue;
			}
			if (entity.m_7307_(player)) {
				continue;
			}

			entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, BLINDNESS_TICKS, 0));
			// Amplifier 1 for this effect, 0 for the other two.
			entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, BLINDNESS_TICKS, 1));
			entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, BLINDNESS_TICKS, 0));
			serverLevel.m_8767_(ParticleTypes.f_175821_, entity.m_20185_(), entity.m_20186_() + 1.0D, entity.m_20189_(), 35, 0.7D,
					0.6D, 0.7D, 0.06D);
		}
	}

	/**
	 * Carries no data: encode writes nothing and decode ignores the buffer, so receiving the
	 * packet is the whole request.
	 */
	public static class WinterVeilPacket {
		public WinterVeilPacket() {
		}

		public WinterVeilPacket(FriendlyByteBuf buffer) {
		}

		public static void encode(WinterVeilPacket message, FriendlyByteBuf buffer) {
		}

		public static WinterVeilPacket decode(FriendlyByteBuf buffer) {
			return new WinterVeilPacket(buffer);
		}

		/**
		 * Queues activateWinterVeil with the sender and marks the packet handled; a null sender is
		 * rejected inside activateWinterVeil.
		 */
		public static void handle(WinterVeilPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context ctx = contextSupplier.get();
			ctx.enqueueWork(() -> activateWinterVeil(ctx.getSender()));
			ctx.setPacketHandled(true);
		}
	}

	/**
	 * A separate nested class, so registration can listen on the mod bus while the outer class
	 * uses the default bus; it runs during common setup.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	public static class WinterVeilPacketRegister {
		@SubscribeEvent
		public static void registerMessage(FMLCommonSetupEvent event) {
			ArmorAndWeaponsOfLegendsMod.addNetworkMessage(WinterVeilPacket.class, WinterVeilPacket::encode,
					WinterVeilPacket::decode, WinterVeilPacket::handle);
		}
	}
}
