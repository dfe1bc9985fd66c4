// Stand-in for Minecraft's net.minecraft.world.entity.Entity (1.20.1): position, look, motion, box, fire, freezing and identity of a thing in a level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private static final DamageSources DAMAGE_SOURCES = new DamageSources();

	public int f_19797_;
	public float f_19789_;
	public boolean f_19794_;
	public boolean f_19864_;

	protected float bbWidth = 0.6F;
	protected float bbHeight = 1.8F;
	protected float eyeHeight = 1.8F * 0.85F;

	private final Level level;
	private final RandomSource random = RandomSource.create();
	private UUID uuid = UUID.randomUUID();
	private double x;
	private double y;
	private double z;
	private float yRot;
	private float xRot;
	private Vec3 deltaMovement = Vec3.f_82478_;
	private boolean onGround;
	private boolean sprinting;
	private boolean inWater;
	private boolean passenger;
	private int remainingFireTicks;
	private int ticksFrozen;
	private boolean removed;

	protected Entity(Level level) {
		this.level = level;
	}

	public void tick() {
		this.f_19797_++;
		this.tickFire();
		this.tickMovement();
	}

	/**
	 * No water or fire-immunity handling, unlike Minecraft.
	 */
	protected void tickFire() {
		if (this.remainingFireTicks > 0) {
			if (this.remainingFireTicks % 20 == 0)
				this.m_6469_(this.m_269291_().onFire(), 1.0F);
			this.remainingFireTicks--;
		}
	}

	/**
	 * Moves by the full motion with no collision or gravity, then damps it by 0.91, so 0.2 becomes
	 * 0.182; Minecraft's Entity.tick applies no motion itself.
	 */
	protected void tickMovement() {
		if (this.m_6084_())
			this.setPos(this.x + this.deltaMovement.f_82479_, this.y + this.deltaMovement.f_82480_, this.z + this.deltaMovement.f_82481_);
		this.deltaMovement = this.deltaMovement.m_82490_(0.91D);
	}

	public double m_20185_() {
		return this.x;
	}

	public double m_20186_() {
		return this.y;
	}

	public double m_20189_() {
		return this.z;
	}

	public Vec3 m_20182_() {
		return new Vec3(this.x, this.y, this.z);
	}

	public BlockPos m_20183_() {
		return BlockPos.m_274561_(this.x, this.y, this.z);
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void m_6021_(double x, double y, double z) {
		this.setPos(x, y, z);
	}

	public AABB m_20191_() {
		double half = this.bbWidth / 2.0F;
		return new AABB(this.x - half, this.y, this.z - half, this.x + half, this.y + this.bbHeight, this.z + half);
	}

	public float m_20206_() {
		return this.bbHeight;
	}

	public Vec3 m_146892_() {
		return new Vec3(this.x, this.y + this.eyeHeight, this.z);
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public Vec3 m_20154_() {
		return Vec3.directionFromRotation(this.xRot, this.yRot);
	}

	public void lookAt(Vec3 target) {
		Vec3 eye = this.m_146892_();
		double dx = target.f_82479_ - eye.f_82479_;
		double dy = target.f_82480_ - eye.f_82480_;
		double dz = target.f_82481_ - eye.f_82481_;
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		this.xRot = (float) -Math.toDegrees(Math.atan2(dy, horizontal));
		// Not wrapped to -180..180 as in Minecraft: a target toward -x, slightly -z, gives about
		// -270 instead of 90.
		this.yRot = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
	}

	public float m_20270_(Entity other) {
		return (float) Math.sqrt(this.m_20280_(other));
	}

	public double m_20280_(Entity other) {
		return this.m_20238_(other.m_20182_());
	}

	public double m_20238_(Vec3 point) {
		double dx = this.x - point.f_82479_;
		double dy = this.y - point.f_82480_;
		double dz = this.z - point.f_82481_;
		return dx * dx + dy * dy + dz * dz;
	}

	public Vec3 m_20184_() {
		return this.deltaMovement;
	}

	public void m_20256_(Vec3 motion) {
		this.deltaMovement = motion;
	}

	public void m_5997_(double x, double y, double z) {
		this.deltaMovement = this.deltaMovement.m_82520_(x, y, z);
	}

	public boolean m_20096_() {
		return this.onGround;
	}

	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}

	public boolean m_20069_() {
		return this.inWater;
	}

	public boolean m_20159_() {
		return this.passenger;
	}

	public boolean m_20142_() {
		return this.sprinting;
	}

	/**
	 * Ignores Fire Protection, which Minecraft applies here to living entities.
	 */
	public void m_20254_(int seconds) {
		int ticks = seconds * 20;
		if (this.remainingFireTicks < ticks)
			this.remainingFireTicks = ticks;
	}

	public int getRemainingFireTicks() {
		return this.remainingFireTicks;
	}

	public boolean isOnFire() {
		return this.remainingFireTicks > 0;
	}

	public void m_146917_(int ticks) {
		this.ticksFrozen = ticks;
	}

	public int m_146888_() {
		return this.ticksFrozen;
	}

	public UUID m_20148_() {
		return this.uuid;
	}

	public void setUUID(UUID uuid) {
		this.uuid = uuid;
	}

	public Level m_9236_() {
		return this.level;
	}

	public boolean isRemoved() {
		return this.removed;
	}

	public boolean m_6084_() {
		return !this.removed;
	}

	public boolean m_5833_() {
		return false;
	}

	/**
	 * Always false; Minecraft compares scoreboard teams.
	 */
	public boolean m_7307_(Entity other) {
		return false;
	}

	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	public DamageSources m_269291_() {
		return DAMAGE_SOURCES;
	}

	public RandomSource m_217043_() {
		return this.random;
	}
}
