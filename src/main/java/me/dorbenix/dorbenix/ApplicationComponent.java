package me.dorbenix.dorbenix;

import dagger.Component;

import me.dorbenix.dorbenix.interactors.AssetsInteractor;
import me.dorbenix.dorbenix.repository.AssetsRepository;

/**
 * App-level component; screen components depend on it for the assets.
 */
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {
    AssetsRepository assetsRepository();

    AssetsInteractor assetsInteractor();
}
