// Stand-in for the game engine: items, stacks, item tags, hands and sounds, as the project calls them.
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

class bua {
    private final String name;

    public bua(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}

class Item extends bua {
    public Item(String name) {
        super(name);
    }
}

// A weapon that fires projectiles.
class bus extends Item {
    public bus(String name) {
        super(name);
    }
}

enum ArmorMaterials {
    GOLD
}

class ArmorItem extends Item {
    private final ArmorMaterials material;

    public ArmorItem(String name, ArmorMaterials material) {
        super(name);
        this.material = material;
    }

    public ArmorMaterials getMaterial() {
        return this.material;
    }
}

class Items {
    public static final Item GOLD_INGOT = new Item("gold_ingot");
    public static final Item GOLD_NUGGET = new Item("gold_nugget");
    public static final Item GOLD_BLOCK = new Item("gold_block");
    public static final Item SOUL_TORCH = new Item("soul_torch");
    public static final ArmorItem GOLDEN_HELMET = new ArmorItem("golden_helmet", ArmorMaterials.GOLD);
    public static final bus CROSSBOW = new bus("crossbow");
    public static final Item OBSIDIAN = new Item("obsidian");
    public static final Item STRING = new Item("string");
    public static final Item QUARTZ = new Item("quartz");
}

class ItemTags {
    /**
     * Each tag here is a fixed set of a few items; the game's piglin loved tag also holds many
     * other gold items, such as gold tools and armor, which this stub does not count as loved.
     */
    public static final Set<Item> PIGLIN_LOVED = ImmutableSet.of(Items.GOLD_INGOT, Items.GOLD_BLOCK);
    public static final Set<Item> PIGLIN_REPELLENTS = ImmutableSet.of(Items.SOUL_TORCH);
    public static final Set<Item> PIGLIN_REPELLENTS_HIDDEN = ImmutableSet.of();
    public static final Set<Item> PIGLIN_SAFE_ARMOR = ImmutableSet.of(Items.GOLDEN_HELMET);
}

class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return this.item;
    }

    public Item c() {
        return this.item;
    }

    public int getCount() {
        return this.count;
    }

    public boolean isEmpty() {
        return this.item == null || this.count <= 0;
    }

    public boolean is(Item other) {
        return !this.isEmpty() && this.item == other;
    }

    public boolean is(Set<Item> tag) {
        return !this.isEmpty() && tag.contains(this.item);
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, this.count);
        this.count -= taken;
        return new ItemStack(this.item, taken);
    }

    @Override
    public String toString() {
        return this.isEmpty() ? "nothing" : this.count + " " + this.item;
    }
}

enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}

enum InteractionResult {
    CONSUME,
    PASS
}

enum avp {
    MAIN_HAND
}

enum agw {
    NEUTRAL
}

class SoundEvent {
    private final String name;

    public SoundEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}

class agu {
}
