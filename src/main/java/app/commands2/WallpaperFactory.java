/*
 * Supplies the WallpaperTransferCommand for a WallpaperWatchFaceCommand's Lazy, pairing the stored
 * Context with the owner's WallpaperCallback. owner.callback is read in invoke(), not in the
 * constructor. That is why the owner can pass itself in before its callback field is set.
 */
package app.commands2;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import ble.command.WallpaperTransferCommand;

public final class WallpaperFactory extends Lambda<WallpaperTransferCommand> implements Function0<WallpaperTransferCommand> {
  public final Context context;
  public final WallpaperWatchFaceCommand owner;

  public WallpaperFactory(Context context, WallpaperWatchFaceCommand owner) {
    // An arity of 0 matches Function0, whose invoke() takes no arguments.
    super(0);
    this.context = context;
    this.owner = owner;
  }

  @Override
  public WallpaperTransferCommand invoke() {
    // The owner's callback must be assigned by the time this runs; it is read here, not earlier.
    return new WallpaperTransferCommand(this.context, this.owner.callback);
  }

}
