// Stand-in for the game engine: entities, from the plain entity to the piglin, as the project calls them.
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

class EntityType<T> {
    public static final EntityType<Player> PLAYER = new EntityType<>();
    public static final EntityType<Piglin> PIGLIN = new EntityType<>();
    public static final EntityType<Hoglin> HOGLIN = new EntityType<>();
    public static final EntityType<Mob> ZOMBIFIED_PIGLIN = new EntityType<>();
    public static final EntityType<Mob> ZOGLIN = new EntityType<>();
}

enum axt {
    STANDING,
    LONG_JUMPING
}

// The size of an entity.
class awu {
    public final float a;
    public final float b;

    public awu(float width, float height) {
        this.a = width;
        this.b = height;
    }

    public doh a(dom pos) {
        return new doh(pos.b - this.a / 2, pos.c, pos.d - this.a / 2, pos.b + this.a / 2, pos.c + this.b, pos.d + this.a / 2);
    }
}

class awt {
    private static final double GRAVITY = 0.08;
    public final adi t;
    public final adi level;
    private final EntityType<?> type;
    private final UUID uuid = UUID.randomUUID();
    private Vec3 pos = new Vec3(0.0, 0.0, 0.0);
    private dom deltaMovement = dom.ZERO;
    private boolean onGround = true;
    private boolean removed;
    private awt vehicle;
    private axt pose = axt.STANDING;
    boolean discardFriction;
    public float aY;
    float yBodyRot;
    public boolean D;
    Object lastSound;

    public awt(EntityType<?> type, adi level) {
        this.type = type;
        this.t = level;
        this.level = level;
        // Building an entity here also adds it to the level, whereas in the game a new entity is
        // not in the level until it is added there.
        level.addFreshEntity(this);
    }

    public EntityType<?> getType() {
        return this.type;
    }

    public EntityType<?> ad() {
        return this.type;
    }

    public Random dK() {
        return this.level.random;
    }

    public UUID getUUID() {
        return this.uuid;
    }

    public Vec3 position() {
        return this.pos;
    }

    public dom cV() {
        return this.pos;
    }

    public BlockPos cW() {
        return gh.containing(this.pos);
    }

    public void setPos(double x, double y, double z) {
        this.pos = new Vec3(x, y, z);
    }

    public dom eyePosition() {
        return this.pos.add(0.0, this.a(this.pose).b * 0.85, 0.0);
    }

    public awu a(axt pose) {
        // Every type and pose gets the same 0.6 by 1.8 size in this stub, so eye height is always
        // 1.8 × 0.85 = 1.53; in the game the size depends on the entity type and pose.
        return new awu(0.6f, 1.8f);
    }

    public doh getBoundingBox() {
        return this.a(this.pose).a(this.pos);
    }

    public void b(axt pose) {
        this.pose = pose;
    }

    public axt getPose() {
        return this.pose;
    }

    public dom da() {
        return this.deltaMovement;
    }

    public void g(dom deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public boolean aw() {
        return this.onGround;
    }

    public void p(boolean discardFriction) {
        this.discardFriction = discardFriction;
    }

    public void o(float yBodyRot) {
        this.yBodyRot = yBodyRot;
    }

    // No effect raises a jump here.
    public float ey() {
        return 0.0f;
    }

    // No water here.
    public boolean aQ() {
        return false;
    }

    public boolean isAlive() {
        return !this.removed;
    }

    public boolean bl() {
        return this.isAlive();
    }

    public void discard() {
        this.removed = true;
    }

    public double f(awt other) {
        return this.pos.d(other.pos).g();
    }

    // Strictly closer than the distance.
    public boolean closerThan(awt other, double distance) {
        return this.f(other) < distance * distance;
    }

    public boolean a(awt other, double distance) {
        return this.closerThan(other, distance);
    }

    public boolean isPassenger() {
        return this.vehicle != null;
    }

    public boolean bF() {
        return this.isPassenger();
    }

    public awt getVehicle() {
        return this.vehicle;
    }

    public boolean k(awt vehicle) {
        this.vehicle = vehicle;
        return true;
    }

    public void stopRiding() {
        this.vehicle = null;
        this.onGround = false;
    }

    // Whether no solid block stands between this entity's eyes and the point.
    public boolean canSee(dom point) {
        dom from = this.eyePosition();
        int steps = aiy.e(from.distanceTo(point) * 2);
        for (int i = 1; i < steps; i++) {
            if (this.level.isSolid(gh.containing(from.e(point.d(from).a((double) i / steps))))) {
                return false;
            }
        }
        return true;
    }

    public void playSound(SoundEvent sound) {
        this.lastSound = sound;
    }

    // A rider goes with its vehicle; anything else moving or off the ground falls until it lands.
    public void tick() {
        if (this.vehicle != null) {
            this.pos = new Vec3(this.vehicle.pos.b, this.vehicle.pos.c + 1.0, this.vehicle.pos.d);
            return;
        }
        if (this.onGround && this.deltaMovement.g() == 0.0) {
            return;
        }
        // Movement here has no air drag or friction and hits nothing sideways: only the block at
        // the new feet position decides a landing, and a falling speed grows by 0.08 each tick,
        // whereas the game also slows the entity every tick.
        dom next = this.pos.e(this.deltaMovement);
        BlockPos feet = gh.containing(next);
        this.onGround = this.level.isSolid(feet);
        if (this.onGround) {
            next = new dom(next.b, feet.v() + 1, next.d);
            this.deltaMovement = dom.ZERO;
        } else {
            this.deltaMovement = this.deltaMovement.add(0.0, -GRAVITY, 0.0);
        }
        this.setPos(next.b, next.c, next.d);
    }
}

class Entity extends awt {
    public Entity(EntityType<?> type, adi level) {
        super(type, level);
    }
}

class axh extends Entity {
    protected Brain<?> brain = new Brain<>();
    private float health = 10.0f;
    private boolean baby;
    private LivingEntity lastHurtByMob;
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;

    public axh(EntityType<?> type, adi level) {
        super(type, level);
    }

    public Brain<?> getBrain() {
        return this.brain;
    }

    public ayc<?> dt() {
        return this.brain;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && this.health > 0.0f;
    }

    public boolean isBaby() {
        return this.baby;
    }

    public boolean y_() {
        return this.baby;
    }

    public void setBaby(boolean baby) {
        this.baby = baby;
    }

    public LivingEntity getLastHurtByMob() {
        return this.lastHurtByMob;
    }

    // A hit takes some health; none left is dead.
    public boolean hurt(LivingEntity attacker) {
        // Each hit takes a fixed 4 from 10 health, so 10 → 6 → 2 → 0 and the third hit kills; the
        // game scales damage by source and armor and ignores further hits for a short time after
        // one lands.
        this.health = Math.max(0.0f, this.health - 4.0f);
        this.lastHurtByMob = attacker;
        return true;
    }

    public Iterable<ItemStack> getHandSlots() {
        return ImmutableList.of(this.mainHand, this.offHand);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? this.mainHand : this.offHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            this.mainHand = stack;
        } else {
            this.offHand = stack;
        }
    }

    public ItemStack getMainHandItem() {
        return this.mainHand;
    }

    public ItemStack getOffhandItem() {
        return this.offHand;
    }

    public boolean b(Predicate<ItemStack> predicate) {
        return predicate.test(this.mainHand) || predicate.test(this.offHand);
    }

    public boolean canHunt(Predicate<ItemStack> predicate) {
        return this.b(predicate);
    }

    public boolean isHolding(Item item) {
        return this.b(stack -> stack.is(item));
    }

    // Arm swings are only drawn by the game.
    public void swing(InteractionHand hand) {
    }

    public ItemEntity spawnAtLocation(ItemStack stack) {
        // An entity is made here even for an empty stack and can be picked up on the next tick;
        // the game spawns nothing for an empty stack and gives a dropped item a pickup delay.
        return new ItemEntity(this.level, this.position(), stack);
    }
}

class LivingEntity extends axh {
    public LivingEntity(EntityType<?> type, adi level) {
        super(type, level);
    }
}

class axj extends LivingEntity {
    private final bfn navigation = new bfn(this);
    private final LookControl lookControl = new LookControl();
    private final JumpControl jumpControl = new JumpControl();

    public axj(EntityType<?> type, adi level) {
        super(type, level);
    }

    class LookControl {
        dom lookAt;

        public void a(dom pos) {
            this.lookAt = pos;
        }
    }

    class JumpControl {
        public void a() {
            if (axj.this.aw()) {
                axj.this.g(axj.this.da().add(0.0, 0.42, 0.0));
            }
        }
    }

    public bfn D() {
        return this.navigation;
    }

    public bfn getNavigation() {
        return this.navigation;
    }

    public LookControl z() {
        return this.lookControl;
    }

    public JumpControl C() {
        return this.jumpControl;
    }

    public boolean z(axh target) {
        this.a(avp.MAIN_HAND);
        return target.hurt(this);
    }

    public void a(avp hand) {
    }

    // Every mob here can fire the weapon it holds.
    public boolean a(bus weapon) {
        return true;
    }

    public float a(diq type) {
        // Every path type but BLOCKED costs 0 here, whereas in the game the cost depends on the
        // type and the mob.
        return type == diq.BLOCKED ? -1.0f : 0.0f;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void tick() {
        ((ayc) this.brain).tick(this.level, this);
        this.navigation.tick();
        super.tick();
    }
}

class Mob extends axj {
    public Mob(EntityType<?> type, adi level) {
        super(type, level);
    }
}

class AbstractPiglin extends Mob {
    boolean hunter = true;

    public AbstractPiglin(EntityType<?> type, adi level) {
        super(type, level);
    }

    public boolean isAdult() {
        return !this.isBaby();
    }

    public boolean isHunter() {
        return this.hunter;
    }
}

class Piglin extends AbstractPiglin {
    private static final int INVENTORY_SIZE = 8;
    private final List<ItemStack> inventory = new ArrayList<>();
    private boolean aggressive;
    private boolean dancing;

    public Piglin(adi level) {
        super(EntityType.PIGLIN, level);
        this.brain = PiglinAi.createBrainProfile(this, new Brain<>());
        PiglinAi.initMemories(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Brain<Piglin> getBrain() {
        return (Brain<Piglin>) this.brain;
    }

    public void setAggressive(boolean aggressive) {
        this.aggressive = aggressive;
    }

    public boolean isAggressive() {
        return this.aggressive;
    }

    // One flag: the game sets it from DANCING, and reads it as dancing and as fleeing.
    public void setAdmiring(boolean dancing) {
        this.dancing = dancing;
    }

    public boolean isDancing() {
        return this.dancing;
    }

    public boolean isFleeing() {
        return this.dancing;
    }

    public void stopBeingAngry() {
        this.getBrain().eraseMemory(MemoryModuleType.ANGRY_AT);
    }

    // The pick-up animation is only drawn by the game.
    public void take(ItemEntity item, int count) {
    }

    public boolean canAddToInventory(ItemStack stack) {
        // Room is counted in stacks, so with 8 stacks held any new stack is refused even if it
        // could join one already held; the game's inventory merges matching stacks.
        return this.inventory.size() < INVENTORY_SIZE;
    }

    // Piglins keep gold nuggets, weapons and armor while there is room.
    public boolean canTakeItem(ItemStack stack) {
        Item item = stack.getItem();
        return (stack.is(Items.GOLD_NUGGET) || item instanceof bus || item instanceof ArmorItem) && this.canAddToInventory(stack);
    }

    public boolean wantsItem(ItemStack stack) {
        return this.canTakeItem(stack) && this.inventory.add(stack);
    }

    public List<ItemStack> getInventory() {
        return this.inventory;
    }

    public ItemStack removeItem(ItemStack stack) {
        this.inventory.remove(stack);
        return stack;
    }

    public void setItemSlot(ItemStack stack) {
        this.setItemInHand(InteractionHand.OFF_HAND, stack);
    }

    public void holdInMainHand(ItemStack stack) {
        this.setItemInHand(InteractionHand.MAIN_HAND, stack);
    }

    @Override
    public boolean hurt(LivingEntity attacker) {
        super.hurt(attacker);
        if (this.isAlive()) {
            PiglinAi.onAttackedBy(this, attacker);
        }
        return true;
    }

    // As the game does: the brain, then the activities, then the items it touches.
    @Override
    public void tick() {
        super.tick();
        PiglinAi.updateActivities(this);
        for (ItemEntity item : this.level.getEntitiesOfClass(ItemEntity.class, this.getBoundingBox().inflate(1.0))) {
            if (PiglinAi.canPickUp(this, item.getItem())) {
                PiglinAi.pickUpItem(this, item);
            }
        }
    }
}

class Hoglin extends Mob {
    boolean immune;

    public Hoglin(adi level) {
        super(EntityType.HOGLIN, level);
    }

    public boolean isImmune() {
        return this.immune;
    }
}

// A player.
class bnr extends LivingEntity {
    // What the player has open; null when nothing.
    public Object bW;

    public bnr(adi level) {
        super(EntityType.PLAYER, level);
    }
}

class Player extends bnr {
    public Player(adi level) {
        super(level);
    }
}

// A villager that trades with a player.
class bne extends Mob {
    private bnr tradingPlayer;

    public bne(EntityType<?> type, adi level) {
        super(type, level);
    }

    public bnr fy() {
        return this.tradingPlayer;
    }

    public void setTradingPlayer(bnr player) {
        this.tradingPlayer = player;
    }
}

class ItemEntity extends Entity {
    private ItemStack item;

    public ItemEntity(adi level, dom pos, ItemStack item) {
        // Item entities get a null type in this stub, so getType() returns null, unlike the game,
        // where every item entity has the item type.
        super(null, level);
        this.item = item;
        this.setPos(pos.b, pos.c, pos.d);
    }

    public ItemStack getItem() {
        return this.item;
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }
}
