// Stand-in for the game engine: positions, vectors and random numbers, as the project calls them.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;

/**
 * Immutable double vectors (dom) and integer block positions (gh), with the arithmetic and random
 * helpers that the rest of the code calls. gh.containing floors each coordinate of a dom, and
 * dom.a(gh) maps back by adding 0.5 to x and z to reach the block's bottom centre. UniformInt
 * draws a whole number from min to max, both included. aue picks a weighted entry by drawing a
 * roll below the sum of the weights and subtracting each weight in turn until the roll goes
 * negative; when the weights do not add up to more than zero, it gives empty.
 */
class dom {
    public static final dom ZERO = new dom(0.0, 0.0, 0.0);
    public final double b;
    public final double c;
    public final double d;

    public dom(double x, double y, double z) {
        this.b = x;
        this.c = y;
        this.d = z;
    }

    // The bottom centre of a block.
    public static dom a(gh pos) {
        return new dom(pos.u() + 0.5, pos.v(), pos.w() + 0.5);
    }

    public dom a(double factor) {
        return new dom(this.b * factor, this.c * factor, this.d * factor);
    }

    public dom a(double x, double y, double z) {
        return this.add(-x, -y, -z);
    }

    public dom add(double x, double y, double z) {
        return new dom(this.b + x, this.c + y, this.d + z);
    }

    public dom d() {
        double length = this.f();
        return length < 1.0E-4 ? ZERO : this.a(1.0 / length);
    }

    public dom d(dom other) {
        return this.a(other.b, other.c, other.d);
    }

    public dom e(dom other) {
        return this.add(other.b, other.c, other.d);
    }

    public double f() {
        return Math.sqrt(this.g());
    }

    public double g() {
        return this.b * this.b + this.c * this.c + this.d * this.d;
    }

    public double distanceTo(dom other) {
        return this.d(other).f();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof dom v && v.b == this.b && v.c == this.c && v.d == this.d;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.b, this.c, this.d);
    }

    @Override
    public String toString() {
        return String.format("(%.1f, %.1f, %.1f)", this.b, this.c, this.d);
    }
}

class Vec3 extends dom {
    public Vec3(double x, double y, double z) {
        super(x, y, z);
    }
}

class gh {
    private final int x;
    private final int y;
    private final int z;

    public gh(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public gh(gh other) {
        this(other.x, other.y, other.z);
    }

    public static BlockPos containing(dom pos) {
        return new BlockPos((int) Math.floor(pos.b), (int) Math.floor(pos.c), (int) Math.floor(pos.d));
    }

    public static Iterable<gh> b(int x1, int y1, int z1, int x2, int y2, int z2) {
        List<gh> list = new ArrayList<>();
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    list.add(new gh(x, y, z));
                }
            }
        }
        return list;
    }

    public int u() {
        return this.x;
    }

    public int v() {
        return this.y;
    }

    public int w() {
        return this.z;
    }

    public gh c() {
        return new gh(this.x, this.y - 1, this.z);
    }

    public gh i() {
        return this;
    }

    public double j(gh other) {
        return Math.sqrt(Math.pow(this.x - other.x, 2) + Math.pow(this.y - other.y, 2) + Math.pow(this.z - other.z, 2));
    }

    // Whether the block's centre is strictly closer than the distance to the position.
    public boolean a(dom pos, double distance) {
        return new dom(this.x + 0.5, this.y + 0.5, this.z + 0.5).distanceTo(pos) < distance;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof gh p && p.x == this.x && p.y == this.y && p.z == this.z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.x, this.y, this.z);
    }

    @Override
    public String toString() {
        return "[" + this.x + ", " + this.y + ", " + this.z + "]";
    }
}

class BlockPos extends gh {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }
}

class aiy {
    public static int e(double value) {
        return (int) Math.ceil(value);
    }
}

abstract class avb {
    public abstract int a(Random random);
}

abstract class IntProvider extends avb {
    public int sample(Random random) {
        return this.a(random);
    }
}

class UniformInt extends IntProvider {
    private final int min;
    private final int max;

    private UniformInt(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static UniformInt of(int min, int max) {
        return new UniformInt(min, max);
    }

    @Override
    public int a(Random random) {
        return this.min + random.nextInt(this.max - this.min + 1);
    }
}

class aud {
    public static class a {
        final int weight;

        public a(int weight) {
            this.weight = weight;
        }
    }
}

class aue {
    // Picks one entry with a chance in proportion to its weight.
    public static <T extends aud.a> Optional<T> a(Random random, List<T> list) {
        int total = list.stream().mapToInt(entry -> entry.weight).sum();
        if (total <= 0) {
            return Optional.empty();
        }
        int roll = random.nextInt(total);
        for (T entry : list) {
            roll -= entry.weight;
            if (roll < 0) {
                return Optional.of(entry);
            }
        }
        return Optional.empty();
    }
}
