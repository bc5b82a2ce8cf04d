/*
 * Reads an entity or block position from a memory and turns it into a dom through the position
 * function. When the distance from owner.cV() is less than range, it stores a walk target derived
 * from that dom, the owner and range, with closeness 0. createForEntity uses Entity::position,
 * create converts a BlockPos with dom.a, and SpeedTask calls the protected constructor for
 * ATTACK_TARGET.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.function.Function;

/**
 * Walks away from what a memory holds while it is within range: the walk target is a spot range
 * blocks from it, on the owner's side.
 */
public class WalkToItemTask<T> extends ayt<Mob> {
    private final MemoryModuleType<T> memory;
    private final Function<T, dom> position;
    private final float speed;
    private final int range;

    /**
     * With replaceWalkTarget true, WALK_TARGET is only registered, so an existing walk target can
     * be overwritten; with false it must be absent.
     */
    protected WalkToItemTask(MemoryModuleType<T> memory, Function<T, dom> position, float speed, int range, boolean replaceWalkTarget) {
        super(ImmutableMap.of(
                memory, bfh.VALUE_PRESENT,
                MemoryModuleType.WALK_TARGET, replaceWalkTarget ? bfh.REGISTERED : bfh.VALUE_ABSENT));
        this.memory = memory;
        this.position = position;
        this.speed = speed;
        this.range = range;
    }

    public static <T extends Entity> WalkToItemTask<T> createForEntity(MemoryModuleType<T> memory, float speed, int range, boolean replaceWalkTarget) {
        return new WalkToItemTask<>(memory, Entity::position, speed, range, replaceWalkTarget);
    }

    public static WalkToItemTask<BlockPos> create(MemoryModuleType<BlockPos> memory, float speed, int range, boolean replaceWalkTarget) {
        return new WalkToItemTask<>(memory, pos -> dom.a(pos), speed, range, replaceWalkTarget);
    }

    /**
     * get() relies on the memory being present, which the constructor lists as VALUE_PRESENT.
     */
    private dom getFrom(Mob owner) {
        return this.position.apply(owner.getBrain().getMemory(this.memory).get());
    }

    @Override
    protected boolean a(adi level, Mob owner) {
        // The comparison is strict: with range 5, a distance of exactly 5 does not start the task.
        return owner.cV().distanceTo(this.getFrom(owner)) < this.range;
    }

    @Override
    protected void a(adi level, Mob owner, long gameTime) {
        dom from = this.getFrom(owner);
        dom away = from.e(owner.cV().d(from).d().a(this.range));
        owner.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new bfj(gh.containing(away), this.speed, 0));
    }
}
