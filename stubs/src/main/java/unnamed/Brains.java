// Stand-in for the game engine: brains, their memories and activities, and the behaviours they run.
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

enum Activity {
    CORE,
    IDLE,
    FIGHT,
    CELEBRATE,
    ADMIRE_ITEM,
    AVOID,
    PANIC
}

enum bfh {
    REGISTERED,
    VALUE_PRESENT,
    VALUE_ABSENT
}

class MemoryModuleType<U> {
    public static final MemoryModuleType<gp> HOME = new MemoryModuleType<>();
    public static final MemoryModuleType<List<LivingEntity>> NEAREST_LIVING_ENTITIES = new MemoryModuleType<>();
    public static final MemoryModuleType<bfj> WALK_TARGET = new MemoryModuleType<>();
    public static final MemoryModuleType<ayv> LOOK_TARGET = new MemoryModuleType<>();
    public static final MemoryModuleType<LivingEntity> ATTACK_TARGET = new MemoryModuleType<>();
    public static final MemoryModuleType<Boolean> ATTACK_COOLING_DOWN = new MemoryModuleType<>();
    public static final MemoryModuleType<LivingEntity> INTERACTION_TARGET = new MemoryModuleType<>();
    public static final MemoryModuleType<LivingEntity> BREED_TARGET = new MemoryModuleType<>();
    public static final MemoryModuleType<Entity> RIDE_TARGET = new MemoryModuleType<>();
    public static final MemoryModuleType<dil> PATH = new MemoryModuleType<>();
    public static final MemoryModuleType<Set<gp>> DOORS_TO_CLOSE = new MemoryModuleType<>();
    public static final MemoryModuleType<gh> NEAREST_BED = new MemoryModuleType<>();
    public static final MemoryModuleType<gp> HIDING_PLACE = new MemoryModuleType<>();
    public static final MemoryModuleType<Integer> LONG_JUMP_COOLDOWN_TICKS = new MemoryModuleType<>();
    public static final MemoryModuleType<Boolean> LONG_JUMP_MID_JUMP = new MemoryModuleType<>();
    public static final MemoryModuleType<LivingEntity> HURT_BY = new MemoryModuleType<>();
    public static final MemoryModuleType<UUID> ANGRY_AT = new MemoryModuleType<>();
    public static final MemoryModuleType<Boolean> UNIVERSAL_ANGER = new MemoryModuleType<>();
    public static final MemoryModuleType<LivingEntity> AVOID_TARGET = new MemoryModuleType<>();
    public static final MemoryModuleType<Long> CANT_REACH_WALK_TARGET_SINCE = new MemoryModuleType<>();
    public static final MemoryModuleType<Player> NEAREST_PLAYER = new MemoryModuleType<>();
    public static final MemoryModuleType<Player> NEAREST_PLAYER_HOLDING = new MemoryModuleType<>();
    public static final MemoryModuleType<Player> NEAREST_PLAYER_HOLDING_WANTED_ITEM = new MemoryModuleType<>();
    public static final MemoryModuleType<Player> NEAREST_ENGAGEABLE_PLAYER = new MemoryModuleType<>();
    public static final MemoryModuleType<Mob> NEAREST_VISIBLE_NEMESIS = new MemoryModuleType<>();
    public static final MemoryModuleType<LivingEntity> NEAREST_VISIBLE_ZOMBIFIED = new MemoryModuleType<>();
    public static final MemoryModuleType<Hoglin> NEAREST_VISIBLE_BABY_HOGLIN = new MemoryModuleType<>();
    public static final MemoryModuleType<ItemEntity> NEAREST_VISIBLE_WANTED_ITEM = new MemoryModuleType<>();
    public static final MemoryModuleType<List<AbstractPiglin>> NEARBY_ADULT_PIGLINS = new MemoryModuleType<>();
    public static final MemoryModuleType<List<AbstractPiglin>> NEARBY_ADULT_HOGLINS = new MemoryModuleType<>();
    public static final MemoryModuleType<BlockPos> NEAREST_REPELLENT = new MemoryModuleType<>();
    public static final MemoryModuleType<BlockPos> CELEBRATE_LOCATION = new MemoryModuleType<>();
    public static final MemoryModuleType<Boolean> DANCING = new MemoryModuleType<>();
    public static final MemoryModuleType<Boolean> HUNTED_RECENTLY = new MemoryModuleType<>();
    public static final MemoryModuleType<Boolean> ADMIRING_ITEM = new MemoryModuleType<>();
    public static final MemoryModuleType<Boolean> ADMIRING_DISABLED = new MemoryModuleType<>();
    public static final MemoryModuleType<Integer> TIME_TRYING_TO_REACH_ADMIRE_ITEM = new MemoryModuleType<>();
    public static final MemoryModuleType<Boolean> RETREATING = new MemoryModuleType<>();
    public static final MemoryModuleType<Integer> TIMES_RETREATED = new MemoryModuleType<>();
    public static final MemoryModuleType<Integer> RETREAT_COUNT = new MemoryModuleType<>();
}

// The names the task files give the same memory types.
class bfg<U> extends MemoryModuleType<U> {
    public static final MemoryModuleType<gp> b = HOME;
    public static final MemoryModuleType<List<LivingEntity>> g = NEAREST_LIVING_ENTITIES;
    public static final MemoryModuleType<bfj> m = WALK_TARGET;
    public static final MemoryModuleType<ayv> n = LOOK_TARGET;
    public static final MemoryModuleType<LivingEntity> o = ATTACK_TARGET;
    public static final MemoryModuleType<Boolean> p = ATTACK_COOLING_DOWN;
    public static final MemoryModuleType<LivingEntity> q = INTERACTION_TARGET;
    public static final MemoryModuleType<LivingEntity> r = BREED_TARGET;
    public static final MemoryModuleType<Entity> s = RIDE_TARGET;
    public static final MemoryModuleType<dil> t = PATH;
    public static final MemoryModuleType<Set<gp>> v = DOORS_TO_CLOSE;
    public static final MemoryModuleType<gh> w = NEAREST_BED;
    public static final MemoryModuleType<gp> C = HIDING_PLACE;
    public static final MemoryModuleType<Integer> Q = LONG_JUMP_COOLDOWN_TICKS;
    public static final MemoryModuleType<Boolean> R = LONG_JUMP_MID_JUMP;
}

// Follows a block position.
class ayv {
    private final gh pos;

    public ayv(gh pos) {
        this.pos = pos;
    }

    public dom a() {
        return dom.a(this.pos);
    }

    public boolean a(axh viewer) {
        return viewer.canSee(this.a().add(0.0, 0.5, 0.0));
    }
}

// Follows an entity, at its eyes or its feet.
class azc extends ayv {
    private final awt entity;
    private final boolean eyes;

    public azc(awt entity, boolean eyes) {
        super(null);
        this.entity = entity;
        this.eyes = eyes;
    }

    @Override
    public dom a() {
        return this.eyes ? this.entity.eyePosition() : this.entity.cV();
    }

    @Override
    public boolean a(axh viewer) {
        return this.entity.isAlive() && viewer.canSee(this.entity.eyePosition());
    }
}

// A walk target.
class bfj {
    private final ayv target;
    private final float speed;
    private final int closeEnough;

    public bfj(gh pos, float speed, int closeEnough) {
        this(new ayv(pos), speed, closeEnough);
    }

    public bfj(ayv target, float speed, int closeEnough) {
        this.target = target;
        this.speed = speed;
        this.closeEnough = closeEnough;
    }

    public ayv getTarget() {
        return this.target;
    }

    public float getSpeedModifier() {
        return this.speed;
    }

    public int getCloseEnoughDist() {
        return this.closeEnough;
    }
}

// A behaviour: started when its memories are as required and a(level, owner) holds, then ticked
// until it times out or b(...) fails.
abstract class ayt<E extends axh> {
    private final Map<MemoryModuleType<?>, bfh> required;
    private final int minDuration;
    private final int maxDuration;
    private boolean running;
    private long endTime;

    public ayt(Map<MemoryModuleType<?>, bfh> required) {
        this(required, 60);
    }

    public ayt(Map<MemoryModuleType<?>, bfh> required, int duration) {
        this(required, duration, duration);
    }

    public ayt(Map<MemoryModuleType<?>, bfh> required, int minDuration, int maxDuration) {
        this.required = required;
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
    }

    protected boolean a(adi level, E owner) {
        return true;
    }

    protected void a(adi level, E owner, long gameTime) {
    }

    protected boolean b(adi level, E owner, long gameTime) {
        return false;
    }

    protected void c(adi level, E owner, long gameTime) {
    }

    protected void d(adi level, E owner, long gameTime) {
    }

    protected boolean a(long gameTime) {
        return gameTime > this.endTime;
    }

    public boolean isRunning() {
        return this.running;
    }

    public boolean tryStart(adi level, E owner, long gameTime) {
        for (Map.Entry<MemoryModuleType<?>, bfh> entry : this.required.entrySet()) {
            boolean present = owner.dt().a(entry.getKey());
            // Any memory marked REGISTERED passes without a check in this stub, so only
            // VALUE_PRESENT and VALUE_ABSENT can stop a start; the game also refuses to start when
            // the owner's brain was not created with that memory type.
            if (entry.getValue() == bfh.VALUE_PRESENT && !present || entry.getValue() == bfh.VALUE_ABSENT && present) {
                return false;
            }
        }
        if (!this.a(level, owner)) {
            return false;
        }
        this.running = true;
        this.endTime = gameTime + this.minDuration + level.w.nextInt(this.maxDuration - this.minDuration + 1);
        this.a(level, owner, gameTime);
        return true;
    }

    public void tickOrStop(adi level, E owner, long gameTime) {
        if (!this.a(gameTime) && this.b(level, owner, gameTime)) {
            this.d(level, owner, gameTime);
        } else {
            this.doStop(level, owner, gameTime);
        }
    }

    public void doStop(adi level, E owner, long gameTime) {
        this.running = false;
        this.c(level, owner, gameTime);
    }
}

class ayc<E> {
    private record Entry(int priority, Activity activity, ayt task) {
    }

    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();
    private final Map<MemoryModuleType<?>, Long> expiries = new HashMap<>();
    private final List<Entry> tasks = new ArrayList<>();
    private final Map<Activity, MemoryModuleType<?>> requiredMemories = new HashMap<>();
    private Set<Activity> coreActivities = ImmutableSet.of();
    private Activity defaultActivity;
    private Activity activeActivity;

    @SuppressWarnings("unchecked")
    public <U> Optional<U> getMemory(MemoryModuleType<U> type) {
        return Optional.ofNullable((U) this.memories.get(type));
    }

    public <U> void setMemory(MemoryModuleType<U> type, U value) {
        // Any type is stored here, even one the brain was never given, and a null value is stored
        // as a key, so hasMemoryValue then answers true while getMemory is empty; the game ignores
        // unregistered types and treats a null value as no memory.
        this.memories.put(type, value);
        this.expiries.remove(type);
    }

    public <U> void setMemoryWithExpiry(MemoryModuleType<U> type, U value, long ticks) {
        this.memories.put(type, value);
        this.expiries.put(type, ticks);
    }

    public void eraseMemory(MemoryModuleType<?> type) {
        this.memories.remove(type);
        this.expiries.remove(type);
    }

    public boolean hasMemoryValue(MemoryModuleType<?> type) {
        return this.memories.containsKey(type);
    }

    public <U> boolean isMemoryValue(MemoryModuleType<U> type, U value) {
        return this.getMemory(type).filter(value::equals).isPresent();
    }

    public boolean a(MemoryModuleType<?> type) {
        return this.hasMemoryValue(type);
    }

    public void b(MemoryModuleType<?> type) {
        this.eraseMemory(type);
    }

    public <U> Optional<U> c(MemoryModuleType<U> type) {
        return this.getMemory(type);
    }

    public <U> void a(MemoryModuleType<U> type, U value) {
        this.setMemory(type, value);
    }

    public <U> void a(MemoryModuleType<U> type, U value, long ticks) {
        this.setMemoryWithExpiry(type, value, ticks);
    }

    @SuppressWarnings("rawtypes")
    public void addTasks(Activity activity, int priority, List<? extends ayt> list) {
        for (ayt task : list) {
            this.tasks.add(new Entry(priority, activity, task));
        }
        this.tasks.sort(Comparator.comparingInt(Entry::priority));
    }

    @SuppressWarnings("rawtypes")
    public void addTasks(Activity activity, int priority, List<? extends ayt> list, MemoryModuleType<?> required) {
        this.addTasks(activity, priority, list);
        // An activity here can require just one memory, and only that it be present; calling again
        // for the same activity replaces it. In the game an activity can list several memories,
        // each required present or absent.
        this.requiredMemories.put(activity, required);
    }

    public void setCoreActivities(Set<Activity> activities) {
        this.coreActivities = activities;
    }

    public void setDefaultActivity(Activity activity) {
        this.defaultActivity = activity;
    }

    public void resetPossibleActivities() {
        this.activeActivity = this.defaultActivity;
    }

    // The first activity whose required memory is present becomes the active one.
    public void setActiveActivityToFirstValid(List<Activity> activities) {
        for (Activity activity : activities) {
            MemoryModuleType<?> required = this.requiredMemories.get(activity);
            if (required == null || this.hasMemoryValue(required)) {
                this.activeActivity = activity;
                return;
            }
        }
    }

    public Optional<Activity> getActiveActivity() {
        return Optional.ofNullable(this.activeActivity);
    }

    public boolean isActive(Activity activity) {
        return activity == this.activeActivity || this.coreActivities.contains(activity);
    }

    // Expiries count down; tasks of inactive activities stop; the others try to start by priority;
    // the running ones tick or stop.
    @SuppressWarnings("unchecked")
    public void tick(adi level, E owner) {
        // This stub's brain tick runs no sensors, so memories such as NEAREST_LIVING_ENTITIES
        // change only when something sets them; the game's brain tick also updates the owner's
        // sensors before starting behaviours.
        long time = level.getGameTime();
        this.expiries.replaceAll((type, ticks) -> ticks - 1);
        this.expiries.forEach((type, ticks) -> {
            if (ticks <= 0) {
                this.memories.remove(type);
            }
        });
        this.expiries.values().removeIf(ticks -> ticks <= 0);
        for (Entry entry : this.tasks) {
            if (entry.task.isRunning() && !this.isActive(entry.activity)) {
                entry.task.doStop(level, (axh) owner, time);
            }
        }
        for (Entry entry : this.tasks) {
            if (!entry.task.isRunning() && this.isActive(entry.activity)) {
                entry.task.tryStart(level, (axh) owner, time);
            }
        }
        for (Entry entry : this.tasks) {
            if (entry.task.isRunning()) {
                entry.task.tickOrStop(level, (axh) owner, time);
            }
        }
    }
}

class Brain<E> extends ayc<E> {
}
