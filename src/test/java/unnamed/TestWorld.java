package unnamed;

import java.util.List;

/**
 * Builds the small worlds of the game's stand-in that the tests run in.
 */
final class TestWorld {
    private TestWorld() {
    }

    // A level whose random numbers repeat from run to run.
    static ServerLevel level() {
        ServerLevel level = new ServerLevel();
        // A fixed seed so draws on level.random repeat from run to run.
        level.random.setSeed(42L);
        return level;
    }

    static <T extends awt> T at(T entity, double x, double z) {
        entity.setPos(x, 0.0, z);
        return entity;
    }

    // What the owner's senses would report.
    static void sees(LivingEntity owner, LivingEntity... entities) {
        owner.getBrain().setMemory(MemoryModuleType.NEAREST_LIVING_ENTITIES, List.of(entities));
    }

    /**
     * Zero or negative ticks runs nothing.
     */
    static void tick(adi level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }
}
