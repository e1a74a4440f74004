/*
 * Configures the default Firebase Remote Config instance once, when this class is first loaded.
 * Fetches get no minimum interval, and in-app defaults are read from an XML resource whose entry
 * elements each hold a key and a value. The parser walks the XML as a stream of events and
 * remembers the latest start tag, so that text can be assigned to key or value; it commits the
 * pair when the entry closes. Settings and defaults are both applied through asynchronous calls
 * whose tasks are not awaited. Loading the class requires the default FirebaseApp to be
 * initialized already, since both getInstance calls depend on it.
 */
package app.dashboard.data;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.titan.smartworld.R;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class RemoteConfigDefaults {

   public static final FirebaseRemoteConfig remoteConfig;

   public static final RemoteConfigDefaults INSTANCE = new RemoteConfigDefaults();

   /** The Remote Config object, set up with the defaults (Kotlin callers read it by getter). */
   public static FirebaseRemoteConfig getRemoteConfig() {
      return remoteConfig;
   }

   static {
      FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
      remoteConfig = config;
      FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
      // With an interval of zero, cached values never count as fresh, so each fetch goes to the
      // backend instead of reusing the last result.
      settingsBuilder.setMinimumFetchIntervalInSeconds(0L);
      FirebaseRemoteConfigSettings settings = settingsBuilder.build();
      // The returned task is not awaited; the settings take effect asynchronously after this block
      // moves on.
      remoteConfig.setConfigSettingsAsync(settings);
      Context context = FirebaseApp.getInstance().getApplicationContext();
      // Pairs gathered before a parse error stay in this map, because the catch below falls
      // through to setDefaultsAsync with whatever was collected.
      HashMap defaultsMap = new HashMap();
      try {
         Resources resources = context.getResources();
         if (resources == null) {
            Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
         } else {
            // Collects the <key> and <value> texts of each <entry> element
            XmlPullParser parser = resources.getXml(R.xml.remote_config_defaults);
            int eventType = parser.getEventType();
            String tagName = null;
            String key = null;
            String value = null;

            while(true) {
               // Event codes follow XmlPullParser: 1 is END_DOCUMENT, which ends the loop, 2 is
               // START_TAG, 3 is END_TAG and 4 is TEXT.
               if (eventType == 1) {
                  break;
               }

               if (eventType == 2) {
                  // Remembers which element the next text event belongs to.
                  tagName = parser.getName();
               } else if (eventType == 3) {
                  if (parser.getName().equals("entry")) {
                     // An entry missing either child, or whose child is empty and so produces no
                     // text event, is skipped with a warning. A repeated key overwrites the
                     // earlier value: two entries for key a with values x and then y leave a=y.
                     if (key != null && value != null) {
                        defaultsMap.put(key, value);
                     } else {
                        Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                     }

                     // Reset so that one entry's key can never pair with the next entry's value.
                     key = null;
                     value = null;
                  }

                  // Cleared after every end tag, so whitespace between elements is not read as key
                  // or value text.
                  tagName = null;
               } else if (eventType == 4 && tagName != null) {
                  byte tagIndex = -1;
                  // A string switch: the hash picks a case and equals confirms the exact name, so
                  // a tag with a colliding hash still ends at -1.
                  switch(tagName.hashCode()) {
                  case 106079:
                     if (tagName.equals("key")) {
                        tagIndex = 0;
                     }
                     break;
                  case 111972721:
                     if (tagName.equals("value")) {
                        tagIndex = 1;
                     }
                  }

                  if (tagIndex != 0) {
                     if (tagIndex != 1) {
                        // Text directly inside any other element, the entry element included, is
                        // logged and otherwise ignored.
                        Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                     } else {
                        value = parser.getText();
                     }
                  } else {
                     key = parser.getText();
                  }
               }

               // Advances to the next event; a malformed document throws here and lands in the
               // catch.
               eventType = parser.next();
            }
         }
      } catch (XmlPullParserException | IOException e) {
         // Only parse and I/O errors are caught; whatever was collected so far is still applied
         // below.
         Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
      }

      // The pairs become the in-app defaults, stored as the config's defaults container.
      remoteConfig.setDefaultsAsync(defaultsMap);
   }

}
