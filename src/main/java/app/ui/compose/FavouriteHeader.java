package app.ui.compose;

import androidx.compose.runtime.Composer;

/**
 * Lets compiled composable lambdas call the header composable of FavouriteHeader.kt in its compiled
 * form, with the composer, change flags and default mask they pass.
 */
public final class FavouriteHeader {

  private FavouriteHeader() {}

  public static void showHeader(int title, Integer description, Composer composer, int changed, int defaults) {
    FavouriteHeaderKt.showHeader(title, description, composer, changed, defaults);
  }
}
