/*
 * Holds no state or methods; Dagger builds it through the @Inject constructor.
 */
package me.dorbenix.dorbenix.interactors;

import javax.inject.Inject;

public class AssetsInteractor {
    @Inject
    public AssetsInteractor() {
    }
}
