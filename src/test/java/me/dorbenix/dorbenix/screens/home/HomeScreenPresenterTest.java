/*
 * Tests HomeScreenPresenter against a RecordingView that turns the message and effect-switch calls
 * into strings in the calls list and ignores the other view methods. The real AssetsInteractor and
 * AssetsRepositoryImpl are used, so the indices refer to the app's actual catalog. The tests check
 * that picks do nothing until setInitialized(true), that repeated picks are ignored, which effects
 * show the mouth hint, and which names are logged as analytics events.
 */
package me.dorbenix.dorbenix.screens.home;

import static me.dorbenix.dorbenix.AppDriver.firebaseEvents;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.interactors.AssetsInteractor;
import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.models.HomeTextItem;
import me.dorbenix.dorbenix.repository.AssetsRepositoryImpl;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenPresenterTest {

    /**
     * Filled by RecordingView; JUnit makes a new test instance per method, so each test starts
     * with it empty.
     */
    private final List<String> calls = new ArrayList<>();
    private HomeScreenPresenter presenter;

    @Before
    public void setUp() {
        presenter = new HomeScreenPresenter(new RecordingView(), new AssetsInteractor(), new AssetsRepositoryImpl());
    }

    @Test
    public void picksBeforeInitializedAndRepeatedPicksAreIgnored() {
        // Before setInitialized(true), no pick reaches the view.
        presenter.switchEffect(1);
        presenter.switchMask(1);
        presenter.switchFilter(1);
        assertTrue(calls.isEmpty());
        presenter.setInitialized(true);
        presenter.switchMask(1);
        calls.clear();
        // Picking the mask already in its slot makes no call.
        presenter.switchMask(1);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void mouthHintShowsOnlyForEffectsThatAskForIt() {
        presenter.setInitialized(true);
        String show = "show Open your mouth " + R.drawable.icon_open_mouth;
        // The first call after picking effects 0 to 6 in turn: effects 1, 4, 5 and 6 show the
        // mouth message with its icon, and the others hide it.
        List<String> expected = Arrays.asList("hide", show, "hide", "hide", show, show, show);
        for (int index = 0; index < expected.size(); index++) {
            calls.clear();
            presenter.switchEffect(index);
            assertEquals(expected.get(index), calls.get(0));
        }
        calls.clear();
        presenter.switchMask(0);
        // A mask pick hides the message and then loads the asset through the two-argument
        // switchEffect, without an index.
        assertEquals(Arrays.asList("hide", "switch masks file:///android_asset/rabbit"), calls);
    }

    @Test
    public void trackedNamesLeaveIndexZeroOut() {
        presenter.setInitialized(true);
        presenter.switchEffect(0);
        presenter.switchMask(0);
        presenter.switchFilter(1);
        List<String> events = firebaseEvents();
        // Only the filter is logged, since index 0 picks are not included in event names.
        assertEquals("filter_selected Bundle[{content_type= filter:back_pink}]", events.get(events.size() - 1));
        presenter.switchEffect(2);
        presenter.trackEffectChange("Photo Taken");
        events = firebaseEvents();
        // The photo event lists the current effect and filter, in either order, each after a
        // space; the index-0 mask is absent.
        assertTrue(events.get(events.size() - 1).matches("photo_taken Bundle\\[\\{content_type=( (action:blizzard|filter:back_pink)){2}}]"));
    }

    /**
     * Records show and hide messages, and both switchEffect forms, into calls; the other view
     * calls do nothing.
     */
    private class RecordingView implements HomeScreenContract.View {
        @Override
        public void setupView(List<AREffect> filters, List<AREffect> masks, List<AREffect> effects, List<HomeTextItem> options) {
        }

        @Override
        public void showUserMessage(String messageText, int iconResId) {
            calls.add("show " + messageText + " " + iconResId);
        }

        @Override
        public void hideUserMessage() {
            calls.add("hide");
        }

        @Override
        public void showMouthOpenMessage() {
        }

        @Override
        public void hideMouthOpenMessage() {
        }

        @Override
        public void switchEffect(String slotName, String filePath) {
            calls.add("switch " + slotName + " " + filePath);
        }

        @Override
        public void switchEffect(String slotName, String filePath, int index) {
            calls.add("switch " + slotName + " " + filePath + " " + index);
        }
    }
}
