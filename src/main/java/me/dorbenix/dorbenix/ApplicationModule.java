/*
 * Binds the AssetsRepository interface to AssetsRepositoryImpl, so every injection of the
 * interface receives the implementation.
 */
package me.dorbenix.dorbenix;

import dagger.Binds;
import dagger.Module;

import me.dorbenix.dorbenix.repository.AssetsRepository;
import me.dorbenix.dorbenix.repository.AssetsRepositoryImpl;

@Module
public abstract class ApplicationModule {
    @Binds
    abstract AssetsRepository bindAssetsRepository(AssetsRepositoryImpl assetsRepository);
}
