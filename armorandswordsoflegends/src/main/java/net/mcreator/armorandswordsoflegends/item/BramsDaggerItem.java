/*
 * Adds a dagger sword whose ability puts a tagged temporary copy of itself in the player's other
 * hand for a limited time, and turns a hit from behind during that time into a lethal one. A fresh
 * press of a key whose name contains "ability", noticed while the dagger is carried, sends an
 * empty DualDaggerPacket. Its handler runs activateDualDagger, which records a per-player deadline
 * and the copy's hand in two shared maps keyed by UUID. Player ticks and damage events check the
 * deadline through isDualDaggerActive, which calls endDualDagger once it has passed; a backstab
 * also calls endDualDagger, which removes every tagged copy it finds.
 */
package net.mcreator.armorandswordsoflegends.item;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.mcreator.armorandswordsoflegends.ArmorAndWeaponsOfLegendsMod;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModItems;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

/**
 * Registered on the mod bus so registerDualDaggerPacket runs during common setup, before any
 * DualDaggerPacket can be sent.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class BramsDaggerItem extends SwordItem {
   /**
    * Added to the level's m_46467_ value to form the deadline: started at 1000, the deadline is
    * 1160 and the ability ends at the first check that reads 1161 or more.
    */
   private static final int DUAL_DAGGER_DURATION_TICKS = 160;
   /**
    * Passed with the real dagger's item to m_41524_ each time the ability starts; activation is
    * skipped while m_41519_ reports true for that item.
    */
   private static final int DUAL_DAGGER_COOLDOWN_TICKS = 1200;
   /**
    * Boolean key set on the copy and read by isTemporaryDagger; it is what tells a summoned copy
    * apart from a real dagger.
    */
   private static final String TEMP_DAGGER_TAG = "uzi_temp_dagger";
   /**
    * Deadline per player UUID; while an entry is present, activateDualDagger does nothing, so the
    * ability cannot be restarted before it ends.
    */
   private static final Map<UUID, Long> DUAL_DAGGER_UNTIL = new ConcurrentHashMap<>();
   /**
    * Hand the copy was placed in, stored next to the deadline and removed first in endDualDagger.
    */
   private static final Map<UUID, InteractionHand> TEMP_DAGGER_HAND = new ConcurrentHashMap<>();
   /**
    * Last seen key state, shared by every checkAbilityKey call so one press sends one packet.
    */
   @OnlyIn(Dist.CLIENT)
   private static boolean wasAbilityKeyDown;

   public BramsDaggerItem() {
      // Anonymous tier of fixed constants; the 3 and -2.4F that follow are SwordItem's damage and
      // speed arguments.
      super(new Tier() {
         public int m_6609_() {
            return 3500;
         }

         public float m_6624_() {
            return 15.0F;
         }

         public float m_6631_() {
            return 4.0F;
         }

         public int m_6604_() {
            return 4;
         }

         public int m_6601_() {
            return 20;
         }

         public Ingredient m_6282_() {
            return Ingredient.m_43927_(new ItemStack(ArmorAndWeaponsOfLegendsModItems.ICEY_COPPER_INGOT.get()));
         }
      }, 3, -2.4F, new Item.Properties());
   }

   @SubscribeEvent
   public static void registerDualDaggerPacket(FMLCommonSetupEvent event) {
      // Empty packet: buffer writes nothing and the buffer constructor reads nothing; only its
      // arrival matters.
      ArmorAndWeaponsOfLegendsMod.addNetworkMessage(
         DualDaggerPacket.class, DualDaggerPacket::buffer, DualDaggerPacket::new, DualDaggerPacket::handler
      );
   }

   @Override
   public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
      // Fallback text, kept when the key lookup cannot run on this side.
      String keyName = "the ability key";
      if (FMLEnvironment.dist == Dist.CLIENT) {
         keyName = ClientOnly.getKeyName();
      }
      tooltip.add(Component.m_237113_("Use " + keyName + " with your other hand empty"));
      tooltip.add(Component.m_237113_("Summons a temporary second dagger"));
      tooltip.add(Component.m_237113_("Backstab enemies to instantly kill them"));
   }

   @Override
   public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
      super.m_6883_(stack, level, entity, slot, selected);
      // Stops unless f_46443_ is set, so the key check runs only where ClientOnly is loaded.
      if (!level.f_46443_) return;
      if (entity instanceof Player player) {
         // Compares by reference with the m_21206_ stack. With two qualifying daggers this runs
         // twice per tick, but the shared wasAbilityKeyDown flag stops the second call from
         // sending again.
         if (selected || player.m_21206_() == stack) {
            ClientOnly.checkAbilityKey();
         }
      }
   }

   private static void activateDualDagger(ServerPlayer player) {
      ItemStack mainHand = player.m_21205_();
      ItemStack offHand = player.m_21206_();
      // Temporary copies are excluded so a copy cannot itself start the ability.
      boolean mainHasDagger = mainHand.m_41720_() instanceof BramsDaggerItem && !isTemporaryDagger(mainHand);
      boolean offHasDagger = offHand.m_41720_() instanceof BramsDaggerItem && !isTemporaryDagger(offHand);
      if (!DUAL_DAGGER_UNTIL.containsKey(player.m_20148_())) {
         InteractionHand tempHand;
         ItemStack realDagger;
         // Only two layouts qualify: real dagger in mainHand with offHand empty, or the reverse;
         // any other layout returns without effect.
         if (mainHasDagger && offHand.m_41619_()) {
            realDagger = mainHand;
            tempHand = InteractionHand.OFF_HAND;
         } else {
            if (!offHasDagger || !mainHand.m_41619_()) {
               return;
            }
            realDagger = offHand;
            tempHand = InteractionHand.MAIN_HAND;
         }
         if (!player.m_36335_().m_41519_(realDagger.m_41720_())) {
            // The copy is tagged so it can be found and removed when the ability ends
            ItemStack tempDagger = new ItemStack(realDagger.m_41720_());
            // The copy takes the real dagger's m_41773_ value, so it starts in the same state as
            // the original.
            tempDagger.m_41721_(realDagger.m_41773_());
            CompoundTag tag = tempDagger.m_41784_();
            tag.m_128379_(TEMP_DAGGER_TAG, true);
            if (tempHand == InteractionHand.OFF_HAND) {
               player.m_21008_(InteractionHand.OFF_HAND, tempDagger);
            } else {
               player.m_21008_(InteractionHand.MAIN_HAND, tempDagger);
            }
            // Both maps are written together; endDualDagger relies on them matching.
            long until = player.m_9236_().m_46467_() + DUAL_DAGGER_DURATION_TICKS;
            DUAL_DAGGER_UNTIL.put(player.m_20148_(), until);
            TEMP_DAGGER_HAND.put(player.m_20148_(), tempHand);
            player.m_36335_().m_41524_(realDagger.m_41720_(), DUAL_DAGGER_COOLDOWN_TICKS);
         }
      }
   }

   private static boolean isDualDaggerActive(Player player) {
      Long until = DUAL_DAGGER_UNTIL.get(player.m_20148_());
      if (until == null) {
         return false;
      } else if (player.m_9236_().m_46467_() > until) {
         endDualDagger(player);
         return false;
      } else {
         return true;
      }
   }

   private static void endDualDagger(Player player) {
      // The hand is cleared only if it still holds a tagged copy, so a real item moved there is
      // kept.
      InteractionHand hand = TEMP_DAGGER_HAND.remove(player.m_20148_());
      if (hand != null) {
         ItemStack stack = player.m_21120_(hand);
         if (isTemporaryDagger(stack)) {
            player.m_21008_(hand, ItemStack.f_41583_);
         }
      }
      // The sweep also catches a copy that was moved into another slot. Removing the deadline last
      // makes a repeat call harmless: the hand entry is gone and no copies remain.
      removeTempDaggersFromInventory(player);
      DUAL_DAGGER_UNTIL.remove(player.m_20148_());
   }

   private static void removeTempDaggersFromInventory(Player player) {
      // Walks every slot by index and replaces each tagged copy with ItemStack.f_41583_.
      for(int i = 0; i < player.m_150109_().m_6643_(); ++i) {
         ItemStack stack = player.m_150109_().m_8020_(i);
         if (isTemporaryDagger(stack)) {
            player.m_150109_().m_6836_(i, ItemStack.f_41583_);
         }
      }
      // Both hand slots are checked again after the slot sweep.
      if (isTemporaryDagger(player.m_21205_())) {
         player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
      }
      if (isTemporaryDagger(player.m_21206_())) {
         player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
      }
   }

   private static boolean isTemporaryDagger(ItemStack stack) {
      if (stack.m_41619_()) {
         return false;
      } else if (!(stack.m_41720_() instanceof BramsDaggerItem)) {
         return false;
      } else {
         CompoundTag tag = stack.m_41783_();
         // A stack without a tag, or with the key unset, counts as a real dagger.
         return tag != null && tag.m_128471_(TEMP_DAGGER_TAG);
      }
   }

   private static boolean isHoldingDagger(Player player) {
      // No tag check here, so holding only the summoned copy still qualifies for a backstab.
      return player.m_21205_().m_41720_() instanceof BramsDaggerItem || player.m_21206_().m_41720_() instanceof BramsDaggerItem;
   }

   // True when the player stands roughly opposite to where the target is looking
   private static boolean isBehindTarget(Player player, LivingEntity target) {
      Vec3 targetLook = target.m_20154_().m_82541_();
      Vec3 targetToPlayer = player.m_20182_().m_82546_(target.m_20182_()).m_82541_();
      // The bound is strict, so a result of exactly -0.55 does not count as behind.
      return targetLook.m_82526_(targetToPlayer) < -0.55D;
   }

   public static class DualDaggerPacket {
      public DualDaggerPacket() {
      }

      public DualDaggerPacket(FriendlyByteBuf buffer) {
      }

      public static void buffer(DualDaggerPacket message, FriendlyByteBuf buffer) {
      }

      public static void handler(DualDaggerPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
         NetworkEvent.Context context = contextSupplier.get();
         // enqueueWork defers the inventory changes to the main thread; getSender is null for
         // packets not sent by a player, and those are ignored.
         context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
               activateDualDagger(player);
            }
         });
         context.setPacketHandled(true);
      }
   }

   @OnlyIn(Dist.CLIENT)
   private static class ClientOnly {
      // Uses the first registered key mapping whose name mentions "ability"
      private static KeyMapping getExistingAbilityKey() {
         Minecraft minecraft = Minecraft.m_91087_();
         // Rescans the full key list on every call and returns the first match in list order.
         for(KeyMapping keyMapping : minecraft.f_91066_.f_92059_) {
            String keyName = keyMapping.m_90860_().toLowerCase();
            if (keyName.contains("ability")) {
               return keyMapping;
            }
         }
         return null;
      }

      private static String getKeyName() {
         KeyMapping keyMapping = getExistingAbilityKey();
         if (keyMapping == null) {
            return "the ability key";
         }
         return keyMapping.m_90863_().getString();
      }

      private static void checkAbilityKey() {
         KeyMapping keyMapping = getExistingAbilityKey();
         if (keyMapping == null) {
            wasAbilityKeyDown = false;
         } else {
            boolean isAbilityKeyDown = keyMapping.m_90857_();
            // Sends only on the not-pressed to pressed transition; holding the key sends a single
            // packet.
            if (isAbilityKeyDown && !wasAbilityKeyDown) {
               ArmorAndWeaponsOfLegendsMod.PACKET_HANDLER.sendToServer(new DualDaggerPacket());
            }
            wasAbilityKeyDown = isAbilityKeyDown;
         }
      }
   }

   /**
    * Default bus subscriber, separate from the mod-bus registration above.
    */
   @Mod.EventBusSubscriber
   public static class ForgeEvents {
      @SubscribeEvent
      public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
         Player player = event.player;
         if (!player.m_9236_().f_46443_) {
            // Called only for its side effect of ending an expired ability; the boolean result is
            // not used.
            isDualDaggerActive(player);
         }
      }

      @SubscribeEvent
      public static void onLivingDamage(LivingDamageEvent event) {
         // Only damage whose m_7639_ entity is a ServerPlayer is considered.
         if (event.getSource().m_7639_() instanceof ServerPlayer player) {
            LivingEntity target = event.getEntity();
            if (isDualDaggerActive(player)) {
               if (isHoldingDagger(player)) {
                  if (isBehindTarget(player, target)) {
                     ItemStack chestplate = target.m_6844_(EquipmentSlot.CHEST);
                     if (!chestplate.m_41619_()) {
                        // The chestplate loses 10 plus a random value bounded by 91; its break
                        // callback runs m_21166_ on the CHEST slot.
                        int armorDamage = 10 + player.m_217043_().m_188503_(91);
                        chestplate.m_41622_(armorDamage, target, entity -> entity.m_21166_(EquipmentSlot.CHEST));
                     }
                     // Never lowers the hit: if the amount is 8 and the two target values sum to
                     // 24, the amount becomes 1024.
                     event.setAmount(Math.max(event.getAmount(), target.m_21223_() + target.m_6103_() + 1000.0F));
                     // A backstab ends the ability at once, so each activation allows one lethal
                     // hit.
                     endDualDagger(player);
                  }
               }
            }
         }
      }
   }
}
