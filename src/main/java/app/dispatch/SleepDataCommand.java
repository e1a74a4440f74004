/*
 * Collects sleep records from the device and returns them as one list. execute starts the timer,
 * installs listener as the sender's data listener, then writes three requests: code 50 with no
 * payload, and code 51 with payloads 3 and 4. Each listener callback runs addSleepRecord, which
 * turns one SleepInfo into an RDTSleep with timed stages and counts pendingCount down from 3. When
 * the count reaches zero, the timer stops, the list is delivered as Result.Success and the command
 * is removed from the manager. If fewer than three callbacks arrive, onTimeout reports false
 * instead.
 */
package app.dispatch;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import app.bluetooth.Connection;
import kotlin.collections.CollectionsKt;
import app.core.model.SleepItem;
import app.core.model.SleepStage;
import app.device.SleepInfo;
import app.listeners.SleepCallback;
import app.response.ParcelUtils;
import app.bluetooth.MessageSender;
import app.util.Builders;
import app.util2.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import titan.commons.CoreSleep;
import titan.commons.RDTSleep;

public final class SleepDataCommand extends TimedCommand implements DafitCommand {
   public DataCallback<ArrayList<CoreSleep>> callback;
   /**
    * Starts at 3, one for each request written in execute. Every call to addSleepRecord counts,
    * including calls with null or empty data.
    */
   public final AtomicInteger pendingCount;
   public final SleepCallback listener;
   public final ArrayList<CoreSleep> sleepList;
   public final UUID uuid;
   /**
    * When true, REM minutes are part of the total used to step back from the end of sleep. The
    * constructor sets it to true.
    */
   public boolean useOffset;

   public SleepDataCommand(DataCallback<ArrayList<CoreSleep>> dataCallback) {
      super(0);
      this.useOffset = true;
      Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
      this.callback = dataCallback;
      this.pendingCount = new AtomicInteger(3);
      // onSleepRecord forwards the device's type, while onSleepInfo passes -2, which
      // addSleepRecord treats as today.
      this.listener = new SleepCallback() {
         @Override
         public final void onSleepRecord(int type, SleepInfo sleepInfo) {
            SleepDataCommand.this.addSleepRecord(sleepInfo, type);
         }

         @Override
         public final void onSleepInfo(SleepInfo sleepInfo) {
            SleepDataCommand.this.addSleepRecord(sleepInfo, -2);
         }
      };
      this.sleepList = new ArrayList<>();
      this.uuid = UUID.randomUUID();
   }

   public final void addSleepRecord(SleepInfo sleepInfo, int type) {
      // Each record is printed as JSON to standard output before it is processed.
      String message = "DAFIT_SLEEP_COMMAND: Type = " + type + " " + new Gson().toJson(sleepInfo);
      System.out.println(message);
      Date date;
      // Chooses the day a record belongs to: -2 is today, 3 is one day back, 4 is two days back,
      // and any other type uses the current date.
      if (type != -2) {
         if (type != 3) {
            if (type != 4) {
               date = new Date();
            } else {
               Calendar calendar = CommonUtils.newEnglishCalendar();
               // Field 6 is Calendar.DAY_OF_YEAR, so this moves the date back two days.
               calendar.add(6, -2);
               date = calendar.getTime();
               Intrinsics.checkNotNullExpressionValue(date, "cal.time");
            }
         } else {
            Calendar calendar = CommonUtils.newEnglishCalendar();
            calendar.add(6, -1);
            date = calendar.getTime();
            Intrinsics.checkNotNullExpressionValue(date, "cal.time");
         }
      } else {
         date = CommonUtils.today().getTime();
         Intrinsics.checkNotNullExpressionValue(date, "getTodayCalendar().time");
      }

      // All stage times below are anchored at midnight of this day.
      Date day = CommonUtils.startOfDay(date);
      if (sleepInfo != null) {
         List<SleepInfo.SleepDetail> details = sleepInfo.details;
         // A null SleepInfo or an empty details list adds nothing to sleepList but still counts
         // toward pendingCount below.
         if (details != null && !details.isEmpty()) {
            Intrinsics.checkNotNullExpressionValue(details, "crpSleepInfo.details");
            // The last detail's time is read as minutes after midnight and taken as the end of
            // sleep. For example, 450 gives hour 7 and minute 30.
            int endMinute = CollectionsKt.last(details).time;
            Calendar calendar = CommonUtils.toCalendar(CommonUtils.startOfDay(day));
            int hour = endMinute / 60;
            // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so the calendar
            // lands exactly on the end time.
            calendar.set(11, hour);
            int minute = endMinute % 60;
            calendar.set(12, minute);
            calendar.set(13, 0);
            calendar.set(14, 0);
            // Steps back by the total sleep time to reach the first detail's start
            calendar.add(12, -((this.useOffset ? sleepInfo.deepTime + sleepInfo.remTime : sleepInfo.deepTime) + sleepInfo.lightTime + sleepInfo.awakeTime));
            // Example: with useOffset true, deep 120, REM 60, light 200 and awake 20, the code
            // steps back 400 minutes, so an end of 07:30 puts the first stage at 00:50. With
            // useOffset false the 60 REM minutes are left out and the first stage starts at 01:50.
            // A total longer than the end time moves the start into the previous day.
            TreeMap<Long, SleepItem> stages = new TreeMap<>();
            // Each detail starts where the previous one ended: its start in millis becomes the
            // key, then the calendar moves forward by its duration. The TreeMap keeps stages in
            // time order. A zero-duration detail shares its key with the next detail, which
            // replaces it.
            for (SleepInfo.SleepDetail detail : details) {
               Long start = calendar.getTimeInMillis();
               int duration = detail.duration;
               int stageType = detail.stageType;
               // Stage codes map 0 to AWAKE_SLEEP, 1 to SHALLOW_SLEEP, 2 to DEEP_SLEEP, 3 to
               // REM_SLEEP, and anything else to NONE.
               SleepStage stage = stageType != 0
                       ? stageType != 1 ? stageType != 2 ? stageType != 3 ? SleepStage.NONE : SleepStage.REM_SLEEP : SleepStage.DEEP_SLEEP
                       : SleepStage.SHALLOW_SLEEP : SleepStage.AWAKE_SLEEP;
               stages.put(start, new SleepItem(duration, stage));
               calendar.add(12, detail.duration);
            }

            int score = sleepInfo.score;
            int awakeTime = sleepInfo.awakeTime;
            long lightTime = sleepInfo.lightTime;
            long deepTime = sleepInfo.deepTime;
            long remTime = sleepInfo.remTime;
            // hour and minute here are the computed end of sleep, not its start.
            this.sleepList.add(new RDTSleep(day, hour, minute, 0L, 0L, score, 0, 0, 0, 0, awakeTime, lightTime, deepTime, remTime, stages));
         }
      }

      // Only the call that brings the count to exactly zero delivers the list and unregisters the
      // command.
      if (this.pendingCount.decrementAndGet() == 0) {
         this.stop();
         this.callback.onSuccess(new Result.Success<>(this.sleepList));
         DafitCommunicationManager manager = DafitCommunicationManager.instance;
         Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
         manager.removeCommand(this.getUuid());
      }
   }

   @Override
   public final void execute() {
      this.start();
      DafitCommunicationManager manager = DafitCommunicationManager.instance;
      Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
      Connection connection = manager.getConnection();
      if (connection != null) {
         // The listener is installed before any request is written, so replies to the writes can
         // reach addSleepRecord.
         SleepCallback sleepCallback = this.listener;
         ((MessageSender) connection).state.dataListener = sleepCallback;
      }

      manager = DafitCommunicationManager.instance;
      Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
      connection = manager.getConnection();
      if (connection != null) {
         MessageSender sender = (MessageSender) connection;
         sender.state.logRawData = false;
         sender.writeBytes(ParcelUtils.buildPacket(50, null));
      }

      manager = DafitCommunicationManager.instance;
      Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
      connection = manager.getConnection();
      if (connection != null) {
         MessageSender sender = (MessageSender) connection;
         sender.state.logParsedData = false;
         sender.writeBytes(ParcelUtils.buildPacket(51, new byte[]{3}));
      }

      manager = DafitCommunicationManager.instance;
      Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
      connection = manager.getConnection();
      if (connection != null) {
         MessageSender sender = (MessageSender) connection;
         sender.state.logParsedData = false;
         sender.writeBytes(ParcelUtils.buildPacket(51, new byte[]{4}));
      }
   }

   public final UUID getUuid() {
      UUID value = this.uuid;
      Intrinsics.checkNotNullExpressionValue(value, "uuid");
      return value;
   }

   @Override
   public final void onTimeout() {
      // Reached when fewer than three records arrived in time. Any records already gathered in
      // sleepList are not delivered.
      Builders.emitFlag(false, this.callback);
      DafitCommunicationManager manager = DafitCommunicationManager.instance;
      Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
      manager.removeCommand(this.getUuid());
   }
}
