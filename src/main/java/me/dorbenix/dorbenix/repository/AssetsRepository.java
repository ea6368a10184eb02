/*
 * Supplies the filter, mask and effect lists and the home selector's text options.
 */
package me.dorbenix.dorbenix.repository;

import java.util.List;

import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.models.HomeTextItem;

public interface AssetsRepository {
    List<AREffect> getFilters();

    List<AREffect> getMasks();

    List<AREffect> getEffects();

    List<HomeTextItem> getOptions();
}
