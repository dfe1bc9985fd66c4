// Stand-in for Forge's net.minecraftforge.fml.ModLoader (47): finds the mod on the class path and runs its start-up in vanilla order.
package net.minecraftforge.fml;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.regex.Pattern;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ClassInfo;
import io.github.classgraph.ScanResult;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
	private static boolean loaded;

	public static synchronized void load() {
		if (loaded)
			return;
		loaded = true;
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		try (ScanResult scan = new ClassGraph().enableClassInfo().enableAnnotationInfo().rejectPackages("java", "io.github.classgraph").scan()) {
			for (ClassInfo info : scan.getClassesWithAnnotation(Mod.EventBusSubscriber.class.getName())) {
				Class<?> subscriber = info.loadClass();
				Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
				// The modid of the annotation is ignored here, whereas Forge registers a
				// subscriber only for the mod whose id matches.
				if (Arrays.asList(annotation.value()).contains(FMLEnvironment.dist))
					(annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
			}
			for (Class<?> modClass : scan.getClassesWithAnnotation(Mod.class.getName()).loadClasses())
				construct(modClass);
			// Only these five registry keys get a RegisterEvent here, in this fixed order; Forge
			// posts one for every registry.
			modBus.post(new RegisterEvent(ForgeRegistries.Keys.MOB_EFFECTS));
			modBus.post(new RegisterEvent(ForgeRegistries.Keys.BLOCKS));
			modBus.post(new RegisterEvent(ForgeRegistries.Keys.ITEMS));
			modBus.post(new RegisterEvent(ForgeRegistries.Keys.POTIONS));
			modBus.post(new RegisterEvent(Registries.f_279569_));
			modBus.post(new FMLCommonSetupEvent());
			if (FMLEnvironment.dist == Dist.CLIENT) {
				modBus.post(new RegisterKeyMappingsEvent(Minecraft.m_91087_().f_91066_));
				modBus.post(new RegisterClientReloadListenersEvent());
				scan.getResourcesMatchingPattern(Pattern.compile("assets/[^/]+/lang/en_us\\.json"))
						.forEachInputStream((resource, stream) -> Language.m_128107_().loadFromJson(stream));
			}
		}
	}

	private static Object construct(Class<?> modClass) {
		try {
			return modClass.getDeclaredConstructor().newInstance();
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException cause)
				throw cause;
			if (e.getCause() instanceof Error cause)
				throw cause;
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Cannot construct mod class " + modClass.getName(), e);
		}
	}
}
