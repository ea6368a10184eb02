/*
 * Holds the fixed catalog of AR effects offered to the user. The constructor fills three lists
 * once: background filters, face masks and action effects. The getters then hand out those same
 * lists. getOptions separately supplies three text items labelled BACKGROUNDS, SUPERMOJI and
 * EFFECTS. No entry is linked to another AREffect here; that pairing is left to whoever calls the
 * setters.
 */
package me.dorbenix.dorbenix.repository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.models.HomeTextItem;

public class AssetsRepositoryImpl implements AssetsRepository {

    /**
     * Each list keeps insertion order, and callers receive entries in that order. The fields are
     * package-private, and the getters return these same instances rather than copies, so a change
     * made through one caller is seen by every later caller.
     */
    List<AREffect> filters = new ArrayList<>();
    List<AREffect> masks = new ArrayList<>();
    List<AREffect> actions = new ArrayList<>();

    /**
     * Marked for injection through javax.inject. It fills all three lists before any getter can be
     * reached. The "none" entries pass 0 in place of a drawable id.
     */
    @Inject
    public AssetsRepositoryImpl() {
        filters.add(new AREffect(AREffect.SLOT_FILTER, "back_white", AREffect.EffectTypeFilter, R.drawable.back_white, new AREffect.Options()));
        filters.add(new AREffect(AREffect.SLOT_FILTER, "back_pink", AREffect.EffectTypeFilter, R.drawable.back_pink, new AREffect.Options()));
        filters.add(new AREffect(AREffect.SLOT_FILTER, "back_cyan", AREffect.EffectTypeFilter, R.drawable.back_cyan, new AREffect.Options()));
        filters.add(new AREffect(AREffect.SLOT_FILTER, "back_yellow", AREffect.EffectTypeFilter, R.drawable.back_yellow, new AREffect.Options()));
        filters.add(new AREffect(AREffect.SLOT_FILTER, "spongebobback", AREffect.EffectTypeFilter, R.drawable.spongebobback, new AREffect.Options()));
        filters.add(new AREffect(AREffect.SLOT_FILTER, "back_night", AREffect.EffectTypeFilter, R.drawable.back_night, new AREffect.Options()));
        filters.add(new AREffect(AREffect.SLOT_FILTER, "back_blue", AREffect.EffectTypeFilter, R.drawable.back_blue, new AREffect.Options()));
        // "none" is the last filter but the first action. Its getEffectPath returns null, so
        // choosing it loads no asset for that slot.
        filters.add(new AREffect(AREffect.SLOT_FILTER, "none", AREffect.EffectTypeFilter, 0, new AREffect.Options()));

        actions.add(new AREffect(AREffect.SLOT_EFFECTS, "none", AREffect.EffectTypeAction, 0, new AREffect.Options()));

        // Only fire, heart, rainbow and bubble set the open-mouth hint. Every other entry keeps
        // both Options flags false, and no entry in the catalog turns on the slider.
        actions.add(new AREffect(AREffect.SLOT_EFFECTS, "fire", AREffect.EffectTypeAction, R.drawable.action_fire, new AREffect.Options().setShowOpenMouthHint(true)));
        actions.add(new AREffect(AREffect.SLOT_EFFECTS, "blizzard", AREffect.EffectTypeAction, R.drawable.action_blizzard, new AREffect.Options()));
        actions.add(new AREffect(AREffect.SLOT_EFFECTS, "rain", AREffect.EffectTypeAction, R.drawable.action_rainpro, new AREffect.Options()));
        actions.add(new AREffect(AREffect.SLOT_EFFECTS, "heart", AREffect.EffectTypeAction, R.drawable.action_heartbursteffect, new AREffect.Options().setShowOpenMouthHint(true)));
        actions.add(new AREffect(AREffect.SLOT_EFFECTS, "rainbow", AREffect.EffectTypeAction, R.drawable.action_rainbow, new AREffect.Options().setShowOpenMouthHint(true)));
        actions.add(new AREffect(AREffect.SLOT_EFFECTS, "bubble", AREffect.EffectTypeAction, R.drawable.action_bubble, new AREffect.Options().setShowOpenMouthHint(true)));

        // There is no "none" entry among the masks, so getEffectPath returns a non-null asset path
        // for every mask.
        masks.add(new AREffect(AREffect.SLOT_MASKS, "rabbit", AREffect.EffectTypeMask, R.drawable.rabbit, new AREffect.Options()));
        masks.add(new AREffect(AREffect.SLOT_MASKS, "pug_anim", AREffect.EffectTypeMask, R.drawable.pug_anim, new AREffect.Options()));
        masks.add(new AREffect(AREffect.SLOT_MASKS, "monkey", AREffect.EffectTypeMask, R.drawable.monkey, new AREffect.Options()));
        masks.add(new AREffect(AREffect.SLOT_MASKS, "pig", AREffect.EffectTypeMask, R.drawable.pig, new AREffect.Options()));
        masks.add(new AREffect(AREffect.SLOT_MASKS, "trump_anim", AREffect.EffectTypeMask, R.drawable.trump_anim, new AREffect.Options()));
        masks.add(new AREffect(AREffect.SLOT_MASKS, "kanye_anim", AREffect.EffectTypeMask, R.drawable.kanye_anim, new AREffect.Options()));
        masks.add(new AREffect(AREffect.SLOT_MASKS, "panda", AREffect.EffectTypeMask, R.drawable.panda, new AREffect.Options()));
        masks.add(new AREffect(AREffect.SLOT_MASKS, "poo", AREffect.EffectTypeMask, R.drawable.poo, new AREffect.Options()));
        masks.add(new AREffect(AREffect.SLOT_MASKS, "cat", AREffect.EffectTypeMask, R.drawable.cat, new AREffect.Options()));
        masks.add(new AREffect(AREffect.SLOT_MASKS, "alien", AREffect.EffectTypeMask, R.drawable.alien, new AREffect.Options()));
        masks.add(new AREffect(AREffect.SLOT_MASKS, "dog", AREffect.EffectTypeMask, R.drawable.dog, new AREffect.Options()));
        masks.add(new AREffect(AREffect.SLOT_MASKS, "chicken", AREffect.EffectTypeMask, R.drawable.chicken, new AREffect.Options()));

    }

    @Override
    public List<AREffect> getFilters() {
        return filters;
    }

    @Override
    public List<AREffect> getMasks() {
        return masks;
    }

    @Override
    public List<AREffect> getEffects() {
        return actions;
    }

    /**
     * Builds a new fixed-size list on every call, so the items are not shared between callers.
     * Arrays.asList rejects add and remove, but the three labels always come back in the order
     * BACKGROUNDS, SUPERMOJI, EFFECTS.
     */
    @Override
    public List<HomeTextItem> getOptions() {
        return Arrays.asList(new HomeTextItem("BACKGROUNDS"),new HomeTextItem("SUPERMOJI"),new HomeTextItem("EFFECTS"));
    }
}
