/*
 * Injects HomeActivity with the assets exposed by ApplicationComponent and HomeModule's view and
 * presenter.
 */
package me.dorbenix.dorbenix.screens.home;

import dagger.Component;

import me.dorbenix.dorbenix.ApplicationComponent;

@Component(dependencies = ApplicationComponent.class, modules = HomeModule.class)
public interface HomeActivityComponent {
    void inject(HomeActivity activity);
}
