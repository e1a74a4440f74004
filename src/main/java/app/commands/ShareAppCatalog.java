package app.commands;

import app.core.model.DeviceModel;
import app.watch.CharacteristicHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Lookup table from an app name and numeric id to the Android package names that id covers.
 */
public final class ShareAppCatalog implements CharacteristicHandler {
  public static final AppPackageTable Companion = new AppPackageTable();

  public static final class AppPackageTable {

    /**
     * Builds a new HashMap on every call, so a caller may change the result without affecting
     * later calls. Iteration order does not follow the order of the puts below.
     */
    public final Map<qm.g_2<String, Integer>, String[]> packagesFor(DeviceModel productCode) {
      a0.l_2.f(productCode, "productCode");
      Map packageMap = new HashMap<>();

      // One id can cover several packages. For example, id 8 matches both "com.whatsapp" and
      // "com.whatsapp.w4b", so any one of them maps to 8.
      packageMap.put(new qm.g_2<>("Facebook", 4), new String[]{"com.facebook.katana", "com.facebook.lite"});
      packageMap.put(new qm.g_2<>("Twitter", 5), new String[]{"com.twitter.android", "com.twitter.android.lite"});
      packageMap.put(new qm.g_2<>("Instagram", 6), new String[]{"com.instagram.android"});
      packageMap.put(new qm.g_2<>("Skype", 7), new String[]{"com.skype.raider", "com.skype.m2", "com.microsoft.office.lync15"});
      packageMap.put(new qm.g_2<>("WhatsApp", 8), new String[]{"com.whatsapp", "com.whatsapp.w4b"});
      packageMap.put(new qm.g_2<>("Messenger", 12), new String[]{"com.facebook.orca", "com.facebook.mlite"});
      packageMap.put(new qm.g_2<>("Telegram", 14), new String[]{"org.telegram.messenger"});
      packageMap.put(new qm.g_2<>("Viber", 15), new String[]{"com.viber.voip"});
      packageMap.put(new qm.g_2<>("Gmail", 17), new String[]{"com.google.android.gm", "com.google.android.gm.lite"});
      packageMap.put(new qm.g_2<>("Calendar", 18), new String[]{"com.google.android.calendar"});
      packageMap.put(new qm.g_2<>("Dailyhunt", 19), new String[]{"com.eterno", "com.eterno.go"});
      packageMap.put(new qm.g_2<>("Outlook", 20), new String[]{"com.microsoft.office.outlook"});
      packageMap.put(new qm.g_2<>("Inshorts", 22), new String[]{"com.nis.app"});
      packageMap.put(new qm.g_2<>("PhonePe", 23), new String[]{"com.phonepe.app"});
      packageMap.put(new qm.g_2<>("GPay", 24), new String[]{"com.google.android.apps.nbu.paisa.user"});
      packageMap.put(new qm.g_2<>("Paytm", 25), new String[]{"net.one97.paytm", "com.paytm.business", "com.paytmmoney", "com.paytmmall"});
      packageMap.put(new qm.g_2<>("Swiggy", 26), new String[]{"in.swiggy.android"});
      packageMap.put(new qm.g_2<>("Zomato", 27), new String[]{"com.application.zomato"});
      packageMap.put(new qm.g_2<>("Uber", 28), new String[]{"com.ubercab"});
      packageMap.put(new qm.g_2<>("Ola", 29), new String[]{"com.olacabs.customer"});
      packageMap.put(new qm.g_2<>("Caldabex Reflex World", 30), new String[]{"com.titan.caldabex.reflex"});
      packageMap.put(new qm.g_2<>("Snapchat", 31), new String[]{"com.snapchat.android"});
      packageMap.put(new qm.g_2<>("Snapchat", 31), new String[]{"com.snapchat.android"});

      // Ids are not contiguous. 9 to 11, 13, 16 and 21 have no entry.
      packageMap.put(new qm.g_2<>("YT Music", 32), new String[]{"com.google.android.apps.youtube.music"});

      // Id 33 exists only for the three models tested here. For any other model there is no
      // "Youtube" key, so those packages match no entry.
      DeviceModel.Companion companion = DeviceModel.Companion;
      if (companion.isReflexPlayPlus(productCode.getCode()) ||
          companion.isReflexPlay(productCode.getCode()) ||
          companion.isSmartTalk(productCode.getCode())) {
        String[] youtubePackages = new String[]{"com.google.android.apps.youtube.kids", "com.google.android.youtube"};
        packageMap.put(new qm.g_2<>("Youtube", 33), youtubePackages);
      }

      // Entries after the model check are added for every model, whatever the check returns.
      packageMap.put(new qm.g_2<>("LinkedIn", 34), new String[]{"com.linkedin.android", "com.linkedin.android.lite"});
      packageMap.put(new qm.g_2<>("Amazon", 35), new String[]{"in.amazon.mShop.android.shopping"});
      packageMap.put(new qm.g_2<>("Flipkart", 36), new String[]{"com.flipkart.android"});
      packageMap.put(new qm.g_2<>("Netflix", 37), new String[]{"com.netflix.mediaclient"});
      packageMap.put(new qm.g_2<>("Hotstar", 38), new String[]{"in.startv.hotstar", "in.startv.hotstaronly", "in.startv.hotstar.dplus"});
      packageMap.put(new qm.g_2<>("Prime", 39), new String[]{"com.amazon.avod.thirdpartyclient", "com.amazon.amazonvideo.livingroom"});
      packageMap.put(new qm.g_2<>("Google Chat", 40), new String[]{"com.google.android.apps.dynamite"});

      packageMap.put(new qm.g_2<>("Others", 128), new String[]{""});
      return packageMap;
    }
  }
}
