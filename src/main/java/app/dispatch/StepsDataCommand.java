/*
 * Sets up a steps data request on the connected device. execute starts the timer, registers
 * stepsTask as the sender's steps channel and installs listener on both the sender state and its
 * writer. It then sends command byte 16 through the writer and writes three packets: code 51 with
 * payload 1, and code 89 with payloads 0 and 2. listener only stores the two DataStoreProperties
 * it receives. stepsTask is a CallbackDispatcher bound to this command. onTimeout reports false
 * and removes the command from the manager.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import app.bluetooth.Connection;
import model.DataStoreProperties;
import app.listeners.UserInfoCallback;
import app.response.ParcelUtils;
import app.bluetooth.MessageSender;
import app.util.Builders;
import kotlin.jvm.internal.Intrinsics;
import titan.commons.CoreSteps;

public final class StepsDataCommand extends TimedCommand implements DafitCommand {
   public DataCallback<ArrayList<CoreSteps>> callback;
   public final AtomicInteger pendingCount;
   public final UserInfoCallback listener;
   public final ArrayList<CoreSteps> stepsList;
   public final CallbackDispatcher stepsTask;
   public final UUID uuid;
   /**
    * These stay null until listener receives user info from the device.
    */
   public DataStoreProperties firstUserInfo;
   public DataStoreProperties secondUserInfo;

   public StepsDataCommand(DataCallback<ArrayList<CoreSteps>> dataCallback) {
      super(0);
      Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
      this.callback = dataCallback;
      this.pendingCount = new AtomicInteger(2);
      // Created once in the constructor and bound to this command, then handed to the sender in
      // execute.
      this.stepsTask = new CallbackDispatcher(this, 3);
      this.listener = new UserInfoCallback() {
         @Override
         public final void onFirstUserInfo(DataStoreProperties userInfo) {
            StepsDataCommand.this.firstUserInfo = userInfo;
         }

         @Override
         public final void onSecondUserInfo(DataStoreProperties userInfo) {
            StepsDataCommand.this.secondUserInfo = userInfo;
         }
      };
      this.stepsList = new ArrayList<>();
      this.uuid = UUID.randomUUID();
   }

   @Override
   public final void execute() {
      this.start();
      // Every step looks the connection up again through PROVIDER.get() rather than
      // DafitCommunicationManager.instance, so this method has no not-initialized check of its
      // own.
      DafitCommunicationManager.Provider provider = DafitCommunicationManager.PROVIDER;
      Connection connection = provider.get().getConnection();
      if (connection != null) {
         // The channel and listener are registered before any write, so replies to the requests
         // below can find them.
         CallbackDispatcher task = this.stepsTask;
         ((MessageSender) connection).state.stepsChannel = task;
      }

      connection = provider.get().getConnection();
      if (connection != null) {
         UserInfoCallback userInfoCallback = this.listener;
         MessageSender sender = (MessageSender) connection;
         sender.state.userInfoListener = userInfoCallback;
         sender.writer.listener = userInfoCallback;
      }

      connection = provider.get().getConnection();
      // This is written through the writer directly rather than as a packet built by
      // ParcelUtils.buildPacket.
      if (connection != null) {
         ((MessageSender) connection).writer.writeCommand((byte) 16);
      }

      connection = provider.get().getConnection();
      if (connection != null) {
         ((MessageSender) connection).writeBytes(ParcelUtils.buildPacket(51, new byte[]{1}));
      }

      connection = provider.get().getConnection();
      if (connection != null) {
         ((MessageSender) connection).writeBytes(ParcelUtils.buildPacket(89, new byte[]{(byte) 0}));
      }

      connection = provider.get().getConnection();
      if (connection != null) {
         ((MessageSender) connection).writeBytes(ParcelUtils.buildPacket(89, new byte[]{(byte) 2}));
      }
   }

   public final UUID getUuid() {
      UUID value = this.uuid;
      Intrinsics.checkNotNullExpressionValue(value, "uuid");
      return value;
   }

   @Override
   public final void onTimeout() {
      // Passes false and the callback to Builders.emitFlag, then removes this command from the
      // manager by UUID.
      Builders.emitFlag(false, this.callback);
      DafitCommunicationManager manager = DafitCommunicationManager.instance;
      Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
      manager.removeCommand(this.getUuid());
   }
}
