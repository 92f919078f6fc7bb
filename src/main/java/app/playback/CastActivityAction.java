/*
 * Runs one of several fixed actions on a MainActivity, chosen by the index given at construction,
 * and returns Unit from every branch so it fits a Kotlin no-argument callback. A null activity
 * turns every branch into a no-op that still returns Unit.
 */
package app.playback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.brarevel.iptv.MainActivity;
import app.brarevel.iptv.cast.CastRouteChooserActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Activity actions: picture-in-picture, opening the Cast route chooser, and closing the app. */
public final class CastActivityAction implements Function0 {
  public final int index;
  public final MainActivity activity;

  public CastActivityAction(MainActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    // Index 0 enters picture-in-picture, 1 and 2 both open the route chooser, and any other value,
    // negatives included, falls to the default branch.
    switch (index) {
      case 0 -> {
        MainActivity activity = this.activity;
        if (activity != null) {
          activity.enterPictureInPicture(false);
        }
        return Unit.INSTANCE;
      }
      case 1 -> {
        Context context = this.activity;
        if (context != null) {
          // The activity is both the launching Context and the package context of the explicit
          // Intent.
          context.startActivity(new Intent(context, CastRouteChooserActivity.class));
        }
        return Unit.INSTANCE;
      }
      case 2 -> {
        Context context = this.activity;
        if (context != null) {
          context.startActivity(new Intent(context, CastRouteChooserActivity.class));
        }
        return Unit.INSTANCE;
      }
      default -> {
        Activity activity = this.activity;
        if (activity != null) {
          // finishAffinity closes this activity and the activities below it in the same task that
          // share its affinity.
          activity.finishAffinity();
        }
        return Unit.INSTANCE;
      }
    }
  }
}
