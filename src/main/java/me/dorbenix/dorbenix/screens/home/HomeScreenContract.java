/*
 * Declares the two sides of the home screen's view–presenter split and a launcher for
 * HomeActivity. The presenter fills the view through setupView with four lists and loads effect
 * slots through the switchEffect overloads. The view reports selections back as list indices.
 */
package me.dorbenix.dorbenix.screens.home;

import android.support.annotation.DrawableRes;

import java.util.List;

import me.dorbenix.dorbenix.base.BaseActivity;
import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.models.HomeTextItem;

public abstract class HomeScreenContract {
  interface View {

    void setupView(
        List<AREffect> filters,
        List<AREffect> masks,
        List<AREffect> effects,
        List<HomeTextItem> options);

    void showUserMessage(String messageText, @DrawableRes int iconResId);

    void hideUserMessage();

    void showMouthOpenMessage();

    void hideMouthOpenMessage();

    void switchEffect(String slotName, String filePath);

    /**
     * This overload carries a face index; the presenter passes 1 when it loads a mask's
     * second-face effect.
     */
    void switchEffect(String slotName, String filePath, int index);
  }

  interface Presenter {
    void fetchData();

    void switchMask(int index);

    void switchEffect(int index);

    void switchFilter(int index);

    void trackEffectChange(String eventName);

    void setInitialized(boolean isInitialized);
  }

  /**
   * Hands HomeActivity's class to the caller activity's startActivityPushWithClearTask.
   */
  public static void start(BaseActivity context) {
    context.startActivityPushWithClearTask(HomeActivity.class);
  }
}
