/*
 * Forwards a notification to the connected device under the 5-second timeout inherited from
 * TimedCommand. execute starts the timer and then takes one of two paths. With no model or no
 * firmware version, it finishes at once with success. Otherwise it builds a NotificationInfo,
 * sends an enable packet and then the text, stops the timer and posts a follow-up
 * DispatchRunnable. If the timer fires first, onTimeout reports false and removes this command's
 * callback from the manager by uuid.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import app.bluetooth.MessageSender;
import app.logging.LogLevel;
import app.logging.Logger2;
import app.core.model.NotificationModel;
import protocol.NotificationInfo;
import app.response.ParcelUtils;
import transport.CommandSender;
import app.ui.callbacks.DispatchRunnable;
import app.util.Builders;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import java.util.UUID;

public final class NotificationCommand extends TimedCommand implements DafitCommand {

  public DataCallback<Boolean> callback;

  public NotificationModel notificationInfo;

  public final UUID uuid;

  public NotificationCommand(DataCallback<Boolean> dataCallback) {
    super(5000L, 0);
    uuid = UUID.randomUUID();
    callback = dataCallback;
  }

  @Override
  public void execute() {
    start();
    NotificationModel notificationModel = notificationInfo;
    // Missing data is not treated as failure: the callback gets true and the command is removed
    // from the manager.
    if (notificationModel == null || notificationModel.firmwareVersion == null) {
      stop();
      Builders.emitFlag(true,
          callback);
      DafitManager dafitManager = DafitManager.INSTANCE;
      Objects.requireNonNull(dafitManager, "Dafit communication manager is not initialized.");
      dafitManager.removeCallback(getUuid());
    } else {
      // A non-numeric firmwareVersion makes parseInt throw NumberFormatException here, after the
      // timer has already been started.
      int parseInt = Integer.parseInt(notificationModel.firmwareVersion);
      String processor = notificationModel.processor;
      boolean isGoodix = true;
      // Only the exact string "GOODIX" sets isGoodix; "REALTEK", null or any other value leaves it
      // false.
      if (Intrinsics.areEqual(processor, "REALTEK") || !Intrinsics.areEqual(processor, "GOODIX")) {
        isGoodix = false;
      }
      // The text is the title and the message joined by one space, and an app value of -1 is sent
      // as 128.
      NotificationInfo notificationInfo = new NotificationInfo(notificationModel.title + " " + notificationModel.message, notificationModel.app == -1 ? 128 : notificationModel.app, parseInt, isGoodix);
      Logger2.log(Builders
          .newBuilder("Yawell notification command ")
          .append(new Gson().toJson(notificationInfo))
          .toString(), LogLevel.INFO, 4);
      DafitManager dafitManager = DafitManager.INSTANCE;
      Objects.requireNonNull(dafitManager, "Dafit communication manager is not initialized.");
      CommandSender commandSender = dafitManager.getSender();
      if (commandSender != null) {
        ((MessageSender) commandSender).writeBytes(ParcelUtils.buildPacket(28, new byte[]{(byte) 1}));
      }
      DafitManager dafitManager2 = DafitManager.INSTANCE;
      Objects.requireNonNull(dafitManager2, "Dafit communication manager is not initialized.");
      CommandSender commandSender2 = dafitManager2.getSender();
      if (commandSender2 != null) {
        ((MessageSender) commandSender2).sendText(notificationInfo);
      }
      stop();
      new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 19), 200L);
    }
  }

  @Override
  public void onTimeout() {
    Builders.emitFlag(false,
        callback);
    DafitManager dafitManager = DafitManager.INSTANCE;
    Objects.requireNonNull(dafitManager, "Dafit communication manager is not initialized.");
    dafitManager.removeCallback(getUuid());
  }

  public final UUID getUuid() {
    return uuid;
  }
}
