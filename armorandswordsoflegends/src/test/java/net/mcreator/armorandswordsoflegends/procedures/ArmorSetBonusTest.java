/*
 * Runs once per set from sets(). A zombie wearing all four pieces must, one tick later, have
 * exactly the listed effects at the listed amplifiers. Four other zombies, each missing a
 * different piece, must have no effects at all. wear equips pieces by registry path, and
 * amplifiers reads the active effects back as a map so the whole map can be compared.
 */
package net.mcreator.armorandswordsoflegends.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.mcreator.armorandswordsoflegends.ModTestBase;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModItems;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/** J28: the seven set procedures give a mob wearing all four pieces the set's effects on its tick, and nothing with a piece missing. */
class ArmorSetBonusTest extends ModTestBase {
	/**
	 * Slot order matches the parts list in wear, so index i pairs a piece name with its slot.
	 */
	private static final List<EquipmentSlot> SLOTS = List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET);

	static Stream<Arguments> sets() {
		// Seven of the nine armor sets appear here, each mapping an effect to its expected
		// amplifier.
		return Stream.of(
				Arguments.of("red_steel_armor", Map.of(MobEffects.f_19600_, 0, MobEffects.f_19598_, 0, MobEffects.f_19597_, 0)),
				Arguments.of("green_gold_armor", Map.of(MobEffects.f_19621_, 0, MobEffects.f_19606_, 0, MobEffects.f_19597_, 0)),
				Arguments.of("icey_copper_armor", Map.of(MobEffects.f_19596_, 0, MobEffects.f_19608_, 0, MobEffects.f_19599_, 0)),
				Arguments.of("lavender_steel_armor", Map.of(MobEffects.f_19611_, 0, MobEffects.f_19613_, 0, MobEffects.f_19605_, 0)),
				Arguments.of("shadow_steel_armor", Map.of(MobEffects.f_19596_, 0, MobEffects.f_19600_, 0, MobEffects.f_19610_, 0)),
				Arguments.of("gilded_rosesteel", Map.of(MobEffects.f_19600_, 1, MobEffects.f_19597_, 1, MobEffects.f_19605_, 1)),
				Arguments.of("sun_cinder", Map.of(MobEffects.f_19600_, 1, MobEffects.f_19607_, 1, MobEffects.f_19597_, 1)));
	}

	@ParameterizedTest(name = "{0}")
	@MethodSource("sets")
	void fullSetGivesItsEffectsAndAMissingPieceNone(String set, Map<MobEffect, Integer> effects) {
		Zombie full = zombie(3, 0, 0);
		// Index -1 matches no piece, so this zombie gets all four.
		wear(full, set, -1);
		Zombie[] partial = new Zombie[4];
		for (int missing = 0; missing < 4; missing++)
			wear(partial[missing] = zombie(-3, 0, missing), set, missing);
		tick(1);
		// The whole map is compared, so an extra effect or a wrong amplifier fails, not only a
		// missing effect.
		assertEquals(effects, amplifiers(full));
		for (Zombie zombie : partial)
			assertEquals(Map.of(), amplifiers(zombie));
	}

	/** Puts the set's pieces ("<set>_helmet" ... "<set>_boots") on the mob, all but the one at index {@code missing}. */
	private static void wear(Zombie zombie, String set, int missing) {
		List<String> parts = List.of("helmet", "chestplate", "leggings", "boots");
		for (int i = 0; i < 4; i++) {
			String id = set + "_" + parts.get(i);
			if (i != missing)
				zombie.m_8061_(SLOTS.get(i), new ItemStack(ArmorAndWeaponsOfLegendsModItems.REGISTRY.getEntries().stream()
						.filter(entry -> entry.getId().m_135815_().equals(id)).findFirst().orElseThrow().get()));
		}
	}

	private static Map<MobEffect, Integer> amplifiers(Zombie zombie) {
		// Collectors.toMap throws on a duplicate key, but a living entity holds at most one active
		// instance of each effect.
		return zombie.getActiveEffects().stream().collect(Collectors.toMap(MobEffectInstance::getEffect, MobEffectInstance::getAmplifier));
	}
}
