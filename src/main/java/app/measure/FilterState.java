/*
 * Holds the filter evaluation state for one app id: two bit sets, a map of latest timestamps and a
 * map of timestamp lists, all keyed by a target index. applyFilterResult folds each result into
 * these collections. toProto writes them, with the enabled flag and an optional base payload, into
 * a filter state message. State starts either from stored data, disabled with one timestamp per
 * list, or empty and enabled. toProto also sorts the stored lists in place, so it changes state as
 * well as reading it.
 */
package app.measure;

import internal.ExperimentGate;
import internal.MessageBuilder;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FilterState {
  public final FilterHost host;

  /**
   * Optional payload set only by the stored-data constructor; toProto writes it into the state
   * message only when it is non-null.
   */
  public internal.FilterDataProto basePayload;

  /**
   * Indexed by target index and set from a result's flagSet value; toProto converts it to longs
   * with BitSetConverter.
   */
  public BitSet flagSet;

  /**
   * Maps a target index to the latest timestamp seen, in seconds; the stored-data constructor may
   * supply null, and toProto then leaves the field unset.
   */
  public Map<Integer, Long> lastTimestamps;

  public boolean enabled;

  public BitSet flagValues;

  public String appId;

  /**
   * Maps a target index to its timestamps in seconds; both constructors make it non-null.
   */
  public ArrayMap<Integer, List<Long>> listValues;

  /**
   * Returns the filter state protobuf.
   */
  public final internal.FilterStateProto toProto(int i) {
    // Every write to a builder follows the same check: a builder marked shared copies its message
    // and clears the flag first, so later writes skip the copy.
    MessageBuilder stateBuilder = internal.FilterStateProto.newBuilder();
    if (stateBuilder.shared) {
      stateBuilder.copyMessage();
      stateBuilder.shared = false;
    }
    internal.FilterStateProto.setFilterId((internal.FilterStateProto) stateBuilder.message, i);
    boolean enabled = this.enabled;
    if (stateBuilder.shared) {
      stateBuilder.copyMessage();
      stateBuilder.shared = false;
    }
    internal.FilterStateProto.setEnabled((internal.FilterStateProto) stateBuilder.message, enabled);
    if (this.basePayload != null) {
      internal.FilterDataProto filterDataProto = this.basePayload;
      if (stateBuilder.shared) {
        stateBuilder.copyMessage();
        stateBuilder.shared = false;
      }
      internal.FilterStateProto.setBasePayload((internal.FilterStateProto) stateBuilder.message, filterDataProto);
    }
    MessageBuilder dataBuilder = internal.FilterDataProto.newBuilder();
    List<Long> bitSetAsLongList = BitSetConverter.toLongList(this.flagSet);
    if (dataBuilder.shared) {
      dataBuilder.copyMessage();
      dataBuilder.shared = false;
    }
    internal.FilterDataProto.setFlagSet((internal.FilterDataProto) dataBuilder.message, bitSetAsLongList);
    List<Long> bitSetAsLongList2 = BitSetConverter.toLongList(this.flagValues);
    if (dataBuilder.shared) {
      dataBuilder.copyMessage();
      dataBuilder.shared = false;
    }
    internal.FilterDataProto.setFlagValues((internal.FilterDataProto) dataBuilder.message, bitSetAsLongList2);
    List list;
    // A null map leaves the lastTimestamps field unset, while a null listValues below is written
    // as an empty list.
    if (this.lastTimestamps == null) {
      list = null;
    } else {
      List entries = new ArrayList<>(this.lastTimestamps.size());
      for (Integer key : this.lastTimestamps.keySet()) {
        int intValue = key;
        Long value = this.lastTimestamps.get(intValue);
        // Keys whose value is null are skipped, so the output can hold fewer entries than the map.
        if (value != null) {
          MessageBuilder timestampBuilder = internal.LastTimestampProto.newBuilder();
          if (timestampBuilder.shared) {
            timestampBuilder.copyMessage();
            timestampBuilder.shared = false;
          }
          internal.LastTimestampProto.setKey((internal.LastTimestampProto) timestampBuilder.message, intValue);
          long timestamp = value;
          if (timestampBuilder.shared) {
            timestampBuilder.copyMessage();
            timestampBuilder.shared = false;
          }
          internal.LastTimestampProto.setValue((internal.LastTimestampProto) timestampBuilder.message, timestamp);
          entries.add((internal.LastTimestampProto) timestampBuilder.build());
        }
      }
      list = entries;
    }
    if (list != null) {
      if (dataBuilder.shared) {
        dataBuilder.copyMessage();
        dataBuilder.shared = false;
      }
      internal.FilterDataProto.setLastTimestamps((internal.FilterDataProto) dataBuilder.message, list);
    }
    if (this.listValues == null) {
      list = Collections.emptyList();
    } else {
      List entries = new ArrayList<>(this.listValues.B);
      // Each key yields one entry; a null list gives an entry with only its key set.
      for (Integer key : this.listValues.keySet()) {
        MessageBuilder listBuilder = internal.ListValueProto.newBuilder();
        int intValue = key;
        if (listBuilder.shared) {
          listBuilder.copyMessage();
          listBuilder.shared = false;
        }
        internal.ListValueProto.setKey((internal.ListValueProto) listBuilder.message, intValue);
        List<Long> values = this.listValues.getOrDefault(key, null);
        if (values != null) {
          // Sorting happens in place, so the stored list stays in ascending order after this call.
          Collections.sort(values);
          if (listBuilder.shared) {
            listBuilder.copyMessage();
            listBuilder.shared = false;
          }
          internal.ListValueProto.setValues((internal.ListValueProto) listBuilder.message, values);
        }
        entries.add((internal.ListValueProto) listBuilder.build());
      }
      list = entries;
    }
    if (dataBuilder.shared) {
      dataBuilder.copyMessage();
      dataBuilder.shared = false;
    }
    internal.FilterDataProto.setListValues((internal.FilterDataProto) dataBuilder.message, list);
    if (stateBuilder.shared) {
      stateBuilder.copyMessage();
      stateBuilder.shared = false;
    }
    // The data message is built only after all its fields are set, and is then nested into the
    // state message before that message is built.
    internal.FilterStateProto.setFilterData((internal.FilterStateProto) stateBuilder.message, (internal.FilterDataProto) dataBuilder.build());
    return (internal.FilterStateProto) stateBuilder.build();
  }

  /**
   * Applies the specified evaluation result and updates the state.
   */
  public final void applyFilterResult(FilterResult filteringResult) {
    TargetedFilterResult filterResult = (TargetedFilterResult) filteringResult;
    int index;
    // Kind 0 targets an event record and any other kind an item record; either one supplies the
    // index that keys every collection.
    switch (filterResult.kind) {
      case 0:
        index = ((internal.EventRecord) filterResult.target).getIndex();
        break;
      default:
        index = ((internal.ItemRecord) filterResult.target).getIndex();
        break;
    }
    Boolean flagValue = filteringResult.flagValue;
    // A null value leaves the bit unchanged; only a non-null value sets or clears it.
    if (flagValue != null) {
      this.flagValues.set(index, flagValue.booleanValue());
    }
    Boolean flagSetValue = filteringResult.flagSet;
    if (flagSetValue != null) {
      this.flagSet.set(index, flagSetValue.booleanValue());
    }
    if (filteringResult.timestampMillis != null) {
      Long lastTimestamp = this.lastTimestamps.get(index);
      // Division truncates milliseconds to whole seconds, so 5999 becomes 5; the stored value only
      // moves forward, so an older or equal result is ignored.
      long timestampSeconds = filteringResult.timestampMillis / 1000L;
      if (lastTimestamp == null || timestampSeconds > lastTimestamp) {
        this.lastTimestamps.put(index, timestampSeconds);
      }
    }
    if (filteringResult.listTimestampMillis != null) {
      // A missing list is created and put into the map first, so the adds below land in stored
      // state.
      List<Long> list = this.listValues.getOrDefault(index, null);
      if (list == null) {
        list = new ArrayList<>();
        this.listValues.put(index, list);
      }
      // For item records the list is cleared on every result, so it keeps only the newest
      // timestamp.
      if (filterResult.kind != 0) {
        list.clear();
      }
      ExperimentGate.ensureInitialized();
      // With this config flag on, an event record whose isReset is true also empties its list
      // before the add.
      if (((MeasurementContext) this.host.context).factory.isFlagEnabled(this.appId, ConfigKeys.FILTER_TIMESTAMP_FLAG)) {
        boolean reset = false;
        switch (filterResult.kind) {
          case 0:
            reset = ((internal.EventRecord) filterResult.target).isReset();
            break;
          default:
            break;
        }
        if (reset) {
          list.clear();
        }
      }
      ExperimentGate.ensureInitialized();
      boolean skipDuplicates = ((MeasurementContext) this.host.context).factory.isFlagEnabled(this.appId, ConfigKeys.FILTER_TIMESTAMP_FLAG);
      Long timestamp = filteringResult.listTimestampMillis / 1000L;
      // The same flag decides duplicates: with it on, a second result at 5 seconds adds nothing;
      // with it off, the list holds 5 twice.
      if (skipDuplicates) {
        if (!list.contains(timestamp)) {
          list.add(timestamp);
        }
      } else {
        list.add(timestamp);
      }
    }
  }

  /**
   * Builds disabled state from stored data; each stored timestamp becomes a one-element list, and
   * listTimestamps must be non-null.
   */
  public FilterState(FilterHost eventProcessor, String appId, internal.FilterDataProto basePayload, BitSet flagSet, BitSet flagValues, Map<Integer, Long> lastTimestamps, Map<Integer, Long> listTimestamps) {
    this.host = eventProcessor;
    this.appId = appId;
    this.flagSet = flagSet;
    this.flagValues = flagValues;
    this.lastTimestamps = lastTimestamps;
    this.listValues = new ArrayMap<>();
    for (Integer key : listTimestamps.keySet()) {
      List<Long> values = new ArrayList<>();
      values.add(listTimestamps.get(key));
      this.listValues.put(key, values);
    }
    this.enabled = false;
    this.basePayload = basePayload;
  }

  /**
   * Builds empty, enabled state with new collections, so every path in applyFilterResult has a map
   * to write to.
   */
  public FilterState(FilterHost eventProcessor, String analyticsAppData) {
    this.host = eventProcessor;
    this.appId = analyticsAppData;
    this.enabled = true;
    this.flagSet = new BitSet();
    this.flagValues = new BitSet();
    this.lastTimestamps = new ArrayMap<>();
    this.listValues = new ArrayMap<>();
  }
}
