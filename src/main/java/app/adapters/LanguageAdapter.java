/*
 * Builds a language list once, in the constructor, from the languages.json asset. Each entry's
 * code names a drawable used as its icon, and its name is compared with selectedLanguage to mark
 * the selected entry. Entries with blank names are dropped, and the rest are sorted by name,
 * numbered in that order and copied into displayList, which is what the rows show. getFullList
 * exposes the languages list, and row clicks go to a ViewClickListener built with the language,
 * this adapter and 5.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;

import app.callbacks.Dismissible;
import app.databinding.AdapterLanguageBinding;
import app.callbacks.ViewClickListener;
import app.ui.BindingViewHolder;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final Context context;
   public final Dismissible languageListener;
   public final ArrayList<Language> languages;
   /**
    * displayList starts out holding the same Language objects as languages, so a change to one
    * Language shows in both lists.
    */
   public final ArrayList<Language> displayList;
   public Resources resources;

   /** Every language read, unfiltered: the list the language screen's search filters. */
   public final ArrayList<Language> getFullList() {
      return languages;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.adapter_language, parent, false, null);
      return new BindingViewHolder(binding);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Language language = this.displayList.get(position);
      AdapterLanguageBinding binding = (AdapterLanguageBinding)((BindingViewHolder)holder).binding;
      binding.setItem(language);
      // The Language object is captured rather than the position, so a click still reports the
      // right language after displayList is narrowed.
      binding.container.setOnClickListener(new ViewClickListener(language, this, 5));
      binding.executePendingBindings();
   }

   @Override
   public final int getItemCount() {
      return this.displayList.size();
   }

   public LanguageAdapter(Context context, Dismissible listener, String selectedLanguage) {
      this.context = context;
      this.languageListener = listener;
      this.languages = new ArrayList<>();
      this.displayList = new ArrayList<>();
      this.resources = context.getResources();
      String jsonString = null;

      try {
         InputStream inputStream = context.getAssets().open("languages.json");
         // available() sizes the buffer for the whole asset, one read fills it, and the bytes are
         // then decoded as UTF-8.
         byte[] buffer = new byte[inputStream.available()];
         inputStream.read(buffer);
         inputStream.close();
         Charset charset = Charsets.UTF_8;
         jsonString = new String(buffer, charset);
      } catch (IOException e) {
         // the list stays empty when the asset cannot be read
      }

      if (jsonString != null) {
         // index counts only the languages that are kept and is assigned after sorting, so it
         // equals each language's position in the sorted list.
         int index = 0;
         try {
            JSONArray array = new JSONArray(jsonString);
            for (int i = 0; i < array.length(); i++) {
               JSONObject jsonObject = array.getJSONObject(i);
               String code = jsonObject.getString("code");
               String name = jsonObject.getString("name");
               // The code must match a drawable name. getIdentifier returns 0 when none matches,
               // getDrawable then throws, and the catch below ends the loop at that entry.
               int identifier = this.resources.getIdentifier(code, "drawable", this.context.getPackageName());
               Drawable drawable = this.resources.getDrawable(identifier, this.context.getTheme());
               // The match is exact and case-sensitive; Intrinsics.areEqual also accepts nulls
               // without throwing.
               boolean selected = Intrinsics.areEqual(name, selectedLanguage);
               // The blank check runs after the drawable lookup, so a blank entry with an unknown
               // code still ends parsing.
               if (name != null && !StringsKt.isBlank(name)) {
                  this.languages.add(new Language(name, drawable, selected));
               }
            }
         } catch (Exception e) {
            // parsing stops at the first bad entry; the languages read so far are kept
         } finally {
            // finally runs after a parse failure too, so whatever was read is still sorted,
            // numbered and shown.
            ArrayList<Language> languages = this.languages;
            if (languages.size() > 1) {
               // Names are compared in String order, which is case-sensitive; e.g. English sorts
               // before French, but Zulu sorts before english.
               CollectionsKt.sortWith(languages, (first, second) -> ComparisonsKt.compareValues(first.name, second.name));
            }

            for (Language language : this.languages) {
               language.index = index;
               this.displayList.add(language);
               index++;
            }

            this.notifyDataSetChanged();
         }
      }
   }
}
