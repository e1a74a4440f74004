/*
 * Reads the device's info reply, rewrites one flag byte and sends a short raw payload back to the
 * watch. On a Status2 reply it reports false to the caller through TextUtils2.postResult. On
 * success it takes the raw bytes, copies byte 13 with bit 3 taken from forceUpdate, and sends that
 * byte with bytes 14, 15, 16 and 18 through WatchCommander. The send's outcome reaches the caller
 * through a BooleanResultForwarder.
 */
package app.sync;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.DeviceInfoModel;
import app.response.DeviceInfo;
import app.util.Builders;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;
import app.watch.WatchCommander;

public final class DeviceCommandCallback implements ResultListener<DeviceInfoModel> {
   public final ResultListener<Boolean> callback;
   public final boolean forceUpdate;

   public DeviceCommandCallback(ResultListener<Boolean> callback, boolean forceUpdate) {
      this.callback = callback;
      this.forceUpdate = forceUpdate;
   }

   @Override
   public final void onResult(Result<DeviceInfoModel> result) {
      String lowBits;
      StringBuilder builder;
      byte bitChar;
      byte[] rawData;
      if (result instanceof Result.Status2) {
         TextUtils2.postResult(false, null, this.callback);
      } else if (result instanceof Result.Success) {
         // The success value is cast to DeviceInfo, so rawData must hold at least 19 bytes for the
         // reads below.
         rawData = ((DeviceInfo) ((Result.Success) result).result).rawData;
         // Bits of byte 13, least significant first
         lowBits = Builders.newBuilder(Builders.newBuilder(Builders.newBuilder("").append(rawData[13] & 1).toString()).append(rawData[13] >> 1 & 1).toString()).append(rawData[13] >> 2 & 1).toString();
         // Bit 3 is replaced by the force flag ('1' or '0')
         if (this.forceUpdate) {
            builder = Builders.newBuilder(lowBits);
            bitChar = 49;
         } else {
            builder = Builders.newBuilder(lowBits);
            bitChar = 48;
         }

         // The bits are gathered least significant first, the order parseBinary reads them. The
         // result is byte 13 with bit 3 set from forceUpdate. For example, 5 (00000101) with
         // forceUpdate true gives 13 (00001101).
         byte flags = (byte) ((int) CommonUtils.parseBinary(Builders.newBuilder(Builders.newBuilder(Builders.newBuilder(Builders.newBuilder(builder.append((char) bitChar).toString()).append(rawData[13] >> 4 & 1).toString()).append(rawData[13] >> 5 & 1).toString()).append(rawData[13] >> 6 & 1).toString()).append(rawData[13] >> 7 & 1).toString()));
         // Byte 17 is not copied, so the payload is five bytes long.
         byte[] payload = new byte[]{flags, rawData[14], rawData[15], rawData[16], rawData[18]};
         WatchCommander.Companion companion = WatchCommander.companion;
         WatchCommander.instance.sendRawPayload(payload, new BooleanResultForwarder(this.callback));
      }
   }
}
