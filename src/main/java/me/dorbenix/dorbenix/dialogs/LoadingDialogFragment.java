/*
 * A dialog fragment that shows the loading layout and that the user cannot dismiss.
 */
package me.dorbenix.dorbenix.dialogs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.dorbenix.dorbenix.R;

/**
 * Shows a progress indicator that the user cannot dismiss.
 */
public class LoadingDialogFragment extends DialogFragment {
    public static final String TAG = "LoadingDialogFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blocks back presses and outside taps, so only code that dismisses the fragment closes
        // it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog adds the returned view itself.
        return inflater.inflate(R.layout.dialog_loading, container, false);
    }
}
