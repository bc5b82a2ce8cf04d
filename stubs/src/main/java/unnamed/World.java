// Stand-in for the game engine: the level, its blocks, points of interest, game rules and loot.
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Keeps a whole level in memory: a list of entities, a map of placed blocks, points of interest,
 * boolean game rules and a single bartering loot table. A block that was never set reads as stone
 * below y 0 and as air elsewhere, and whether it is solid comes from its block's flag. tick
 * advances the game time and ticks each living entity over a copy of the list, so an entity added
 * during the tick is first ticked on the next one; it then drops the dead. Lookups by class or by
 * UUID skip dead entities, and a game rule reads false until it is set. A loot table returns a
 * copy of one of its stacks, chosen with the context's random, which the builder takes from the
 * level unless withRandom replaces it.
 */
class adi {
    public final Random random = new Random();
    public final Random w = this.random;
    private final List<awt> entities = new ArrayList<>();
    private final Map<gh, coc> blocks = new HashMap<>();
    private final bha pois = new bha();
    private final GameRules gameRules = new GameRules();
    private final Map<String, LootTable> lootTables = ImmutableMap.of(BuiltInLootTables.PIGLIN_BARTERING,
            new LootTable(new ItemStack(Items.OBSIDIAN, 1), new ItemStack(Items.STRING, 5), new ItemStack(Items.QUARTZ, 8)));
    private long gameTime;

    public long getGameTime() {
        return this.gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public GameRules getGameRules() {
        return this.gameRules;
    }

    // There is no separate server here: the level serves its own loot tables.
    public adi getServer() {
        return this;
    }

    public Map<String, LootTable> getLootTables() {
        return this.lootTables;
    }

    void addFreshEntity(awt entity) {
        this.entities.add(entity);
    }

    public <T extends awt> List<T> getEntitiesOfClass(Class<T> type, doh box) {
        return this.entities.stream().filter(type::isInstance).filter(e -> e.isAlive() && e.getBoundingBox().intersects(box))
                .map(type::cast).collect(Collectors.toList());
    }

    public Optional<awt> getEntity(UUID uuid) {
        return this.entities.stream().filter(e -> e.isAlive() && e.getUUID().equals(uuid)).findFirst();
    }

    // Advances time, ticks each entity, and forgets the dead and the removed.
    public void tick() {
        this.gameTime++;
        for (awt entity : new ArrayList<>(this.entities)) {
            if (entity.isAlive()) {
                entity.tick();
            }
        }
        this.entities.removeIf(entity -> !entity.isAlive());
    }

    public coc a_(gh pos) {
        coc state = this.blocks.get(pos);
        return state != null ? state : (pos.v() < 0 ? ccz.STONE : ccz.AIR).defaultState();
    }

    public void setBlock(gh pos, coc state) {
        this.blocks.put(new gh(pos), state);
    }

    public boolean isSolid(gh pos) {
        return this.a_(pos).b().solid;
    }

    public bha A() {
        return this.pois;
    }

    public String aa() {
        return "overworld";
    }

    public void a(bnr player, awt entity, agu sound, agw source, float volume, float pitch) {
        entity.lastSound = sound;
    }

    // Whether no solid block lies in the box.
    public boolean a(awt entity, doh box) {
        for (int x = (int) Math.floor(box.x1); x < box.x2; x++) {
            for (int y = (int) Math.floor(box.y1); y < box.y2; y++) {
                for (int z = (int) Math.floor(box.z1); z < box.z2; z++) {
                    if (this.isSolid(new gh(x, y, z))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}

class ServerLevel extends adi {
}

class GameRules {
    public static final String PIGLIN_HUNT_ENABLED = "piglinHuntEnabled";
    private final Map<String, Boolean> values = new HashMap<>();

    public boolean getBoolean(String rule) {
        return this.values.getOrDefault(rule, false);
    }

    public void set(String rule, boolean value) {
        this.values.put(rule, value);
    }
}

class doh {
    final double x1;
    final double y1;
    final double z1;
    final double x2;
    final double y2;
    final double z2;

    public doh(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.x1 = x1;
        this.y1 = y1;
        this.z1 = z1;
        this.x2 = x2;
        this.y2 = y2;
        this.z2 = z2;
    }

    public doh inflate(double amount) {
        return new doh(this.x1 - amount, this.y1 - amount, this.z1 - amount, this.x2 + amount, this.y2 + amount, this.z2 + amount);
    }

    public boolean intersects(doh o) {
        return this.x1 < o.x2 && this.x2 > o.x1 && this.y1 < o.y2 && this.y2 > o.y1 && this.z1 < o.z2 && this.z2 > o.z1;
    }
}

// A block; doors among them open and close.
class ceu {
    final boolean solid;
    private final coc defaultState = new coc(this, false);

    public ceu(boolean solid) {
        this.solid = solid;
    }

    public coc defaultState() {
        return this.defaultState;
    }

    public boolean h(coc state) {
        return state.open;
    }

    public void a(axh entity, adi level, coc state, gh pos, boolean open) {
        level.setBlock(pos, new coc(this, open));
    }
}

class coc {
    private final ceu block;
    final boolean open;

    public coc(ceu block, boolean open) {
        this.block = block;
        this.open = open;
    }

    public ceu b() {
        return this.block;
    }

    public boolean a(ceu other) {
        return this.block == other;
    }

    public boolean a(Set<ceu> tag) {
        return tag.contains(this.block);
    }
}

class ccz {
    public static final ceu AIR = new ceu(false);
    public static final ceu STONE = new ceu(true);
    public static final ceu OAK_DOOR = new ceu(false);
    public static final ceu RED_BED = new ceu(false);
    public static final ceu ns = new ceu(false);
}

class ahi {
    public static final Set<ceu> h = ImmutableSet.of(ccz.OAK_DOOR);
    public static final Set<ceu> L = ImmutableSet.of(ccz.RED_BED);
}

class bhd {
    public static final bhd r = new bhd();
}

// The points of interest of a level.
class bha {
    enum b {
        ANY
    }

    private final Map<gh, bhd> pois = new HashMap<>();

    public void add(gh pos, bhd type) {
        this.pois.put(pos, type);
    }

    private List<gh> find(Predicate<bhd> type, Predicate<gh> pos, gh center, int radius) {
        return this.pois.entrySet().stream().filter(e -> type.test(e.getValue()) && pos.test(e.getKey()) && e.getKey().j(center) <= radius)
                .map(Map.Entry::getKey).collect(Collectors.toList());
    }

    // The nearest one.
    public Optional<gh> c(Predicate<bhd> type, Predicate<gh> pos, gh center, int radius, b occupancy) {
        return this.find(type, pos, center, radius).stream().min(Comparator.comparingDouble(p -> p.j(center)));
    }

    // One at random.
    public Optional<gh> a(Predicate<bhd> type, Predicate<gh> pos, b occupancy, gh center, int radius, Random random) {
        List<gh> found = this.find(type, pos, center, radius);
        return found.isEmpty() ? Optional.empty() : Optional.of(found.get(random.nextInt(found.size())));
    }
}

class gp {
    private final String dimension;
    private final gh pos;

    private gp(String dimension, gh pos) {
        this.dimension = dimension;
        this.pos = pos;
    }

    public static gp a(String dimension, gh pos) {
        return new gp(dimension, pos);
    }

    public String a() {
        return this.dimension;
    }

    public gh b() {
        return this.pos;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof gp g && g.dimension.equals(this.dimension) && g.pos.equals(this.pos);
    }

    @Override
    public int hashCode() {
        return this.pos.hashCode();
    }
}

enum diq {
    WALKABLE,
    BLOCKED;

    public static diq a(adi level, gh pos) {
        return level.isSolid(pos) ? BLOCKED : WALKABLE;
    }
}

class BuiltInLootTables {
    public static final String PIGLIN_BARTERING = "gameplay/piglin_bartering";
}

class LootContextParams {
    public static final String THIS_ENTITY = "this_entity";
}

class LootContextParamSets {
    public static final String PIGLIN_BARTER = "barter";
}

class LootContext {
    final Random random;

    private LootContext(Random random) {
        this.random = random;
    }

    static class Builder {
        private Random random;

        public Builder(ServerLevel level) {
            this.random = level.random;
        }

        // No table here reads the parameters.
        public Builder withParameter(String parameter, Object value) {
            return this;
        }

        public Builder withRandom(Random random) {
            this.random = random;
            return this;
        }

        public LootContext create(String parameterSet) {
            return new LootContext(this.random);
        }
    }
}

// A table that gives one of its stacks, picked with the context's random.
class LootTable {
    private final List<ItemStack> stacks;

    public LootTable(ItemStack... stacks) {
        this.stacks = ImmutableList.copyOf(stacks);
    }

    public List<ItemStack> getRandomItems(LootContext context) {
        ItemStack stack = this.stacks.get(context.random.nextInt(this.stacks.size()));
        return ImmutableList.of(new ItemStack(stack.getItem(), stack.getCount()));
    }
}
