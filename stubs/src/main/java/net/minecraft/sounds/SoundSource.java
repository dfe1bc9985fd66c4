// Stand-in for Minecraft's net.minecraft.sounds.SoundSource (1.20.1): the volume category of a sound.
package net.minecraft.sounds;

public enum SoundSource {
	MASTER, BLOCKS, HOSTILE, PLAYERS
}
