/*
 * Supplies the home graph's view, which is the activity passed in, and its presenter, a
 * Dagger-built HomeScreenPresenter returned as the contract type.
 */
package me.dorbenix.dorbenix.screens.home;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeModule {
    private final HomeActivity activity;

    public HomeModule(HomeActivity activity) {
        this.activity = activity;
    }

    @Provides
    HomeScreenContract.View provideView() {
        return activity;
    }

    @Provides
    HomeScreenContract.Presenter providePresenter(HomeScreenPresenter presenter) {
        return presenter;
    }
}
