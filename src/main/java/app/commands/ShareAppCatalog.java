/*
 * Builds, for a given device model, a map from app entries to the Android package names that
 * belong to each app. Each key pairs a display name with a number, each value lists one or more
 * packages, and one entry is included only for certain models. A new HashMap is filled on every
 * call, so a caller may change its result without affecting later calls.
 */
package app.commands;

import app.core.model.DeviceModel;
import app.watch.CharacteristicHandler;

import java.util.HashMap;
import java.util.Map;

public final class ShareAppCatalog {
  /**
   * A static instance so callers reach packagesFor through ShareAppCatalog.Companion without
   * creating the outer class.
   */
  public static final AppPackageTable Companion = new AppPackageTable();

  public static final class AppPackageTable {

    public final Map<kotlin.Pair<String, Integer>, String[]> packagesFor(DeviceModel productCode) {
      // Throws on a null model before any work, since the model code is read further down.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productCode, "productCode");
      // Keys are kotlin Pairs, which compare by both name and number, so a lookup needs both to
      // match; putting an equal pair again replaces the earlier array.
      Map packageMap = new HashMap<>();

      // The map only runs from entry to packages; finding the entry for a given package means
      // scanning every value array.
      packageMap.put(new kotlin.Pair<>("Facebook", 4), new String[]{"com.facebook.katana", "com.facebook.lite"});
      packageMap.put(new kotlin.Pair<>("Twitter", 5), new String[]{"com.twitter.android", "com.twitter.android.lite"});
      packageMap.put(new kotlin.Pair<>("Instagram", 6), new String[]{"com.instagram.android"});
      packageMap.put(new kotlin.Pair<>("Skype", 7), new String[]{"com.skype.raider", "com.skype.m2", "com.microsoft.office.lync15"});
      packageMap.put(new kotlin.Pair<>("WhatsApp", 8), new String[]{"com.whatsapp", "com.whatsapp.w4b"});
      packageMap.put(new kotlin.Pair<>("Messenger", 12), new String[]{"com.facebook.orca", "com.facebook.mlite"});
      packageMap.put(new kotlin.Pair<>("Telegram", 14), new String[]{"org.telegram.messenger"});
      packageMap.put(new kotlin.Pair<>("Viber", 15), new String[]{"com.viber.voip"});
      packageMap.put(new kotlin.Pair<>("Gmail", 17), new String[]{"com.google.android.gm", "com.google.android.gm.lite"});
      packageMap.put(new kotlin.Pair<>("Calendar", 18), new String[]{"com.google.android.calendar"});
      packageMap.put(new kotlin.Pair<>("Dailyhunt", 19), new String[]{"com.eterno", "com.eterno.go"});
      packageMap.put(new kotlin.Pair<>("Outlook", 20), new String[]{"com.microsoft.office.outlook"});
      packageMap.put(new kotlin.Pair<>("Inshorts", 22), new String[]{"com.nis.app"});
      packageMap.put(new kotlin.Pair<>("PhonePe", 23), new String[]{"com.phonepe.app"});
      packageMap.put(new kotlin.Pair<>("GPay", 24), new String[]{"com.google.android.apps.nbu.paisa.user"});
      packageMap.put(new kotlin.Pair<>("Paytm", 25), new String[]{"net.one97.paytm", "com.paytm.business", "com.paytmmoney", "com.paytmmall"});
      packageMap.put(new kotlin.Pair<>("Swiggy", 26), new String[]{"in.swiggy.android"});
      packageMap.put(new kotlin.Pair<>("Zomato", 27), new String[]{"com.application.zomato"});
      packageMap.put(new kotlin.Pair<>("Uber", 28), new String[]{"com.ubercab"});
      packageMap.put(new kotlin.Pair<>("Ola", 29), new String[]{"com.olacabs.customer"});
      packageMap.put(new kotlin.Pair<>("Caldabex Reflex World", 30), new String[]{"com.titan.caldabex.reflex"});
      packageMap.put(new kotlin.Pair<>("Snapchat", 31), new String[]{"com.snapchat.android"});
      packageMap.put(new kotlin.Pair<>("Snapchat", 31), new String[]{"com.snapchat.android"});

      packageMap.put(new kotlin.Pair<>("YT Music", 32), new String[]{"com.google.android.apps.youtube.music"});

      // The entry numbered 33 is added only when the product code passes one of the three model
      // checks; other models get a map without it.
      DeviceModel.Companion companion = DeviceModel.Companion;
      if (companion.isReflexPlayPlus(productCode.getCode()) ||
          companion.isReflexPlay(productCode.getCode()) ||
          companion.isSmartTalk(productCode.getCode())) {
        String[] youtubePackages = new String[]{"com.google.android.apps.youtube.kids", "com.google.android.youtube"};
        packageMap.put(new kotlin.Pair<>("Youtube", 33), youtubePackages);
      }

      // Entries from here on are added for every model, so maps for the two model groups differ by
      // exactly that one conditional entry.
      packageMap.put(new kotlin.Pair<>("LinkedIn", 34), new String[]{"com.linkedin.android", "com.linkedin.android.lite"});
      packageMap.put(new kotlin.Pair<>("Amazon", 35), new String[]{"in.amazon.mShop.android.shopping"});
      packageMap.put(new kotlin.Pair<>("Flipkart", 36), new String[]{"com.flipkart.android"});
      packageMap.put(new kotlin.Pair<>("Netflix", 37), new String[]{"com.netflix.mediaclient"});
      packageMap.put(new kotlin.Pair<>("Hotstar", 38), new String[]{"in.startv.hotstar", "in.startv.hotstaronly", "in.startv.hotstar.dplus"});
      packageMap.put(new kotlin.Pair<>("Prime", 39), new String[]{"com.amazon.avod.thirdpartyclient", "com.amazon.amazonvideo.livingroom"});
      packageMap.put(new kotlin.Pair<>("Google Chat", 40), new String[]{"com.google.android.apps.dynamite"});

      // The last entry uses number 128, well above the 4 to 40 range of the others.
      packageMap.put(new kotlin.Pair<>("Others", 128), new String[]{""});
      return packageMap;
    }
  }
}
