package app.annotations;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlinx.coroutines.CoroutineScope;

/**
 * The navigation and coroutine-scope lookups the screens and view models call from Java: a
 * fragment's nav controller (the one of the nav host it sits in, or of a nav host itself) and a
 * view model's scope (cancelled when the view model is cleared).
 */
public final class NavigationHelper {
    private NavigationHelper() {
    }

    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static NavController navControllerFor(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static CoroutineScope getScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
