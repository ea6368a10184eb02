package me.dorbenix.dorbenix.dialogs;

/**
 * The loading dialog shown while the AR engine starts.
 */
public class InitialLoadingDialogFragment extends LoadingDialogFragment {
    public static final String TAG = "InitialLoadingDialogFragment";
}
