/*
 * Builds a lookup table from a pair of app label and numeric id to the package names under which
 * that app can be installed. The static appPackages() delegates to the single INSTANCE builder,
 * which creates a new HashMap with thirteen entries on every call. Callers therefore get
 * independent copies they may change. Keys are kotlin Pair values, which compare by both
 * components, so a lookup needs the exact label and id together.
 */
package app.commands2;

import app.watch.CharacteristicHandler;

import kotlin.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state of its own. The package table comes from
 * INSTANCE.
 */
public final class SocialAppPackages {
  /**
   * This builder holds no fields, so one shared instance serves every call.
   */
  public static final SocialAppPackages.PackageMapBuilder INSTANCE =
      new SocialAppPackages.PackageMapBuilder();

  /** The package table as the notification listener reads it. */
  public static Map<Pair<String, Integer>, String[]> appPackages() {
    // Rebuilds the map on each call. Repeated calls cost a fresh allocation, and changes made to
    // one result never appear in another.
    return INSTANCE.buildPackageMap();
  }

  /**
   * Produces the label-and-id to package-names table, allocating a new map and new arrays on each
   * call.
   */
  public static final class PackageMapBuilder {
    // Maps each app's name and numeric id to the package names it is published under.
    public final Map<Pair<String, Integer>, String[]> buildPackageMap() {
      // The raw Map type lets the typed puts below go through unchecked. HashMap does not keep
      // insertion order, so readers must not rely on the order entries are listed here. All
      // thirteen ids are distinct. Several labels map to more than one package; for example, id 26
      // maps to four names.
      Map pairs = new HashMap<>();
      ((Map) pairs)
          .put(
              new Pair<>("WhatsApp", 7),
              new String[] {"com.whatsapp", "com.whatsapp.w4b"});
      ((Map) pairs)
          .put(
              new Pair<>("Skype", 8),
              new String[] {"com.skype.raider", "com.skype.m2", "com.microsoft.office.lync15"});
      ((Map) pairs)
          .put(
              new Pair<>("Facebook", 5),
              new String[] {"com.facebook.katana", "com.facebook.lite"});
      ((Map) pairs)
          .put(
              new Pair<>("Twitter", 6),
              new String[] {"com.twitter.android", "com.twitter.android.lite"});
      ((Map) pairs)
          .put(
              new Pair<>("Messenger", 9),
              new String[] {"com.facebook.orca", "com.facebook.mlite"});
      ((Map) pairs)
          .put(
              new Pair<>("Instagram", 13),
              new String[] {"com.instagram.android"});
      ((Map) pairs)
          .put(
              new Pair<>("LinkedIn", 12),
              new String[] {"com.linkedin.android", "com.linkedin.android.lite"});
      ((Map) pairs)
          .put(
              new Pair<>("Youtube", 23),
              new String[] {
                "com.google.android.apps.youtube.kids",
                "com.google.android.apps.youtube.music",
                "com.google.android.youtube"
              });
      ((Map) pairs)
          .put(
              new Pair<>("Telegram", 24),
              new String[] {"org.telegram.messenger"});
      ((Map) pairs)
          .put(
              new Pair<>("Gmail", 19),
              new String[] {"com.google.android.gm", "com.google.android.gm.lite"});
      ((Map) pairs)
          .put(
              new Pair<>("Snapchat", 17),
              new String[] {"com.snapchat.android"});
      ((Map) pairs)
          .put(
              new Pair<>("Paytm", 26),
              new String[] {
                "net.one97.paytm", "com.paytm.business", "com.paytmmoney", "com.paytmmall"
              });
      ((Map) pairs).put(new Pair<>("Others", 4), new String[] {""});
      // Returned under the generic type. Callers receive arrays they can alter, but the next call
      // builds new ones.
      return pairs;
    }
  }
}
