/*
 * Tracks the selected filter, mask and effect and turns each selection change into view calls and
 * an analytics event. fetchData passes the repository's four lists to the view. Each switch method
 * looks up the chosen entry in its list, sets the hint message, logs the event and loads the entry
 * into its slot. Switches do nothing until setInitialized(true) is called, and tracking reads all
 * three indices together.
 */
package me.dorbenix.dorbenix.screens.home;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.interactors.AssetsInteractor;
import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.repository.AssetsRepository;
import me.dorbenix.dorbenix.tracking.Track;

class HomeScreenPresenter implements HomeScreenContract.Presenter {

  private HomeScreenContract.View view;
  private AssetsInteractor assetsInteractor;
  private AssetsRepository assetsRepository;

  /**
   * -1 means nothing is selected, so a first switch to index 0 is not treated as a repeat.
   */
  private int selectedMaskIndex = -1;
  private int selectedEffectIndex = -1;
  private int selectedFilterIndex = -1;
  private boolean initialized = false;

  @Inject
  HomeScreenPresenter(
      HomeScreenContract.View view,
      AssetsInteractor assetsInteractor,
      AssetsRepository assetsRepository) {
    this.view = view;
    this.assetsInteractor = assetsInteractor;
    this.assetsRepository = assetsRepository;
  }

  @Override
  public void fetchData() {
    view.setupView(
        assetsRepository.getFilters(),
        assetsRepository.getMasks(),
        assetsRepository.getEffects(),
        assetsRepository.getOptions());
  }

  /**
   * The second-face prompt takes priority over the open-mouth hint. The mouth hint shows if the
   * effect's own options request it or if its action's options do; otherwise any shown message is
   * hidden.
   */
  private void handleMessage(AREffect effect) {
    if (effect.getFace2() != null) {
      view.showUserMessage("Try with a Friend", R.drawable.try_with_a_friend);
    } else if (effect.getOptions().isShowOpenMouthHint()
        || (effect.getAction() != null && effect.getAction().getOptions().isShowOpenMouthHint())) {
      view.showUserMessage("Open your mouth", R.drawable.icon_open_mouth);
    } else {
      view.hideUserMessage();
    }
  }

  @Override
  public void switchMask(int index) {
    // A repeat of the current index is ignored. Before initialization the index is not stored, so
    // the same index is accepted once the presenter is initialized.
    if (index != selectedMaskIndex && initialized) {
      selectedMaskIndex = index;
      AREffect eff = assetsRepository.getMasks().get(selectedMaskIndex);
      handleMessage(eff);
      trackEffectChange(Track.FILTER_SELECTED);
      view.switchEffect(eff.getSlotType(), eff.getEffectPath());
      if (eff.getFace2() != null) {
        // The second face goes to the main slot name plus "_f2" at face index 1; for example, slot
        // "mask" becomes "mask_f2".
        view.switchEffect(eff.getSlotType() + "_f2", eff.getFace2().getEffectPath(), 1);
      }
      if (eff.getAction() != null) {
        view.switchEffect(eff.getAction().getSlotType(), eff.getAction().getEffectPath());
      }
      if (eff.getFilter() != null) {
        view.switchEffect(eff.getFilter().getSlotType(), eff.getFilter().getEffectPath());
      }
    }
  }

  @Override
  public void switchEffect(int index) {
    if (index != selectedEffectIndex && initialized) {
      selectedEffectIndex = index;
      AREffect eff = assetsRepository.getEffects().get(selectedEffectIndex);
      handleMessage(eff);
      trackEffectChange(Track.FILTER_SELECTED);
      view.switchEffect(eff.getSlotType(), eff.getEffectPath());
    }
  }

  @Override
  public void switchFilter(int index) {
    if (index != selectedFilterIndex && initialized) {
      selectedFilterIndex = index;
      AREffect eff = assetsRepository.getFilters().get(selectedFilterIndex);
      handleMessage(eff);
      trackEffectChange(Track.FILTER_SELECTED);
      view.switchEffect(eff.getSlotType(), eff.getEffectPath());
    }
  }

  @Override
  public void trackEffectChange(String eventName) {
    Map<String, String> params = new HashMap<>();
    // Only indices above 0 are reported, so both -1 and the first list entry are left out. For
    // example, with mask 2, filter 0 and effect -1, params holds only "mask".
    if (selectedEffectIndex > 0)
      params.put("action", assetsRepository.getEffects().get(selectedEffectIndex).getEffectName());
    if (selectedFilterIndex > 0)
      params.put("filter", assetsRepository.getFilters().get(selectedFilterIndex).getEffectName());
    if (selectedMaskIndex > 0)
      params.put("mask", assetsRepository.getMasks().get(selectedMaskIndex).getEffectName());
    Track.event(eventName, params);
  }

  @Override
  public void setInitialized(boolean initialized) {
    this.initialized = initialized;
  }
}
