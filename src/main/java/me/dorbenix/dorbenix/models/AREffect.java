/*
 * Describes one selectable AR effect: the slot list it belongs to, its name, its kind, a drawable
 * thumbnail id and display options. The name doubles as the asset location, which getEffectPath
 * builds unless the name marks an effect with no asset. Other AREffect instances can be attached
 * as action, filter and face2 to face4. The constructor sets all of them to null, so they exist
 * only after the matching setter is called.
 */
package me.dorbenix.dorbenix.models;

public class AREffect {
    public static final String EffectTypeFilter = "filter";
    public static final String EffectTypeMask = "mask";
    public static final String EffectTypeAction = "action";

    /**
     * Slot names say which list an effect is grouped under. They are separate strings from the
     * type constants above, so slot values should be compared only against these.
     */
    public static final String SLOT_EFFECTS = "effects";
    public static final String SLOT_MASKS = "masks";
    public static final String SLOT_FILTER = "filters";

    private String slotType;
    private String effectName;
    private String effectType;
    private int thumbnailResource;
    private Options options;
    /**
     * Linked effects to combine with this one; each stays null until its setter is called.
     */
    private AREffect action;
    private AREffect filter;
    private AREffect face2;

    public AREffect getFace2() {
        return face2;
    }

    public void setFace2(AREffect face2) {
        this.face2 = face2;
    }

    public AREffect getFace3() {
        return face3;
    }

    public void setFace3(AREffect face3) {
        this.face3 = face3;
    }

    public AREffect getFace4() {
        return face4;
    }

    public void setFace4(AREffect face4) {
        this.face4 = face4;
    }

    private AREffect face3;
    private AREffect face4;

    public AREffect(String slotType, String effectName, String effectType, int thumbnailResource, Options options) {
        this.slotType = slotType;
        this.effectName = effectName;
        this.effectType = effectType;
        this.thumbnailResource = thumbnailResource;
        this.options = options;
        this.action = null;
        this.filter = null;
        this.face2 = null;
        this.face3 = null;
        this.face4 = null;
    }

    public String getSlotType() {
        return slotType;
    }

    public String getEffectName() {
        return effectName;
    }

    /**
     * Returns null for "none" and "me"; any other name is appended to the Android asset URL
     * prefix, so "fire" yields that prefix followed by fire. effectName must be non-null, because
     * equals is called on it.
     */
    public String getEffectPath() {
        // "none" and "me" have no asset file
        if (effectName.equals("none") || effectName.equals("me") ) {
            return null;
        }else{
            return "file:///android_asset/" + effectName;
        }
    }

    public String getEffectType() {
        return effectType;
    }

    public int getThumbnailResource() {
        return thumbnailResource;
    }

    public Options getOptions() {
        return options;
    }

    public AREffect getAction() {
        return action;
    }

    public void setAction(AREffect action) {
        this.action = action;
    }

    public AREffect getFilter() {
        return filter;
    }

    public void setFilter(AREffect filter) {
        this.filter = filter;
    }

    /**
     * Mutable display flags set in a chain: each setter returns this, and any flag left unset
     * stays false.
     */
    public static class Options {
        private boolean showOpenMouthHint;
        private boolean showSlider;

        public Options setShowOpenMouthHint(boolean showOpenMouthHint) {
            this.showOpenMouthHint = showOpenMouthHint;
            return this;
        }

        public Options setShowSlider(boolean showSlider) {
            this.showSlider = showSlider;
            return this;
        }

        public boolean isShowOpenMouthHint() {
            return showOpenMouthHint;
        }

        public boolean showSlider() {
            return showSlider;
        }
    }
}
